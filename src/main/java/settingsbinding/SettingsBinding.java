/*
 * Holds the settings layout's scroll root, three text buttons and two image buttons, each final
 * and set once at construction.
 */
package settingsbinding;

import android.widget.Button;
import android.widget.ImageButton;

import androidx.core.widget.NestedScrollView;

/** The views of the settings layout. */
public final class SettingsBinding {
    public final NestedScrollView root;
    public final Button proButton;
    public final Button feedbackButton;
    public final Button languageButton;
    public final ImageButton currentAppButton;
    public final ImageButton linkButton;

    /**
     * Arguments must come in this order: root, pro, feedback, language, current app, link.
     * Same-typed arguments swapped by mistake still compile.
     */
    public SettingsBinding(NestedScrollView root, Button proButton, Button feedbackButton, Button languageButton,
            ImageButton currentAppButton, ImageButton linkButton) {
        this.root = root;
        this.proButton = proButton;
        this.feedbackButton = feedbackButton;
        this.languageButton = languageButton;
        this.currentAppButton = currentAppButton;
        this.linkButton = linkButton;
    }
}
