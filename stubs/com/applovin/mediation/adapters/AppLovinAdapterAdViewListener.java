// Stand-in for AppLovin's mediation adapter ad-view listener: a() records the ad that loaded.
package com.applovin.mediation.adapters;

import com.applovin.sdk.AppLovinAd;

public class AppLovinAdapterAdViewListener {
    public AppLovinAd loadedAd;
    public int loadedCount;

    public static void a(AppLovinAdapterAdViewListener listener, AppLovinAd ad) {
        listener.loadedAd = ad;
        listener.loadedCount++;
    }
}
