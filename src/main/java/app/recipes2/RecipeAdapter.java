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
import com.bumptech.glide.util.Preconditions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Locale;

import app.recipes.RecipeStore;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;
import app.model.Recipe;
import com.welberio.cyprusrecipes.R;

/**
 * Adapter shared by the category list and the search screen. Variant 0 pairs with
 * RecipesListFragment and InterstitialRecipeHolder, other values with SearchFragment and
 * RecipeHolder. onBindViewHolder casts the fragment, so the fragment passed in must match the
 * variant.
 */
public final class RecipeAdapter extends RecyclerView.Adapter {
    public final int variant;
    public final Context context;
    public final Fragment fragment;
    public final ArrayList<Recipe> recipes;

    /**
     * The list is kept by reference, not copied.
     */
    public RecipeAdapter(Fragment fragment, Context context, ArrayList arrayList, int i) {
        this.variant = i;
        this.fragment = fragment;
        this.context = context;
        this.recipes = arrayList;
    }

    @Override // RecyclerView.Adapter
    public final int getItemCount() {
        switch (this.variant) {
            case 0:
                ArrayList arrayList = this.recipes;
                if (arrayList != null) {
                    return arrayList.size();
                }
                return 0;
            default:
                ArrayList arrayList2 = this.recipes;
                if (arrayList2 != null) {
                    return arrayList2.size();
                }
                return 0;
        }
    }

    @Override // RecyclerView.Adapter
    public final long getItemId(int i) {
        switch (this.variant) {
            case 0:
                return i;
            default:
                return i;
        }
    }

    @Override // RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.variant) {
            case 0:
                InterstitialRecipeHolder interstitialRecipeHolder = (InterstitialRecipeHolder) holder;
                ArrayList arrayList = this.recipes;
                Intrinsics.checkNotNull(arrayList);
                // A position at or beyond the list size throws IndexOutOfBoundsException.
                Object item = arrayList.get(i);
                Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                Recipe recipe = (Recipe) item;
                interstitialRecipeHolder.titleView.setText(recipe.name);
                interstitialRecipeHolder.titleView.setSelected(true);
                Intrinsics.checkNotNullParameter("Show image in listfrag=" + recipe.mainImage, "message");
                Preconditions.checkNotNull(this.context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                RequestManager requestManager = Glide.with(this.context);
                String imageName = recipe.mainImage;
                Locale locale = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                // Locale.ROOT keeps the lowercasing the same on every device language. For
                // example, image "Kleftiko" loads the asset img/kleftiko.webp. A null image name
                // throws here.
                String lowerCase = imageName.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                // Recipe images are bundled in the app's assets
                String imagePath = "file:///android_asset/img/" + lowerCase + ".webp";
                requestManager.getClass();
                requestManager.asDrawable().load(imagePath).apply(new RequestOptions()).into(interstitialRecipeHolder.iconView);
                ArrayList pendingRecipes = RecipeStore.pendingRecipes;
                // The icon reflects the stored state at bind time: a favourite gets the id that
                // FavoriteClickListener sets after adding one.
                boolean isFavourite = RecipeStore.isFavourite(recipe.id);
                RecipesListFragment listFragment = (RecipesListFragment) this.fragment;
                FloatingActionButton floatingActionButton2 = interstitialRecipeHolder.favoriteButton;
                if (isFavourite) {
                    Context context = listFragment.getContext();
                    Intrinsics.checkNotNull(context);
                    floatingActionButton2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.favourite_icon));
                } else {
                    Context context = listFragment.getContext();
                    Intrinsics.checkNotNull(context);
                    floatingActionButton2.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.favourite_icon_unselected));
                }
                // A new listener is made on every bind so it holds this position's recipe. A
                // listener kept from an earlier bind would toggle the recycled row's previous
                // recipe.
                floatingActionButton2.setOnClickListener(new FavoriteClickListener(recipe, listFragment, interstitialRecipeHolder, 0));
                return;
            default:
                RecipeHolder recipeHolder = (RecipeHolder) holder;
                ArrayList arrayList2 = this.recipes;
                Intrinsics.checkNotNull(arrayList2);
                Object item2 = arrayList2.get(i);
                Intrinsics.checkNotNullExpressionValue(item2, "get(...)");
                Recipe recipe2 = (Recipe) item2;
                recipeHolder.titleView.setText(recipe2.name);
                recipeHolder.titleView.setSelected(true);
                Intrinsics.checkNotNullParameter("Show image in listfrag=" + recipe2.mainImage, "message");
                Preconditions.checkNotNull(this.context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                RequestManager requestManager2 = Glide.with(this.context);
                String imageName2 = recipe2.mainImage;
                Locale locale2 = Locale.ROOT;
                Intrinsics.checkNotNullExpressionValue(locale2, "ROOT");
                String lowerCase2 = imageName2.toLowerCase(locale2);
                Intrinsics.checkNotNullExpressionValue(lowerCase2, "this as java.lang.String).toLowerCase(locale)");
                String imagePath2 = "file:///android_asset/img/" + lowerCase2 + ".webp";
                requestManager2.getClass();
                requestManager2.asDrawable().load(imagePath2).apply(new RequestOptions()).into(recipeHolder.iconView);
                ArrayList pendingRecipes2 = RecipeStore.pendingRecipes;
                boolean isFavourite2 = RecipeStore.isFavourite(recipe2.id);
                SearchFragment searchFragment = (SearchFragment) this.fragment;
                FloatingActionButton floatingActionButton3 = recipeHolder.favoriteButton;
                if (isFavourite2) {
                    Context context = searchFragment.getContext();
                    Intrinsics.checkNotNull(context);
                    floatingActionButton3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.favourite_icon));
                } else {
                    Context context = searchFragment.getContext();
                    Intrinsics.checkNotNull(context);
                    floatingActionButton3.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.favourite_icon_unselected));
                }
                floatingActionButton3.setOnClickListener(new FavoriteClickListener(recipe2, searchFragment, recipeHolder, 1));
                return;
        }
    }

    @Override // RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both variants inflate the same row layout; only the holder type differs. Passing false
        // leaves attaching the row to the recycler.
        int currentVariant = this.variant;
        int layoutId = R.layout.item_recipe;
        switch (currentVariant) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View inflate = LayoutInflater.from(this.context).inflate(layoutId, viewGroup, false);
                Intrinsics.checkNotNull(inflate);
                return new InterstitialRecipeHolder(inflate, this);
            default:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                View itemView = LayoutInflater.from(this.context).inflate(layoutId, viewGroup, false);
                Intrinsics.checkNotNull(itemView);
                return new RecipeHolder(itemView, this);
        }
    }
}
