// Stand-in for Google Mobile Ads' AdView (a banner): all behaviour is in AdViewCore.
package ads;

import android.content.Context;

public final class BannerAdView extends AdViewCore {
    public BannerAdView(Context context) {
        super(context);
    }
}
