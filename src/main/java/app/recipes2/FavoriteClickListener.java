/*
 * Handles a click on a recipe row's favourite button. It asks RecipeStore whether the recipe's id
 * is currently a favourite. It then removes or adds the id using the owning fragment's context and
 * sets the button's drawable to match the new state. The variant given at construction decides how
 * the stored fragment and holder are cast: 0 means RecipesListFragment with
 * InterstitialRecipeHolder, and any other value means SearchFragment with RecipeHolder.
 * RecipeAdapter creates one listener on each bind and passes its own variant.
 */
package app.recipes2;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.recipes.RecipeStore;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import app.model.Recipe;
import com.welberio.cyprusrecipes.R;

public final class FavoriteClickListener implements View.OnClickListener {
    /**
     * Chooses the cast pair used in onClick; a value that does not match the real fragment and
     * holder types makes the click throw ClassCastException.
     */
    public final int variant;
    public final RecyclerView.ViewHolder holder;
    public final Fragment fragment;
    /**
     * The recipe whose id is toggled, fixed when the listener is built; a rebound holder gets a
     * new listener carrying its new recipe.
     */
    public final Recipe item;

    public FavoriteClickListener(Recipe recipe, Fragment fragment, RecyclerView.ViewHolder holder, int variant) {
        this.variant = variant;
        this.item = recipe;
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RecyclerView.ViewHolder itemHolder = this.holder;
        Fragment ownerFragment = this.fragment;
        Recipe recipe = this.item;
        // Toggles the favourite state of the recipe and swaps the button icon
        switch (this.variant) {
            case 0: {
                Intrinsics.checkNotNullParameter(recipe, "$r");
                RecipesListFragment recipesListFragment = (RecipesListFragment) ownerFragment;
                Intrinsics.checkNotNullParameter(recipesListFragment, "this$0");
                InterstitialRecipeHolder interstitialRecipeHolder = (InterstitialRecipeHolder) itemHolder;
                Intrinsics.checkNotNullParameter(interstitialRecipeHolder, "$holder");
                // The state is read from the store at click time, not inferred from the icon, so
                // the toggle follows the stored value.
                boolean isFavourite = RecipeStore.isFavourite(recipe.id);
                FloatingActionButton floatingActionButton = interstitialRecipeHolder.favoriteButton;
                if (isFavourite) {
                    // getContext() returns null once the fragment is detached, and checkNotNull
                    // then throws before the store is touched.
                    Context context = recipesListFragment.getContext();
                    Intrinsics.checkNotNull(context);
                    // The favourite is removed first, then the unselected icon is shown, so the
                    // icon matches what isFavourite will report on the next click.
                    RecipeStore.removeFavourite(context, recipe.id);
                    Context iconContext = recipesListFragment.getContext();
                    Intrinsics.checkNotNull(iconContext);
                    floatingActionButton.setImageDrawable(ContextCompat.getDrawable(iconContext, R.drawable.favourite_icon_unselected));
                    return;
                } else {
                    Context context = recipesListFragment.getContext();
                    Intrinsics.checkNotNull(context);
                    RecipeStore.addFavourite(context, recipe.id);
                    Context iconContext = recipesListFragment.getContext();
                    Intrinsics.checkNotNull(iconContext);
                    floatingActionButton.setImageDrawable(ContextCompat.getDrawable(iconContext, R.drawable.favourite_icon));
                    return;
                }
            }
            // Every variant other than 0 lands here, including the 1 that RecipeAdapter passes for
            // search rows.
            default: {
                Intrinsics.checkNotNullParameter(recipe, "$r");
                SearchFragment searchFragment = (SearchFragment) ownerFragment;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                RecipeHolder recipeHolder = (RecipeHolder) itemHolder;
                Intrinsics.checkNotNullParameter(recipeHolder, "$holder");
                // Same click-time lookup as the list branch; only the cast types differ.
                boolean isFavourite = RecipeStore.isFavourite(recipe.id);
                FloatingActionButton floatingActionButton = recipeHolder.favoriteButton;
                if (isFavourite) {
                    Context context = searchFragment.getContext();
                    Intrinsics.checkNotNull(context);
                    RecipeStore.removeFavourite(context, recipe.id);
                    Context iconContext = searchFragment.getContext();
                    Intrinsics.checkNotNull(iconContext);
                    floatingActionButton.setImageDrawable(ContextCompat.getDrawable(iconContext, R.drawable.favourite_icon_unselected));
                    return;
                } else {
                    Context context = searchFragment.getContext();
                    Intrinsics.checkNotNull(context);
                    RecipeStore.addFavourite(context, recipe.id);
                    Context iconContext = searchFragment.getContext();
                    Intrinsics.checkNotNull(iconContext);
                    floatingActionButton.setImageDrawable(ContextCompat.getDrawable(iconContext, R.drawable.favourite_icon));
                    return;
                }
            }
        }
    }
}
