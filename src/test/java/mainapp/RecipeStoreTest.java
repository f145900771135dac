/*
 * Tests RecipeStore's static recipe catalogue. Loading reads the language saved in shared
 * preferences and uses English when none is saved. Parsing keeps ingredient header rows as bold
 * markup. Filtering matches a category, ignoring case, or the Featured and Favourites entries.
 * Favourites are written to a JSON file and read back at the next load. The store keeps its state
 * in static fields, so each test loads the recipes before using them.
 */
package mainapp;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import app.model.Recipe;
import app.recipes.RecipeStore;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecipeStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Reduces the untyped list from filterRecipes to recipe ids, in order, so it can be compared
     * with a plain list.
     */
    private static ArrayList<String> ids(ArrayList<?> recipes) {
        ArrayList<String> ids = new ArrayList<>();
        for (Object recipe : recipes) {
            ids.add(((Recipe) recipe).id);
        }
        return ids;
    }

    @Test
    public void loadsTheSavedLanguageEnglishFirst() {
        RecipeStore.loadRecipes(context);
        // 22 recipes in either language; the same id finds the recipe in both, with the name in
        // the loaded language.
        assertEquals(22, RecipeStore.allRecipes.size());
        assertEquals("Grilled Halloumi", RecipeStore.findRecipeById("cy01").name);

        // Storing "el" under LANGUAGE in the app settings switches the next load to Greek;
        // commit() writes at once so the load sees it.
        context.getSharedPreferences("com.example.cyprusrecipes.AppSettings", 0).edit().putString("LANGUAGE", "el").commit();
        RecipeStore.loadRecipes(context);
        assertEquals(22, RecipeStore.allRecipes.size());
        assertEquals("Ψητό χαλλούμι", RecipeStore.findRecipeById("cy01").name);
        // An unknown id gives null.
        assertEquals(null, RecipeStore.findRecipeById("nope"));
    }

    @Test
    public void parsesRecipesWithHeaderRowsInBold() {
        RecipeStore.loadRecipes(context);
        Recipe kleftiko = RecipeStore.findRecipeById("cy03");
        assertEquals("mains", kleftiko.category);
        // Lower-cased before comparing, so the case of the stored image name does not matter here.
        assertEquals("kleftiko", kleftiko.mainImage.toLowerCase());
        assertTrue(kleftiko.featured);
        // Header rows keep their strong tags and their place among the plain ingredient rows.
        assertEquals(Arrays.asList("<strong>Meat</strong>", "1 kg lamb shoulder", "<strong>Vegetables</strong>", "4 potatoes", "2 bay leaves"),
                kleftiko.ingredients);
        assertEquals(3, kleftiko.executionSteps.size());
    }

    @Test
    public void filtersByCategoryIgnoringCaseAndByTheTwoSpecialEntries() {
        RecipeStore.loadRecipes(context);
        // APPETIZERS in capitals still finds the appetizers.
        assertEquals(Arrays.asList("cy01", "cy02"), ids(RecipeStore.filterRecipes(context, "APPETIZERS")));
        assertEquals(Arrays.asList("cy01", "cy03", "cy07", "cy15"), ids(RecipeStore.filterRecipes(context, "Featured")));
        // With no favourites in the store, the Favourites entry lists nothing; an empty category
        // name matches no recipe.
        assertTrue(RecipeStore.filterRecipes(context, "Favourites").isEmpty());
        assertTrue(RecipeStore.filterRecipes(context, "").isEmpty());
    }

    @Test
    public void favouritesAreSavedAndReadBackAtTheNextLoad() throws Exception {
        RecipeStore.loadRecipes(context);
        RecipeStore.addFavourite(context, "cy05");
        RecipeStore.addFavourite(context, "cy02");
        RecipeStore.removeFavourite(context, "cy05");
        File file = new File(context.getFilesDir(), "favouriteRecipes.json");
        // After adding cy05 and cy02 and then removing cy05, the file holds only cy02, as one
        // object with a RECIPE_ID key.
        assertEquals("[{\"RECIPE_ID\":\"cy02\"}]", new String(Files.readAllBytes(file.toPath()), "UTF-8"));

        // Emptying the in-memory list shows that the next load reads favourites back from the
        // file.
        RecipeStore.favouriteIds = new ArrayList();
        RecipeStore.loadRecipes(context);
        assertTrue(RecipeStore.isFavourite("cy02"));
        assertFalse(RecipeStore.isFavourite("cy05"));
        assertEquals(Arrays.asList("cy02"), ids(RecipeStore.filterRecipes(context, "Favourites")));

        // With the file deleted, loading yields no favourites.
        assertTrue(file.delete());
        RecipeStore.loadRecipes(context);
        assertTrue(RecipeStore.getFavourites().isEmpty());
    }
}
