package app.startup;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentFormDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public final c4.g_2 callback;
    public final ConsentInformation consentInformation;

    public ConsentFormDismissListener(c4.g_2 callback, ConsentInformation consentInformation) {
        this.callback = callback;
        this.consentInformation = consentInformation;
    }

    /**
     * A form error reports false whatever the stored status. Otherwise the callback gets true only
     * when the consent status is 3.
     */
    @Override
    public void onConsentFormDismissed(FormError formError) {
        c4.g_2 callback = this.callback;
        if (formError != null) {
            callback.g(Boolean.FALSE);
        } else {
            callback.g(consentInformation.getConsentStatus() == 3);
        }
    }
}
