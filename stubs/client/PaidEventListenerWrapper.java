// Stand-in for Google Mobile Ads' paid-event listener binder wrapper: hands each ad value to the app's listener.
package client;

import com.google.android.gms.internal.ads.Kt;

import p1.m_2;

public final class PaidEventListenerWrapper {
    public final m_2 listener;

    public PaidEventListenerWrapper(m_2 listener) {
        this.listener = listener;
    }

    public void onPaidEvent(Kt value) {
        if (listener != null) {
            listener.c(value);
        }
    }
}
