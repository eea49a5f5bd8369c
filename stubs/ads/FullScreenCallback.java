// Stand-in for Google Mobile Ads' FullScreenContentCallback: full-screen ad events, each a no-op until overridden.
package ads;

public abstract class FullScreenCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(FullScreenAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
