// Stand-in for Google Mobile Ads' MediationInterstitialListener: the mediation side told of an ad's events (see fr).
package mediation;

public interface NativeAdCallback {
}
