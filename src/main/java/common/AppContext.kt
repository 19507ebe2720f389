/*
 * A mutable holder with a single field, whose value is whatever the last writer set.
 */
package common

/**
 * Device settings handed to the alarm's volume task. flag is 1 on Oppo and Realme devices, whose
 * volume keys also step the ring stream, and 0 elsewhere.
 */
class AppContext {
    var flag = 0
}
