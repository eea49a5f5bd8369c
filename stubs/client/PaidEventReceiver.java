// Stand-in for Google Mobile Ads' remote full-screen ad's paid-event endpoint: holds the listener; once the ad is gone, setting one fails.
package client;

import android.os.RemoteException;

import com.google.android.gms.ads.AdValue;

public final class PaidEventReceiver {
    private PaidEventListenerWrapper listener;
    private boolean released;

    public synchronized void setPaidEventListener(PaidEventListenerWrapper wrapper) throws RemoteException {
        if (released) {
            throw new RemoteException("ad is no longer showing");
        }
        listener = wrapper;
    }

    public synchronized PaidEventListenerWrapper getPaidEventListener() {
        return listener;
    }

    /** Hands the value to the listener set so far; false when there is none. */
    public boolean onPaidEvent(AdValue value) {
        PaidEventListenerWrapper current = getPaidEventListener();
        if (current == null) {
            return false;
        }
        current.onPaidEvent(value);
        return true;
    }

    /** Called when the ad is dismissed: the remote side is gone. */
    public synchronized void release() {
        released = true;
        listener = null;
    }

    public synchronized boolean isReleased() {
        return released;
    }
}
