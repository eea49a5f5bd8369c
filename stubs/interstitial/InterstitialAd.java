// Stand-in for Google Mobile Ads' InterstitialAd: no ad server; a load with a request and an ad unit id yields an ad (ia).
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.ia;

import ads.AdError;
import ads.AdLoadRequest;
import ads.FullScreenCallback;

public abstract class InterstitialAd {

    /** The outcome is posted on the main looper, never given from inside this call. */
    public static void load(Context context, String adUnitId, AdLoadRequest request,
            AdLoadCallback<? super InterstitialAd> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (request == null || adUnitId == null || adUnitId.isEmpty()) {
            AdError error = new AdError(AdError.ERROR_CODE_INVALID_REQUEST,
                request == null ? "No ad request." : "No ad unit ID.");
            main.post(() -> callback.onAdFailedToLoad(error));
            return;
        }
        ia ad = new ia(adUnitId, request);
        main.post(() -> callback.onAdLoaded(ad));
    }

    public abstract String getAdUnitId();

    public abstract FullScreenCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenCallback callback);

    public abstract void show(Activity activity);
}
