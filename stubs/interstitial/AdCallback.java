// Stand-in for the mobile ads SDK's interstitial load callback: the ads SDK cannot be had here
// (see README).
package interstitial;

import adcore.LoadAdError;

public abstract class AdCallback {
    public void onAdLoaded(Object interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
