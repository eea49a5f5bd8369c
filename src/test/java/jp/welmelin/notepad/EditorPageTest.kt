/*
 * Exercises MainActivity's editor through a real launcher start. It covers restoring the page from
 * the "setting" preferences and following the first non-empty line in the toolbar subtitle and
 * file name. It also covers writing the page back on pause, reading it back on resume or from
 * saved instance state, and dropping a stored bookmark when the recorded process id is not the
 * current one. stored() writes the four keys the activity reads, and must be called before start()
 * so the new activity sees them.
 */
package jp.welmelin.notepad

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInstrumentation

/** The editor page through start, typing, pause/resume and restore. */
@RunWith(RobolectricTestRunner::class)
class EditorPageTest {
    private val app = RuntimeEnvironment.getApplication()
    private val setting = app.getSharedPreferences("setting", 0)
    private val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!

    /** Started from the launcher in touch mode, as on a phone. */
    private fun start(): ActivityController<MainActivity> {
        // Touch mode is set before the activity is built, as the later no-focus and selection
        // checks expect.
        ShadowInstrumentation.getInstrumentation().setInTouchMode(true)
        return Robolectric.buildActivity(MainActivity::class.java, launch).setup().also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * uri defaults to an empty string, which the start is expected to turn into Uri.EMPTY.
     */
    private fun stored(text: String, flag: Boolean, size: Int, uri: String = "") = setting.edit()
        .putString("uri", uri).putBoolean("BRFlag", flag).putString("stringValue", text).putInt("textSize", size).commit()

    @Test
    fun startRestoresStoredPage() {
        stored("one\ntwo", false, 30)
        val a = start().get()
        val e = a.binding.editText
        assertEquals("one\ntwo", e.text.toString())
        assertEquals(0, e.selectionStart)
        assertFalse(e.hasFocus())
        assertEquals(30f, e.textSize)
        assertEquals(Uri.EMPTY, a.currentUri)
        assertNotNull(a.binding.toolbar.navigationIcon)
        assertNotNull(a.binding.toolbar.menu.findItem(R.id.action_saved))
        assertNotNull(a.binding.toolbar.menu.findItem(R.id.setting))
        assertEquals(View.IMPORTANT_FOR_AUTOFILL_NO, e.importantForAutofill)
        val bars = WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 2, 3, 4)).build()
        ViewCompat.dispatchApplyWindowInsets(a.binding.root, bars)
        val r = a.binding.root
        // Bar insets of 1, 2, 3 and 4 must come out as padding 8, 9, 10 and 11, so each side keeps
        // 7 on top of its inset.
        assertEquals(listOf(8, 9, 10, 11), listOf(r.paddingLeft, r.paddingTop, r.paddingRight, r.paddingBottom))
    }

    @Test
    fun typingFollowsFirstLine() {
        val a = start().get()
        val e = a.binding.editText
        e.append("\n\nTitle\nbody")
        assertEquals("Title", a.binding.toolbar.subtitle)
        // While no document is bookmarked, the file name follows the first line.
        assertEquals("Title", a.fileName)
        e.text.clear()
        assertEquals("", a.binding.toolbar.subtitle.toString())
        // With no text left, the file name falls back to notepad.txt.
        assertEquals("notepad.txt", a.fileName)
        // Once a document uri is set, the subtitle still follows the text but the file name stays
        // unchanged.
        a.currentUri = Uri.parse("content://docs/a.txt")
        e.append("Other\nx")
        assertEquals("Other", a.binding.toolbar.subtitle)
        assertEquals("notepad.txt", a.fileName)
    }

    @Test
    fun subtitleIsCappedAtOneMebibyte() {
        val a = start().get()
        // 349,525 three-byte characters make 1,048,575 bytes, and the 'a' brings the total to
        // 1,048,576, exactly 1 MiB. The following 'b' is therefore the first character past the
        // cap.
        val fits = "あ".repeat(349_525) + "a" // 1 MiB of UTF-8
        a.binding.editText.setText(fits + "b\nrest")
        assertEquals(fits, a.binding.toolbar.subtitle.toString())
        assertEquals(fits, a.fileName)
        a.currentUri = Uri.parse("content://docs/a.txt")
        // The leading newline shows the cap also holds when the title sits on a later line, and
        // while a uri is set.
        a.binding.editText.setText("\n" + fits + "c")
        assertEquals(fits, a.binding.toolbar.subtitle.toString())
    }

    @Test
    fun pauseStoresPageAndResumeOrRecreateRestoresIt() {
        val c = start()
        val a = c.get()
        a.binding.editText.setText("abc\n")
        a.textSize = 30
        c.pause()
        // Pause stores the text without its trailing newline and records in BRFlag that one was
        // removed.
        assertEquals("abc", setting.getString("stringValue", null))
        assertTrue(setting.getBoolean("BRFlag", false))
        assertEquals(30, setting.getInt("textSize", 0))
        // The page is changed after the pause, so matching text after resume shows it was reloaded
        // from preferences.
        a.binding.editText.setText("lost")
        a.binding.editText.textSize = 12f
        c.resume()
        assertEquals("abc\n", a.binding.editText.text.toString())
        assertEquals(30f, a.binding.editText.textSize)
        val state = Bundle()
        c.saveInstanceState(state)
        assertEquals("abc\n", state.getString("EDIT_TEXT_CONTENT"))
        state.putString("EDIT_TEXT_CONTENT", "kept")
        // A new activity restored from the edited bundle shows "kept", while the preferences still
        // hold "abc". Saved instance state therefore wins.
        val b = Robolectric.buildActivity(MainActivity::class.java, launch).create(state).start().restoreInstanceState(state).get()
        assertEquals("kept", b.binding.editText.text.toString())
    }

    @Test
    fun onlyOneTrailingSeparatorIsFlagged() {
        val c = start()
        val e = c.get().binding.editText
        // For "a\n\n", only the last newline is stripped and flagged. Text with no trailing
        // newline, or empty text, is stored as is with the flag false. Each resume must give back
        // the exact original.
        for ((text, kept, flag) in listOf(Triple("a\n\n", "a\n", true), Triple("a", "a", false), Triple("", "", false))) {
            e.setText(text)
            c.pause()
            assertEquals(kept, setting.getString("stringValue", null))
            // The default !flag makes a missing key fail the assertion whichever flag is expected.
            assertEquals(flag, setting.getBoolean("BRFlag", !flag))
            e.setText("x")
            c.resume()
            assertEquals(text, e.text.toString())
        }
    }

    @Test
    fun aDeadProcessPidDropsTheBookmark() {
        val prefs = app.getSharedPreferences("app_prefs", 0)
        // The first run stores a pid other than this process's, and the bookmark must be cleared
        // to an empty string. The second stores the current pid, and the bookmark survives. Either
        // way the start must record the current pid.
        for ((pid, uri) in listOf(Process.myPid() + 1 to "", Process.myPid() to "content://docs/a.txt")) {
            prefs.edit().putInt("last_pid", pid).commit()
            stored("t", false, 24, "content://docs/a.txt")
            val a = start().get()
            assertEquals(uri, setting.getString("uri", null))
            assertEquals(Uri.parse(uri), a.currentUri)
            assertEquals(Process.myPid(), prefs.getInt("last_pid", -1))
        }
    }
}
