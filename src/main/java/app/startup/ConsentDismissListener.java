/*
 * Resumes a suspended Boolean request once the consent form is dismissed. It resumes with false
 * when the form reports an error, and otherwise with whether the consent status is OBTAINED.
 */
package app.startup;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import kotlin.coroutines.Continuation;

public final class ConsentDismissListener
implements ConsentForm.OnConsentFormDismissedListener {
    public final Continuation<? super Boolean> callback;
    public final ConsentInformation consentInfo;

    public ConsentDismissListener(Continuation<? super Boolean> booleanContinuation, ConsentInformation consentInformation) {
        this.callback = booleanContinuation;
        this.consentInfo = consentInformation;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            this.callback.resumeWith(Boolean.FALSE);
            return;
        }
        // Any status other than OBTAINED, such as REQUIRED or NOT_REQUIRED, resumes with false.
        this.callback.resumeWith(this.consentInfo.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED);
    }
}
