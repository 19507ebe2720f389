// Stand-in for com.google.android.gms.tasks.OnCompleteListener (AAR-only library; see README).
package com.google.android.gms.tasks;

/** Told when a Task finishes, with success or failure. */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
