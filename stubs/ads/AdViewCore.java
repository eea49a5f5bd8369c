// Stand-in for Google Mobile Ads' BaseAdView: no ad server; a load succeeds when the view has an ad unit id and a size.
// The impression that follows a load reports its value to the paid-event listener as width * height
// of the ad size in dp, in micros of "USD": derived from the ad, not a fixed figure.
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;


public class AdViewCore extends FrameLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String adUnitId;
    private BannerSize adSize;
    private AdListener adListener;
    private OnPaidEventListener onPaidEventListener;

    /** The request of the latest loadAd call, and how many calls there were. */
    public AdLoadRequest lastRequest;
    public int loadCount;
    /** Loads that reached onAdLoaded, and impressions counted after them. */
    public int loadedCount;
    public int impressionCount;
    public boolean paused;
    public boolean destroyed;

    public AdViewCore(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public BannerSize getAdSize() {
        return adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.onPaidEventListener = listener;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return onPaidEventListener;
    }

    /**
     * Callbacks are posted on the main looper: onAdFailedToLoad, or onAdLoaded followed by an
     * impression (onAdImpression, then the paid event if a listener is set by then). Nothing is
     * reported once the view is destroyed.
     */
    public void loadAd(AdLoadRequest request) {
        lastRequest = request;
        loadCount++;
        final AdError error;
        if (destroyed) {
            error = new AdError(AdError.ERROR_CODE_INTERNAL_ERROR, "The ad view was destroyed.");
        } else if (request == null) {
            error = new AdError(AdError.ERROR_CODE_INVALID_REQUEST, "No ad request.");
        } else if (adUnitId == null || adUnitId.isEmpty()) {
            error = new AdError(AdError.ERROR_CODE_INVALID_REQUEST, "The ad unit ID must be set before loadAd is called.");
        } else if (adSize == null || adSize.getWidth() <= 0) {
            error = new AdError(AdError.ERROR_CODE_INVALID_REQUEST, "The ad size must be set before loadAd is called.");
        } else {
            error = null;
        }
        if (error != null) {
            mainHandler.post(() -> {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(error);
                }
            });
            return;
        }
        final BannerSize size = adSize;
        mainHandler.post(() -> {
            if (destroyed) {
                return;
            }
            loadedCount++;
            if (adListener != null) {
                adListener.onAdLoaded();
            }
            // The impression comes after onAdLoaded has run, so a listener set there hears of it.
            mainHandler.post(() -> recordImpression(size));
        });
    }

    private void recordImpression(BannerSize size) {
        if (destroyed) {
            return;
        }
        impressionCount++;
        if (adListener != null) {
            adListener.onAdImpression();
        }
        if (onPaidEventListener != null) {
            onPaidEventListener.onPaidEvent(new AdValue("USD", (long) size.getWidth() * size.getHeight()));
        }
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
        removeAllViews();
    }
}
