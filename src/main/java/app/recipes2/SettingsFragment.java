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
        Intrinsics.checkNotNull(settingsBinding);
        ((Button) settingsBinding.proButton).setEnabled(true);
        SettingsBinding settingsBinding2 = this.binding;
        Intrinsics.checkNotNull(settingsBinding2);
        ((Button) settingsBinding2.proButton).setText(R.string.pro_button_text);
        SettingsBinding settingsBinding3 = this.binding;
        Intrinsics.checkNotNull(settingsBinding3);
        ((Button) settingsBinding3.feedbackButton).setOnClickListener(new SettingsClickListener(this, 0));
        SettingsBinding settingsBinding4 = this.binding;
        Intrinsics.checkNotNull(settingsBinding4);
        ((Button) settingsBinding4.proButton).setOnClickListener(new SettingsClickListener(this, 1));
        SettingsBinding settingsBinding5 = this.binding;
        Intrinsics.checkNotNull(settingsBinding5);
        ((ImageButton) settingsBinding5.currentAppButton).setOnClickListener(new SettingsClickListener(this, 2));
        SettingsBinding settingsBinding6 = this.binding;
        Intrinsics.checkNotNull(settingsBinding6);
        ((Button) settingsBinding6.languageButton).setOnClickListener(new SettingsClickListener(this, 3));
        SettingsBinding settingsBinding7 = this.binding;
        Intrinsics.checkNotNull(settingsBinding7);
        ((ImageButton) settingsBinding7.linkButton).setOnClickListener(new SettingsClickListener(this, 4));
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
        // i always holds the id being looked up, so the exception names the first missing view.
        int i = R.id.proButton;
        Button button = (Button) ViewBindings.findChildViewById(inflate, R.id.proButton);
        if (button != null) {
            i = R.id.feedbackButton;
            Button button2 = (Button) ViewBindings.findChildViewById(inflate, R.id.feedbackButton);
            if (button2 != null) {
                i = R.id.firstButton;
                Button button3 = (Button) ViewBindings.findChildViewById(inflate, R.id.firstButton);
                if (button3 != null) {
                    i = R.id.currentAppButton;
                    ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.currentAppButton);
                    if (imageButton != null) {
                        i = R.id.privacyButton;
                        // This view is only checked for presence and is not kept in the binding.
                        // The layout must still contain it, or inflation fails.
                        if (((Button) ViewBindings.findChildViewById(inflate, R.id.privacyButton)) != null) {
                            i = R.id.linkButton;
                            ImageButton imageButton2 = (ImageButton) ViewBindings.findChildViewById(inflate, R.id.linkButton);
                            if (imageButton2 != null) {
                                this.binding = new SettingsBinding((NestedScrollView) inflate, button, button2, button3, imageButton, imageButton2);
                                NestedScrollView nestedScrollView = (NestedScrollView) inflate;
                                Intrinsics.checkNotNullExpressionValue(nestedScrollView, "getRoot(...)");
                                return nestedScrollView;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears the binding along with the view, so onViewCreated must not run after this.
        this.binding = null;
    }
}
