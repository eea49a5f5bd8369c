/*
 * Resumes a suspended Boolean continuation when a consent form is closed. A form error resumes it
 * with false; otherwise it resumes with whether the consent status is OBTAINED.
 */
package app.startup;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import kotlin.coroutines.Continuation;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final Continuation<? super Boolean> callback;
    public final ConsentInformation consentInformation;

    public ConsentFormDismissListener(Continuation<? super Boolean> callback, ConsentInformation consentInformation) {
        this.callback = callback;
        this.consentInformation = consentInformation;
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            callback.resumeWith(Boolean.FALSE);
        } else {
            // The consent status is read at dismissal time, so a status other than OBTAINED
            // resumes with false even when no error occurred.
            callback.resumeWith(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED);
        }
    }
}
