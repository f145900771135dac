// Stand-in for the mobile ads SDK's request builder: the ads SDK cannot be had here (see README).
package adrequest;

import android.os.Bundle;

public final class ExtrasBuilder {
    public final int version;
    public final Bundle extras = new Bundle();

    public ExtrasBuilder(int version) {
        this.version = version;
    }

    public ExtrasBuilder addExtras(Bundle bundle) {
        extras.putAll(bundle);
        return this;
    }
}
