/*
 * Starts the app: enables crash reporting, inflates the splash layout after checking its views,
 * loads recipes, initializes network utilities, records the package name for navigation and starts
 * a startup thread. Each time the window gains focus, the splash image plays an animation.
 */
package com.welberio.cyprusrecipes.ui;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welberio.cyprusrecipes.R;

import navigation.RecipeNavigation;

import network.NetworkUtils;

import app.recipes.RecipeStore;

import tasks.StartupThread;

import views.SplashBinding;

public final class SplashActivity extends AppCompatActivity {
    public SplashBinding binding;

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        final View root = this.getLayoutInflater().inflate(R.layout.activity_splash, null, false);
        // Views are looked up in layout order; the first missing one is reported by name.
        ImageView splashImage = null;
        // Id of the view currently being checked, so after a break it names the missing view.
        int missingId;
        // The block stops at the first missing view, leaving splashImage null. Only splashImage is
        // kept; the other three views are only checked for presence.
        Lookup:
        {
            missingId = R.id.appNameTV;
            if ((TextView) ViewBindings.findChildViewById(root, R.id.appNameTV) == null) {
                break Lookup;
            }
            missingId = R.id.developerTV;
            if ((TextView) ViewBindings.findChildViewById(root, R.id.developerTV) == null) {
                break Lookup;
            }
            missingId = R.id.progressBar;
            if ((ProgressBar) ViewBindings.findChildViewById(root, R.id.progressBar) == null) {
                break Lookup;
            }
            missingId = R.id.splashImage;
            // No separate check is needed here, because a null result reaches the same test below
            // with missingId already pointing at splashImage.
            splashImage = (ImageView) ViewBindings.findChildViewById(root, R.id.splashImage);
        }
        if (splashImage == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        final ConstraintLayout rootLayout = (ConstraintLayout) root;
        this.binding = new SplashBinding(rootLayout, splashImage);
        this.setContentView(rootLayout);
        // These calls run on the main thread before the startup thread is started.
        RecipeStore.loadRecipes(this);
        NetworkUtils.initialize(this);
        final String packageName = this.getPackageName();
        RecipeNavigation.packageName = packageName;
        new StartupThread(this, 2).start();
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // This runs every time focus is regained, so the animation replays, for example, after
        // returning from another window.
        if (hasFocus) {
            this.binding.splashImage.startAnimation(
                    AnimationUtils.loadAnimation(this, R.anim.fw_an_bot)
            );
        }
    }
}
