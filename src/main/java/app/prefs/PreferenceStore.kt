package app.prefs

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * The app's preferences DataStore and the last snapshot read from it.
 */
class PreferenceStore(val store: DataStore<Preferences>) {
    @Volatile
    var cache: Preferences? = null
        private set

    fun updateCache(snapshot: Preferences) {
        cache = snapshot
    }
}
