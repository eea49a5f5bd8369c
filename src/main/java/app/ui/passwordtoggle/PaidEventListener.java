/*
 * Forwards every paid event on the settings banner to MainActivity.logAdRevenue, passing the
 * settings activity it was built with and the AdValue unchanged, under the literal label "banner".
 */
package app.ui.passwordtoggle;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

import jp.welmelin.notepad.MainActivity;
import jp.welmelin.notepad.SettingActivity;

/**
 * Paid-event listener of the settings screen's banner: logs the revenue as "banner".
 */
public final class PaidEventListener implements OnPaidEventListener {
    public final SettingActivity activity;
    public final int kind;

    public PaidEventListener(SettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPaidEvent(AdValue value) {
        MainActivity.logAdRevenue(activity, value, "banner");
    }
}
