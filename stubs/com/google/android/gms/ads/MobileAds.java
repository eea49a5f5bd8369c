// Stand-in for Google Mobile Ads' MobileAds: no ad server; keeps the request configuration and reports initialization on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

import sdkinit.InitializationListener;
import sdkinit.InitializationResult;

public final class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    /** How many times initialize was called in this process. */
    public static int initializeCount;

    private MobileAds() {
    }

    public static synchronized RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public static synchronized void setRequestConfiguration(RequestConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("null request configuration");
        }
        requestConfiguration = configuration;
    }

    /**
     * The only adapter is this stand-in itself, ready at once; the listener hears of it on the
     * main looper, never from inside this call.
     */
    public static void initialize(Context context, InitializationListener listener) {
        if (context == null) {
            throw new IllegalArgumentException("null context");
        }
        synchronized (MobileAds.class) {
            initializeCount++;
        }
        Map<String, Boolean> status = new LinkedHashMap<>();
        status.put(MobileAds.class.getName(), Boolean.TRUE);
        InitializationResult result = new InitializationResult(status);
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.initAds(result));
        }
    }
}
