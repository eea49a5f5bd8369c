// Stand-in for Google Mobile Ads' interstitial ad implementation: shows once, reporting shown, impression, paid value, dismissed.
// The paid value is the screen area the ad covered: the activity's screenWidthDp * screenHeightDp, in micros of "USD".
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;

import ads.AdLoadRequest;
import com.google.android.gms.ads.AdValue;
import ads.FullScreenAdError;
import ads.FullScreenCallback;
import client.PaidEventReceiver;
import interstitial.InterstitialAd;

public final class ia extends InterstitialAd {
    /** Where the app sets its paid-event listener during the impression. */
    public final PaidEventReceiver c = new PaidEventReceiver();

    public final AdLoadRequest request;
    /** Shows that displayed the ad (at most one), and shows refused because it was used. */
    public int showCount;
    public int failedShowCount;

    private final String adUnitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private FullScreenCallback fullScreenContentCallback;

    public ia(String adUnitId, AdLoadRequest request) {
        this.adUnitId = adUnitId;
        this.request = request;
    }

    @Override
    public String getAdUnitId() {
        return adUnitId;
    }

    @Override
    public FullScreenCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    @Override
    public void setFullScreenContentCallback(FullScreenCallback callback) {
        fullScreenContentCallback = callback;
    }

    /**
     * Each step is posted on the main looper in order: shown, impression, the paid value (to a
     * listener set on `c` by then), dismissed. A second show is refused with an error.
     */
    @Override
    public void show(Activity activity) {
        if (showCount > 0) {
            failedShowCount++;
            FullScreenAdError error = new FullScreenAdError(FullScreenAdError.ERROR_CODE_AD_REUSED,
                "The ad has already been shown.");
            mainHandler.post(() -> {
                FullScreenCallback callback = fullScreenContentCallback;
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(error);
                }
            });
            return;
        }
        showCount++;
        Configuration config = activity.getResources().getConfiguration();
        long micros = (long) config.screenWidthDp * config.screenHeightDp;
        mainHandler.post(() -> {
            FullScreenCallback callback = fullScreenContentCallback;
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
            }
        });
        mainHandler.post(() -> {
            FullScreenCallback callback = fullScreenContentCallback;
            if (callback != null) {
                callback.onAdImpression();
            }
        });
        mainHandler.post(() -> c.onPaidEvent(new AdValue("USD", micros)));
        mainHandler.post(() -> {
            c.release();
            FullScreenCallback callback = fullScreenContentCallback;
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
