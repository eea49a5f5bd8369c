package app.startup

import android.net.Uri
import jp.welmelin.notepad.MainActivity

suspend fun overwriteOnPause(activity: MainActivity, text: String?) {
    val result = MainActivity.writeText(activity,
        activity.contentResolver,
        activity.currentUri, text)

    // If result is URI.EMPTY, reset Uri at memory
    if (result == Uri.EMPTY) {
        // Only the in-memory URI is reset; hasUri and onUriLost are left untouched.
        activity.currentUri = Uri.EMPTY
    }
}
