/*
 * Holds an untyped list whose meaning depends on how it was filled: alternating header names and
 * values for an OkHttp Headers, constraint and tracker objects, or typed-entry and type-pair
 * records searched by class. The header methods append, remove and build from name/value pairs,
 * and the lookups scan entries in insertion order. Each method casts entries to the kind it
 * expects, so it applies only to a list filled that way.
 */
package network.headers

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.Headers
import connectivity.NetworkConnectionTracker
import connectivity.NetworkTag
import constraints.ConstraintWrapper
import constraints.NetworkConstraint
import constraints.StorageConstraint
import encoders.EntryHandler
import registry.TypedEntry
import strings.StringUtils
import trackers.BatteryTracker
import trackers.StateTracker
import trackers.Trackers
import validation.HeaderValidator

class RequestHeaders {
    // Header names and values alternate in this list; other constructors fill it with other entry kinds
    val entries: ArrayList<Any?>

    /**
     * Every kind starts with an empty list; kind 5 only preallocates room for 20 entries.
     */
    constructor(kind: Int) {
        entries = when (kind) {
            1 -> ArrayList()
            2 -> ArrayList()
            3 -> ArrayList()
            5 -> ArrayList(20)
            else -> ArrayList()
        }
    }

    /**
     * Builds a fixed list of eight objects: five ConstraintWrappers over the system, battery,
     * storage and power trackers with the codes shown, two constraints over the power tracker, and
     * a connection tracker over the system ConnectivityManager.
     */
    constructor(trackers: Trackers) {
        val wrapper0 = ConstraintWrapper(trackers.systemTracker as StateTracker, 0)
        val wrapper1 = ConstraintWrapper(trackers.batteryTracker as BatteryTracker)
        val wrapper3 = ConstraintWrapper(trackers.storageTracker as StateTracker, 4)
        val powerTracker = trackers.powerTracker as StateTracker
        val wrapper4 = ConstraintWrapper(powerTracker, 2)
        val wrapper5 = ConstraintWrapper(powerTracker, 3)
        val storageConstraint = StorageConstraint(powerTracker)
        val networkConstraint = NetworkConstraint(powerTracker)
        val tag = NetworkTag.TAG
        val context = trackers.context as Context
        val systemService = context.getSystemService("connectivity")
        val manager = systemService as ConnectivityManager
        val list: ArrayList<Any?> = arrayListOf(*arrayOf(
                wrapper0, wrapper1, wrapper3, wrapper4, wrapper5,
                storageConstraint, networkConstraint,
                NetworkConnectionTracker(manager)
        ))
        entries = list
    }

    /**
     * Runs the name and value through HeaderValidator before storing them; appendHeader skips that
     * step.
     */
    fun addHeader(name: String, value: String) {
        HeaderValidator.checkName(name)
        HeaderValidator.checkValue(value, name)
        appendHeader(name, value)
    }

    fun appendHeader(name: String, value: String) {
        entries.add(name)
        // The name is kept as given while the value goes through StringUtils.trim; each call adds
        // exactly two entries, so names stay at even indices and values at odd ones.
        val strTrimmed = StringUtils.trim(value).toString()
        entries.add(strTrimmed)
    }

    /**
     * For example, entries ["A","1","B","2"] chunk into (A,1) and (B,2), which are added in that
     * order; an odd count leaves a one-element last chunk, and destructuring it fails.
     */
    fun build(): Headers {
        // Every entry must be a String, in name/value order, for these casts to hold. Values are
        // not checked again, so what appendHeader stored unchecked is kept.
        return entries.chunked(2).fold(Headers.Builder()) { builder, (name, value) ->
            builder.addUnsafeNonAscii(name as String, value as String)
        }.build()
    }

    @Synchronized
    fun findByType(c: Class<*>): EntryHandler? {
        val size = entries.size
        for (i in 0 until size) {
            val d = entries[i] as TypedEntry
            if (d.type.isAssignableFrom(c)) {
                return d.instance
            }
        }
        return null
    }

    @Synchronized
    fun findSubtypes(c: Class<*>, c2: Class<*>): ArrayList<Class<*>> {
        val list = ArrayList<Class<*>>()
        if (c2.isAssignableFrom(c)) {
            list.add(c2)
            return list
        }
        for (pair in entries as ArrayList<TypePair>) {
            if (pair.from.isAssignableFrom(c) && c2.isAssignableFrom(pair.to) && !list.contains(pair.to)) {
                list.add(pair.to)
            }
        }
        return list
    }

    /**
     * Only even indices, the names, are compared, ignoring case. After a match i drops by 2, so
     * the same index is checked again: [A,1,a,2,B,3] with "a" removes both leading pairs and
     * leaves [B,3].
     */
    fun removeHeader(s: String) {
        var i = 0
        while (true) {
            val items = entries
            if (i >= items.size) {
                return
            }
            // Names and values are stored in pairs, so a match removes both
            if (s.equals(items[i] as String?, ignoreCase = true)) {
                items.removeAt(i)
                items.removeAt(i)
                i -= 2
            }
            i += 2
        }
    }
}
