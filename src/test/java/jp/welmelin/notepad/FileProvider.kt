package jp.welmelin.notepad

import android.net.Uri
import android.os.Looper
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Serves real files to the app's ContentResolver under content://wdoc.files/<path> (openInputStream,
 * openOutputStream "wt" truncating), and starts the app. The streams are registered with the shadow
 * resolver, not a ContentProvider: closing a provider's ParcelFileDescriptor fails under Robolectric
 * on Java 17 without --add-opens java.base/java.io.
 */
object FileProvider {
    /** A file whose directory does not exist: reads and writes fail. */
    val missing = File("/nonexistent-wdoc/doc.txt")

    fun file(text: String? = null): File =
        File.createTempFile("doc", ".txt").apply { if (text == null) delete() else writeText(text) }

    fun uri(f: File): Uri = Uri.parse("content://wdoc.files" + f.path).also {
        val r = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        r.registerInputStreamSupplier(it) { FileInputStream(f) }
        r.registerOutputStreamSupplier(it) { FileOutputStream(f) }
    }

    /** Starts the app from its launcher intent; [bookmark] is stored first as a previous session would. */
    fun start(bookmark: Uri? = null) = RuntimeEnvironment.getApplication().let { app ->
        bookmark?.let { app.getSharedPreferences("setting", 0).edit().putString("uri", "$it").commit() }
        Robolectric.buildActivity(MainActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().also { idle { true } }
    }

    /** Idles the main looper until [done] holds (file work runs on Dispatchers.IO threads). */
    fun idle(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("condition not reached")
    }
}
