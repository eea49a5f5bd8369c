// Stand-in for AppLovin's native ad loader: e() holds the native ad it was handed.
package com.applovin.impl.sdk.nativeAd;

public class b_2 {
    public AppLovinNativeAdImpl nativeAd;
    public int adCount;

    public static void e(b_2 loader, AppLovinNativeAdImpl ad) {
        loader.nativeAd = ad;
        loader.adCount++;
    }
}
