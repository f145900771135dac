// Stand-in for the consent SDK's consent form: the consent SDK cannot be had here (see README).
package com.google.android.ump;

import consent.StatusInfo;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(StatusInfo formError);
    }
}
