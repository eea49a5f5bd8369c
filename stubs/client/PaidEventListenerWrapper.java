// Stand-in for Google Mobile Ads' paid-event listener binder wrapper: hands each ad value to the app's listener.
package client;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public final class PaidEventListenerWrapper {
    public final OnPaidEventListener listener;

    public PaidEventListenerWrapper(OnPaidEventListener listener) {
        this.listener = listener;
    }

    public void onPaidEvent(AdValue value) {
        if (listener != null) {
            listener.onPaidEvent(value);
        }
    }
}
