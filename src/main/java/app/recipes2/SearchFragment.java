/*
 * Shows recipes from RecipeStore.filterRecipes called with an empty filter string, through a
 * RecipeAdapter in search mode (variant 1). It binds the layout's list, input and button views
 * into a SearchFragmentBinding that lives from onCreateView to onDestroyView. onViewCreated gives
 * the search button a MenuClickListener that shares the recipe list holder. onResume rebuilds the
 * adapter from the store each time the fragment resumes.
 */
package app.recipes2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.welberio.cyprusrecipes.model.RecipesRecyclerView;

import java.util.ArrayList;

import androidx.viewbinding.ViewBindings;
import app.recipes.RecipeStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import searchbinding.SearchFragmentBinding;
import com.welberio.cyprusrecipes.R;

public final class SearchFragment extends Fragment {
    /**
     * Replaced on every onViewCreated and onResume.
     */
    public RecipeAdapter adapter;
    /**
     * Null outside the span from onCreateView to onDestroyView.
     */
    public SearchFragmentBinding binding;
    public boolean loaded;
    public RecipesRecyclerView recyclerView;

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        this.loaded = false;
        // Each resume refills from the store with the empty filter and installs a new adapter.
        ArrayList recipes = RecipeStore.filterRecipes(requireContext(), "");
        this.adapter = new RecipeAdapter(this, requireContext(), recipes, 1);
        this.adapter.notifyDataSetChanged();
        RecipesRecyclerView recyclerView = this.recyclerView;
        Intrinsics.checkNotNull(recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(this.adapter);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // recipesRef wraps the list so MenuClickListener receives the holder object, not only the
        // list value.
        Ref.ObjectRef recipesRef = new Ref.ObjectRef();
        recipesRef.element = RecipeStore.filterRecipes(requireContext(), "");
        this.adapter = new RecipeAdapter(this, requireContext(), (ArrayList) recipesRef.element, 1);
        // binding is set in onCreateView() and cleared in onDestroyView(). This line needs the first
        // to have run and the second not yet, or checkNotNull throws.
        SearchFragmentBinding searchFragmentBinding = this.binding;
        Intrinsics.checkNotNull(searchFragmentBinding);
        // The listener receives this fragment and recipesRef.
        searchFragmentBinding.searchButton.setOnClickListener(new MenuClickListener(this, recipesRef, 1));
        // Cached here; onResume reads it later.
        RecipesRecyclerView recipesRecyclerView = (RecipesRecyclerView) view.findViewById(android.R.id.list);
        this.recyclerView = recipesRecyclerView;
        Intrinsics.checkNotNull(recipesRecyclerView);
        recipesRecyclerView.setHasFixedSize(true);
        recipesRecyclerView.setAdapter(this.adapter);
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View root = layoutInflater.inflate(R.layout.fragment_search, viewGroup, false);
        int missingId = android.R.id.list;
        RecipesRecyclerView recipesRecyclerView = (RecipesRecyclerView) ViewBindings.findChildViewById(root, android.R.id.list);
        // Each lookup updates missingId before checking, so the exception names the first missing
        // view.
        if (recipesRecyclerView != null) {
            // Reached only if the list view exists; missingId now names the input.
            missingId = R.id.searchInput;
            AppCompatEditText searchInput = (AppCompatEditText) ViewBindings.findChildViewById(root, R.id.searchInput);
            if (searchInput != null) {
                missingId = R.id.searchButton;
                ImageButton searchButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.searchButton);
                if (searchButton != null) {
                    // The binding keeps the root, input and button; the list view is fetched again
                    // in onViewCreated.
                    this.binding = new SearchFragmentBinding((LinearLayout) root, searchInput, searchButton);
                    LinearLayout linearLayout = (LinearLayout) root;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
                    return linearLayout;
                }
            }
        }
        // Reached when any lookup failed; e.g. with the list present but no searchInput, the
        // message names searchInput.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding with the view, so it stops pointing at destroyed views.
        this.binding = null;
    }
}
