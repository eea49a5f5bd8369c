package app.startup

import analytics.PreferenceAnalytics
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import jp.welmelin.notepad.MainActivity
import jp.welmelin.notepad.SettingActivity
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Ads setup runs only after the consent wait, which ends when a listener resumes the continuation.
 */
suspend fun consentSetupForSettings(activity: SettingActivity) {
    val consentInformation = UserMessagingPlatform.getConsentInformation(activity)

    // Wait for the consent information update.
    suspendCancellableCoroutine<Boolean> { cont ->
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build(),
            ConsentInfoUpdateListener(consentInformation, activity, cont),
            ConsentInfoFailureListener(cont)
        )
    }

    // Analytics stays off while consent is required but not given;
    // otherwise all consent types are granted
    if (!MainActivity.isGdprApplies(activity) || MainActivity.hasAdConsent(activity)) {
        // Grant all consent types and enable firebase analytics
        val granted = FirebaseAnalytics.ConsentStatus.GRANTED
        // Consent is set before collection is enabled, so collection never starts ahead of the
        // granted state.
        PreferenceAnalytics.get().setConsent(mapOf(
            FirebaseAnalytics.ConsentType.AD_STORAGE to granted,
            FirebaseAnalytics.ConsentType.ANALYTICS_STORAGE to granted,
            FirebaseAnalytics.ConsentType.AD_USER_DATA to granted,
            FirebaseAnalytics.ConsentType.AD_PERSONALIZATION to granted
        ))
        PreferenceAnalytics.get().setAnalyticsCollectionEnabled(true)
    } else {
        // Disable firebase analytics
        PreferenceAnalytics.get().setAnalyticsCollectionEnabled(false)
    }

    // Tag ad requests as not child-directed and not under the age of consent
    val params = MobileAds.getRequestConfiguration().toBuilder()
        .setTagForChildDirectedTreatment(0)
        .setTagForUnderAgeOfConsent(0)
    // The tags are applied before initialize, so the first ad requests already carry them.
    MobileAds.setRequestConfiguration(params.build())
    // Runs in both consent branches, so ads initialize whether or not analytics was enabled.
    MobileAds.initialize(activity, AdsInitializer(activity, 1))
}
