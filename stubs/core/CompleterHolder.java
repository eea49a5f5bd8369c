// Stand-in for a callback-to-future adapter's completer slot: holds the completer a task completes.
package core;

import threading.TaskCompleter;

public final class CompleterHolder {
    public final TaskCompleter completer = new TaskCompleter();
}
