// Stand-in for AppLovin's AppLovinAd: an ad, passed between the AppLovin internals below.
package com.applovin.sdk;

public interface AppLovinAd {
}
