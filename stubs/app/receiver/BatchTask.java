// Stand-in for Play services' measurement upload task (AAR-only library; see README): kind 5
// handles available triggers for the service given, kind 6 available batches for the service of
// the MultiActionReceiver given.
package app.receiver;

public final class BatchTask implements Runnable {
    private final int kind;
    private final Object target;

    public BatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ((AppMeasurementService) target).onTriggersAvailable();
        } else {
            ((AppMeasurementService) ((MultiActionReceiver) target).getTarget()).onBatchesAvailable();
        }
    }
}
