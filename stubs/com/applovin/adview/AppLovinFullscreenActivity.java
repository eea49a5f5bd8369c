// Stand-in for AppLovin's full-screen ad activity: b() records the delay before the close button may be used.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
    /** The latest close delay in milliseconds, null until one is given. */
    public Long closeDelayMillis;
    public int closeDelayCount;

    public static void b(AppLovinFullscreenActivity activity, Long delayMillis) {
        activity.closeDelayMillis = delayMillis;
        activity.closeDelayCount++;
    }
}
