/*
 * Runs MainActivity and SettingActivity under Robolectric: the menu opens settings, the seek bar
 * picks a size, and the settings result is handed back to the main activity by hand. Asserts then
 * read the editor and the "setting" preferences. Size is progress plus 10: progress 14 gives 24,
 * 20 gives 30, and a start size of 18 gives progress 8.
 */
package jp.welmelin.notepad

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The text size chosen on the settings screen reaches the editor and the stored page. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Mode 0 is MODE_PRIVATE; Robolectric gives each test a fresh application, so this file starts
     * empty in every test.
     */
    private val setting = app.getSharedPreferences("setting", 0)

    private fun main(): MainActivity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun openSettings(a: MainActivity): Intent {
        shadowOf(a).clickMenuItem(R.id.setting)
        // Pops the intent that the menu click started, so a later call sees only newer launches.
        return shadowOf(a).nextStartedActivity
    }

    private fun settings(i: Intent) = Robolectric.buildActivity(SettingActivity::class.java, i).setup().get()

    @Test
    fun chosenSizeReachesEditorAndStoredPage() {
        val a = main()
        a.binding.editText.setText("note\n")
        val out = openSettings(a)
        assertEquals(SettingActivity::class.java.name, out.component!!.className)
        val s = settings(out)
        assertEquals(14, s.binding.seekBar.progress)
        s.binding.seekBar.progress = 20
        assertEquals(30f, s.binding.sampleText.textSize)
        s.finish() // as back does on a device (Robolectric's back skips this override)
        val back = shadowOf(s)
        assertEquals(Activity.RESULT_OK, back.resultCode)
        shadowOf(a).receiveResult(out, back.resultCode, back.resultIntent)
        assertEquals(30f, a.binding.editText.textSize)
        assertEquals(30, setting.getInt("textSize", 0))
        // The typed "note\n" is stored as "note" with BRFlag true, while "plain" in the next test
        // leaves BRFlag false.
        assertEquals("note", setting.getString("stringValue", null))
        assertTrue(setting.getBoolean("BRFlag", false))
        assertEquals("", setting.getString("uri", null))
        // The next launch carries the saved size as its extra.
        assertEquals(30, openSettings(a).getIntExtra("textsize", 0))
    }

    @Test
    fun startSizeMissingExtraAndCancel() {
        val s = settings(Intent(app, SettingActivity::class.java).putExtra("textsize", 18))
        assertEquals(8, s.binding.seekBar.progress)
        assertEquals(18f, s.binding.sampleText.textSize)
        assertEquals(14, settings(Intent(app, SettingActivity::class.java)).binding.seekBar.progress)

        val a = main()
        a.binding.editText.setText("plain")
        val out = openSettings(a)
        // A cancelled result is ignored even with an extra: the size stays at the default 24 and
        // nothing is stored.
        shadowOf(a).receiveResult(out, Activity.RESULT_CANCELED, Intent().putExtra("textsize", 40))
        assertEquals(24f, a.binding.editText.textSize)
        assertFalse(setting.contains("textSize"))
        a.textSize = 40
        // An OK result without the extra resets the size to 24 rather than keeping the 40 set just
        // before.
        shadowOf(a).receiveResult(out, Activity.RESULT_OK, Intent())
        assertEquals(24, a.textSize)
        assertEquals(24f, a.binding.editText.textSize)
        assertEquals(24, setting.getInt("textSize", 0))
        assertEquals("plain", setting.getString("stringValue", null))
        assertFalse(setting.getBoolean("BRFlag", true))
    }
}
