/*
 * Closes the app's task without showing any UI. onCreate runs the Hilt base setup, marks the first
 * app task as excluded from the recents screen, then finishes the activity and removes its task.
 * The component manager is created lazily under a double-checked lock and serves both
 * generatedComponent and onCreateBase.
 */
package com.ralnetix.protect.anti_theft.presentation.view;

import android.app.ActivityManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import di.ActivityInjectionListener;

import java.util.List;

public final class ExitActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public SavedStateHandleHolder componentHelper;
    public volatile ActivityComponentManager componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public ExitActivity() {
        // The injection listener is registered before the context is available, so it runs before
        // onCreate.
        addOnContextAvailableListener(new ActivityInjectionListener(this, 5));
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.onCreateBase(savedInstanceState);
        // When the service is unavailable the recents step is skipped and only finishAndRemoveTask
        // runs.
        ActivityManager activityManager = (ActivityManager) this.getSystemService("activity");
        if (activityManager != null) {
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            if (appTasks != null && !appTasks.isEmpty()) {
                // Only the first task in the list is flagged; with no tasks nothing is flagged.
                appTasks.get(0).setExcludeFromRecents(true);
            }
        }
        // Called at the end of onCreate, so no content view is ever set and the whole task is
        // removed, not just this activity.
        this.finishAndRemoveTask();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder helper = this.componentHelper;
        // The holder is null when the application is not a GeneratedComponentManager, so nothing
        // is cleared.
        if (helper != null) {
            helper.extras = null;
        }
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    public final void onCreateBase(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only for a GeneratedComponentManager application; otherwise
        // componentHelper stays null.
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.componentHelper = this.componentManager().getSavedStateHandleHolder();
            if (this.componentHelper.isInvalid()) {
                this.componentHelper.extras = getDefaultViewModelCreationExtras();
            }
        }
    }
}
