package app.startup;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import async.BooleanContinuation;

/**
 * Any failure to refresh consent info resolves the pending check with false. The error itself is
 * ignored.
 */
public final class ConsentUpdateFailureListener
implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final BooleanContinuation callback;

    public ConsentUpdateFailureListener(BooleanContinuation booleanContinuation) {
        this.callback = booleanContinuation;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        Boolean value = Boolean.FALSE;
        this.callback.resume(value);
    }
}
