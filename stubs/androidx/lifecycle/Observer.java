// Stand-in for androidx.lifecycle.Observer (AAR-only library; see README).
package androidx.lifecycle;

/** Told of each new value of a LiveData. */
public interface Observer<T> {
    void onChanged(T value);
}
