/*
 * Builds the settings screen. onCreateView inflates the layout, checks six required views in order
 * and keeps five of them in a SettingsBinding. onViewCreated enables the pro button and sets its
 * text. It then attaches a SettingsClickListener with variants 0 to 4 to the feedback, pro,
 * current-app, language and link buttons. onDestroyView clears the binding.
 */
package app.recipes2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import settingsbinding.SettingsBinding;
import com.welberio.cyprusrecipes.R;

/**
 * Settings screen. Its binding exists only between onCreateView() and onDestroyView().
 */
public final class SettingsFragment extends Fragment {
    public SettingsBinding binding;

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        SettingsBinding settingsBinding = this.binding;
        // onCreateView sets binding before it returns, so this holds whenever that method
        // succeeded and onDestroyView has not yet run.
        Intrinsics.checkNotNull(settingsBinding);
        settingsBinding.proButton.setEnabled(true);
        settingsBinding.proButton.setText(R.string.pro_button_text);
        settingsBinding.feedbackButton.setOnClickListener(new SettingsClickListener(this, 0));
        settingsBinding.proButton.setOnClickListener(new SettingsClickListener(this, 1));
        settingsBinding.currentAppButton.setOnClickListener(new SettingsClickListener(this, 2));
        // languageButton is the view found under R.id.firstButton.
        settingsBinding.languageButton.setOnClickListener(new SettingsClickListener(this, 3));
        // Variant 4 falls into the listener's default branch and opens the website.
        settingsBinding.linkButton.setOnClickListener(new SettingsClickListener(this, 4));
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View root = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
        // missingId always holds the id being looked up, so the exception names the first missing
        // view.
        int missingId = R.id.proButton;
        Button proButton = (Button) ViewBindings.findChildViewById(root, R.id.proButton);
        if (proButton != null) {
            missingId = R.id.feedbackButton;
            Button feedbackButton = (Button) ViewBindings.findChildViewById(root, R.id.feedbackButton);
            if (feedbackButton != null) {
                missingId = R.id.firstButton;
                // The view with id firstButton is stored as the binding's language button.
                Button languageButton = (Button) ViewBindings.findChildViewById(root, R.id.firstButton);
                if (languageButton != null) {
                    missingId = R.id.currentAppButton;
                    ImageButton currentAppButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.currentAppButton);
                    if (currentAppButton != null) {
                        missingId = R.id.privacyButton;
                        // privacyButton must exist, but it is not kept in the binding.
                        if (((Button) ViewBindings.findChildViewById(root, R.id.privacyButton)) != null) {
                            missingId = R.id.linkButton;
                            ImageButton linkButton = (ImageButton) ViewBindings.findChildViewById(root, R.id.linkButton);
                            if (linkButton != null) {
                                // The layout root must be a NestedScrollView, or this cast throws.
                                this.binding = new SettingsBinding((NestedScrollView) root, proButton, feedbackButton, languageButton, currentAppButton, linkButton);
                                NestedScrollView nestedScrollView = (NestedScrollView) root;
                                Intrinsics.checkNotNullExpressionValue(nestedScrollView, "getRoot(...)");
                                return nestedScrollView;
                            }
                        }
                    }
                }
            }
        }
        // Example: with every view present except currentAppButton, missingId holds
        // R.id.currentAppButton here, and its resource name goes into the message.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the binding along with the view, so onViewCreated must not run after this.
        this.binding = null;
    }
}
