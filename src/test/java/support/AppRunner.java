package support;

import android.os.Looper;

import com.welberio.cyprusrecipes.ui.MainActivity;
import com.welberio.cyprusrecipes.ui.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/** Starts the app as it starts itself: the splash loads the recipes, then the main screen opens. */
public final class AppRunner {
    private AppRunner() {
    }

    public static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** The splash, then the main screen without waiting out the splash's delay. */
    public static ActivityController<MainActivity> main() {
        splash();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
