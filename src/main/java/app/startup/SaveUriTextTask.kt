/*
 * Writes the text to the given URI, and unlike the overwrite helpers leaves currentUri unchanged.
 */
package app.startup

import android.net.Uri
import jp.welmelin.notepad.MainActivity

suspend fun saveUriTextTask(activity: MainActivity, uri: Uri, text: String) {
    MainActivity.writeText(activity, activity.contentResolver, uri, text)
}
