/*
 * Drives the open-document flow of MainActivity. pick() clicks the toolbar's navigation button,
 * checks the started ACTION_OPEN_DOCUMENT request for text/plain, and feeds a result back. File
 * uris come from FileProvider, and file work runs off the main thread, so each check waits through
 * FileProvider.idle with a condition. The tests cover a successful open, a cancelled pick, a
 * document whose read throws, and NoStream, a provider whose openFile returns null.
 */
package jp.welmelin.notepad

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.widget.ImageButton
import com.google.android.gms.internal.ads.ia
import jp.welmelin.notepad.FileProvider.file
import jp.welmelin.notepad.FileProvider.idle
import jp.welmelin.notepad.FileProvider.start
import jp.welmelin.notepad.FileProvider.uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The toolbar's navigation icon opens a text document into the editor and bookmarks it. */
@RunWith(RobolectricTestRunner::class)
class OpenDocumentTest {

    /** Clicks the navigation icon and answers the picker it started. */
    private fun pick(a: MainActivity, code: Int, doc: Uri?) {
        // The navigation icon is reached as the first ImageButton among the toolbar's direct
        // children, and first() throws if there is none.
        val tb = a.binding.toolbar
        (0 until tb.childCount).map(tb::getChildAt).first { it is ImageButton }.performClick()
        val req = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, req.action)
        assertEquals("text/plain", req.type)
        // A null doc still sends a result intent, one that carries no data.
        shadowOf(a).receiveResult(req, code, Intent().setData(doc))
    }

    @Test
    fun opensPickedDocumentIntoEditorAndBookmarksIt() {
        val a = start().get()
        val ad = a.interstitialAd as ia
        a.binding.editText.setText("draft")
        // The CRLF line end and the trailing newline are expected to reach the editor as LF only,
        // with no final newline.
        val doc = uri(file("一行目\r\nzwei\nthree\n"))
        pick(a, RESULT_OK, doc)
        // Waits both for the loaded text and for one interstitial show, since a successful open
        // also shows the ad.
        idle { "${a.binding.editText.text}" == "一行目\nzwei\nthree" && ad.showCount == 1 }
        assertEquals(0, a.binding.editText.selectionStart)
        assertFalse(a.binding.editText.hasFocus())
        assertEquals(doc, a.currentUri)
        assertEquals("$doc", a.getSharedPreferences("setting", 0).getString("uri", null))
        // single() requires exactly one persisted grant, and that grant must give both read and
        // write.
        val perm = a.contentResolver.persistedUriPermissions.single()
        assertTrue(perm.uri == doc && perm.isReadPermission && perm.isWritePermission)
    }

    @Test
    fun cancelledPickChangesNothingAndUnreadableDocumentIsNotOverwritten() {
        val c = start()
        val a = c.get()
        a.binding.editText.setText("draft")
        pick(a, RESULT_CANCELED, uri(file("x")))
        idle { true }
        assertEquals("draft", a.binding.editText.text.toString())
        assertEquals(Uri.EMPTY, a.currentUri)
        // A cancelled pick must leave the preferences file with no keys at all.
        assertTrue(a.getSharedPreferences("setting", 0).all.isEmpty())
        assertTrue(a.contentResolver.persistedUriPermissions.isEmpty())

        // A document that can be written but not read: the page stays, the bookmark is dropped, and
        // the pause does not write the page over the document.
        val kept = file("keep")
        val doc = uri(kept)
        // Reads of this uri now throw, while writes to the file still succeed.
        shadowOf(a.contentResolver).registerInputStreamSupplier(doc) { throw SecurityException("revoked") }
        pick(a, RESULT_OK, doc)
        // The error toast marks the point where the failed open has finished.
        idle { ShadowToast.getTextOfLatestToast() == "An error has occurred." }
        assertEquals("draft", a.binding.editText.text.toString())
        assertEquals(Uri.EMPTY, a.currentUri)
        c.pause()
        idle { true }
        assertEquals("${Uri.EMPTY}", a.getSharedPreferences("setting", 0).getString("uri", null))
        // The file still holds "keep", so the pause did not write "draft" into it.
        assertEquals("keep", kept.readText())

        // A provider that hands back no stream fails the same way.
        Robolectric.setupContentProvider(NoStream::class.java, "wdoc.none")
        c.resume()
        pick(a, RESULT_OK, Uri.parse("content://wdoc.none/doc.txt"))
        // A second toast shows this open failed the same way.
        idle { ShadowToast.shownToastCount() == 2 }
        assertEquals("draft", a.binding.editText.text.toString())
        assertEquals(Uri.EMPTY, a.currentUri)
    }
}

/** Opens no stream for any document, as a provider that recently crashed does. */
class NoStream : ContentProvider() {
    override fun onCreate() = true
    /**
     * Only this null result matters to the test; the other members return empty values.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? = null
    override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}
