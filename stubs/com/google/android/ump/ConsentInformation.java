// Stand-in for Google UMP's ConsentInformation: no consent server; status and form availability come from the
// IABTCF_* values in the app's default SharedPreferences (the file androidx.preference's
// PreferenceManager uses: <package>_preferences). Before a successful update the status is UNKNOWN.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    public @interface ConsentStatus {
        int UNKNOWN = 0;
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    private final Context context;
    private boolean updated;
    /** The parameters of the latest update request. */
    public ConsentRequestParameters lastParameters;

    ConsentInformation(Context context) {
        this.context = context;
    }

    /** Answers on the main looper: failure when no parameters are given, success otherwise. */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        lastParameters = parameters;
        Handler main = new Handler(Looper.getMainLooper());
        if (activity == null || parameters == null) {
            FormError error = new FormError(1, activity == null ? "No activity." : "No request parameters.");
            main.post(() -> onFailure.onConsentInfoUpdateFailure(error));
            return;
        }
        main.post(() -> {
            updated = true;
            onSuccess.onConsentInfoUpdateSuccess();
        });
    }

    public int getConsentStatus() {
        if (!updated) {
            return ConsentStatus.UNKNOWN;
        }
        return statusFromPreferences(context);
    }

    /** A form exists where GDPR applies. */
    public boolean isConsentFormAvailable() {
        return updated && gdprApplies(context);
    }

    static SharedPreferences defaultPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    static boolean gdprApplies(Context context) {
        return defaultPreferences(context).getInt("IABTCF_gdprApplies", 0) == 1;
    }

    static int statusFromPreferences(Context context) {
        if (!gdprApplies(context)) {
            return ConsentStatus.NOT_REQUIRED;
        }
        String purposeConsents = defaultPreferences(context).getString("IABTCF_PurposeConsents", "");
        return purposeConsents == null || purposeConsents.isEmpty() ? ConsentStatus.REQUIRED : ConsentStatus.OBTAINED;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
