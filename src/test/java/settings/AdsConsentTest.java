/*
 * Checks that the main screen starts ads only after a consent update that allows them, holds or
 * shows interstitials depending on connectivity, puts banners on the main and detail screens, and
 * logs drawer picks. Each test starts the app through AppRunner.main(), which runs the splash,
 * opens MainActivity and drains the main looper. Connectivity is set on the shadow
 * ConnectivityManager. AdController.load reads it when the load is called, so online() must run
 * before the call it is meant to steer. MobileAds.initializeCount is static, so tests compare it
 * with a count taken beforehand.
 */
package settings;

import android.content.*;
import android.net.*;
import android.os.*;
import android.widget.*;
import androidx.recyclerview.widget.*;
import ads.*;
import app.recipes2.*;
import com.google.android.ump.*;
import com.welberio.cyprusrecipes.R;
import com.welberio.cyprusrecipes.ui.*;
import consent.*;
import interstitial.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import support.*;


import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Consent, banners, interstitials and analytics over the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest extends AppRunner {

    /**
     * Sets the active network to a connected or disconnected Wi-Fi entry; AdController.load counts
     * the device as online only when this network reports isConnected().
     */
    private static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** Runs the main thread's tasks one by one until the held interstitial is no longer {@code from}. */
    private static AdController runUntilChanged(MainActivity main, AdController from) {
        // Runs tasks one at a time rather than idling, so the test can stop between a dismissal
        // and the reply to the next load. The cap of 50 keeps an unchanged field from looping
        // forever, and the caller's assertion then fails on the returned value.
        for (int i = 0; i < 50 && main.interstitialAd == from; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return main.interstitialAd;
    }

    @Test
    public void consentAllowingAdsStartsThemOnce() {
        // The count is static and keeps earlier starts, so the check is before + 1, not 1.
        int before = MobileAds.initializeCount;
        MainActivity main = AppRunner.main().get();
        assertTrue(main.adLoadStarted.get());
        assertEquals(before + 1, MobileAds.initializeCount);

        // A second successful update on the same activity must leave the count at before + 1: ads
        // that have already started are not initialized again.
        ConsentUpdateListener again = new ConsentUpdateListener(main);
        main.consentInformation.requestConsentInfoUpdate(main, new ConsentRequestParameters.Builder().build(), again, again);
        AppRunner.idle();
        assertEquals(before + 1, MobileAds.initializeCount);
    }

    @Test
    public void refusedOrFailedConsentStartsNoAds() {
        MainActivity main = AppRunner.main().get();
        int before = MobileAds.initializeCount;
        // Cleared so that if the listener started ads anyway, the flag would turn true and the
        // assertion below would catch it.
        main.adLoadStarted.set(false);
        ConsentUpdateListener listener = new ConsentUpdateListener(main);
        listener.onConsentInfoUpdateFailure(new StatusInfo(2, "offline"));
        // With STATUS_UNKNOWN, canRequestAds() returns false, so the success reported next must
        // refuse ads.
        main.consentInformation.consentStatus = ConsentInformation.STATUS_UNKNOWN;
        try {
            listener.onConsentInfoUpdateSuccess();
            AppRunner.idle();
        } finally {
            // Restored in finally so that a failing step does not leave this object refusing ads.
            main.consentInformation.consentStatus = ConsentInformation.STATUS_NOT_REQUIRED;
        }
        assertFalse(main.adLoadStarted.get());
        assertEquals(before, MobileAds.initializeCount);
    }

    @Test
    public void heldInterstitialIsKeptOfflineAndShownOnlineOnCategoryChange() {
        MainActivity main = AppRunner.main().get();
        // This is the interstitial preloaded at start-up; interstitialRequested being false means
        // no load is pending.
        AdController held = main.interstitialAd;
        assertNotNull(held);
        assertFalse(main.interstitialRequested);

        // While offline, a category change keeps the held ad unshown and requests no new one.
        online(false);
        main.selectCategory("Pizza");
        AppRunner.idle();
        assertSame(held, main.interstitialAd);
        assertEquals(0, held.showCount);
        assertFalse(main.interstitialRequested);

        online(true);
        main.selectCategory("Steaks");
        // show() counts at once but posts its callbacks, so this holds before any task runs.
        assertEquals(1, held.showCount);
        assertTrue(held.callback instanceof AdContentCallback);
        // show() posts the shown and dismissed callbacks together; stepping one task at a time
        // exposes the field cleared by the dismissal before the posted load reply fills it again.
        assertNull(runUntilChanged(main, held)); // dismissed before the next one is loaded
        AppRunner.idle(); // the next one is preloaded
        assertNotNull(main.interstitialAd);
        assertNotSame(held, main.interstitialAd);
        assertFalse(main.interstitialRequested);
    }

    @Test
    public void failedLoadClearsHeldAdAndNextCategoryRequestsOnce() {
        MainActivity main = AppRunner.main().get();
        assertNotNull(main.interstitialAd);
        online(false);
        // While offline, load posts onAdFailedToLoad with a network error, so after idling the
        // held ad is gone and nothing stays pending.
        main.loadInterstitial();
        AppRunner.idle();
        assertNull(main.interstitialAd);
        assertFalse(main.interstitialRequested);

        online(true);
        main.selectCategory("Pizza");
        assertTrue(main.interstitialRequested);
        main.selectCategory("Steaks"); // still pending: not asked again
        AdController loaded = runUntilChanged(main, null);
        assertNotNull(loaded);
        // Had the second change started another load, its reply would replace the ad during this
        // idle and assertSame would fail.
        AppRunner.idle();
        assertSame(loaded, main.interstitialAd);
    }

    @Test
    public void bannerSitsOnMainAndDetailScreens() {
        MainActivity main = AppRunner.main().get();
        assertBanner(main.findViewById(R.id.ad_container), main.getString(R.string.banner_home_footer));
        RecyclerView list = main.findViewById(android.R.id.list);
        // Clicking the first row starts the detail screen; that intent is then used to build a
        // RecipeDetailActivity.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        RecipeDetailActivity detail = Robolectric.buildActivity(RecipeDetailActivity.class, open).setup().get();
        assertBanner(detail.findViewById(R.id.adViewContainer), detail.getString(R.string.ad_unit_id_balanced_banner));
    }

    /**
     * Expects the container's first child to be an AdView (the cast throws otherwise), sized
     * BANNER, with the given unit, with loadAd already called, and visible through all of its
     * ancestors.
     */
    private static void assertBanner(FrameLayout container, String unit) {
        AdView banner = (AdView) container.getChildAt(0);
        assertSame(AdSize.BANNER, banner.adSize);
        assertEquals(unit, banner.adUnitId);
        assertNotNull(banner.lastRequest);
        assertTrue(banner.isShown());
    }

    @Test
    public void drawerCategoryIsLoggedAsCategoryView() {
        MainActivity main = AppRunner.main().get();
        ExpandableListView drawer = main.findViewById(R.id.expandable_list_view);
        // Idling after the expansion lets the list lay out the new children so that their views
        // exist.
        drawer.expandGroup(2);
        AppRunner.idle();
        // Converts child 2 of group 2 to its flat position, which is then also used as the index
        // among the drawer's child views.
        int pizza = drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(2, 2));
        drawer.performItemClick(drawer.getChildAt(pizza), pizza, drawer.getItemIdAtPosition(pizza));
        SettingsScreenTest.assertLastLogged("Pizza", "View Category");
        assertEquals("Pizza", main.getSupportActionBar().getTitle().toString());
    }
}
