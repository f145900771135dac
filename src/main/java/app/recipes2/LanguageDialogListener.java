/*
 * Applies a language picked in the settings dialog. It maps the clicked name to a language code
 * and sets it through LocaleHelper, reloads recipes, restarts the host activity and closes the
 * dialog.
 */
package app.recipes2;

import android.content.Context;
import android.content.DialogInterface;

import app.recipes.RecipeStore;
import kotlin.jvm.internal.Intrinsics;
import locale.LocaleHelper;

public final class LanguageDialogListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final SettingsFragment fragment;
    /**
     * The same array the dialog displays, so the clicked index can be used on it directly.
     */
    public final String[] languages;

    public LanguageDialogListener(String[] languages, Context context, SettingsFragment settingsFragment) {
        this.languages = languages;
        this.context = context;
        this.fragment = settingsFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        String[] languageNames = this.languages;
        Intrinsics.checkNotNullParameter(languageNames, "$languagesArray");
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "$context");
        SettingsFragment settingsFragment = this.fragment;
        Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
        String selected = languageNames[which];
        // Names are matched exactly: "Greek" gives "el", while "English" and any other entry give
        // "en".
        LocaleHelper.setLanguage(context, Intrinsics.areEqual(selected, "English") ? "en" : Intrinsics.areEqual(selected, "Greek") ? "el" : "en", Boolean.TRUE);
        // Recipes are reloaded after setLanguage and before the activity restart.
        RecipeStore.loadRecipes(context);
        // Restart the activity so the new language takes effect
        settingsFragment.requireActivity().finish();
        settingsFragment.startActivity(settingsFragment.requireActivity().getIntent());
        dialogInterface.dismiss();
    }
}
