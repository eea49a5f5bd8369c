package app.startup;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import jp.welmelin.notepad.SettingActivity;

public final class ConsentInfoUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentInformation consentInformation;
    public final SettingActivity activity;
    public final c4.g_2 callback;

    public ConsentInfoUpdateListener(ConsentInformation consentInformation, SettingActivity activity, c4.g_2 callback) {
        this.consentInformation = consentInformation;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * With a form available, the result reaches the callback later through
     * ConsentFormDismissListener. Otherwise it is reported at once as whether the consent status
     * is 3.
     */
    @Override
    public void onConsentInfoUpdateSuccess() {
        ConsentInformation consentInformation = this.consentInformation;
        if (consentInformation.isConsentFormAvailable()) {
            c4.g_2 callback = this.callback;
            ConsentFormDismissListener listener = new ConsentFormDismissListener(callback, consentInformation);
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this.activity, listener);
        } else {
            c4.g_2 callback2 = this.callback;
            callback2.g(
                consentInformation.getConsentStatus() == 3
            );
        }
    }
}
