/*
 * Reports an interstitial ad load back to MainActivity. Success stores the loaded ad in
 * interstitialAd and failure clears it. Both outcomes set adLoadStarted to false, so the flag is
 * false once a load finishes either way.
 */
package app.startup;

import android.util.Log;

import interstitial.AdLoadCallback;
import interstitial.InterstitialAd;
import intrinsics.KotlinIntrinsics;
import jp.welmelin.notepad.MainActivity;
import ads.AdError;

public final class InterstitialLoadCallback
extends AdLoadCallback {
    public final MainActivity activity;

    public InterstitialLoadCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        Log.d("dev_debug", "InterstitialAdFailedToLoad");
        MainActivity mainActivity = this.activity;
        mainActivity.interstitialAd = null;
        mainActivity.adLoadStarted = false;
    }

    @Override
    public final void onAdLoaded(Object object) {
        // The argument arrives as Object and is cast first, so a value that is not an
        // InterstitialAd throws ClassCastException before the null check.
        InterstitialAd interstitialAd = (InterstitialAd)object;
        KotlinIntrinsics.checkParameterNotNull(interstitialAd, "interstitialAd");
        Log.d("dev_debug", "InterstitialAdLoaded");
        MainActivity mainActivity = this.activity;
        mainActivity.interstitialAd = interstitialAd;
        mainActivity.adLoadStarted = false;
    }
}
