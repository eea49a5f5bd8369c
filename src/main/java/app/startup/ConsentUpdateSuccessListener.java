package app.startup;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import async.BooleanContinuation;
import jp.welmelin.notepad.MainActivity;

/**
 * After consent info refreshes, either shows the form or answers at once.
 */
public final class ConsentUpdateSuccessListener
implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final BooleanContinuation callback;
    public final MainActivity activity;
    public final ConsentInformation consentInfo;

    public ConsentUpdateSuccessListener(ConsentInformation consentInformation, MainActivity mainActivity, BooleanContinuation booleanContinuation) {
        this.consentInfo = consentInformation;
        this.activity = mainActivity;
        this.callback = booleanContinuation;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        ConsentInformation consentInformation = this.consentInfo;
        boolean bl = consentInformation.isConsentFormAvailable();
        BooleanContinuation booleanContinuation = this.callback;
        if (bl) {
            ConsentDismissListener consentDismissListener = new ConsentDismissListener(booleanContinuation, consentInformation);
            // The result is delivered later by the dismiss listener, so this path must not resume
            // the callback itself.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this.activity, consentDismissListener);
            return;
        }
        // Without a form, consent counts only if the status is already 3, the same test the
        // dismiss listener uses.
        booleanContinuation.resume(consentInformation.getConsentStatus() == 3);
    }
}
