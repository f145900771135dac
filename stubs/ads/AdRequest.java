// Stand-in for the mobile ads SDK's AdRequest: the ads SDK cannot be had here (see README).
package ads;

import adrequest.ExtrasBuilder;

import android.os.Bundle;

public final class AdRequest {
    public final Bundle extras;

    public AdRequest(ExtrasBuilder builder) {
        this.extras = builder.extras;
    }
}
