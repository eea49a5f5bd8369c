// Stand-in for the transport runtime's context: a backend name and the priority its events are sent with.
package runtime;

import priority.PriorityLevel;

public final class TransportTarget {
    public final String backendName;
    public final PriorityLevel priority;

    public TransportTarget(String backendName, PriorityLevel priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public TransportTarget withPriority(PriorityLevel newPriority) {
        return new TransportTarget(backendName, newPriority);
    }
}
