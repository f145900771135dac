/*
 * Plain holder of the recipe detail views. It has no constructor, so every field stays null until
 * the screen assigns it one by one.
 */
package bindings;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/** The views of the recipe detail layout that RecipeDetailActivity keeps. */
public final class RecipeDetailBinding {
    /**
     * The ingredients and execution-steps lists are separate LinearLayouts from their header
     * TextViews, so headers and rows are set independently.
     */
    public FrameLayout adViewContainer;
    public CollapsingToolbarLayout collapsingToolbar;
    public Button firstButton;
    public TextView executionStepsHeaderTV;
    public LinearLayout executionStepsList;
    public FloatingActionButton fab;
    public TextView ingredientsHeaderTV;
    public LinearLayout ingredientsList;
    public Button secondButton;
    public Toolbar toolbar;
}
