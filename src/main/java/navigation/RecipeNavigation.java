/*
 * Starts RecipeDetailActivity with the recipe id under RECIPE_ID, using a scene transition that
 * carries sharedView over to the new screen.
 */
package navigation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.welberio.cyprusrecipes.ui.RecipeDetailActivity;

/** Opens a recipe's detail screen, its image carried over from the row that was tapped. */
public final class RecipeNavigation {
    /**
     * Must be set before openRecipe runs, because setClassName builds the target component from
     * it.
     */
    public static String packageName;

    private RecipeNavigation() {
    }

    public static void openRecipe(Activity activity, String recipeId, View sharedView) {
        Intent intent = new Intent().setClassName(packageName, RecipeDetailActivity.class.getName());
        intent.putExtra("RECIPE_ID", recipeId);
        // The transition name recipeImage must match the shared element's name on the detail
        // screen, or no shared image transition plays.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, "recipeImage");
        activity.startActivity(intent, options.toBundle());
    }
}
