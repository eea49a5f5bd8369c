package app.startup

import analytics.PreferenceAnalytics
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import jp.welmelin.notepad.MainActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import passwordtoggle.DelayedRunnable

/**
 * Ads and the posted runnable both wait until a listener resumes the consent continuation.
 */
suspend fun consentSetupForMain(activity: MainActivity) {
    val consentInformation = UserMessagingPlatform.getConsentInformation(activity)

    // Wait for the consent information update.
    suspendCancellableCoroutine<Boolean> { cont ->
        consentInformation.requestConsentInfoUpdate(
            activity,
            ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build(),
            ConsentUpdateSuccessListener(consentInformation, activity, cont),
            ConsentUpdateFailureListener(cont)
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
        // Both branches store and post the same runnable, so it runs whatever the consent outcome.
        activity.delayedRunnable = DelayedRunnable(activity, 1)
        activity.handler.post(activity.delayedRunnable!!)
    } else {
        // Disable firebase analytics
        PreferenceAnalytics.get().setAnalyticsCollectionEnabled(false)
        activity.delayedRunnable = DelayedRunnable(activity, 1)
        activity.handler.post(activity.delayedRunnable!!)
    }

    // Tag ad requests as not child-directed and not under the age of consent
    val params = MobileAds.getRequestConfiguration().toBuilder()
        .setTagForChildDirectedTreatment(0)
        .setTagForUnderAgeOfConsent(0)
    // The tags are applied before initialize, so the first ad requests already carry them.
    MobileAds.setRequestConfiguration(params.build())
    // The settings flow passes 1 here, while this flow passes 0.
    MobileAds.initialize(activity, AdsInitializer(activity, 0))
}
