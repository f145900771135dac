/*
 * Binds a recipe list to rows of the item_recipe layout for one of two screens, chosen by variant.
 * Variant 0 casts the fragment to RecipesListFragment and builds InterstitialRecipeHolder rows;
 * any other value casts it to SearchFragment and builds RecipeHolder rows. For each row it sets
 * the title, loads the recipe's bundled image with Glide, and shows the favourite icon according
 * to RecipeStore. It also attaches a FavoriteClickListener carrying the same variant. A null list
 * is allowed and counts as no items.
 */
package app.recipes2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Locale;

import app.recipes.RecipeStore;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import app.model.Recipe;
import com.welberio.cyprusrecipes.R;

public final class RecipeAdapter extends RecyclerView.Adapter {
    /**
     * Must agree with the fragment's real type, because onBindViewHolder casts fragment according
     * to it.
     */
    public final int variant;
    public final Context context;
    public final Fragment fragment;
    /**
     * Stored as passed; null is allowed and gives zero items.
     */
    public final ArrayList<Recipe> recipes;

    public RecipeAdapter(Fragment fragment, Context context, ArrayList recipes, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.context = context;
        this.recipes = recipes;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        // Both branches return the same count; a null list yields 0, so nothing is bound instead
        // of the list being dereferenced.
        switch (this.variant) {
            case 0:
                if (this.recipes != null) {
                    return this.recipes.size();
                }
                return 0;
            default:
                if (this.recipes != null) {
                    return this.recipes.size();
                }
                return 0;
        }
    }

    @Override // RecyclerView.Adapter
    public final long getItemId(int position) {
        // The row id equals the position, e.g. the third row gets id 2.
        switch (this.variant) {
            case 0:
                return position;
            default:
                return position;
        }
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.variant) {
            case 0: {
                // onCreateViewHolder builds this holder type for variant 0, so the cast holds for
                // holders made by this adapter.
                InterstitialRecipeHolder interstitialRecipeHolder = (InterstitialRecipeHolder) holder;
                ArrayList arrayList = this.recipes;
                // With a null list getItemCount is 0 and no position is bound, so this check only
                // guards a list that became null after counting.
                Intrinsics.checkNotNull(arrayList);
                Object item = arrayList.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                Recipe recipe = (Recipe) item;
                interstitialRecipeHolder.titleView.setText(recipe.name);
                // The selected state is what a TextView needs to scroll a marquee, if its layout
                // asks for one.
                interstitialRecipeHolder.titleView.setSelected(true);
                RequestManager requestManager = Glide.with(this.context);
                String imageName = recipe.mainImage;
                Locale locale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                String lowerCase = imageName.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                // Recipe images are bundled in the app's assets
                String imagePath = "file:///android_asset/img/" + lowerCase + ".webp";
                requestManager.asDrawable().load(imagePath).apply(new RequestOptions()).into(interstitialRecipeHolder.iconView);
                // The icon is set both ways on every bind because holders are reused and may still
                // show the previous recipe's state.
                boolean isFavourite = RecipeStore.isFavourite(recipe.id);
                RecipesListFragment listFragment = (RecipesListFragment) this.fragment;
                FloatingActionButton favoriteButton = interstitialRecipeHolder.favoriteButton;
                if (isFavourite) {
                    Context context = listFragment.getContext();
                    Intrinsics.checkNotNull(context);
                    favoriteButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.favourite_icon));
                } else {
                    Context context = listFragment.getContext();
                    Intrinsics.checkNotNull(context);
                    favoriteButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.favourite_icon_unselected));
                }
                // A new listener for this recipe and holder replaces the one from the holder's
                // previous use.
                favoriteButton.setOnClickListener(new FavoriteClickListener(recipe, listFragment, interstitialRecipeHolder, 0));
                return;
            }
            default: {
                // Same steps as variant 0, with RecipeHolder and SearchFragment in place of the
                // list types.
                RecipeHolder recipeHolder = (RecipeHolder) holder;
                ArrayList arrayList = this.recipes;
                Intrinsics.checkNotNull(arrayList);
                Object item = arrayList.get(position);
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                Recipe recipe = (Recipe) item;
                recipeHolder.titleView.setText(recipe.name);
                recipeHolder.titleView.setSelected(true);
                RequestManager requestManager = Glide.with(this.context);
                String imageName = recipe.mainImage;
                Locale locale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                String lowerCase = imageName.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                String imagePath = "file:///android_asset/img/" + lowerCase + ".webp";
                requestManager.asDrawable().load(imagePath).apply(new RequestOptions()).into(recipeHolder.iconView);
                boolean isFavourite = RecipeStore.isFavourite(recipe.id);
                SearchFragment searchFragment = (SearchFragment) this.fragment;
                FloatingActionButton favoriteButton = recipeHolder.favoriteButton;
                if (isFavourite) {
                    Context context = searchFragment.getContext();
                    Intrinsics.checkNotNull(context);
                    favoriteButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.favourite_icon));
                } else {
                    Context context = searchFragment.getContext();
                    Intrinsics.checkNotNull(context);
                    favoriteButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.favourite_icon_unselected));
                }
                // Passes 1, which FavoriteClickListener handles in its default branch.
                favoriteButton.setOnClickListener(new FavoriteClickListener(recipe, searchFragment, recipeHolder, 1));
                return;
            }
        }
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int currentVariant = this.variant;
        // Both variants inflate this same layout; only the holder class differs.
        int layoutId = R.layout.item_recipe;
        switch (currentVariant) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // attachToRoot is false because RecyclerView adds item views itself.
                View inflate = LayoutInflater.from(this.context).inflate(layoutId, viewGroup, false);
                Intrinsics.checkNotNull(inflate);
                // The holder is also given this adapter.
                return new InterstitialRecipeHolder(inflate, this);
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View itemView = LayoutInflater.from(this.context).inflate(layoutId, viewGroup, false);
                Intrinsics.checkNotNull(itemView);
                return new RecipeHolder(itemView, this);
        }
    }
}
