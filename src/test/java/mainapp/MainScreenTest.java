/*
 * Drives MainActivity's navigation under Robolectric. The opening screen depends on whether
 * favourites exist. Drawer group and child clicks swap the fragment in the content frame and set
 * the toolbar title, and the toolbar button toggles the drawer while its arrow icon follows. Back
 * first closes the drawer, then asks through a dialog whether to leave. The helpers read the
 * fragment in the content frame and its category argument, and settle() draws frames until the
 * drawer has finished moving.
 */
package mainapp;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import app.recipes.RecipeStore;
import app.recipes2.RecipesListFragment;
import app.recipes2.SettingsFragment;

import com.welberio.cyprusrecipes.R;
import com.welberio.cyprusrecipes.ui.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import support.AppRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppRunner {
    /**
     * The fragment in the content frame is the screen currently shown.
     */
    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Lets the drawer's slide run to its end: it moves on each drawn frame. */
    private static void settle(MainActivity main) {
        View screen = main.getWindow().getDecorView();
        // Drawing needs a target; an off-screen bitmap the size of the decor view serves.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        // 100 frames of 20 ms each advance the main looper by 2 seconds in all, drawing after each
        // step.
        for (int frame = 0; frame < 100; frame++) {
            shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(20));
            screen.draw(canvas);
        }
    }

    private static String category(MainActivity main) {
        // For a list fragment, the RECIPE_CATEGORY argument is a lowercase key for real categories
        // but the display name for Favourites.
        return shown(main).getArguments().getString("RECIPE_CATEGORY");
    }

    @Test
    public void opensOnAppetizersWithoutFavouritesAndOnFavouritesWithThem() {
        MainActivity main = AppRunner.main().get();
        assertEquals("Appetizers", main.getSupportActionBar().getTitle());
        assertEquals("appetizers", category(main));
        // The drawer menu holds 6 groups.
        assertEquals(6, ((ExpandableListView) main.findViewById(R.id.expandable_list_view)).getExpandableListAdapter().getGroupCount());

        // A fresh activity after adding a favourite shows that the opening screen is chosen at
        // creation from the stored favourites.
        RecipeStore.addFavourite(main, "cy03");
        main = AppRunner.main().get();
        assertEquals("Favourites", main.getSupportActionBar().getTitle());
        assertEquals("Favourites", category(main));
    }

    @Test
    public void drawerGroupAndChildClicksShowTheirScreens() {
        MainActivity main = AppRunner.main().get();
        ExpandableListView menu = main.findViewById(R.id.expandable_list_view);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);

        // Opening without animation puts the drawer fully open at once, so the click below starts
        // from an open drawer.
        drawer.openDrawer(GravityCompat.START, false);
        // Position 4, id 4, is the fifth group, the Settings entry, clicked through the list's own
        // click handling.
        menu.performItemClick(null, 4, 4);
        settle(main);
        assertTrue(shown(main) instanceof SettingsFragment);
        assertEquals("Settings", main.getSupportActionBar().getTitle());
        // Picking an entry closes the drawer; settle() let that close finish.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        // With group 2 expanded, its children follow it in the flat list, so position 4 becomes
        // its second child: Main Dishes, key mains.
        menu.expandGroup(2);
        menu.performItemClick(null, 4, 1);
        AppRunner.idle();
        assertTrue(shown(main) instanceof RecipesListFragment);
        assertEquals("Main Dishes", main.getSupportActionBar().getTitle());
        assertEquals("mains", category(main));
    }

    @Test
    public void toolbarButtonOpensAndClosesTheDrawerAndTheArrowFollows() {
        MainActivity main = AppRunner.main().get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Scans the toolbar's children for the navigation button; if there were several
        // ImageButtons, the last would win.
        ImageButton button = null;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                button = (ImageButton) toolbar.getChildAt(i);
            }
        }
        graphics.DrawerArrowDrawable arrow = (graphics.DrawerArrowDrawable) toolbar.getNavigationIcon();
        // Progress starts at 0 with the drawer closed and must reach 1 when it is open.
        assertEquals(0f, arrow.getProgress(), 0f);
        // The navigation content description tells the current action and switches along with the
        // drawer.
        assertEquals("Open navigation drawer", toolbar.getNavigationContentDescription());

        button.performClick();
        settle(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(1f, arrow.getProgress(), 0f);
        assertEquals("Close navigation drawer", toolbar.getNavigationContentDescription());

        button.performClick();
        settle(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(0f, arrow.getProgress(), 0f);
    }

    @Test
    public void backClosesAnOpenDrawerElseTheDialogDecides() {
        MainActivity main = AppRunner.main().get();
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, Back only closes it and shows no dialog.
        main.onBackPressed();
        settle(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        // With the drawer closed, Back shows a confirmation dialog and does not finish the
        // activity yet.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(main.isFinishing());
        // The negative button dismisses the dialog and keeps the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRunner.idle();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // This time the positive button is chosen, which finishes the activity.
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRunner.idle();
        assertTrue(main.isFinishing());
    }
}
