/*
 * Receives full-screen ad events and acts on one of two targets chosen by kind: kind 0 drives
 * MainActivity's interstitial, and kind 1 forwards dismissal and showing to a NativeAdCallback.
 * For kind 0, a dismissal or a failure to show drops the current interstitialAd and asks the
 * activity to load another. An impression attaches a paid-event listener to the ad. Each switch
 * below runs its default block for kind 1 and falls out of the switch into the kind 0 code after
 * it.
 */
package app.startup;

import android.os.RemoteException;
import android.util.Log;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.fr;
import com.google.android.gms.internal.ads.ia;

import interstitial.InterstitialAd;
import mediation.NativeAdCallback;
import jp.welmelin.notepad.MainActivity;
import ads.FullScreenAdError;
import ads.FullScreenCallback;
import logging.ErrorLogger;

import client.PaidEventReceiver;
import client.PaidEventListenerWrapper;

public final class AdFullScreenCallback
extends FullScreenCallback {
    public final int kind;
    public final Object target;

    public AdFullScreenCallback(MainActivity mainActivity) {
        super();
        this.kind = 0;
        this.target = mainActivity;
    }

    /**
     * The target must also be an fr, because the dismissed and showed handlers cast it to one
     * before calling it.
     */
    public AdFullScreenCallback(AbstractAdViewAdapter abstractAdViewAdapter, NativeAdCallback nativeAdCallback) {
        super();
        this.kind = 1;
        this.target = nativeAdCallback;
    }

    @Override
    public void onAdClicked() {
        if (this.kind == 0) {
            Log.d("dev_info", "onAdClicked");
            return;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        MainActivity mainActivity;
        switch (this.kind) {
            default: {
                ((fr)((NativeAdCallback)this.target)).d();
                return;
            }
            case 0: 
        }
        mainActivity = (MainActivity)this.target;
        // The shown ad is dropped before a new load is requested, so this instance is not kept for
        // a second showing.
        mainActivity.interstitialAd = null;
        Log.d("dev_info", "onAdDismissedFullScreenContent");
        mainActivity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(FullScreenAdError adError) {
        MainActivity mainActivity;
        if (this.kind == 0) {
            mainActivity = (MainActivity)this.target;
            mainActivity.interstitialAd = null;
            Log.d("dev_info", "onAdFailedToShowFullScreenContent");
            mainActivity.loadInterstitialAd();
            return;
        }
    }

    @Override
    public void onAdImpression() {
        MainActivity mainActivity;
        switch (this.kind) {
            default: {
                return;
            }
            case 0: 
        }
        Log.d("dev_info", "onAdImpression");
        mainActivity = (MainActivity)this.target;
        InterstitialAd interstitialAd = mainActivity.interstitialAd;
        // With no ad there is nothing to attach to. A present ad must be an ia, or the cast that
        // follows throws ClassCastException.
        if (interstitialAd != null) {
            ActivityResultHandler mainPaidEventListener = new ActivityResultHandler(mainActivity, 4);
            ia adImpl = (ia)interstitialAd;
            try {
                PaidEventReceiver receiver = adImpl.c;
                if (receiver != null) {
                    // The listener is wrapped before it is handed to the receiver. A null receiver
                    // skips the attach without any log.
                    receiver.setPaidEventListener(new PaidEventListenerWrapper(mainPaidEventListener));
                }
            }
            catch (RemoteException remoteException) {
                // A RemoteException is logged and swallowed, so the impression handler never
                // throws it.
                ErrorLogger.error("#007 Could not call remote method.", (Throwable)remoteException);
            }
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (this.kind) {
            default: {
                ((fr)((NativeAdCallback)this.target)).r();
                return;
            }
            case 0: 
        }
        Log.d("dev_info", "onAdShowedFullScreenContent");
    }
}
