/*
 * Launches MainActivity through the intent the launcher would send and checks the toolbar's
 * navigation icon, its two menu titles and the view with the fixed numeric id. It then prints a
 * one-line summary of the main screen, taps the settings item, and builds SettingActivity from the
 * intent that tap captured.
 */
package jp.welmelin.notepad

import android.os.Looper
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app from its launcher intent and prints what the main screen shows. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun mainScreenStartsFromLauncherAndOpensSettings() {
        val context = RuntimeEnvironment.getApplication()
        // The non-null assertion fails the test at once if the manifest declares no launcher
        // activity for the package.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        // Running the queued main-looper tasks lets work posted during setup finish before the
        // toolbar and menu are read.
        shadowOf(Looper.getMainLooper()).idle()

        val toolbar = activity.binding.toolbar
        val menu = toolbar.menu
        assertNotNull(toolbar.navigationIcon)
        assertEquals("Save", menu.findItem(R.id.action_saved).title.toString())
        assertEquals("Settings", menu.findItem(R.id.setting).title.toString())
        val adContainer = activity.findViewById<FrameLayout>(2131230795)
        assertNotNull(adContainer)
        println("Main screen: title=\"${activity.title}\", navigation icon=${toolbar.navigationIcon != null}, " +
            "menu=[${(0 until menu.size()).joinToString { menu.getItem(it).title.toString() }}], " +
            "editor text=\"${activity.binding.editText.text}\" (${activity.binding.editText.textSize}px), " +
            "ad container children=${adContainer.childCount}")

        shadowOf(activity).clickMenuItem(R.id.setting)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, started.component!!.className)
        val settings = Robolectric.buildActivity(SettingActivity::class.java, started).setup().get()
        // Text size and seek-bar progress are asserted separately, so a fresh settings start must
        // give both 24 and 14.
        assertEquals(24, settings.textSize)
        assertEquals(14, settings.binding.seekBar.progress)
    }
}
