// Stand-in for com.google.android.gms.tasks.OnFailureListener (AAR-only library; see README).
package com.google.android.gms.tasks;

/** Told of a Task's exception when it fails. */
public interface OnFailureListener {
    void onFailure(Exception e);
}
