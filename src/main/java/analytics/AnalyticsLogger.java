package analytics;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welberio.cyprusrecipes.misc.AnalyticsApplication;

/** Logs a selection, in the form the screens log theirs: the value as item, the event as type. */
public final class AnalyticsLogger {
    private AnalyticsLogger() {
    }

    public static void logEvent(Activity activity, String event, String value) {
        FirebaseAnalytics analytics = ((AnalyticsApplication) activity.getApplication()).analytics;
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, value);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, event);
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, bundle);
    }
}
