/*
 * Mirrors WebView loading progress into a progress bar.
 */
package web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ralnetix.protect.PrivacyPolicyActivity;

/** Shows the page's loading progress in PrivacyPolicyActivity's progress bar and hides it when done. */
public final class PolicyWebChromeClient extends WebChromeClient {
    public final PrivacyPolicyActivity activity;

    public PolicyWebChromeClient(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ProgressBar progressBar = activity.progressBar;
        // With no bar set the update is skipped; the superclass call runs either way.
        if (progressBar != null) {
            progressBar.setProgress(newProgress);
            // Example: 40 shows the bar at 40, and 100 hides it with GONE, so it takes no layout
            // space.
            progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
        super.onProgressChanged(view, newProgress);
    }
}
