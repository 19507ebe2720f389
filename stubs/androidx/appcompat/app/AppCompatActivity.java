// Stand-in for androidx.appcompat.app.AppCompatActivity (AAR-only library; see README).
package androidx.appcompat.app;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;

/** A ComponentActivity whose support action bar may be a Toolbar of its layout. */
public class AppCompatActivity extends ComponentActivity {
    public AppCompatActivity() {
        super();
    }

    /** Installs the toolbar as this activity's action bar (the platform toolbar action bar). */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null when the window has none (no title bar and no toolbar set). */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar platform = getActionBar();
        // Returns a new wrapper on every call, where androidx returns the same object each time.
        return platform != null ? new ActionBar(platform) : null;
    }
}
