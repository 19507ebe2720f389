// Stand-in for androidx.activity.result.ActivityResultLauncher (AAR-only library; see README).
package androidx.activity.result;

/** Starts the request it was registered for; the result goes to the registered callback. */
public abstract class ActivityResultLauncher<I> {
    public void launch(I input) {
        launch(input, null);
    }

    /**
     * Takes platform ActivityOptions where androidx takes ActivityOptionsCompat.
     */
    public abstract void launch(I input, android.app.ActivityOptions options);

    public abstract void unregister();
}
