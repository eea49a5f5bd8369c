// Stand-in for Google Mobile Ads' AdLoadCallback: the outcome of a full-screen ad load, each a no-op until overridden.
package interstitial;

import ads.AdError;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(AdError error) {
    }
}
