/*
 * Shows the launch screen: it applies an organisation theme and runs Hilt setup. It copies
 * launch-intent extras into preferences and the static ApiUtils fields, then after one second
 * hands control to a SplashNavigationTask on a Timer thread. The theme is chosen before
 * setupComponent and setContentView so it is in force when the layout inflates. onDestroy cancels
 * the timer, so a screen destroyed within the delay never navigates.
 */
package com.ralnetix.protect.anti_theft.presentation.view;

import app.device.AppUtils;

import android.os.Bundle;
import android.util.Log;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import di.ActivityInjectionListener;

import app.antitheft.toggle.SplashNavigationTask;

import java.util.Timer;

import kotlin.jvm.internal.Intrinsics;

import app.antitheft.PreferenceStore;

import api.ApiUtils;

public final class SplashScreenActivity extends AppCompatActivity implements GeneratedComponentManagerHolder
{
	public SavedStateHandleHolder activityComponent;

	public final Object lock;

	public boolean injected;

	public PreferenceStore sharedPreferencesManager;

	public volatile ActivityComponentManager componentManager;

	/**
	 * Created in onCreate and cancelled in onDestroy; it stays null if onCreate never reached its
	 * last lines.
	 */
	public Timer timer;

	public SplashScreenActivity() {
		lock = new Object();
		injected = false;
		addOnContextAvailableListener(new ActivityInjectionListener(this, 11));
	}

	public final void setupComponent(Bundle bundle) {
		super.onCreate(bundle);
		// Hand the default creation extras to the saved-state holder when it still needs them.
		if (getApplication() instanceof GeneratedComponentManager && (this.activityComponent = componentManager().getSavedStateHandleHolder()).isInvalid()) {
			this.activityComponent.extras = getDefaultViewModelCreationExtras();
		}
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// An explicit orgId extra wins and is stored in ApiUtils.orgId; otherwise a value already
		// held in ApiUtils.orgId is reused only when it has at least one character, and the
		// default theme stays.
		if (getIntent().hasExtra("orgId")) {
			Log.e("onCreate", "orgId: " + getIntent().getStringExtra("orgId"));
			// String.valueOf on a null extra yields the text "null", so a present but null extra
			// still overwrites the static value.
			ApiUtils.orgId = String.valueOf(getIntent().getStringExtra("orgId"));
			AppUtils.applyOrgTheme (this, String.valueOf(getIntent().getStringExtra("orgId")));
		} else if (ApiUtils.orgId.length() > 0) {
			AppUtils.applyOrgTheme (this, ApiUtils.orgId);
		}

		setupComponent(savedInstanceState);
		setContentView(2131558439);
		EdgeToEdge.enable(this);
		// Failures here, such as getSharedPrefs throwing before injection, are logged and skipped
		// so the navigation timer is still scheduled.
		try
		{
			if (getIntent().hasExtra("imei"))
			{
				String imei = getIntent().getStringExtra("imei");
				Log.e("IMEI_SPLASH", "updateFCMToken: " + imei);
				getSharedPrefs().putString("imei", String.valueOf(imei));
			}
			if (getIntent().hasExtra("lang"))
			{
				String language = getIntent().getStringExtra("lang");
				getSharedPrefs().putString("en", String.valueOf(language));
			}
			if (getIntent().hasExtra("token")) {
				String token = getIntent().getStringExtra("token");
				getSharedPrefs().putString("API_TOKEN", String.valueOf(token));
				// Preferences always receive the String.valueOf text, but ApiUtils.token is
				// replaced only by a non-null token.
				if (token != null)
					ApiUtils.token = token;

				Log.e("TOKEN", "API token updated");
			}
		}
		catch (Exception e) {
			Log.e("getIntentData", e.toString());
		}

		if (getIntent().hasExtra("imei")) {
			String imei = getIntent().getStringExtra("imei");
			getSharedPrefs().putString("imei", String.valueOf(imei));
		}

		// Timer runs the task on its own background thread after 1000 ms rather than on the main
		// thread.
		timer = new Timer();
		timer.schedule(new SplashNavigationTask(this), 1000L);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Cancelling drops the pending navigation task if the activity is destroyed before the
		// delay ends.
		if (timer != null) {
			timer.cancel();
		}
		SavedStateHandleHolder activityComponent = this.activityComponent;
		if (activityComponent != null) {
			activityComponent.extras = null;
		}
	}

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

	/**
	 * Throws until injection has set the field, which the try block in onCreate catches for the
	 * extras it stores.
	 */
	public final PreferenceStore getSharedPrefs() {
		PreferenceStore sharedPreferencesManager = this.sharedPreferencesManager;
		if (sharedPreferencesManager != null) {
			return sharedPreferencesManager;
		}
		Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesManager");
		throw null;
	}
}
