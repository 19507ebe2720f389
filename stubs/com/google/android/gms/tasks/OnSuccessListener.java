// Stand-in for com.google.android.gms.tasks.OnSuccessListener (AAR-only library; see README).
package com.google.android.gms.tasks;

/** Told of a Task's result when it succeeds. */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
