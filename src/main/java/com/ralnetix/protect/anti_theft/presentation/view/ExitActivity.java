package com.ralnetix.protect.anti_theft.presentation.view;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import h.f;

import java.util.List;

import l5.l_2;

import w4.b_2;

/**
 * Closes the app's task without showing anything and keeps it out of the recents list.
 */
public final class ExitActivity extends AppCompatActivity implements b_2 {
    public l_2 componentHelper;
    public volatile u4.b_2 componentManager;
    public final Object lock = new Object();
    public boolean injected = false;

    public ExitActivity() {
        addOnContextAvailableListener(new f(this, 5));
    }

    @Override
    public final Object c() {
        return this.componentManager().c();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.onCreateBase(savedInstanceState);
        ActivityManager activityManager = (ActivityManager) this.getSystemService("activity");
        if (activityManager != null) {
            List<ActivityManager.AppTask> appTasks = activityManager.getAppTasks();
            // Only the first app task is excluded from recents. A null or empty task list skips
            // this step.
            if (appTasks != null && !appTasks.isEmpty()) {
                appTasks.get(0).setExcludeFromRecents(true);
            }
        }
        // Finishing inside onCreate means no layout is ever set.
        this.finishAndRemoveTask();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        l_2 helper = this.componentHelper;
        if (helper != null) {
            helper.p = null;
        }
    }

    public final u4.b_2 componentManager() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new u4.b_2((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    public final void onCreateBase(Bundle bundle) {
        super.onCreate(bundle);
        if (this.getApplication() instanceof b_2) {
            this.componentHelper = this.componentManager().b();
            if (this.componentHelper.n()) {
                this.componentHelper.p = getDefaultViewModelCreationExtras();
            }
        }
    }
}
