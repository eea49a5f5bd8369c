// Stand-in for a settable future: completed once, with a value or a failure, and read with get().
package futures;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public class CompletableResult {
    private final CountDownLatch done = new CountDownLatch(1);
    private Object value;
    private Throwable failure;

    public synchronized boolean complete(Object result) {
        return finish(result, null);
    }

    /**
     * fail(null) completes here as a success with a null value; Guava's SettableFuture throws
     * NullPointerException for a null exception instead.
     */
    public synchronized boolean fail(Throwable error) {
        return finish(null, error);
    }

    private boolean finish(Object result, Throwable error) {
        if (done.getCount() == 0) {
            return false;
        }
        value = result;
        failure = error;
        done.countDown();
        return true;
    }

    public Object get() throws InterruptedException, ExecutionException {
        done.await();
        if (failure != null) {
            throw new ExecutionException(failure);
        }
        return value;
    }
}
