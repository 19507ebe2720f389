/*
 * Shows a translucent screen that publishes itself in a static field while alive. It runs Hilt
 * setup in onCreate through setupComponent, and releases it in onDestroy through releaseComponent.
 * On each resume, on devices whose manufacturer matches one name case-insensitively, it registers
 * an AntiTheftReceiver for the close-system-dialogs broadcast.
 */
package com.ralnetix.protect.anti_theft.presentation.view;

import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import di.ActivityInjectionListener;

import app.antitheft.toggle.AntiTheftReceiver;

import kotlin.text.StringsKt;

public final class SurfaceActivity extends AppCompatActivity implements GeneratedComponentManagerHolder
{
	/**
	 * Set in onCreate; onDestroy clears it only if it still points at the instance being
	 * destroyed, so a newer instance created first is not wiped.
	 */
	public static SurfaceActivity instance;

	public SavedStateHandleHolder activityComponent;

	public final Object lock;

	public boolean injected;

	public volatile ActivityComponentManager componentManager;

	public SurfaceActivity() {
		lock = new Object();
		injected = false;
		addOnContextAvailableListener(new ActivityInjectionListener(this, 12));
	}
	public final void setupComponent(Bundle bundle) {
		super.onCreate(bundle);
		// Hand the default creation extras to the saved-state holder when it still needs them.
		if (getApplication() instanceof GeneratedComponentManager && (this.activityComponent = componentManager().getSavedStateHandleHolder()).isInvalid())
		{
			this.activityComponent.extras = getDefaultViewModelCreationExtras();
		}
	}

	/**
	 * Calls super.onDestroy itself, so it belongs only in onDestroy and must not be paired with
	 * another super.onDestroy call.
	 */
	public final void releaseComponent() {
		super.onDestroy();
		SavedStateHandleHolder activityComponent = this.activityComponent;
		if (activityComponent != null) {
			activityComponent.extras = null;
		}
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		setupComponent(savedInstanceState);
		// Applied after setupComponent but before setContentView, so the layout inflates with the
		// translucent, title-less theme.
		setTheme(android.R.style.Theme_Translucent_NoTitleBar);
		int layoutId = 2131558440;
		setContentView(layoutId);
		SurfaceActivity.instance = (this);
	}

	@Override
	public final void onDestroy() {
		releaseComponent();
		if (SurfaceActivity.instance == this) {
			SurfaceActivity.instance = null;
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		// The comparison ignores case; on any other manufacturer no receiver is registered.
		if (StringsKt.equals(Build.MANUFACTURER, "oppo", true)) {
			IntentFilter intentFilter = new IntentFilter ("android.intent.action.CLOSE_SYSTEM_DIALOGS");
			// Flag 4 is Context.RECEIVER_NOT_EXPORTED; a fresh receiver is registered on every
			// resume.
			registerReceiver(new AntiTheftReceiver(), intentFilter, 4);
		}
	}

	/**
	 * Same double-checked lazy creation as the other activities, guarded by lock and the volatile
	 * field.
	 */
	public final ActivityComponentManager componentManager() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					componentManager = new ActivityComponentManager(this);
				}
			}
		}
		return componentManager;
	}
}
