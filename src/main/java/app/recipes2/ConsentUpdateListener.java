package app.recipes2;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.welberio.cyprusrecipes.ui.MainActivity;

import consent.StatusInfo;

/**
 * Both outcomes of the consent update: on success the consent form is shown if required, and then
 * ConsentCheckCallback decides on the ads; on failure StatusLogger gets the error.
 */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final MainActivity activity;

    public ConsentUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity,
                formError -> new ConsentCheckCallback(activity).onConsentInfoUpdated(formError));
    }

    @Override
    public void onConsentInfoUpdateFailure(StatusInfo formError) {
        new StatusLogger(activity).onResultStatus(formError);
    }
}
