// Stand-in for an injection Provider: yields a value on demand.
package inject;

public interface ValueProvider {
    Object get();
}
