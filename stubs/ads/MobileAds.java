// Stand-in for the mobile ads SDK's entry point: the ads SDK cannot be had here (see README).
package ads;

import android.content.Context;

public final class MobileAds {
    public static int initializeCount;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initializeCount++;
    }
}
