/*
 * Tests MainActivity's recipe lists. A category list shows its recipes with images and favourite
 * buttons. Tapping a row logs a select-item analytics event and opens the detail screen once per
 * visit. The favourite button toggles in category, Favourites and search lists, and search matches
 * names whatever their case and accents. search() types the query, presses the search button and
 * returns the names then shown.
 */
package recipes;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.widget.EditText;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.welberio.cyprusrecipes.R;
import com.welberio.cyprusrecipes.misc.AnalyticsApplication;
import com.welberio.cyprusrecipes.ui.MainActivity;
import com.welberio.cyprusrecipes.ui.RecipeDetailActivity;
import app.recipes.RecipeStore;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import support.AppRunner;
import static org.junit.Assert.*;
import static recipes.Screen.*;

@RunWith(RobolectricTestRunner.class)
public class RecipeListsTest extends AppRunner {
    private static List<String> search(MainActivity a, String query) {
        ((EditText) a.findViewById(R.id.searchInput)).setText(query);
        a.findViewById(R.id.searchButton).performClick();
        AppRunner.idle();
        return names(a);
    }

    @Test
    public void categoryListShowsItsRecipesWithImageAndFavouriteState() {
        MainActivity a = open("Main Dishes");
        // Main Dishes lists Kleftiko, then Beef Stifado.
        assertEquals(Arrays.asList("Kleftiko", "Beef Stifado"), names(a));
        assertNotNull(((android.widget.ImageView) row(a, 0).findViewById(android.R.id.icon)).getDrawable());
        assertEquals(UNSELECTED, icon(fab(a, 1)));
    }

    @Test
    public void rowTapLogsTheViewAndOpensTheDetailOncePerVisit() {
        ActivityController<MainActivity> c = AppRunner.main();
        MainActivity a = c.get();
        // Even after tapDetachedRow, the next tap on row 1 must still open a detail screen.
        tapDetachedRow(a);
        Intent opened = tap(a, 1);
        assertEquals(RecipeDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("cy02", opened.getStringExtra("RECIPE_ID"));
        // The latest analytics event names the tapped recipe by its display name under ITEM_ID.
        List<Pair<String, Bundle>> events = ((AnalyticsApplication) a.getApplication()).analytics.events;
        Pair<String, Bundle> last = events.get(events.size() - 1);
        assertEquals(FirebaseAnalytics.Event.SELECT_ITEM, last.first);
        assertEquals("Tahini Dip", last.second.getString(FirebaseAnalytics.Param.ITEM_ID));
        // Once a row has opened a detail, further taps in the same visit start nothing.
        assertNull("a second tap in the same visit", tap(a, 0));
        // Pausing and resuming begins a new visit, so a tap opens a detail again.
        c.pause().resume();
        AppRunner.idle();
        assertEquals("cy01", tap(a, 0).getStringExtra("RECIPE_ID"));
    }

    @Test
    public void favouriteButtonTogglesInListsAndInSearch() {
        MainActivity a = AppRunner.main().get();
        // The opening screen lists Appetizers, so row 0 is Grilled Halloumi, cy01.
        fab(a, 0).performClick();
        assertTrue(RecipeStore.isFavourite("cy01"));
        assertEquals(SELECTED, icon(fab(a, 0)));
        a.selectCategory("Favourites");
        AppRunner.idle();
        assertEquals(Arrays.asList("Grilled Halloumi"), names(a));
        // The button stays selected in the Favourites list too.
        assertEquals(SELECTED, icon(fab(a, 0)));
        fab(a, 0).performClick();
        assertFalse(RecipeStore.isFavourite("cy01"));
        assertEquals(UNSELECTED, icon(fab(a, 0)));
        a.selectCategory("Search");
        AppRunner.idle();
        // Search shows the stored state and toggles the same store.
        search(a, "grilled");
        assertEquals(UNSELECTED, icon(fab(a, 0)));
        fab(a, 0).performClick();
        assertTrue(RecipeStore.isFavourite("cy01"));
        assertEquals(SELECTED, icon(fab(a, 0)));
    }

    @Test
    public void searchListsRecipesWhoseNameMatchesAndOpensThem() {
        MainActivity a = open("Search");
        // Before any search the list is empty.
        assertEquals(0, list(a).getAdapter().getItemCount());
        // Both recipes with halloumi in their names are found.
        assertEquals(Arrays.asList("Grilled Halloumi", "Halloumi Pizza"), search(a, "halloumi"));
        tapDetachedRow(a);
        // Row 1 of the results is Halloumi Pizza, cy05.
        assertEquals("cy05", tap(a, 1).getStringExtra("RECIPE_ID"));
    }

    @Test
    public void searchIgnoresCaseAndAccentsAndFindsNothingForBlankOrUnknownText() {
        MainActivity a = open("Search");
        // Surrounding spaces are trimmed, and case and accents ignored: " PÍZZA " finds both
        // pizzas.
        assertEquals(Arrays.asList("Halloumi Pizza", "Lountza Pizza"), search(a, " PÍZZA "));
        assertEquals(0, search(a, "sushi").size());
        // Blank text counts as no query and leaves the list empty.
        assertEquals(0, search(a, "   ").size());
        assertEquals(0, list(a).getAdapter().getItemCount());
    }
}
