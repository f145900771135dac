/*
 * Holds the More apps layout's scroll root and its three app image views, all final and set once
 * when the binding is built.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.ScrollView;

/** The views of the More apps layout. */
public final class MoreAppsBinding {
    public final ScrollView root;
    public final ImageView cyprusrecipesIV;
    public final ImageView greekrecipesIV;
    public final ImageView indianRecipesIV;

    /**
     * Arguments are stored as given, without checks. The three ImageView parameters share a type,
     * so their order must match the fields.
     */
    public MoreAppsBinding(ScrollView root, ImageView cyprusrecipesIV, ImageView greekrecipesIV, ImageView indianRecipesIV) {
        this.root = root;
        this.cyprusrecipesIV = cyprusrecipesIV;
        this.greekrecipesIV = greekrecipesIV;
        this.indianRecipesIV = indianRecipesIV;
    }
}
