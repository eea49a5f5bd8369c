// Stand-in for Google Mobile Ads' AdRequest.Builder: collects the network extras a request carries.
package base;

import android.os.Bundle;

public final class AdRequestBuilder {
    public final Bundle extras = new Bundle();

    public AdRequestBuilder() {
    }

    /** Merges the given extras into the builder's; later keys overwrite earlier ones. */
    public AdRequestBuilder addExtras(Bundle more) {
        if (more != null) {
            extras.putAll(more);
        }
        return this;
    }
}
