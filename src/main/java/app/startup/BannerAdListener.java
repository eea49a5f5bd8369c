/*
 * Handles banner ad events for either MainActivity (kind 0) or SettingActivity (any other kind),
 * working through the host's adView and binding fields. A failed load and a close both destroy the
 * banner and collapse its container. A successful load attaches a paid-event listener to the
 * banner. Each switch runs its default block for SettingActivity and, for kind 0, falls through to
 * the MainActivity code after it.
 */
package app.startup;

import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import jp.welmelin.notepad.MainActivity;
import jp.welmelin.notepad.SettingActivity;
import ads.AdError;
import ads.AdListener;
import ads.BannerAdView;
import databinding.MainBinding;
import intrinsics.KotlinIntrinsics;
import settings.SettingBinding;
import app.ui.passwordtoggle.PaidEventListener;

public final class BannerAdListener
extends AdListener {
    public final int kind;
    public final AppCompatActivity host;

    /**
     * The host is kept as AppCompatActivity and cast later. It must be a MainActivity when kind is
     * 0 and a SettingActivity otherwise, or the first callback throws ClassCastException.
     */
    public BannerAdListener(AppCompatActivity object, int n) {
        super();
        this.kind = n;
        this.host = object;
    }

    @Override
    public final void onAdFailedToLoad(AdError adError) {
        switch (this.kind) {
            default: {
                SettingActivity settingActivity = (SettingActivity)this.host;
                BannerAdView bannerAdView = settingActivity.adView;
                // checkNotNull throws if adView is null, so this handler needs the banner to still
                // be set when it fires.
                KotlinIntrinsics.checkNotNull(bannerAdView);
                bannerAdView.destroy();
                SettingBinding settingBinding = settingActivity.binding;
                if (settingBinding == null) {
                    KotlinIntrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                ((FrameLayout)settingBinding.adContainer).setVisibility(8);
                return;
            }
            case 0: 
        }
        MainActivity mainActivity = (MainActivity)this.host;
        BannerAdView bannerAdView = mainActivity.adView;
        KotlinIntrinsics.checkNotNull(bannerAdView);
        bannerAdView.destroy();
        MainBinding mainBinding = mainActivity.binding;
        if (mainBinding == null) {
            KotlinIntrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        ((FrameLayout)mainBinding.adContainer).setVisibility(8);
    }

    @Override
    public final void onAdLoaded() {
        switch (this.kind) {
            default: {
                SettingActivity settingActivity = (SettingActivity)this.host;
                BannerAdView bannerAdView = settingActivity.adView;
                KotlinIntrinsics.checkNotNull(bannerAdView);
                // The settings screen uses PaidEventListener with 1, while MainActivity uses
                // ActivityResultHandler with 3. Both are bound to their host activity and set only
                // after a successful load.
                bannerAdView.setOnPaidEventListener(new PaidEventListener(settingActivity, 1));
                return;
            }
            case 0: 
        }
        MainActivity mainActivity = (MainActivity)this.host;
        BannerAdView bannerAdView = mainActivity.adView;
        KotlinIntrinsics.checkNotNull(bannerAdView);
        bannerAdView.setOnPaidEventListener(new ActivityResultHandler(mainActivity, 3));
    }

    @Override
    public final void onAdClosed() {
        switch (this.kind) {
            default: {
                SettingActivity settingActivity = (SettingActivity)this.host;
                BannerAdView bannerAdView = settingActivity.adView;
                KotlinIntrinsics.checkNotNull(bannerAdView);
                // A close is handled the same as a failed load: the banner is destroyed and its
                // container hidden.
                bannerAdView.destroy();
                SettingBinding settingBinding = settingActivity.binding;
                if (settingBinding == null) {
                    KotlinIntrinsics.throwUninitializedProperty("binding");
                    throw null;
                }
                ((FrameLayout)settingBinding.adContainer).setVisibility(8);
                return;
            }
            case 0: 
        }
        MainActivity mainActivity = (MainActivity)this.host;
        BannerAdView bannerAdView = mainActivity.adView;
        KotlinIntrinsics.checkNotNull(bannerAdView);
        bannerAdView.destroy();
        MainBinding mainBinding = mainActivity.binding;
        if (mainBinding == null) {
            KotlinIntrinsics.throwUninitializedProperty("binding");
            throw null;
        }
        ((FrameLayout)mainBinding.adContainer).setVisibility(8);
    }
}
