/*
 * Ends a pending consent check when the consent-information update fails, resuming the
 * continuation with false whatever the error.
 */
package app.startup;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import kotlin.coroutines.Continuation;

public final class ConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener{
  public final Continuation<? super Boolean> callback;

  public ConsentInfoFailureListener(Continuation<? super Boolean> callback) {
    this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
      callback.resumeWith(Boolean.FALSE);
    }
}
