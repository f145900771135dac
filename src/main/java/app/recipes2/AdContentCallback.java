package app.recipes2;

import com.welberio.cyprusrecipes.ui.MainActivity;

import interstitial.FullScreenContentCallback;

/**
 * Clears the interstitial ad held by a {@link MainActivity} (kind 1) or a
 * {@link RecipesListFragment} (any other kind) once it has been shown and dismissed.
 */
public final class AdContentCallback extends FullScreenContentCallback {

  /** A MainActivity for kind 1 and a RecipesListFragment for any other kind. */
  public final Object owner;
  public final int kind;

  public AdContentCallback(Object owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public void onAdDismissedFullScreenContent() {
    switch (kind) {
      case 1:
        ((MainActivity) owner).interstitialAd = null;
        break;
      default:
        ((RecipesListFragment) owner).interstitialAd = null;
    }
  }
}
