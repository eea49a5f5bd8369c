// Stand-in for DataStore's MutablePreferences built from a map: a copy of the preferences, frozen when asked.
package preferences;

import androidx.datastore.preferences.core.Preferences;

import java.util.Collections;
import java.util.Map;

public final class PreferencesSnapshot {
    private final Map<Preferences.Key<?>, Object> values;
    public final boolean frozen;

    public PreferencesSnapshot(Map<Preferences.Key<?>, Object> values, boolean frozen) {
        this.values = values;
        this.frozen = frozen;
    }

    public Map<Preferences.Key<?>, Object> asMap() {
        return Collections.unmodifiableMap(values);
    }
}
