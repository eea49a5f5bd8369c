// Stand-in for AppLovin's native ad: an AppLovinAd with nothing more used here.
package com.applovin.impl.sdk.nativeAd;

import com.applovin.sdk.AppLovinAd;

public class AppLovinNativeAdImpl implements AppLovinAd {
}
