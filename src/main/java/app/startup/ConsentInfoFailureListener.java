package app.startup;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentInfoFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener{
  public final c4.g_2 callback;

  public ConsentInfoFailureListener(c4.g_2 callback) {
    this.callback = callback;
    }

    /**
     * Any update failure is reported as false, and the error details are dropped.
     */
    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
      callback.g(Boolean.FALSE);
    }
}
