// Stand-in for the transport runtime singleton: its uploader, which sends the events queued per backend.
package runtime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class TransportRuntimeRef {
    private static final TransportRuntimeRef INSTANCE = new TransportRuntimeRef();

    public final Uploader uploader = new Uploader();

    public static TransportRuntimeRef getInstance() {
        return INSTANCE;
    }

    public static final class Uploader {
        private final Map<String, List<String>> pending = new HashMap<>();
        public final List<String> sent = new ArrayList<>();

        public synchronized void enqueue(String backendName, String event) {
            pending.computeIfAbsent(backendName, name -> new ArrayList<>()).add(event);
        }

        /** Sends the target's queued events, each as "backend/priority/attempt: event"; returns how many. */
        public synchronized int upload(TransportTarget target, int attempt) {
            List<String> events = pending.remove(target.backendName);
            if (events == null) {
                return 0;
            }
            for (String event : events) {
                sent.add(target.backendName + "/" + target.priority + "/" + attempt + ": " + event);
            }
            return events.size();
        }
    }
}
