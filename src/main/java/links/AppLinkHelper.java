package links;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's store page: "PRO" the PRO edition, "CURRENT" this app, else the given app id.
 * The store app is asked first; without one the page opens on the web.
 */
public final class AppLinkHelper {
    public static final String PRO_APP_ID = "com.example.cyprusrecipes.pro";

    private AppLinkHelper() {
    }

    public static void open(Context context, String page, String appId) {
        String id = "PRO".equals(page) ? PRO_APP_ID : "CURRENT".equals(page) ? context.getPackageName() : appId;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
