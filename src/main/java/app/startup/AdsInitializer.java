/*
 * Runs when ad SDK initialization finishes: it applies consent-based privacy settings to the
 * mediated networks, builds the activity's ad request, creates the banner view and wires its
 * listeners. Kind 0 treats the host as MainActivity and any other kind as SettingActivity. The two
 * branches differ in how they log, in the callback kind given to the AppLovin initialization, in
 * the kinds given to the banner listeners, and in that only the main branch also loads an
 * interstitial. The request and banner are stored on the activity before the AdLayoutListener is
 * registered, because that listener reads both on the first layout pass to size and load the
 * banner.
 */
package app.startup;

import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.facebook.ads.AdSettings;

import jp.welmelin.notepad.MainActivity;
import jp.welmelin.notepad.SettingActivity;

public final class AdsInitializer implements sdkinit.InitializationListener {
    /**
     * Kind 0 selects MainActivity; any other value selects SettingActivity, and the same value
     * scheme is passed on to the listeners created below.
     */
    public final int kind;
    public final AppCompatActivity host;

    public AdsInitializer(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    /**
     * The event is not read; the outcome depends only on the consent checks made against the host
     * activity.
     */
    public final void initAds(sdkinit.InitializationResult event) {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) host;
                // Both checks are evaluated once for the log and again for the branch below.
                String msg1 = "isGDPR : " + MainActivity.isGdprApplies(activity);
                Log.d("dev_info", msg1);
                String msg2 = "canShowAds : " + MainActivity.hasAdConsent(activity);
                Log.d("dev_info", msg2);
                ads.AdLoadRequest adRequestTemp;
                // The restricted branch runs only when GDPR applies and consent is missing. If
                // GDPR does not apply, or consent was given, the personalized branch runs, even
                // with no consent recorded.
                if (MainActivity.isGdprApplies(activity) && !MainActivity.hasAdConsent(activity)) {
                    // no consent: non-personalized ads only
                    AdSettings.setMixedAudience(true);
                    // The application context is passed rather than the activity, so the privacy
                    // setting is not bound to this screen's lifetime.
                    AppLovinPrivacySettings.setHasUserConsent(false, activity.getApplicationContext());
                    AppLovinPrivacySettings.setDoNotSell(true, activity.getApplicationContext());
                    AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder("YOUR_APPLOVIN_SDK_KEY", activity).build();
                    AppLovinSdk.getInstance(activity).initialize(initConfig, new listeners.SdkInitCallback(6));
                    // The "npa" extra is carried inside the request built below, so every banner
                    // load that later uses activity.adRequest includes it.
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    base.AdRequestBuilder builder = new base.AdRequestBuilder();
                    builder.addExtras(extras);
                    adRequestTemp = new ads.AdLoadRequest(builder);
                }
                else {
                    // This mirrors the branch above with the opposite privacy flags and a request
                    // without extras.
                    AdSettings.setMixedAudience(false);
                    AppLovinPrivacySettings.setHasUserConsent(true, activity.getApplicationContext());
                    AppLovinPrivacySettings.setDoNotSell(false, activity.getApplicationContext());
                    AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder("YOUR_APPLOVIN_SDK_KEY", activity).build();
                    AppLovinSdk.getInstance(activity).initialize(initConfig, new listeners.SdkInitCallback(6));
                    base.AdRequestBuilder builder = new base.AdRequestBuilder();
                    adRequestTemp = new ads.AdLoadRequest(builder);
                }
                // The request must be stored before the layout listener is registered below,
                // because that listener passes activity.adRequest to loadAd.
                activity.adRequest = adRequestTemp;
                ads.BannerAdView bannerAdView = new ads.BannerAdView(activity);
                // The activity field is assigned before the view is added, so the listener and
                // layout code reach the same instance through activity.adView.
                activity.adView = bannerAdView;
                bannerAdView.setDescendantFocusability(393216);
                ((FrameLayout) activity.binding.adContainer).addView(activity.adView);
                ads.AdViewCore mainAdView = activity.adView;
                // BannerAdListener gets kind 0 to match this MainActivity branch.
                mainAdView.setAdListener(new BannerAdListener(activity, 0));
                ((FrameLayout) activity.binding.adContainer).getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(activity, 0));
                // An interstitial is requested only when the activity does not already hold one,
                // so repeated initialization does not start a second load.
                if (activity.interstitialAd == null) {
                    activity.loadInterstitialAd();
                }
                break;
            default:
                SettingActivity settingActivity = (SettingActivity) host;
                String msg3 = "isGDPR : " + MainActivity.isGdprApplies(settingActivity);
                // This branch writes to standard output instead of the dev_info log tag used by
                // the main branch.
                System.out.println(msg3);
                String msg4 = "canShowAds : " + MainActivity.hasAdConsent(settingActivity);
                System.out.println(msg4);
                ads.AdLoadRequest adRequestTemp2;
                if (MainActivity.isGdprApplies(settingActivity) && !MainActivity.hasAdConsent(settingActivity)) {
                    AdSettings.setMixedAudience(true);
                    AppLovinPrivacySettings.setHasUserConsent(false, settingActivity.getApplicationContext());
                    AppLovinPrivacySettings.setDoNotSell(true, settingActivity.getApplicationContext());
                    AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder("YOUR_APPLOVIN_SDK_KEY", settingActivity).build();
                    // The callback gets kind 8 here instead of the main branch's 6.
                    AppLovinSdk.getInstance(settingActivity).initialize(initConfig, new listeners.SdkInitCallback(8));
                    Bundle npaExtras = new Bundle();
                    npaExtras.putString("npa", "1");
                    base.AdRequestBuilder builder = new base.AdRequestBuilder();
                    builder.addExtras(npaExtras);
                    adRequestTemp2 = new ads.AdLoadRequest(builder);
                }
                else {
                    AdSettings.setMixedAudience(false);
                    AppLovinPrivacySettings.setHasUserConsent(true, settingActivity.getApplicationContext());
                    AppLovinPrivacySettings.setDoNotSell(false, settingActivity.getApplicationContext());
                    AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder("YOUR_APPLOVIN_SDK_KEY", settingActivity).build();
                    AppLovinSdk.getInstance(settingActivity).initialize(initConfig, new listeners.SdkInitCallback(8));
                    base.AdRequestBuilder builder = new base.AdRequestBuilder();
                    adRequestTemp2 = new ads.AdLoadRequest(builder);
                }
                // As in the main branch, the request is stored before the layout listener that
                // loads it is registered.
                settingActivity.adRequest = adRequestTemp2;
                ads.BannerAdView bannerAdView2 = new ads.BannerAdView(settingActivity);
                settingActivity.adView = bannerAdView2;
                bannerAdView2.setDescendantFocusability(393216);
                ((FrameLayout) settingActivity.binding.adContainer).addView(settingActivity.adView);
                ads.AdViewCore adViewRef = settingActivity.adView;
                // Kind 1 is passed to both listeners, and AdLayoutListener routes any non-zero
                // kind to its SettingActivity branch.
                adViewRef.setAdListener(new BannerAdListener(settingActivity, 1));
                ((FrameLayout) settingActivity.binding.adContainer).getViewTreeObserver().addOnGlobalLayoutListener(new AdLayoutListener(settingActivity, 1));
        }
    }
}
