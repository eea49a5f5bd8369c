/*
 * Tests MainActivity's save paths against real files: the save item with its confirm dialog, the
 * document-creation picker, and overwriting a bookmarked document. Autosave on pause and direct
 * calls to createDocument() and save() are covered too. tapSave() and dialog() click and then
 * idle; create() answers the ACTION_CREATE_DOCUMENT request with a FileProvider uri or a cancel.
 * stored() reads the whole "setting" map for comparison with reset, and file content is checked
 * through idle with a condition because writes run on background threads.
 */
package jp.welmelin.notepad

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.gms.internal.ads.ia
import java.io.File
import jp.welmelin.notepad.FileProvider.file
import jp.welmelin.notepad.FileProvider.idle
import jp.welmelin.notepad.FileProvider.missing
import jp.welmelin.notepad.FileProvider.start
import jp.welmelin.notepad.FileProvider.uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The save item (new document, overwrite, reset), autosave on pause, and save(). */
@RunWith(RobolectricTestRunner::class)
class SaveDocumentTest {
    /**
     * Three lines with no trailing newline; every saved file is expected to end with one added.
     */
    private val text = "Title\n二行目\nthird"

    private fun tapSave(a: MainActivity) {
        shadowOf(a).clickMenuItem(R.id.action_saved)
        idle { true }
    }

    /** Clicks [button] of the save dialog the last tap showed. */
    private fun dialog(a: MainActivity, button: Int) {
        val f = a.supportFragmentManager.findFragmentByTag("SaveDialogFragment") as DialogFragment
        val d = f.requireDialog() as AlertDialog
        assertTrue(d.isShowing)
        // Each numeric resource id is paired with the dialog view that must show its text: title,
        // message and the two buttons.
        mapOf(2131820625 to androidx.appcompat.R.id.alertTitle, 2131820624 to android.R.id.message,
            2131820627 to android.R.id.button1, 2131820626 to android.R.id.button2)
            .forEach { (s, v) -> assertEquals(a.getText(s), d.findViewById<TextView>(v)!!.text) }
        d.getButton(button).performClick()
        idle { true }
    }

    /** Answers the document creation the app started, with [doc] (null: picker cancelled). */
    private fun create(a: MainActivity, doc: File?): Intent {
        val req = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, req.action)
        // A cancel sends a result whose data is null.
        shadowOf(a).receiveResult(req, if (doc == null) RESULT_CANCELED else RESULT_OK,
            Intent().setData(doc?.let(::uri)))
        return req
    }

    private fun page(a: MainActivity) = "${a.binding.editText.text}"

    private fun stored(a: MainActivity) = a.getSharedPreferences("setting", 0).all

    /**
     * What a reset leaves in preferences: empty uri and text, BRFlag off, and size 24.
     */
    private val reset = mapOf("uri" to "", "BRFlag" to false, "stringValue" to "", "textSize" to 24)

    @Test
    fun newTextIsSavedAsNewDocumentThenPageResets() {
        val a = start().get()
        val ad = a.interstitialAd as ia
        a.binding.editText.setText(text)
        tapSave(a)
        dialog(a, BUTTON_POSITIVE)
        val doc = file()
        // The suggested document title is the page's first line.
        assertEquals("Title", create(a, doc).getStringExtra(Intent.EXTRA_TITLE))
        // The file gains a trailing newline, and the ad shows once before the page resets.
        idle { doc.exists() && doc.readText() == "$text\n" && ad.showCount == 1 }
        assertEquals("", page(a))
        assertEquals(Uri.EMPTY, a.currentUri)
        assertEquals(reset, stored(a))
    }

    @Test
    fun discardClearsPageAndCancelledPickerKeepsIt() {
        val a = start().get()
        val ad = a.interstitialAd as ia
        a.binding.editText.setText(text)
        tapSave(a)
        dialog(a, BUTTON_NEGATIVE)
        // Discard clears the page at once, with no picker started.
        assertEquals("", page(a))
        assertNull(shadowOf(a).nextStartedActivityForResult)
        idle { ad.showCount == 1 }

        a.binding.editText.setText(text)
        tapSave(a)
        dialog(a, BUTTON_POSITIVE)
        create(a, null)
        idle { true }
        assertEquals(text, page(a))
        // Cancelling the picker keeps the text and writes no preference keys.
        assertTrue(stored(a).isEmpty())
    }

    @Test
    fun saveOverwritesBookmarkedDocumentThenDropsBookmark() {
        val doc = file("old text, longer than the new one\n")
        // start() stores this uri before launch, so the activity opens with the bookmark.
        val a = start(uri(doc)).get()
        val ad = a.interstitialAd as ia
        a.binding.editText.setText(text)
        tapSave(a)
        // The old text is longer than the new, so an exact match shows the write truncated the
        // file.
        idle { doc.readText() == "$text\n" && ad.showCount == 1 }
        assertEquals("", page(a))
        assertEquals(Uri.EMPTY, a.currentUri)
        assertEquals(reset, stored(a))
    }

    @Test
    fun saveOfEmptyPageResetsStoredState() {
        val a = start().get()
        val ad = a.interstitialAd as ia
        tapSave(a)
        // An empty page skips both the dialog and the picker and goes straight to the reset.
        assertNull(a.supportFragmentManager.findFragmentByTag("SaveDialogFragment"))
        assertNull(shadowOf(a).nextStartedActivityForResult)
        assertEquals(reset, stored(a))
        idle { ad.showCount == 1 }
    }

    @Test
    fun pauseRewritesBookmarkedDocument() {
        val doc = file("old\n")
        val c = start(uri(doc))
        c.get().binding.editText.setText(text)
        c.pause()
        idle { doc.readText() == "$text\n" }
        // After an autosave the bookmark stays in place.
        assertEquals(uri(doc), c.get().currentUri)
    }

    @Test
    fun savedFlagSavesIntoBookmarkAndKeepsIt() {
        val doc = file("old\n")
        val a = start(uri(doc)).get()
        a.binding.editText.setText(text)
        // With saved set, createDocument must write both the new copy and the bookmarked file,
        // keep the page and bookmark, and clear the flag.
        a.saved = true
        a.createDocument()
        val copy = file()
        create(a, copy)
        idle { copy.exists() && copy.readText() == "$text\n" && doc.readText() == "$text\n" }
        assertEquals(text, page(a))
        assertEquals(uri(doc), a.currentUri)
        assertEquals(false, a.saved)
    }

    @Test
    fun failedWritesDropBookmark() {
        // The missing file's directory does not exist, so every write to this uri fails.
        val bad = uri(missing)
        val c = start(bad)
        val a = c.get()
        a.binding.editText.setText(text)
        // Autosave: the bookmark is dropped in memory only.
        c.pause()
        idle { a.currentUri == Uri.EMPTY }
        // The stored value is untouched, which is why resume brings the bad uri back.
        assertEquals("$bad", stored(a)["uri"])
        // Save item: the bookmark is dropped and a new document is asked for.
        c.resume()
        assertEquals(bad, a.currentUri)
        tapSave(a)
        idle { a.currentUri == Uri.EMPTY }
        // After the failed overwrite, the save item goes on to ask for a new document, which is
        // answered here with a cancel.
        create(a, null)
        // save(): same.
        a.currentUri = bad
        a.save()
        idle { a.currentUri == Uri.EMPTY }
        create(a, null)
        // None of the failed writes clears the page.
        assertEquals(text, page(a))
    }
}
