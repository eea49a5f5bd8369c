// Stand-in for AppLovin's AppLovinSdkInitializationConfiguration: the SDK key and the context it was built with.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdkInitializationConfiguration {
    private final String sdkKey;
    private final Context context;

    private AppLovinSdkInitializationConfiguration(String sdkKey, Context context) {
        this.sdkKey = sdkKey;
        this.context = context;
    }

    public static Builder builder(String sdkKey, Context context) {
        return new Builder(sdkKey, context);
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Keeps only the key and context; AppLovin's builder also takes settings such as the mediation
     * provider.
     */
    public static final class Builder {
        private final String sdkKey;
        private final Context context;

        Builder(String sdkKey, Context context) {
            this.sdkKey = sdkKey;
            this.context = context;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration(sdkKey, context);
        }
    }
}
