package startup;

import api.ApiUtils;

import app.antitheft.PreferenceStore;

import com.ralnetix.protect.common.application.BaseApplication;

/**
 * Start of the process: the organisation id and API token saved by an earlier run become the
 * current ones again, so screens, services and backend calls started without the launcher's
 * extras (boot, alarms, a later start) still carry them.
 */
public final class Initializer {
    private Initializer() {
    }

    public static void start(BaseApplication application) {
        PreferenceStore preferenceStore = application.appComponent.preferenceStoreProvider.get();
        if (ApiUtils.orgId.isEmpty()) {
            ApiUtils.orgId = preferenceStore.sharedPreferences.getString(ApiUtils.ORG_ID, "");
        }
        if (ApiUtils.token.isEmpty()) {
            ApiUtils.token = preferenceStore.sharedPreferences.getString("API_TOKEN", "");
        }
    }
}
