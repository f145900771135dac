package settings;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ExpandableListView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.recipes.RecipeStore;
import app.recipes2.RecipeMoreAppsFragment;
import app.recipes2.SettingsFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welberio.cyprusrecipes.R;
import com.welberio.cyprusrecipes.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import support.AppRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    private static MainActivity open(String title) {
        MainActivity main = AppRunner.main().get();
        main.selectCategory(title);
        AppRunner.idle();
        return main;
    }

    private static Intent clickFor(MainActivity main, int id) {
        main.findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void feedbackAndWebsiteButtonsOpenMailChooserAndSite() {
        MainActivity main = open("Settings");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SettingsFragment);
        Intent chooser = clickFor(main, R.id.feedbackButton);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:" + main.getString(R.string.support_email)), mail.getData());
        assertEquals(main.getString(R.string.feedback_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));

        Intent site = clickFor(main, R.id.linkButton);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals(main.getString(R.string.website_url), site.getDataString());
    }

    @Test
    public void proAndCurrentAppButtonsOpenWebStorePagesWithoutStoreApp() {
        MainActivity main = open("Settings");
        android.widget.Button pro = main.findViewById(R.id.proButton);
        assertTrue(pro.isEnabled());
        assertEquals(main.getString(R.string.pro_button_text), pro.getText().toString());
        assertEquals(STORE + "com.example.cyprusrecipes.pro", clickFor(main, R.id.proButton).getDataString());
        Intent current = clickFor(main, R.id.currentAppButton);
        assertEquals(Intent.ACTION_VIEW, current.getAction());
        assertEquals(STORE + main.getPackageName(), current.getDataString());
    }

    @Test
    public void choosingGreekSavesReloadsAndRestartsInGreek() {
        MainActivity main = open("Settings");
        String englishName = RecipeStore.allRecipes.get(0).name;
        main.findViewById(R.id.firstButton).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        assertEquals(2, list.getCount());
        assertEquals("English", list.getItemAtPosition(0));
        assertEquals("Greek", list.getItemAtPosition(1));
        assertEquals(0, list.getCheckedItemPosition());

        shadowOf(list).performItemClick(1);
        AppRunner.idle();
        assertEquals("el", main.getSharedPreferences("com.example.cyprusrecipes.AppSettings", 0).getString("LANGUAGE", null));
        assertNotEquals(englishName, RecipeStore.allRecipes.get(0).name);
        assertTrue(main.isFinishing());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(main.getIntent().getComponent(), restart.getComponent());

        MainActivity greek = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        AppRunner.idle();
        assertEquals("Ορεκτικά", greek.getSupportActionBar().getTitle().toString());
        ExpandableListView drawer = greek.findViewById(R.id.expandable_list_view);
        assertEquals("Ρυθμίσεις", drawer.getExpandableListAdapter().getGroup(4));
    }
}
