package com.ralnetix.protect.anti_theft.presentation.view;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import h.f;

import app.antitheft.toggle.AntiTheftReceiver;

import kotlin.text.StringsKt;

import l5.l_2;

import w4.b_2;

public final class SurfaceActivity extends AppCompatActivity implements b_2
{
	public static SurfaceActivity instance;

	public l_2 activityComponent;

	public final Object lock;

	public boolean injected;

	public volatile u4.b_2 componentManager;

	public SurfaceActivity() {
		lock = new Object();
		injected = false;
		addOnContextAvailableListener(new f(this, 12));
	}
	public final void setupComponent(Bundle bundle) {
		super.onCreate(bundle);
		// Hand the default creation extras to the saved-state holder when it still needs them.
		if (getApplication() instanceof b_2 && (this.activityComponent = componentManager().b()).n())
		{
			this.activityComponent.p = getDefaultViewModelCreationExtras();
		}
	}

	public final void releaseComponent() {
		super.onDestroy();
		l_2 activityComponent = this.activityComponent;
		if (activityComponent != null) {
			activityComponent.p = (null);
		}
	}

	@Override
	public final Object c() {
		return componentManager().c();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		setupComponent(savedInstanceState);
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
		if (StringsKt.equals(Build.MANUFACTURER, "oppo", true)) {
			IntentFilter intentFilter = new IntentFilter ("android.intent.action.CLOSE_SYSTEM_DIALOGS");
			registerReceiver(new AntiTheftReceiver(), intentFilter, 4);
		}
	}

	public final u4.b_2 componentManager() {
		if (this.componentManager == null) {
			synchronized (this.lock) {
				if (this.componentManager == null) {
					componentManager = (new u4.b_2((Activity) this));
				}
			}
		}
		return componentManager;
	}
}
