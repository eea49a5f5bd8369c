// Stand-in for Google Mobile Ads' AdRequest: an immutable copy of the builder's network extras.
package ads;

import android.os.Bundle;

import base.AdRequestBuilder;

public final class AdLoadRequest {
    private final Bundle extras;

    public AdLoadRequest(AdRequestBuilder builder) {
        this.extras = new Bundle(builder.extras);
    }

    /** A copy of the extras, e.g. "npa" = "1" for non-personalized ads. */
    public Bundle getNetworkExtrasBundle() {
        return new Bundle(extras);
    }
}
