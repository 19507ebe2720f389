// Stand-in for androidx.activity.result.ActivityResultCallback (AAR-only library; see README).
package androidx.activity.result;

/** Receives the parsed result of a launched request. */
public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
