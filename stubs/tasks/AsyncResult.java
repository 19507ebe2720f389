// Stand-in for Play services' Task of an API call (AAR-only library; see README): pending until
// the call sets its result or its failure.
package tasks;

public final class AsyncResult {
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized Object getResult() {
        // This returns the field as it stands, unlike Task.getResult, which throws while the task
        // is pending or after it failed.
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    public synchronized void setResult(Object value) {
        result = value;
        complete = true;
    }

    public synchronized void setException(Exception e) {
        exception = e;
        complete = true;
    }
}
