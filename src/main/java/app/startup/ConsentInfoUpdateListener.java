/*
 * Continues a consent check after the consent information updates successfully. If a form is
 * available, it loads and shows the form on the SettingActivity and passes the same continuation
 * to ConsentFormDismissListener, which resumes it on dismissal. Otherwise it resumes the
 * continuation at once with whether the status is OBTAINED. Together with
 * ConsentInfoFailureListener, each outcome ends in one Boolean.
 */
package app.startup;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import jp.welmelin.notepad.SettingActivity;
import kotlin.coroutines.Continuation;

public final class ConsentInfoUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentInformation consentInformation;
    public final SettingActivity activity;
    public final Continuation<? super Boolean> callback;

    public ConsentInfoUpdateListener(ConsentInformation consentInformation, SettingActivity activity, Continuation<? super Boolean> callback) {
        this.consentInformation = consentInformation;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        ConsentInformation consentInformation = this.consentInformation;
        if (consentInformation.isConsentFormAvailable()) {
            ConsentFormDismissListener listener = new ConsentFormDismissListener(this.callback, consentInformation);
            // The continuation is not resumed here; that happens only in the dismiss listener.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this.activity, listener);
        } else {
            this.callback.resumeWith(
                consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED
            );
        }
    }
}
