// Stand-in for a lazily built set of component values: providers wait until the set is first read.
package components;

import inject.ValueProvider;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazyCollector {
    public volatile Set<Object> values;
    public final Set<ValueProvider> pendingProviders = ConcurrentHashMap.newKeySet();

    public LazyCollector(Collection<ValueProvider> providers) {
        pendingProviders.addAll(providers);
    }

    public Set<Object> get() {
        if (values == null) {
            synchronized (this) {
                if (values == null) {
                    Set<Object> built = ConcurrentHashMap.newKeySet();
                    for (ValueProvider provider : pendingProviders) {
                        built.add(provider.get());
                    }
                    pendingProviders.clear();
                    values = built;
                }
            }
        }
        return Collections.unmodifiableSet(values);
    }
}
