/*
 * A mutable box whose value is null until one side stores it.
 */
package lang;

/**
 * The address LocationTracker builds for one fix, shared with the geocoder's answer
 * (AddressGeocodeListener), which fills it in later.
 */
public final class AddressHolder {
    public Object value;
}
