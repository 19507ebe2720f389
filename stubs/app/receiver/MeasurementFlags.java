// Stand-in for Play services' measurement flags (AAR-only library; see README): a flag's name and
// its value when the config does not set it.
package app.receiver;

public final class MeasurementFlags {
    public static final MeasurementFlags TRIGGER_NOTIFICATIONS = new MeasurementFlags("measurement.sgtm.trigger_notifications", true);
    public static final MeasurementFlags BATCH_NOTIFICATIONS = new MeasurementFlags("measurement.sgtm.batch_notifications", true);

    public final String name;
    public final boolean defaultValue;

    public MeasurementFlags(String name, boolean defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
