package support;

import android.os.Looper;

import com.bumptech.glide.Glide;
import com.welberio.cyprusrecipes.ui.MainActivity;
import com.welberio.cyprusrecipes.ui.SplashActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import tasks.StartupThread;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as it starts itself: the splash loads the recipes, then the main screen opens.
 * Test classes extend it, so that nothing a test leaves running posts into the next test's start.
 */
public abstract class AppRunner {
    public static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** The splash, then the main screen without waiting out the splash's delay: its hand-over ends. */
    public static ActivityController<MainActivity> main() {
        splash();
        endStartupThread();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void endStartupThread() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof StartupThread) {
                thread.interrupt();
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Ends the splash's hand-over thread and Glide's picture loaders. */
    @After
    public void endBackgroundWork() {
        endStartupThread();
        Glide.tearDown();
        idle();
    }
}
