/*
 * Runs the app headless under Robolectric from a plain main method. main runs the Host test
 * in-process through JUnit, prints each failure's trace and exits with 0 on success or 1
 * otherwise. Host starts the manifest's launcher activity and pumps the main looper until that
 * splash starts its next activity. It then builds MainActivity from that intent and prints the
 * action bar title and the drawer's menu groups with their children. Finally it draws the whole
 * window into a PNG under target.
 */
package example;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.welberio.cyprusrecipes.R;
import com.welberio.cyprusrecipes.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric is the app's host here. It launches the manifest's launcher activity,
 * lets the splash hand over to MainActivity, prints the screen's title and the drawer's entries,
 * and saves a picture of the main screen.
 */
public final class StartApp {
    public static void main(String[] args) {
        // The Robolectric runner named on Host supplies the Android environment, so no device or
        // emulator is needed.
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // The exit status lets a calling script tell a good run from a failed one.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics mode makes drawing produce real pixels. The qualifiers fix a 360×640 dp
     * screen at xhdpi (density 2), which is a 720×1280-pixel display.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static final class Host {
        @Test
        public void start() throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            // The activity class comes from the launch intent's component, so whichever activity
            // the manifest marks as launcher is started rather than a fixed class.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity through create, start and resume, as a real launch
            // would.
            Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
            Intent next = null;
            // Polls up to 100 times at 100 ms, about ten seconds of real time. Sleeping lets
            // background threads run, and idling runs what they posted to the main looper. If no
            // activity has started after the last try, next stays null.
            for (int waited = 0; next == null && waited < 100; waited++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(splash).getNextStartedActivity();
            }
            // Built from the intent the splash started, so MainActivity receives whatever extras
            // the splash put in it.
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Runs work posted during setup before the title and menu are read.
            shadowOf(Looper.getMainLooper()).idle();

            System.out.println("Title: " + main.getSupportActionBar().getTitle());
            ExpandableListAdapter menu = ((ExpandableListView) main.findViewById(R.id.expandable_list_view)).getExpandableListAdapter();
            for (int group = 0; group < menu.getGroupCount(); group++) {
                System.out.println("- " + menu.getGroup(group));
                for (int child = 0; child < menu.getChildrenCount(group); child++) {
                    System.out.println("    - " + menu.getChild(group, child));
                }
            }

            View screen = main.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; ARGB_8888 uses four bytes per
            // pixel.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            // The relative path resolves against the working directory, and the target directory
            // must already exist for the stream to open.
            File file = new File("target/main-screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument of 100 has no effect here.
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Main screen saved to " + file.getAbsolutePath());
        }
    }
}
