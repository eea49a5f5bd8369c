// Stand-in for Google Mobile Ads' mediation listener implementation: counts the ad's opened/closed events and forwards them to an AdListener.
package com.google.android.gms.internal.ads;

import ads.AdListener;
import mediation.NativeAdCallback;

public final class fr implements NativeAdCallback {
    public final AdListener listener;
    public int openedCount;
    public int closedCount;

    public fr() {
        this(null);
    }

    public fr(AdListener listener) {
        this.listener = listener;
    }

    /** The ad was closed. */
    public void d() {
        closedCount++;
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    /** The ad was opened. */
    public void r() {
        openedCount++;
        if (listener != null) {
            listener.onAdOpened();
        }
    }
}
