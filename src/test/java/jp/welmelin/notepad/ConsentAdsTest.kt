/*
 * Starts both screens for real under three consent setups, written beforehand as IABTCF preference
 * values, then reads what the analytics instance, the ad SDK configuration and the activities' ad
 * fields ended up as. tcf() and its presets yes(), no() and out() run before an activity is built,
 * so its setup sees them. main() and settings() each build one screen and idle. Other tests cover
 * the pure rule in MainActivity.hasAdConsent, the listeners that must end a suspended consent wait
 * on failure, banner sizing and revenue logging, and the interstitial show and reload cycle.
 */
package jp.welmelin.notepad

import ads.AdError
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.applovin.sdk.AppLovinPrivacySettings as AL
import com.facebook.ads.AdSettings
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.ads.ia
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ads.AdLoadRequest
import app.startup.*
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlin.coroutines.Continuation

/** Consent, ads and analytics of both screens, read from the stand-ins after a real start. */
@RunWith(RobolectricTestRunner::class)
class ConsentAdsTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * One analytics instance for the whole process. Its logged events can pile up, so tests
     * compare event counts with a count taken just before the action, not with absolute numbers.
     */
    private val fa = FirebaseAnalytics.processInstance()
    /**
     * A vendor bit string of 754 zeros then one '1', so the only set bit is at position 755,
     * counted from 1.
     */
    private val v755 = "0".repeat(754) + "1"

    /** Writes the user's IABTCF values into the default preferences. */
    private fun tcf(gdpr: Int, pc: String = "", vc: String = "", vl: String = "", pl: String = "") {
        // clear() first removes every key an earlier call wrote, so an omitted argument is stored
        // as an empty string rather than a leftover value. commit() writes synchronously, so the
        // next activity start reads the new values.
        ctx.getSharedPreferences(ctx.packageName + "_preferences", 0).edit().clear()
            .putInt("IABTCF_gdprApplies", gdpr).putString("IABTCF_PurposeConsents", pc)
            .putString("IABTCF_VendorConsents", vc).putString("IABTCF_VendorLegitimateInterests", vl)
            .putString("IABTCF_PurposeLegitimateInterests", pl).commit()
    }
    /**
     * yes(): GDPR applies, all ten purposes are set both as consent and as interest, and vendor
     * 755 is set in both vendor strings.
     */
    private fun yes() = tcf(1, "1111111111", v755, v755, "1111111111")
    /**
     * no(): GDPR applies but every purpose and vendor bit is 0, with the vendor strings kept at
     * full length.
     */
    private fun no() = tcf(1, "0000000000", "0".repeat(755), "0".repeat(755), "0000000000")
    /**
     * out(): GDPR does not apply and all four bit strings are written empty.
     */
    private fun out() = tcf(0)
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java,
        ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)).setup().get().also { idle() }
    private fun settings(): SettingActivity = Robolectric.buildActivity(SettingActivity::class.java,
        Intent(ctx, SettingActivity::class.java)).setup().get().also { idle() }
    private fun events(name: String) = fa.loggedEvents.filter { it.name == name }

    @Test
    fun consentSetsAnalyticsThenInitializesAdsOnBothScreens() {
        // Six runs, one for each screen under each preset. The flag on is false only for no(); it
        // covers both analytics collection and the full consent grant.
        for (screen in 0..1) for ((user, on) in listOf(::no to false, ::yes to true, ::out to true)) {
            user()
            val inits = MobileAds.initializeCount
            // Both tags are set to -1 before the screen starts, so the later assertions of 0 show
            // that this start wrote them.
            MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder()
                .setTagForChildDirectedTreatment(-1).setTagForUnderAgeOfConsent(-1).build())
            val a: AppCompatActivity = if (screen == 0) main() else settings()
            assertEquals(on, fa.isAnalyticsCollectionEnabled)
            // The expected map pairs every ConsentType constant with GRANTED, so any newly added
            // type must be granted as well.
            if (on) assertEquals(FirebaseAnalytics.ConsentType.values().associateWith {
                FirebaseAnalytics.ConsentStatus.GRANTED }, fa.consent)
            if (a is MainActivity) assertTrue(a.adReady)
            val rc = MobileAds.getRequestConfiguration()
            assertEquals(0, rc.tagForChildDirectedTreatment)
            assertEquals(0, rc.tagForUnderAgeOfConsent)
            // The counter is compared with its value from before this run: each start must
            // initialize ads exactly once, under no() as well.
            assertEquals(inits + 1, MobileAds.initializeCount)
        }
    }

    /**
     * Hands call a continuation and blocks until something resumes it. If a listener never resumes
     * it, the 2000 ms timeout throws and fails the test instead of hanging it.
     */
    private fun ended(call: (Continuation<Any?>) -> Unit) =
        runBlocking { withTimeout(2000) { suspendCancellableCoroutine<Any?> { call(it) } } }

    @Test
    fun consentFailuresStillEndTheWait() {
        val err = FormError(1, "x")
        val info = UserMessagingPlatform.getConsentInformation(ctx)
        // Each listener, given a FormError, must resume its continuation with false.
        assertEquals(false, ended { ConsentUpdateFailureListener(it).onConsentInfoUpdateFailure(err) })
        assertEquals(false, ended { ConsentDismissListener(it, info).onConsentFormDismissed(err) })
        assertEquals(false, ended { ConsentInfoFailureListener(it).onConsentInfoUpdateFailure(err) })
        assertEquals(false, ended { ConsentFormDismissListener(it, info).onConsentFormDismissed(err) })
    }

    @Test
    fun consentRuleBranches() {
        val p = "1111111111"
        // Each case gives purpose consents, vendor consents, vendor interests and purpose
        // interests, in tcf()'s order after the gdpr flag. In the passing interest case, purposes
        // 2 and 9 are 0 as consent but 1 as interest, and vendor 755 is set in both vendor
        // strings. Emptying the vendor interest string makes that case fail. Prefixing '0' moves
        // the only '1' to position 756, and dropLast leaves 754 characters, so position 755 is
        // absent.
        val cases = listOf(
            Triple(listOf(p, v755, "", ""), true, "consent for every purpose and vendor 755"),
            Triple(listOf("1011111011", v755, v755, "0100000100"), true, "2 and 9 by legitimate interest"),
            Triple(listOf("1011111111", v755, "", "0100000000"), false, "2 by interest without vendor interest"),
            Triple(listOf("1011111111", v755, v755, ""), false, "2 neither consented nor by interest"),
            Triple(listOf("1101111111", v755, v755, p), false, "3 missing"),
            Triple(listOf(p, "0".repeat(755), v755, p), false, "vendor 755 only by interest"),
            Triple(listOf(p, "0$v755", "0$v755", p), false, "vendor 756, not 755"),
            Triple(listOf(p, v755.dropLast(1), v755, p), false, "vendor string too short"),
            Triple(listOf("111111111", v755, v755, "111111111"), false, "purpose 10 missing"))
        // The third element of each case becomes the assertion message, naming the case that
        // failed.
        for ((s, want, why) in cases) {
            tcf(1, s[0], s[1], s[2], s[3])
            assertEquals(why, want, MainActivity.hasAdConsent(ctx))
        }
        // Only a gdprApplies value of exactly 1 counts; 0 and 2 both read as not applying.
        for ((g, want) in listOf(0 to false, 1 to true, 2 to false)) {
            tcf(g); assertEquals(want, MainActivity.isGdprApplies(ctx))
        }
    }

    @Test
    fun privacyFlagsRequestAndBannerFollowConsentOnBothScreens() {
        // npa is expected true only under no(): the mixed-audience and do-not-sell flags on, and
        // user consent off.
        for (screen in 0..1) for ((user, npa) in listOf(::no to true, ::yes to false, ::out to false)) {
            user()
            val a: AppCompatActivity = if (screen == 0) main() else settings()
            assertEquals(npa, AdSettings.isMixedAudience())
            assertEquals(!npa, AL.hasUserConsent(ctx))
            assertEquals(npa, AL.isDoNotSell(ctx))
            val (view, req) = if (a is MainActivity) a.adView!! to a.adRequest!!
                else (a as SettingActivity).adView!! to a.adRequest!!
            // The extras bundle must hold npa="1" and nothing else when consent is missing, and
            // must be empty otherwise.
            assertEquals(if (npa) "1" else null, req.networkExtrasBundle.getString("npa"))
            assertEquals(if (npa) 1 else 0, req.networkExtrasBundle.size())
            // The banner must be a direct child of that screen's container, and the two screens
            // use different numeric ids for it.
            assertSame(a.findViewById(if (screen == 0) 2131230795 else 2131230796), view.parent)
            assertTrue(view.adListener is BannerAdListener)
            if (a is MainActivity) assertTrue(a.interstitialAd is ia)
        }
    }

    /**
     * A fixed 411 by 891 dp screen at xxhdpi gives a known width and density for the size check.
     */
    @Test @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun bannerLoadsOnceSizedToContainerAndLogsRevenue() {
        yes()
        for (screen in 0..1) {
            val before = events("banner_ad_impression_revenue").size
            val a: AppCompatActivity = if (screen == 0) main() else settings()
            val view = if (a is MainActivity) a.adView!! else (a as SettingActivity).adView!!
            val box = view.parent as View
            // Forcing a layout pass and idling gives the container a measured width before the
            // load count and size are read.
            box.requestLayout(); idle()
            assertEquals(1, view.loadCount)
            assertEquals("YOUR_AD_UNIT_ID", view.adUnitId)
            // Falls back to the window width when the container has no positive width after
            // layout.
            val w = if (box.width > 0) box.width else a.windowManager.currentWindowMetrics.bounds.width()
            // The expected banner width in dp is pixels divided by density. For example, a 1233 px
            // container at xxhdpi's density of 3.0 gives 411.
            assertEquals((w / a.resources.displayMetrics.density).toInt(), view.adSize.width)
            val e = events("banner_ad_impression_revenue")
            assertEquals(before + 1, e.size)
            assertEquals("USD", e.last().params.getString("currency"))
            // Revenue in micros must equal the banner's width times its height, computed as a Long
            // to match getLong.
            assertEquals(view.adSize.width.toLong() * view.adSize.height, e.last().params.getLong("ad_revenue_micros"))
            // The main screen takes the load-failure path and the settings screen the closed path.
            // Both must destroy the banner and hide its container.
            if (screen == 0) view.adListener.onAdFailedToLoad(AdError(0, "x")) else view.adListener.onAdClosed()
            assertTrue(view.destroyed)
            assertEquals(View.GONE, box.visibility)
        }
    }

    @Test
    fun interstitialShowsLogsRevenueAndReloads() {
        yes()
        val a = main()
        val first = a.interstitialAd as ia
        // Right after start an interstitial is already present and no load is marked as in
        // progress.
        assertFalse(a.adLoadStarted)
        val before = events("interstitial_ad_impression_revenue").size
        a.showInterstitialAd(); idle()
        val e = events("interstitial_ad_impression_revenue")
        assertEquals(before + 1, e.size)
        val c = a.resources.configuration
        // Expected revenue is the configuration's screen width in dp times its height in dp,
        // multiplied as a Long.
        assertEquals(c.screenWidthDp.toLong() * c.screenHeightDp, e.last().params.getLong("ad_revenue_micros"))
        assertEquals("USD", e.last().params.getString("currency"))
        val second = a.interstitialAd as ia
        // Showing the ad consumes it, and a different one is loaded in its place.
        assertNotSame(first, second)
        // Putting the already shown ad back makes the next show fail once, and the activity must
        // replace that ad again.
        a.interstitialAd = first
        a.showInterstitialAd(); idle()
        assertEquals(1, first.failedShowCount)
        assertTrue(a.interstitialAd is ia && a.interstitialAd !== first)
        val r = a.adRequest
        a.interstitialAd = null
        // The first call starts a load with request r before adRequest is replaced. The second
        // call comes while that load is pending, so it must not start another, and the loaded ad
        // carries r.
        a.loadInterstitialAd(); a.adRequest = AdLoadRequest(base.AdRequestBuilder()); a.loadInterstitialAd()
        assertTrue(a.adLoadStarted)
        idle()
        assertSame(r, (a.interstitialAd as ia).request)
        // The in-progress flag clears once the load completes.
        assertFalse(a.adLoadStarted)
        a.loadInterstitialAd()
        // A load failure reported through the callback must clear both the in-progress flag and
        // the ad.
        InterstitialLoadCallback(a).onAdFailedToLoad(AdError(0, "x"))
        assertFalse(a.adLoadStarted)
        assertNull(a.interstitialAd)
    }
}
