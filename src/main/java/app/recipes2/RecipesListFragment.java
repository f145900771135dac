/*
 * Shows the recipes of one category, named by the "RECIPE_CATEGORY" argument, in a
 * RecipesRecyclerView. onCreateView inflates the layout and checks that the list view exists.
 * onViewCreated caches that view and installs an adapter. onResume filters RecipeStore again and
 * installs a fresh adapter each time the fragment resumes. loadInterstitial separately requests an
 * interstitial ad and attaches a content callback to any stored controller.
 */
package app.recipes2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.welberio.cyprusrecipes.model.RecipesRecyclerView;

import java.util.ArrayList;

import adrequest.ExtrasBuilder;
import ads.AdRequest;
import interstitial.AdController;
import androidx.viewbinding.ViewBindings;
import app.recipes.RecipeStore;
import kotlin.jvm.internal.Intrinsics;
import com.welberio.cyprusrecipes.R;

public final class RecipesListFragment extends Fragment {
    /**
     * Not assigned within this class; loadInterstitial uses it only when it is already non-null.
     */
    public AdController interstitialAd;
    public boolean interstitialRequested;
    public RecipeAdapter adapter;
    public boolean loaded;
    public final String tag = "RecipesListFragment";
    public RecipesRecyclerView recyclerView;

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        this.loaded = false;
        Bundle arguments = getArguments();
        // Arguments are required; a fragment created without them throws IllegalStateException
        // here and in onViewCreated.
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        String category = arguments.getString("RECIPE_CATEGORY");
        Context context = requireContext();
        // A bundle lacking "RECIPE_CATEGORY" yields null, which checkNotNull turns into a
        // NullPointerException before filtering.
        Intrinsics.checkNotNull(category);
        ArrayList recipes = RecipeStore.filterRecipes(context, category);
        // A new variant-0 adapter on each resume, so rows are rebuilt from the store's current
        // contents and tied to this fragment.
        this.adapter = new RecipeAdapter(this, requireContext(), recipes, 0);
        this.adapter.notifyDataSetChanged();
        RecipesRecyclerView recyclerView = this.recyclerView;
        // Set in onViewCreated, which the fragment lifecycle runs before onResume.
        Intrinsics.checkNotNull(recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(this.adapter);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Bundle arguments = getArguments();
        if (arguments == null) {
            throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        }
        String category = arguments.getString("RECIPE_CATEGORY");
        Context context = requireContext();
        Intrinsics.checkNotNull(category);
        ArrayList recipes = RecipeStore.filterRecipes(context, category);
        // Gives the list rows during view setup; onResume replaces this adapter.
        this.adapter = new RecipeAdapter(this, requireContext(), recipes, 0);
        // The cached recyclerView is what onResume() later reuses.
        RecipesRecyclerView recipesRecyclerView = (RecipesRecyclerView) view.findViewById(android.R.id.list);
        this.recyclerView = recipesRecyclerView;
        Intrinsics.checkNotNull(recipesRecyclerView);
        recipesRecyclerView.setHasFixedSize(true);
        recipesRecyclerView.setAdapter(this.adapter);
    }

    /**
     * interstitialRequested is set before the load is issued, so it stays true even if the load
     * fails.
     */
    public final void loadInterstitial() {
        Bundle bundle = new Bundle();
        this.interstitialRequested = true;
        ExtrasBuilder builder = new ExtrasBuilder(20);
        builder.addExtras(bundle);
        AdRequest request = new AdRequest(builder);
        // The load result is delivered to AdLoadCallback rather than returned by this call.
        AdController.load(requireContext(), getString(R.string.interstitial_recipe_list), request, new AdLoadCallback(this, 1));
        AdController adController = this.interstitialAd;
        // The full-screen callback is attached only if a controller is already stored when this
        // runs.
        if (adController != null) {
            adController.setFullScreenContentCallback(new AdContentCallback(this, 2));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View root = layoutInflater.inflate(R.layout.fragment_recipes_list, viewGroup, false);
        int missingId = android.R.id.list;
        // Looked up only to confirm it exists; onViewCreated finds it again by the same id.
        RecipesRecyclerView recipesRecyclerView = (RecipesRecyclerView) ViewBindings.findChildViewById(root, android.R.id.list);
        if (recipesRecyclerView == null) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The layout's root must be a LinearLayout, or this cast throws.
        LinearLayout linearLayout = (LinearLayout) root;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
        return linearLayout;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        // Nothing is held here to release, unlike SearchFragment, which clears its binding.
        super.onDestroyView();
    }
}
