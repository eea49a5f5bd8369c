// Stand-in for an optional component provider: empty until a delegate is provided; handlers wait for it.
package components;

import inject.ProviderHandler;
import inject.ValueProvider;

public final class LateProvider implements ValueProvider {
    public static final ValueProvider NOT_PROVIDED = () -> null;

    public ProviderHandler handler = provider -> { };
    public volatile ValueProvider delegate = NOT_PROVIDED;

    @Override
    public Object get() {
        return delegate.get();
    }

    public void whenAvailable(ProviderHandler next) {
        ValueProvider ready = null;
        synchronized (this) {
            if (delegate != NOT_PROVIDED) {
                ready = delegate;
            } else {
                ProviderHandler previous = handler;
                handler = provider -> {
                    previous.handle(provider);
                    next.handle(provider);
                };
            }
        }
        if (ready != null) {
            next.handle(ready);
        }
    }
}
