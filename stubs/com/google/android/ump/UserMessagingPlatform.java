// Stand-in for Google UMP's UserMessagingPlatform: no user answers the form, so it is dismissed without error and the stored status stays.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    /** Forms that were required (status REQUIRED) when asked for, so would have been shown. */
    public static int formShowCount;

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        Context app = context.getApplicationContext();
        return new ConsentInformation(app != null ? app : context);
    }

    /** The dismissal is posted on the main looper with a null error. */
    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        if (ConsentInformation.statusFromPreferences(activity) == ConsentInformation.ConsentStatus.REQUIRED) {
            synchronized (UserMessagingPlatform.class) {
                formShowCount++;
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
