// Stand-in for a deferred-component handler: receives a provider once it becomes available.
package inject;

public interface ProviderHandler {
    void handle(ValueProvider provider);
}
