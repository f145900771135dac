package views;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of the splash layout that SplashActivity keeps. */
public final class SplashBinding {
    public final ConstraintLayout root;
    public final ImageView splashImage;

    public SplashBinding(ConstraintLayout root, ImageView splashImage) {
        this.root = root;
        this.splashImage = splashImage;
    }
}
