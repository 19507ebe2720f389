// Stand-in for Play services' measurement result receiver (AAR-only library; see README): the
// service sends one Bundle; await waits for it up to a limit (null when none came in time).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class ResultFuture {
    private final CountDownLatch sent = new CountDownLatch(1);
    private volatile Bundle bundle;

    public void send(Bundle result) {
        bundle = result;
        sent.countDown();
    }

    public Bundle await(long millis) {
        try {
            sent.await(millis, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return bundle;
    }

    /** The value under "r" in bundle as type, or null when there is none. */
    public static <T> T castResult(Bundle bundle, Class<T> type) {
        if (bundle == null) {
            return null;
        }
        Object value = bundle.get("r");
        return value == null ? null : type.cast(value);
    }
}
