package app.recipes2;

import com.welberio.cyprusrecipes.ui.MainActivity;

import consent.StatusInfo;

import network.NetworkUtils;

public final class ConsentCheckCallback  {
    public final MainActivity activity;
    public ConsentCheckCallback(MainActivity activity) {
        this.activity = activity;
     }

    public final void onConsentInfoUpdated( StatusInfo statusInfo ) {
        // The flag keeps the ad load from starting twice when consent updates arrive more than
        // once.
        if (!activity.consentInformation.canRequestAds()) {
          // Ads may not be requested yet.
      } else if (activity.adLoadStarted.get()) {
          // Loading was already started.
        } else {
          activity.adLoadStarted.set(true);
          NetworkUtils.loadAds( activity );
        }
  }
}
