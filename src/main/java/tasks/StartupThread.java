package tasks;

import android.app.Activity;
import android.content.Intent;

import com.welberio.cyprusrecipes.ui.MainActivity;

/** Keeps the splash up for the given seconds, then hands over to MainActivity on the main thread. */
public final class StartupThread extends Thread {
    public final Activity activity;
    public final int seconds;

    public StartupThread(Activity activity, int seconds) {
        this.activity = activity;
        this.seconds = seconds;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(seconds * 1000L);
        } catch (InterruptedException e) {
            return;
        }
        activity.runOnUiThread(() -> {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        });
    }
}
