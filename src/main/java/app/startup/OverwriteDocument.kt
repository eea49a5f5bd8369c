package app.startup

import android.net.Uri
import jp.welmelin.notepad.MainActivity

suspend fun overwriteDocument(activity: MainActivity, text: String) {
    // A Uri.EMPTY result means the write failed; any other result keeps the current URI.
    if (MainActivity.writeText(
            activity,
            activity.contentResolver,
            activity.currentUri,
            text
        ) == Uri.EMPTY
    ) {
        // Writing failed: forget the URI and let the activity handle it.
        activity.currentUri = Uri.EMPTY
        // URI state is cleared before onUriLost runs, so the callback sees it already gone.
        activity.hasUri = false
        activity.onUriLost()
    }
}
