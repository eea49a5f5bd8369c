package listeners;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

/**
 * AppLovin initialization listener; kind 6 is the main screen's, 8 the settings screen's.
 */
public final class SdkInitCallback implements AppLovinSdk.SdkInitializationListener {
    public final int kind;

    public SdkInitCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        Log.d("dev_info", "AppLovin SDK initialized (" + kind + ")");
    }
}
