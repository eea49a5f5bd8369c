// Stand-in for AppLovin's AppLovinSdkConfiguration: what the SDK started with, the privacy flags as they were at initialize.
package com.applovin.sdk;

public final class AppLovinSdkConfiguration {
    private final String sdkKey;
    private final boolean hasUserConsent;
    private final boolean doNotSell;

    public AppLovinSdkConfiguration(String sdkKey, boolean hasUserConsent, boolean doNotSell) {
        this.sdkKey = sdkKey;
        this.hasUserConsent = hasUserConsent;
        this.doNotSell = doNotSell;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public boolean hasUserConsent() {
        return hasUserConsent;
    }

    public boolean isDoNotSell() {
        return doNotSell;
    }
}
