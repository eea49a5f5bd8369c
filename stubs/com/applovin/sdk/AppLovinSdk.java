// Stand-in for AppLovin's AppLovinSdk: no ad server; initialize records the configuration and reports on the main looper.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdk {
    private static AppLovinSdk instance;

    private final Context context;
    /** The configuration of the latest initialize call, and how many calls there were. */
    public AppLovinSdkInitializationConfiguration initConfiguration;
    public int initializeCount;
    /** What the latest initialization reported, once it has. */
    public AppLovinSdkConfiguration configuration;

    private AppLovinSdk(Context context) {
        this.context = context;
    }

    /** One instance per application. */
    public static synchronized AppLovinSdk getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (app == null) {
            app = context;
        }
        if (instance == null || instance.context != app) {
            instance = new AppLovinSdk(app);
        }
        return instance;
    }

    /** The privacy flags are read now, so those set before this call are the ones the SDK starts with. */
    public void initialize(AppLovinSdkInitializationConfiguration config, SdkInitializationListener listener) {
        initConfiguration = config;
        initializeCount++;
        AppLovinSdkConfiguration result = new AppLovinSdkConfiguration(config.getSdkKey(),
            AppLovinPrivacySettings.hasUserConsent(context), AppLovinPrivacySettings.isDoNotSell(context));
        new Handler(Looper.getMainLooper()).post(() -> {
            configuration = result;
            if (listener != null) {
                listener.onSdkInitialized(result);
            }
        });
    }

    public boolean isInitialized() {
        return configuration != null;
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration config);
    }
}
