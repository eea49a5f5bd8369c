package app.startup

import android.net.Uri
import jp.welmelin.notepad.MainActivity

suspend fun loadUriTextAndCheck(activity: MainActivity, path: String?) {
    val result = MainActivity.writeText(activity,
        activity.contentResolver,
        activity.currentUri, path)

    // If result is URI.EMPTY, reset Uri at memory
    if (result == Uri.EMPTY) {
        // Only the in-memory URI is reset; hasUri and onUriLost are left untouched.
        activity.currentUri = Uri.EMPTY
    }
}
