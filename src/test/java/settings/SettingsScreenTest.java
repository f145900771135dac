/*
 * Drives the Settings, More Apps and Get PRO entries and checks the intents they start, the
 * analytics they log and the language switch. open() builds MainActivity through AppRunner and
 * switches to a drawer category by its title. click() taps a view and takes the next activity the
 * shadow recorded. assertLastLogged() reads the events kept by the FirebaseAnalytics singleton.
 * The language test then rebuilds MainActivity from the restart intent to check that the choice
 * carries over.
 */
package settings;

import android.content.*;
import android.os.*;
import android.util.*;
import android.widget.*;
import androidx.appcompat.app.*;
import app.recipes.*;
import app.recipes2.*;
import com.bumptech.glide.*;
import com.google.firebase.analytics.*;
import com.welberio.cyprusrecipes.R;
import com.welberio.cyprusrecipes.ui.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;
import java.util.*;
import support.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The settings buttons, the language, More apps and the store links. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest extends AppRunner {
    /**
     * A package id is appended to this prefix. It is the expected target when nothing on the
     * device handles a market: link; the More Apps test registers such a handler and gets a
     * market: URI instead.
     */
    private static final String WEB_STORE = "https://play.google.com/store/apps/details?id=";


    static MainActivity open(String menuTitle) {
        MainActivity main = AppRunner.main().get();
        main.selectCategory(menuTitle);
        AppRunner.idle();
        return main;
    }

    /**
     * getNextStartedActivity removes the intent it returns from the shadow's queue, so each call
     * sees only activities started since the previous one; it returns null if the click started
     * none.
     */
    static Intent click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    static void assertLastLogged(String item, String type) {
        // getInstance ignores its context, so null is passed. The list holds every event logged so
        // far, and only the newest is checked; an empty list makes get(-1) throw.
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(null).events;
        Pair<String, Bundle> last = events.get(events.size() - 1);
        assertEquals(FirebaseAnalytics.Event.SELECT_ITEM, last.first);
        assertEquals(item, last.second.getString(FirebaseAnalytics.Param.ITEM_ID));
        assertEquals(type, last.second.getString(FirebaseAnalytics.Param.CONTENT_TYPE));
    }

    @Test
    public void feedbackOpensMailChooserAndLinkOpensWebsite() {
        MainActivity main = open("Settings");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SettingsFragment);
        // The feedback button starts a chooser wrapping the SENDTO intent, so the mail intent is
        // read from EXTRA_INTENT.
        Intent chooser = click(main, R.id.feedbackButton);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        // For a mailto: URI the scheme-specific part is the address, compared here with the
        // support_email string.
        assertEquals(main.getString(R.string.support_email), mail.getData().getSchemeSpecificPart());
        assertEquals(main.getString(R.string.feedback_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        Intent site = click(main, R.id.linkButton);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(main.getString(R.string.website_url), site.getDataString());
    }

    @Test
    public void proAndCurrentAppButtonsOpenWebStorePagesWhenNoStoreApp() {
        MainActivity main = open("Settings");
        Button pro = main.findViewById(R.id.proButton);
        assertTrue(pro.isEnabled());
        assertEquals(main.getString(R.string.pro_button_text), pro.getText().toString());
        // No activity is registered for market: here, so the PRO button yields the web page for
        // the pro package id.
        assertEquals(WEB_STORE + "com.example.cyprusrecipes.pro", click(main, R.id.proButton).getDataString());
        Intent current = click(main, R.id.currentAppButton);
        assertEquals(Intent.ACTION_VIEW, current.getAction());
        assertEquals(WEB_STORE + main.getPackageName(), current.getDataString());
    }

    @Test
    public void choosingGreekSavesReloadsRecipesAndRestartsInGreek() {
        MainActivity main = open("Settings");
        // firstButton opens the language dialog; it lists English then Greek, with English checked
        // before any choice is saved.
        main.findViewById(R.id.firstButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.language_dialog_title),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        ListView list = dialog.getListView();
        assertEquals(2, list.getCount());
        assertEquals("English", list.getItemAtPosition(0));
        assertEquals("Greek", list.getItemAtPosition(1));
        assertEquals(0, list.getCheckedItemPosition());

        // Picking Greek stores "el" under LANGUAGE, reloads RecipeStore in Greek (22 recipes),
        // finishes the activity and starts it again for the same component.
        shadowOf(list).performItemClick(1);
        AppRunner.idle();
        assertEquals("el", main.getSharedPreferences("com.example.cyprusrecipes.AppSettings", 0).getString("LANGUAGE", null));
        assertEquals(22, RecipeStore.allRecipes.size());
        assertEquals("Ψητό χαλλούμι", RecipeStore.allRecipes.get(0).name);
        assertTrue(main.isFinishing());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getIntent().getComponent(), restart.getComponent());

        // The MainActivity built from the restart intent must come up in Greek, so titles are
        // compared in Greek and Settings is selected by its Greek name.
        MainActivity greek = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        AppRunner.idle();
        assertEquals("Ορεκτικά", greek.getSupportActionBar().getTitle().toString());
        ExpandableListView drawer = greek.findViewById(R.id.expandable_list_view);
        assertEquals("Ρυθμίσεις", drawer.getExpandableListAdapter().getGroup(4));
        greek.selectCategory("Ρυθμίσεις");
        AppRunner.idle();
        greek.findViewById(R.id.firstButton).performClick();
        // The reopened dialog checks item 1, which shows that the saved choice is read back.
        assertEquals(1, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
    }

    @Test
    public void moreAppsIsLoggedAndATileIsLoggedAndOpensTheStoreApp() {
        MainActivity main = open("More Apps");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof RecipeMoreAppsFragment);
        assertLastLogged("More Apps", "SCREEN");

        // Registers an activity for ACTION_VIEW with CATEGORY_DEFAULT and the market scheme, so a
        // market: intent resolves and the tile opens a market: URI instead of the web page.
        ComponentName store = new ComponentName("com.android.vending", "Store");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(store);
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(store, market);
        Intent page = click(main, R.id.greekrecipesIV);
        assertLastLogged("com.example.greekrecipes.free", "View Other Apps");
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("market://details?id=com.example.greekrecipes.free", page.getDataString());
    }

    @Test
    public void getProDrawerEntryIsLoggedAndOpensProPage() {
        MainActivity main = AppRunner.main().get();
        ExpandableListView drawer = main.findViewById(R.id.expandable_list_view);
        assertEquals("Get PRO", drawer.getExpandableListAdapter().getGroup(5));
        // Position 5 serves as both the view index and the flat position; this matches group 5
        // only while no group above it is expanded.
        drawer.performItemClick(drawer.getChildAt(5), 5, drawer.getItemIdAtPosition(5));
        assertLastLogged("GetPRO", "GetPRO");
        assertEquals(WEB_STORE + "com.example.cyprusrecipes.pro", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
