// Stand-in for the completer a callback-to-future adapter hands its task: a result completed from that task.
package threading;

import futures.CompletableResult;

public final class TaskCompleter extends CompletableResult {
}
