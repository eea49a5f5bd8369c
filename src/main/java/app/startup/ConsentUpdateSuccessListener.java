/*
 * After consent information updates, either shows the consent form or resumes the continuation at
 * once with whether consent is OBTAINED. When a form is shown, a ConsentDismissListener takes over
 * the continuation and resumes it later. This method itself resumes only on the path with no form.
 */
package app.startup;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import kotlin.coroutines.Continuation;
import jp.welmelin.notepad.MainActivity;

public final class ConsentUpdateSuccessListener
implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Continuation<? super Boolean> callback;
    public final MainActivity activity;
    public final ConsentInformation consentInfo;

    public ConsentUpdateSuccessListener(ConsentInformation consentInformation, MainActivity mainActivity, Continuation<? super Boolean> booleanContinuation) {
        this.consentInfo = consentInformation;
        this.activity = mainActivity;
        this.callback = booleanContinuation;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        ConsentInformation consentInformation = this.consentInfo;
        boolean bl = consentInformation.isConsentFormAvailable();
        if (bl) {
            ConsentDismissListener consentDismissListener = new ConsentDismissListener(this.callback, consentInformation);
            // UserMessagingPlatform shows the form only if it is required and calls the dismiss
            // listener either way. That listener reports the result, so this branch returns
            // without resuming.
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this.activity, consentDismissListener);
            return;
        }
        this.callback.resumeWith(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED);
    }
}
