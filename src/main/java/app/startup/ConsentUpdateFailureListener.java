/*
 * Resumes the waiting Boolean request with false when the consent information update fails. The
 * FormError is not inspected, so every failure gives the same result as consent not obtained.
 */
package app.startup;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import kotlin.coroutines.Continuation;

public final class ConsentUpdateFailureListener
implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final Continuation<? super Boolean> callback;

    public ConsentUpdateFailureListener(Continuation<? super Boolean> booleanContinuation) {
        this.callback = booleanContinuation;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        this.callback.resumeWith(Boolean.FALSE);
    }
}
