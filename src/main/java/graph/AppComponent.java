/*
 * Restores the saved session into ApiUtils' static fields without overwriting values that are
 * already set.
 */
package graph;

import api.ApiUtils;

import app.antitheft.PreferenceStore;

/**
 * The session the backend calls carry: the organisation id and API token, current in ApiUtils
 * and saved in preferences by an earlier run.
 */
public final class AppComponent {
    /** Makes the saved organisation id and token the current ones where none is set yet. */
    public final void restoreSession(PreferenceStore preferenceStore) {
        // Example: an id already set from the launcher's extras is kept. An empty one is read
        // back, and it stays empty when none was saved, so a later call tries again.
        if (ApiUtils.orgId.isEmpty()) {
            ApiUtils.orgId = preferenceStore.sharedPreferences.getString(ApiUtils.ORG_ID, "");
        }
        if (ApiUtils.token.isEmpty()) {
            ApiUtils.token = preferenceStore.sharedPreferences.getString("API_TOKEN", "");
        }
    }
}
