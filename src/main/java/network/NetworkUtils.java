/*
 * Caches the connectivity manager from the application context, answers whether an active network
 * is connected, and starts the mobile ads SDK for an activity.
 */
package network;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ads.MobileAds;

/** The connection check that the ads wait for, and the start of the ads. */
public final class NetworkUtils {
    public static ConnectivityManager connectivity;

    private NetworkUtils() {
    }

    public static void initialize(Context context) {
        connectivity = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @SuppressWarnings("deprecation")
    public static boolean isOnline(Context context) {
        // Before initialize has run, the manager is looked up from the given context on each call.
        ConnectivityManager manager = connectivity != null ? connectivity
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // With no active network the answer is false. A connected network shows a link is up, not
        // that a given server can be reached.
        return network != null && network.isConnected();
    }

    /**
     * Starts the ads SDK without checking the connection itself.
     */
    public static void loadAds(Activity activity) {
        MobileAds.initialize(activity);
    }
}
