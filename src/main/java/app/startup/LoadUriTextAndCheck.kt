package app.startup

import android.net.Uri
import jp.welmelin.notepad.MainActivity

suspend fun loadUriTextAndCheck(activity: MainActivity, path: String?) {
    val result = MainActivity.writeTextToUri(activity,
        activity.contentResolver,
        activity.mUri, path)

    // If result is URI.EMPTY, reset Uri at memory
    if (result == Uri.EMPTY) {
        // Only the in-memory URI is reset; hasUri and onUriLost are left untouched.
        activity.mUri = Uri.EMPTY
    }
}
