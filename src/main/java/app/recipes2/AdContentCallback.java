package app.recipes2;

import com.welberio.cyprusrecipes.ui.MainActivity;

import interstitial.AdController;
import interstitial.FullScreenContentCallback;

/**
 * Clears the interstitial ad held by a {@link MainActivity} (kind 1) or a
 * {@link RecipesListFragment} (any other kind) once it has been shown and dismissed. The ad is the
 * one held when the callback is made; one loaded since is kept.
 */
public final class AdContentCallback extends FullScreenContentCallback {

  /** A MainActivity for kind 1 and a RecipesListFragment for any other kind. */
  public final Object owner;
  public final int kind;
  public final AdController shownAd;

  public AdContentCallback(Object owner, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.shownAd = kind == 1 ? ((MainActivity) owner).interstitialAd : ((RecipesListFragment) owner).interstitialAd;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    switch (kind) {
      case 1:
        MainActivity activity = (MainActivity) owner;
        if (activity.interstitialAd == shownAd) {
          activity.interstitialAd = null;
        }
        break;
      default:
        RecipesListFragment fragment = (RecipesListFragment) owner;
        if (fragment.interstitialAd == shownAd) {
          fragment.interstitialAd = null;
        }
    }
  }
}
