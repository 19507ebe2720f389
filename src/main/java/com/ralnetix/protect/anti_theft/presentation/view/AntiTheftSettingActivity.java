/*
 * Lets the user view and edit an alternate email and mobile number. onCreate applies the
 * organisation theme, hides any action bar and runs the Hilt base setup. It then inflates the
 * layout, checks the required views, stores the two inputs and two buttons in an
 * AlternateContactBinding, and shows the layout. It then attaches the back listener, fills the
 * inputs from the ALTERNATE_EMAIL and ALTERNATE_MOBILE preferences and attaches the save listener.
 * Failures during this wiring are logged and do not close the screen. preferenceStore() hands out
 * the injected store and throws if injection has not set it.
 */
package com.ralnetix.protect.anti_theft.presentation.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import api.ApiUtils;

import com.ralnetix.protect.retrofit.call.RetrofitCall;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import di.ActivityInjectionListener;

import layouts.AlternateContactBinding;

import app.antitheft.toggle.AlternateContactClickListener;

import app.antitheft.PreferenceStore;

import app.device.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class AntiTheftSettingActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public static final int $stable = 0;
    public SavedStateHandleHolder componentHelper;
    public volatile ActivityComponentManager componentManager;
    public PreferenceStore sharedPreferences;
    public RetrofitCall retrofitCall;
    public AlternateContactBinding binding;
    public final Object lock = new Object();
    public boolean injected = false;

    public AntiTheftSettingActivity() {
        // Registered in the constructor so that injection runs when the context becomes available,
        // before onCreate.
        addOnContextAvailableListener(new ActivityInjectionListener(this, 3));
    }

    public final void onCreateBase(Bundle bundle) {
        super.onCreate(bundle);
        if (this.getApplication() instanceof GeneratedComponentManager) {
            // Obtaining the holder creates the component manager if it does not exist yet.
            this.componentHelper = this.componentManager().getSavedStateHandleHolder();
            if (this.componentHelper.isInvalid()) {
                this.componentHelper.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The organisation theme is applied before the base onCreate so that the views are
        // inflated with it. An empty orgId keeps the default theme.
        if (ApiUtils.orgId.length() > 0) {
            AppUtils.applyOrgTheme(this, ApiUtils.orgId);
        }
        // Any action bar is hidden; the layout provides its own toolbar, checked below.
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        this.onCreateBase(savedInstanceState);
        // Enabled after the base onCreate and before the content view is set.
        EdgeToEdge.enable(this);
        View view = this.getLayoutInflater().inflate(2131558430, null, false);
        // id follows each lookup so that the failure message names the first missing view.
        int id = 2131362016;
        EditText etEmail = (EditText) AppUtils.findDescendantView(view, 2131362016);
        if (etEmail != null) {
            id = 2131362017;
            EditText etMobile = (EditText) AppUtils.findDescendantView(view, 2131362017);
            if (etMobile != null) {
                id = 2131362296;
                Button btnSave = (Button) AppUtils.findDescendantView(view, 2131362296);
                if (btnSave != null) {
                    id = 2131362370;
                    // This text view, the toolbar and the second text view are only checked for
                    // presence and are not kept in the binding.
                    if ((TextView) AppUtils.findDescendantView(view, 2131362370) != null) {
                        id = 2131362396;
                        ImageButton btnBack = (ImageButton) AppUtils.findDescendantView(view, 2131362396);
                        if (btnBack != null) {
                            id = 2131362398;
                            if ((TextView) AppUtils.findDescendantView(view, 2131362398) != null) {
                                id = 2131362399;
                                if ((Toolbar) AppUtils.findDescendantView(view, 2131362399) != null) {
                                    // The inflated root must be a RelativeLayout for this cast to
                                    // succeed.
                                    RelativeLayout rootView = (RelativeLayout) view;
                                    AlternateContactBinding alternateContactBinding = new AlternateContactBinding();
                                    alternateContactBinding.etEmail = etEmail;
                                    alternateContactBinding.etMobile = etMobile;
                                    alternateContactBinding.btnSave = btnSave;
                                    alternateContactBinding.btnBack = btnBack;
                                    this.binding = alternateContactBinding;
                                    this.setContentView(rootView);
                                    // Kept in its own try so that a failure attaching the back
                                    // listener is logged under "setToolbar" and the fields are
                                    // still filled.
                                    try {
                                        AlternateContactBinding currentBinding = this.binding;
                                        if (currentBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ((ImageButton) currentBinding.btnBack).setOnClickListener(new AlternateContactClickListener(this, 0));
                                    } catch (Exception exception) {
                                        Log.e("setToolbar", exception.toString());
                                    }
                                    try {
                                        // Both reads default to an empty string. preferenceStore()
                                        // throws here if injection has not run, which lands in the
                                        // "setView" catch.
                                        String email = this.preferenceStore().sharedPreferences.getString("ALTERNATE_EMAIL", "");
                                        String mobile = this.preferenceStore().sharedPreferences.getString("ALTERNATE_MOBILE", "");
                                        // A null or empty value leaves the field as inflated
                                        // rather than writing an empty string into it.
                                        if (email != null && email.length() != 0) {
                                            AlternateContactBinding currentBinding = this.binding;
                                            if (currentBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ((EditText) currentBinding.etEmail).setText(email);
                                        }
                                        if (mobile != null && mobile.length() != 0) {
                                            AlternateContactBinding currentBinding = this.binding;
                                            if (currentBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ((EditText) currentBinding.etMobile).setText(mobile);
                                        }
                                        AlternateContactBinding currentBinding = this.binding;
                                        if (currentBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        ((Button) currentBinding.btnSave).setOnClickListener(new AlternateContactClickListener(this, 1));
                                    } catch (Exception exception2) {
                                        Log.e("setView", exception2.toString());
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of the tracked id goes into
        // the exception message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder helper = this.componentHelper;
        // Null when the application is not a GeneratedComponentManager, because onCreateBase then
        // never assigns the holder.
        if (helper != null) {
            helper.extras = null;
        }
    }

    /**
     * Double-checked locking on lock; the volatile field makes the unlocked read see a fully built
     * manager.
     */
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

    /**
     * Gives callers a non-null store, or throws UninitializedPropertyAccessException naming
     * sharedPreferencesManager while the field is still unset.
     */
    public final PreferenceStore preferenceStore() {
        PreferenceStore store = this.sharedPreferences;
        if (store == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesManager");
            throw null;
        }
        return store;
    }
}
