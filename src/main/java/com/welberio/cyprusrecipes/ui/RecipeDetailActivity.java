/*
 * Shows one recipe: inflates the detail layout, checks that every required view is present, starts
 * a banner ad, then fills the title, ingredient and step lists, favourite icon and header image
 * from the recipe matching the intent's RECIPE_ID. The two buttons and the floating button share
 * one click listener class, told apart by an integer. The toolbar's home arrow behaves like back.
 */
package com.welberio.cyprusrecipes.ui;

import bindings.RecipeDetailBinding;

import adrequest.ExtrasBuilder;

import ads.AdRequest;
import ads.AdSize;
import ads.AdView;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welberio.cyprusrecipes.R;

import java.util.Locale;
import java.util.Objects;

import app.recipes2.RecipeActionClickListener;

import app.model.Recipe;

import app.recipes.RecipeStore;

public final class RecipeDetailActivity extends AppCompatActivity {
    /**
     * Looked up from RecipeStore in onCreate, and null-checked again before each use there.
     */
    public Recipe recipe;
    public RecipeDetailBinding binding;
    public AdView adView;
    /**
     * Found through the framework id android.R.id.icon after setContentView, not taken from the
     * binding. Glide loads the header image into it.
     */
    public ImageView recipeImage;

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        final View root = getLayoutInflater().inflate(R.layout.activity_recipe_detail, null, false);
        // Views are looked up in layout order; the first missing one is reported by name.
        RecipeDetailBinding detailBinding = null;
        // Holds the id of the view currently being checked, so after a break it names the missing
        // view in the exception.
        int missingId;
        // Any failed lookup breaks out of this labeled block before the binding is built, leaving
        // detailBinding null.
        Lookup:
        {
            missingId = R.id.adViewContainer;
            final FrameLayout adViewContainer = (FrameLayout) ViewBindings.findChildViewById(root, R.id.adViewContainer);
            if (adViewContainer == null) {
                break Lookup;
            }
            // The app bar here, and the icon further down, are only checked for presence and are
            // not stored in the binding.
            missingId = R.id.appBar;
            if ((AppBarLayout) ViewBindings.findChildViewById(root, R.id.appBar) == null) {
                break Lookup;
            }
            missingId = R.id.collapsingToolbar;
            final CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(root, R.id.collapsingToolbar);
            if (collapsingToolbar == null) {
                break Lookup;
            }
            missingId = R.id.firstButton;
            final Button firstButton = (Button) ViewBindings.findChildViewById(root, R.id.firstButton);
            if (firstButton == null) {
                break Lookup;
            }
            missingId = R.id.executionStepsHeaderTV;
            final TextView executionStepsHeaderTV = (TextView) ViewBindings.findChildViewById(root, R.id.executionStepsHeaderTV);
            if (executionStepsHeaderTV == null) {
                break Lookup;
            }
            missingId = R.id.executionStepsList;
            final LinearLayout executionStepsList = (LinearLayout) ViewBindings.findChildViewById(root, R.id.executionStepsList);
            if (executionStepsList == null) {
                break Lookup;
            }
            missingId = R.id.fab;
            final FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(root, R.id.fab);
            if (fab == null) {
                break Lookup;
            }
            missingId = android.R.id.icon;
            if ((ImageView) ViewBindings.findChildViewById(root, android.R.id.icon) == null) {
                break Lookup;
            }
            missingId = R.id.ingredientsHeaderTV;
            final TextView ingredientsHeaderTV = (TextView) ViewBindings.findChildViewById(root, R.id.ingredientsHeaderTV);
            if (ingredientsHeaderTV == null) {
                break Lookup;
            }
            missingId = R.id.ingredientsList;
            final LinearLayout ingredientsList = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ingredientsList);
            if (ingredientsList == null) {
                break Lookup;
            }
            missingId = R.id.secondButton;
            final Button secondButton = (Button) ViewBindings.findChildViewById(root, R.id.secondButton);
            if (secondButton == null) {
                break Lookup;
            }
            missingId = R.id.toolbar;
            final Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
            if (toolbar == null) {
                break Lookup;
            }
            // Reached only when every lookup succeeded, so all binding fields set below are
            // non-null.
            detailBinding = new RecipeDetailBinding();
            detailBinding.adViewContainer = adViewContainer;
            detailBinding.collapsingToolbar = collapsingToolbar;
            detailBinding.firstButton = firstButton;
            detailBinding.executionStepsHeaderTV = executionStepsHeaderTV;
            detailBinding.executionStepsList = executionStepsList;
            detailBinding.fab = fab;
            detailBinding.ingredientsHeaderTV = ingredientsHeaderTV;
            detailBinding.ingredientsList = ingredientsList;
            detailBinding.secondButton = secondButton;
            detailBinding.toolbar = toolbar;
        }
        if (detailBinding == null) {
            // getResourceName gives the full package:type/entry form of the id, so the message
            // names the exact view that is missing.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        final RelativeLayout rootLayout = (RelativeLayout) root;
        this.binding = detailBinding;
        setContentView(rootLayout);
        this.recipeImage = findViewById(android.R.id.icon);
        // This may be null if the extra is absent. The requireNonNull further down then throws,
        // but only after the ad has already begun loading.
        final String recipeId = getIntent().getStringExtra("RECIPE_ID");
        // The banner is created in code and placed into the layout's container rather than
        // declared in XML.
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        binding.adViewContainer.addView(adView);
        adView.setAdUnitId(getString(R.string.ad_unit_id_balanced_banner));
        final Bundle extras = new Bundle();
        final ExtrasBuilder requestBuilder = new ExtrasBuilder(20);
        requestBuilder.addExtras(extras);
        final AdRequest adRequest = new AdRequest(requestBuilder);
        this.adView.loadAd(adRequest);
        // Both buttons, and later the floating button, get a RecipeActionClickListener bound to
        // this activity. The integers 0, 1 and 2 distinguish them.
        binding.firstButton
                .setOnClickListener(new RecipeActionClickListener(this, 0));
        binding.secondButton
                .setOnClickListener(new RecipeActionClickListener(this, 1));
        // A missing RECIPE_ID throws here. If the lookup returns null, the requireNonNull on the
        // title line throws instead.
        this.recipe = RecipeStore.findRecipeById(Objects.requireNonNull(recipeId));
        setSupportActionBar(this.binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        // Makes a missing action bar fail immediately, before setDisplayHomeAsUpEnabled is called
        // on it.
        Objects.requireNonNull(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        this.binding.collapsingToolbar.setTitle(Objects.requireNonNull(this.recipe).name);
        final TextView ingredientsHeaderTV = this.binding.ingredientsHeaderTV;
        // ORing underlines the header while keeping any flags already set on it.
        ingredientsHeaderTV.setPaintFlags(ingredientsHeaderTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        final TextView executionStepsHeaderTV = this.binding.executionStepsHeaderTV;
        executionStepsHeaderTV.setPaintFlags(executionStepsHeaderTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        Objects.requireNonNull(this.recipe);
        // Each ingredient string is parsed as HTML and becomes its own TextView, appended in list
        // order, so an empty list leaves the section with only its header.
        final int ingredientCount = this.recipe.ingredients.size();
        for (int i = 0; i < ingredientCount; ++i) {
            final TextView textView = new TextView(this);
            Objects.requireNonNull(this.recipe);
            textView.setText(Html.fromHtml(this.recipe.ingredients.get(i), Html.FROM_HTML_MODE_LEGACY));
            textView.setTextAppearance(R.style.RecipeTextView);
            // Loading the font is best effort: if it throws, the view keeps its current typeface
            // and the row is still added.
            try {
                textView.setTypeface(ResourcesCompat.getFont(this, R.font.pop_up_font));
            } catch (Exception ex) {
            }
            final LinearLayout ingredientsList = this.binding.ingredientsList;
            ingredientsList.addView(textView);
        }
        Objects.requireNonNull(this.recipe);
        final int stepCount = this.recipe.executionSteps.size();
        // Execution steps are rendered exactly like the ingredients: one HTML-parsed, styled
        // TextView per step, in order.
        for (int j = 0; j < stepCount; ++j) {
            final TextView textView = new TextView(this);
            Objects.requireNonNull(this.recipe);
            textView.setText(Html.fromHtml(this.recipe.executionSteps.get(j), Html.FROM_HTML_MODE_LEGACY));
            textView.setTextAppearance(R.style.RecipeTextView);
            try {
                textView.setTypeface(ResourcesCompat.getFont(this, R.font.pop_up_font));
            } catch (Exception ex) {
            }
            final LinearLayout executionStepsList = this.binding.executionStepsList;
            executionStepsList.addView(textView);
        }
        Objects.requireNonNull(this.recipe);
        // The icon shows the stored favourite state at the moment the screen opens. The floating
        // button's listener is attached only at the end of onCreate.
        if (RecipeStore.isFavourite(this.recipe.id)) {
            final FloatingActionButton fab = this.binding.fab;
            final Drawable drawable = ContextCompat.getDrawable(this, R.drawable.favourite_icon);
            fab.setImageDrawable(drawable);
        } else {
            final FloatingActionButton fab = this.binding.fab;
            final Drawable drawable = ContextCompat.getDrawable(this, R.drawable.favourite_icon_unselected);
            fab.setImageDrawable(drawable);
        }
        final RequestManager requestManager = Glide.with(this);
        final StringBuilder sb = new StringBuilder();
        sb.append("file:///android_asset/img/");
        final String imageName = this.recipe.mainImage;
        final Locale locale = Locale.ROOT;
        final String lowerCase = imageName.toLowerCase(locale);
        sb.append(lowerCase);
        sb.append(".webp");
        // Plain default RequestOptions are applied, so no placeholder or transformation is set.
        final RequestBuilder<Drawable> request = requestManager.asDrawable().load(sb.toString()).apply(new RequestOptions());
        request.into(this.recipeImage);
        this.binding.fab
                .setOnClickListener(new RecipeActionClickListener(this, 2));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // The up arrow enabled in onCreate acts like back, returning to the previous screen.
        if (menuItem.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
