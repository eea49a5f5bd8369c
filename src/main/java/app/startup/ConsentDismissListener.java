package app.startup;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import async.BooleanContinuation;

/**
 * Turns the consent form's dismissal into a boolean result.
 */
public final class ConsentDismissListener
implements ConsentForm.OnConsentFormDismissedListener {
    public final BooleanContinuation callback;
    public final ConsentInformation consentInfo;

    public ConsentDismissListener(BooleanContinuation booleanContinuation, ConsentInformation consentInformation) {
        this.callback = booleanContinuation;
        this.consentInfo = consentInformation;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        BooleanContinuation booleanContinuation = this.callback;
        // A form error resolves to false without reading the consent status.
        if (formError != null) {
            booleanContinuation.resume(Boolean.FALSE);
            return;
        }
        // status 3 means consent was obtained
        booleanContinuation.resume(this.consentInfo.getConsentStatus() == 3);
    }
}
