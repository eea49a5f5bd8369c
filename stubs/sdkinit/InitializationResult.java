// Stand-in for Google Mobile Ads' InitializationStatus: the adapters MobileAds.initialize started, each with its ready state.
package sdkinit;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class InitializationResult {
    private final Map<String, Boolean> adapterStatus;

    public InitializationResult(Map<String, Boolean> adapterStatus) {
        this.adapterStatus = Collections.unmodifiableMap(new LinkedHashMap<>(adapterStatus));
    }

    /** Adapter class name -> whether it finished initializing. */
    public Map<String, Boolean> getAdapterStatusMap() {
        return adapterStatus;
    }
}
