package app.prefs

import kotlinx.coroutines.flow.first

/**
 * Reads the current preferences and hands a copy of them back to the store.
 */
suspend fun preferenceSync(dataStore: PreferenceStore) {
    // Only the first emitted value is taken, so this reads once rather than following later
    // changes.
    val preferences = dataStore.store.data.first()
    // The map is copied into a new LinkedHashMap, so the snapshot does not share the map returned
    // by asMap().
    dataStore.updateCache(preferences.toPreferences())
}
