/*
 * Ad-load callback that writes its outcome into an owner object, with the owner's type chosen by
 * kind. Success stores the loaded ad and failure stores null, and both outcomes also reset the
 * owner's interstitialRequested flag.
 */
package app.recipes2;

import adcore.LoadAdError;

import com.welberio.cyprusrecipes.ui.MainActivity;

import interstitial.AdCallback;
import interstitial.AdController;

/**
 * Stores the loaded interstitial ad in a {@link MainActivity} (kind 0) or in a
 * {@link RecipesListFragment} (any other kind), and clears it when loading fails.
 */
public final class AdLoadCallback extends AdCallback {

  public final  Object owner;
/**
 * A kind of 0 means owner must be a MainActivity, and any other value means a RecipesListFragment;
 * an owner of the wrong type makes the casts below throw ClassCastException.
 */
public final int        kind;
 public AdLoadCallback(Object owner,int kind) {
super( );
this.kind=kind;
        this.owner = owner;
    }
@Override
    public void onAdLoaded( Object  interstitialAd  ) {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) this.owner;
                activity.interstitialAd = (AdController) interstitialAd;
                // The flag is reset on success as well as on failure, so neither outcome leaves it
                // set.
                activity.interstitialRequested = false;
                break;
            default:
                RecipesListFragment fragment = (RecipesListFragment) this.owner;
                fragment.interstitialAd = (AdController) interstitialAd;
                fragment.interstitialRequested = false;
        }
    }

@Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) this.owner;
                // On failure, any ad stored earlier is dropped along with the flag.
                activity.interstitialAd = null;
                activity.interstitialRequested = false;
                break;
            default:
                RecipesListFragment fragment = (RecipesListFragment) this.owner;
                fragment.interstitialAd = null;
                fragment.interstitialRequested = false;
    }


    }


}
