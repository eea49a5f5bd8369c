/*
 * Sizes and loads a banner ad once the activity's ad container has been laid out; AdsInitializer
 * registers it as a global layout listener on that container. Kind 0 treats the host as
 * MainActivity and any other value as SettingActivity, and both branches run the same steps on
 * that activity's fields. Global layout callbacks repeat, so the host's adViewConfigured flag lets
 * only the first pass configure the ad, and the listener is never removed here. The host's adView
 * and adRequest must be set before the first layout pass, which AdsInitializer does before it adds
 * the listener.
 */
package app.startup;

import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import jp.welmelin.notepad.MainActivity;
import jp.welmelin.notepad.SettingActivity;

public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Selects the branch: 0 means MainActivity, and every other value, including negatives, means
     * SettingActivity.
     */
    public final int kind;
    public final AppCompatActivity host;

    public AdLayoutListener(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) host;
                // Later layout passes return here, so the ad unit, size and load are each applied
                // at most once per activity.
                if (activity.adViewConfigured) {
                    break;
                }
                // The flag is set before any ad work, so every later layout pass returns at the
                // check above.
                activity.adViewConfigured = true;
                activity.adView.setAdUnitId("YOUR_AD_UNIT_ID");

                // The main screen's container id differs from the settings screen's id used in the
                // other branch.
                View view = activity.findViewById(2131230795);
                FrameLayout adContainerView = (FrameLayout) view;

                // adaptive banner width in dp; falls back to the screen width until the container is laid out
                ads.BannerSize adSize = null;

                float adWidthPixels;

                int adWidthDp;
                // On API 30 and above, the fallback width comes from the current window bounds;
                // older levels read the default display's metrics instead.
                if (Build.VERSION.SDK_INT >= 30) {
                    WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();

                    float density = activity.getResources().getDisplayMetrics().density;
                    // getWidth returns 0 until the container has been measured, and that is the
                    // only case that switches to the window width.
                    adWidthPixels = (float)adContainerView.getWidth();
                    if (adWidthPixels == 0.0F) {
                        adWidthPixels = (float)windowMetrics.getBounds().width();
                    }

                    // Pixels are divided by density and truncated toward zero. For example, a 1080
                    // px container at density 2.625 gives 411.43, which is stored as 411 dp.
                    adWidthDp = (int) (adWidthPixels / density);
                    // The whole dp width is what chooses the banner size, so a fraction of a dp
                    // never widens the request.
                    adSize = ads.BannerSize.forWidth(activity, adWidthDp);
                } else {
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);
                    float widthPixels = (float) outMetrics.widthPixels;
                    float density = (float) outMetrics.density;
                    adWidthPixels = (float) adContainerView.getWidth();
                    if (adWidthPixels == 0.0F) {
                        adWidthPixels = widthPixels;
                    }

                    adWidthDp = (int) (adWidthPixels / density);
                    adSize = ads.BannerSize.forWidth(activity, adWidthDp);
                }

                // The size is applied before loadAd, so the request already carries the width
                // computed above.
                activity.adView.setAdSize(adSize);
                activity.adView.loadAd(activity.adRequest);
                break;
            default:
                // Any non-zero kind reaches this branch, so AdsInitializer's kind 1 lands here.
                SettingActivity settingActivity = (SettingActivity) host;
                if (settingActivity.adViewConfigured) {
                    break;
                }
                settingActivity.adViewConfigured = true;
                settingActivity.adView.setAdUnitId("YOUR_AD_UNIT_ID");

                View view2 = settingActivity.findViewById(2131230796);
                FrameLayout adContainerView2 = (FrameLayout) view2;

                ads.BannerSize adSize2 = null;

                float adWidthPixels2;

                int adWidthDp2;
                if (Build.VERSION.SDK_INT >= 30) {
                    WindowMetrics windowMetrics2 = settingActivity.getWindowManager().getCurrentWindowMetrics();

                    float density2 = settingActivity.getResources().getDisplayMetrics().density;
                    adWidthPixels2 = (float)adContainerView2.getWidth();
                    if (adWidthPixels2 == 0.0F) {
                        adWidthPixels2 = (float)windowMetrics2.getBounds().width();
                    }

                    // The same truncation applies here: a 720 px window at density 2.0 gives
                    // exactly 360 dp.
                    adWidthDp2 = (int) (adWidthPixels2 / density2);
                    adSize2 = ads.BannerSize.forWidth(settingActivity, adWidthDp2);
                } else {
                    Display display2 = settingActivity.getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics2 = new DisplayMetrics();
                    display2.getMetrics(outMetrics2);
                    float widthPixels2 = (float) outMetrics2.widthPixels;
                    float density2 = (float) outMetrics2.density;
                    adWidthPixels2 = (float) adContainerView2.getWidth();
                    if (adWidthPixels2 == 0.0F) {
                        adWidthPixels2 = widthPixels2;
                    }

                    adWidthDp2 = (int) (adWidthPixels2 / density2);
                    adSize2 = ads.BannerSize.forWidth(settingActivity, adWidthDp2);
                }

                // Loads with the request that AdsInitializer stored on the settings activity,
                // which carries the non-personalized extra when consent is missing.
                settingActivity.adView.setAdSize(adSize2);
                settingActivity.adView.loadAd(settingActivity.adRequest);
        }
    }
}
