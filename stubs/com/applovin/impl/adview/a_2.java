// Stand-in for AppLovin's ad view controller: records the ad it rendered, the last touch and the web view it attached.
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.webkit.WebView;

import com.applovin.sdk.AppLovinAd;

public class a_2 {
    public AppLovinAd renderedAd;
    public int renderCount;
    /** A copy of the last touch event (the caller's event may be recycled). */
    public MotionEvent lastTouch;
    public WebView webView;

    /** Renders the ad. */
    public static void n(a_2 controller, AppLovinAd ad) {
        controller.renderedAd = ad;
        controller.renderCount++;
    }

    /** Records a touch on the ad view. */
    public static void a(a_2 controller, MotionEvent event) {
        controller.lastTouch = event == null ? null : MotionEvent.obtain(event);
    }

    /** Attaches the web view that shows the ad. */
    public static void t(a_2 controller, WebView webView) {
        controller.webView = webView;
    }
}
