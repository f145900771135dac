/*
 * Returns a context that carries a view's materialThemeOverlay, read from its attributes and
 * default style, and then reapplies on top any theme the view set explicitly. If no overlay is
 * given, or the context is already a ContextThemeWrapper for that same overlay, the original
 * context comes back unchanged, so repeated calls do not stack the same wrapper.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

/** Wraps the given context to apply merged theme overlay(s) */
public abstract class ThemeContextWrapper {
    /**
     * Order matters: getResourceId index 0 reads android:theme and index 1 reads the app theme
     * attribute.
     */
    public static final int[] themeAttrs = {android.R.attr.theme, com.welberio.cyprusrecipes.R.attr.theme};
    public static final int[] overlayAttrs = {com.welberio.cyprusrecipes.R.attr.materialThemeOverlay};

    public static Context wrapWithThemeOverlay(
            Context original, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        Context wrapped = original;

        TypedArray ta = original.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        // A resource id of 0 means no overlay was set in the attributes or the default style.
        int themeOverlay = ta.getResourceId(0, 0);
        ta.recycle();
        boolean themeOverlayAlreadyApplied = wrapped instanceof ContextThemeWrapper && ((ContextThemeWrapper) wrapped).getThemeResId() == themeOverlay;
        // Without a new overlay to apply, the context is returned untouched.
        if (themeOverlay == 0 || themeOverlayAlreadyApplied) return wrapped;
        wrapped = new ContextThemeWrapper(wrapped, themeOverlay);

        // theme takes precedence if both are specified.
        ta = original.obtainStyledAttributes(attrs, themeAttrs);
        int theme = ta.getResourceId(0, 0);
        int appTheme = ta.getResourceId(1, 0);
        ta.recycle();
        int chosenTheme = theme != 0 ? theme : appTheme;
        // With force true, the style's values replace those already set by the overlay, so an
        // explicit theme overrides the overlay.
        if (chosenTheme != 0) wrapped.getTheme().applyStyle(chosenTheme, /* force= */ true);

        return wrapped;
    }
}
