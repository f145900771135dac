/*
 * Click handler for the recipe detail screen; its action is fixed by kind when it is constructed.
 * Each branch reads the activity's current recipe. The e-mail branch builds a subject and an HTML
 * body from it, the web view branch renders it as HTML in a new WebView that has a
 * RecipeWebViewClient, and the favourite branch flips the recipe's membership in RecipeStore and
 * swaps the fab icon to match.
 */
package app.recipes2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;

import app.recipes.RecipeStore;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welberio.cyprusrecipes.ui.RecipeDetailActivity;

import androidx.core.content.ContextCompat;

import app.model.Recipe;

import platform.RecipeWebViewClient;
import com.welberio.cyprusrecipes.R;

/**
 * Recipe detail actions: e-mail the recipe (kind 0), load it into a {@link WebView} (kind 1),
 * or toggle it as a favourite (any other kind).
 */
public final class RecipeActionClickListener implements View.OnClickListener {
    public final int kind;
    public RecipeActionClickListener(RecipeDetailActivity activity,int kind) {

        this.kind = kind;
        this.activity = activity;
    }

    public final RecipeDetailActivity activity;
    @Override
    public void onClick(View v) {
        switch(kind ) {
            case 0:
                 {
                    // ACTION_SENDTO with a bare mailto: URI limits the matching apps to e-mail
                    // clients.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                    StringBuilder builder = new StringBuilder();
                    Recipe recipe = activity.recipe;
                    // With no recipe loaded, the builder appends the text "null", which gives the
                    // subject "null (Cyprus Recipes Android App)".
                    intent.putExtra(Intent.EXTRA_SUBJECT, builder.append(recipe != null ? recipe.name : null).append(" (Cyprus Recipes Android App)").toString());
                    recipe = activity.recipe;
                    String body;
                    if (recipe != null) {
                        String ingredientsHeading = activity.getString(R.string.ingredients_heading);
                        String instructionsHeading = activity.getString(R.string.instructions_heading);
                        // The third argument is false for the e-mail body here and true in the web
                        // view branch.
                        body = recipe.toHtml(ingredientsHeading, instructionsHeading, false);
                    } else {
                        body = null;
                    }

                    // The legacy mode separates block elements with blank lines.
                    intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY));
                    // Wrapping the intent in a chooser lets the user pick the e-mail client
                    // instead of going straight to a default app.
                    activity.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
                }
                break;
            case 1:
                 {
                    WebView webView = new WebView(activity);
                    RecipeWebViewClient client = new RecipeWebViewClient(activity, 3);
                    webView.setWebViewClient(client);
                    Recipe recipe = activity.recipe;
                    String ingredientsHeading = activity.getString(R.string.ingredients_heading);
                    String instructionsHeading = activity.getString(R.string.instructions_heading);
                    // Unlike the e-mail branch, this branch uses recipe without a null check, so a
                    // recipe must already be loaded.
                    String html = recipe.toHtml(ingredientsHeading, instructionsHeading, true);
                    // With a null base URL, relative links in the HTML have no base to resolve
                    // against.
                    webView.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null);
                }
                break;
            default:{
                    Recipe recipe = activity.recipe;
                    Drawable drawable;
                    // The store is checked by recipe id before the change, so the icon that is set
                    // shows the new state: removing the favourite shows the unselected icon, and
                    // adding it shows the filled one.
                    if (RecipeStore.isFavourite(recipe.id)) {
                        recipe = activity.recipe;
                        RecipeStore.removeFavourite(activity, recipe.id);
                        drawable = ContextCompat.getDrawable(activity, R.drawable.favourite_icon_unselected);
                       FloatingActionButton fab=activity.binding.fab;
                        fab.setImageDrawable(drawable);
                    } else {
                       recipe = activity.recipe;
                        RecipeStore.addFavourite(activity, recipe.id);
                        drawable = ContextCompat.getDrawable(activity, R.drawable.favourite_icon);
                        FloatingActionButton favouriteFab=activity.binding.fab;
                       favouriteFab.setImageDrawable(drawable);
                    }
                }
                break;
        }
    }
}
