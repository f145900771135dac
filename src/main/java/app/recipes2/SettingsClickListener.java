/*
 * Runs one settings action per button, chosen by the variant given at construction. Variant 0
 * opens an email chooser for feedback, and 1 and 2 pass "PRO" and "CURRENT" to AppLinkHelper.open.
 * Variant 3 shows a single-choice language dialog, and any other value opens the website URL in a
 * viewer. SettingsFragment creates five of these, one per button.
 */
package app.recipes2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import links.AppLinkHelper;
import com.welberio.cyprusrecipes.R;

public final class SettingsClickListener implements View.OnClickListener {
    public final int variant;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment settingsFragment, int variant) {
        this.variant = variant;
        this.fragment = settingsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SettingsFragment settingsFragment = this.fragment;
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // A mailto URI with the support address as recipient; the chooser lets the user
                // pick an email app.
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", settingsFragment.getString(R.string.support_email), null));
                intent.putExtra(Intent.EXTRA_SUBJECT, settingsFragment.getString(R.string.feedback_subject));
                settingsFragment.startActivity(Intent.createChooser(intent, "Choose an Email client :"));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                AppLinkHelper.open(settingsFragment.requireContext(), "PRO", null);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                AppLinkHelper.open(settingsFragment.requireContext(), "CURRENT", null);
                return;
            case 3:
                // Single-choice dialog for the interface language
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                Context context = settingsFragment.requireContext();
                String[] stringArray = context.getResources().getStringArray(R.array.languages);
                Intrinsics.checkNotNullExpressionValue(stringArray, "getStringArray(...)");
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
                String title = context.getResources().getString(R.string.language_dialog_title);
                builder.setTitle(title);
                SharedPreferences sharedPreferences = settingsFragment.requireContext().getSharedPreferences("com.example.cyprusrecipes.AppSettings", Context.MODE_PRIVATE);
                // Reads the stored language to preselect it; if the "LANGUAGE" key is absent,
                // getString returns "en".
                String savedLanguage = sharedPreferences.getString("LANGUAGE", "en");
                String language = "en";
                // A null result falls back to "en".
                if (savedLanguage != null) {
                    language = savedLanguage;
                }
                // "el" gives index 1, while "en" and any other code give 0; case is ignored, so
                // "EL" selects item 1.
                int checkedItem = !language.equalsIgnoreCase("en") ? language.equalsIgnoreCase("el") ? 1 : 0 : 0;
                // The same array goes to the dialog and to the listener, so a clicked index always
                // names a shown entry.
                builder.setSingleChoiceItems(stringArray, checkedItem, new LanguageDialogListener(stringArray, context, settingsFragment));
                builder.create().show();
                return;
            default:
                Intrinsics.checkNotNullParameter(settingsFragment, "this$0");
                // Variant 4 from SettingsFragment ends up here.
                Intent viewIntent = new Intent(Intent.ACTION_VIEW);
                viewIntent.setData(Uri.parse(settingsFragment.getString(R.string.website_url)));
                settingsFragment.startActivity(viewIntent);
                return;
        }
    }
}
