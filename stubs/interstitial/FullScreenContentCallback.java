// Stand-in for the mobile ads SDK's full-screen content callback: the ads SDK cannot be had here
// (see README).
package interstitial;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
