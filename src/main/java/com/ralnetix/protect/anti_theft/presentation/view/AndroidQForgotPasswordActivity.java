/*
 * Shows the forgot-password screen and sends a reset code request to the server. The constructor
 * registers an ActivityInjectionListener, which runs before onCreate. onCreate runs the base setup
 * and inflates the layout. It then checks each required view in turn, fills a
 * ForgotPasswordBinding and attaches three ForgotPasswordClickListener instances. sendForgetCode
 * checks connectivity and passes the preference store, the code, the device model and the OS
 * version saved in onCreate to RetrofitCall.forgetCode. Failures are shown as toasts. The Hilt
 * component manager is created lazily under a double-checked lock and shared by generatedComponent
 * and onCreateBase.
 */
package com.ralnetix.protect.anti_theft.presentation.view;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import forms.ForgotPasswordBinding;

import com.ralnetix.protect.retrofit.call.RetrofitCall;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import di.ActivityInjectionListener;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

import app.antitheft.toggle.ForgotPasswordClickListener;

import app.antitheft.PreferenceStore;

import app.device.AppUtils;

public final class AndroidQForgotPasswordActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    public static final int defaultValue = 0;
    public SavedStateHandleHolder componentHelper;
    /**
     * Volatile because componentManager() reads it outside the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public ForgotPasswordBinding binding;
    public PreferenceStore sharedPreferences;
    public RetrofitCall retrofitCall;
    public final Object lock = new Object();
    public boolean injected = false;
    /**
     * Starts empty and is replaced by Build.VERSION.RELEASE in onCreate, so sendForgetCode sends
     * the real version only after onCreate has run.
     */
    public String osVersion;

    public AndroidQForgotPasswordActivity() {
        // The listener runs when the context becomes available, which is before onCreate, so
        // injected fields are expected to be set by then.
        addOnContextAvailableListener(new ActivityInjectionListener(this, 1));
        this.osVersion = "";
    }

    /**
     * Returns false in three cases: the connectivity service is missing or of another type, there
     * is no active network, or that network is neither connected nor connecting.
     */
    public final boolean isNetworkAvailable() {
        Object systemService = this.getSystemService("connectivity");
        boolean isConnectivityManager = systemService instanceof ConnectivityManager;
        NetworkInfo networkInfo = null;
        ConnectivityManager connectivityManager;
        if (isConnectivityManager) {
            connectivityManager = (ConnectivityManager) systemService;
        } else {
            connectivityManager = null;
        }
        if (connectivityManager != null) {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        }
        // A network that is still connecting counts as available.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    /**
     * Runs the base onCreate first. The helper is created only when the application implements
     * GeneratedComponentManager, so componentHelper can stay null.
     */
    public final void onCreateBase(Bundle bundle) {
        super.onCreate(bundle);
        if (this.getApplication() instanceof GeneratedComponentManager) {
            this.componentHelper = this.componentManager().getSavedStateHandleHolder();
            // Creation extras are copied into the holder only while it is invalid; a valid holder
            // is left unchanged.
            if (this.componentHelper.isInvalid()) {
                this.componentHelper.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        // Delegates to the lazily created manager, so the first caller creates it.
        return this.componentManager().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        this.onCreateBase(savedInstanceState);
        // Inflated without a parent; the root is cast to RelativeLayout below, so the layout's
        // root must be that type.
        View view = this.getLayoutInflater().inflate(2131558428, null, false);
        // id always holds the view being looked up, so the exception below names the first one
        // missing. For example, if the email field is found but the mobile field is not, id still
        // holds the mobile field's id when the message is built.
        int id = 2131361801;
        EditText etEmail = (EditText) AppUtils.findDescendantView(view, 2131361801);
        if (etEmail != null) {
            id = 2131361805;
            EditText etMobile = (EditText) AppUtils.findDescendantView(view, 2131361805);
            if (etMobile != null) {
                id = 2131361806;
                TextView btnSendCode = (TextView) AppUtils.findDescendantView(view, 2131361806);
                if (btnSendCode != null) {
                    id = 2131361813;
                    TextView btnResendCode = (TextView) AppUtils.findDescendantView(view, 2131361813);
                    if (btnResendCode != null) {
                        RelativeLayout rootView = (RelativeLayout) view;
                        id = 2131362254;
                        // The progress bar, both plain text views and the toolbar are only checked
                        // for presence; none of them is stored in the binding.
                        if ((ProgressBar) AppUtils.findDescendantView(view, 2131362254) != null) {
                            id = 2131362396;
                            ImageButton btnBack = (ImageButton) AppUtils.findDescendantView(view, 2131362396);
                            if (btnBack != null) {
                                id = 2131362398;
                                if ((TextView) AppUtils.findDescendantView(view, 2131362398) != null) {
                                    id = 2131362399;
                                    if ((Toolbar) AppUtils.findDescendantView(view, 2131362399) != null) {
                                        id = 2131362417;
                                        if ((TextView) AppUtils.findDescendantView(view, 2131362417) != null) {
                                            ForgotPasswordBinding newBinding = new ForgotPasswordBinding();
                                            // The two edit texts are stored under the binding's
                                            // etTxtUserName and etTxtPassword fields.
                                            newBinding.etTxtUserName = etEmail;
                                            newBinding.etTxtPassword = etMobile;
                                            newBinding.btnSendCode = btnSendCode;
                                            newBinding.btnResendCode = btnResendCode;
                                            newBinding.btnBack = btnBack;
                                            this.binding = newBinding;
                                            // The content view is set only after every required
                                            // view has been found, so a missing view fails before
                                            // anything is shown.
                                            this.setContentView(rootView);
                                            // Colour 0 is fully transparent ARGB, so the status
                                            // bar shows the layout behind it.
                                            this.getWindow().setStatusBarColor(0);
                                            // Saved for sendForgetCode, which sends it with the
                                            // device model.
                                            this.osVersion = Build.VERSION.RELEASE;
                                            Log.e("getDeviceName", this.osVersion);
                                            ForgotPasswordBinding currentBinding = this.binding;
                                            if (currentBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            // The integer argument tells the three button handlers
                                            // apart: 0 for back, 1 sends the reset code, 2 resets the password.
                                            ForgotPasswordClickListener listener = new ForgotPasswordClickListener(this, 0);
                                            ((ImageButton) currentBinding.btnBack).setOnClickListener(listener);
                                            currentBinding = this.binding;
                                            if (currentBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ForgotPasswordClickListener listener2 = new ForgotPasswordClickListener(this, 1);
                                            ((TextView) currentBinding.btnResendCode).setOnClickListener(listener2);
                                            currentBinding = this.binding;
                                            if (currentBinding == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                throw null;
                                            }
                                            ForgotPasswordClickListener listener3 = new ForgotPasswordClickListener(this, 2);
                                            ((TextView) currentBinding.btnSendCode).setOnClickListener(listener3);
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the tracked id
        // into a readable resource name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing extras drops the creation extras that onCreateBase stored on the holder.
        SavedStateHandleHolder helper = this.componentHelper;
        // The helper is null when the application is not a GeneratedComponentManager, so the
        // clearing is skipped.
        if (helper != null) {
            helper.extras = null;
        }
    }

    /**
     * Double-checked locking: the unlocked check avoids taking the lock once the manager exists,
     * and the second check keeps two threads from each creating one.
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
     * Sends the reset code only when isNetworkAvailable reports a network; otherwise only a short
     * toast appears.
     */
    public final void sendForgetCode(String code) {
        if (this.isNetworkAvailable()) {
            try {
                RetrofitCall retrofitCall = this.retrofitCall;
                if (retrofitCall == null) {
                    // The UninitializedPropertyAccessException thrown here is a RuntimeException,
                    // so the catch below turns a missing injection into the failure toast.
                    Intrinsics.throwUninitializedPropertyAccessException("retrofitCall");
                    throw null;
                }
                PreferenceStore sharedPref = this.sharedPreferences;
                if (sharedPref == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sharedPreferencesManager");
                    throw null;
                }
                String model = Build.MODEL;
                // Throws if MODEL is null; that exception is also caught below.
                Intrinsics.checkNotNullExpressionValue(model, "MODEL");
                retrofitCall.forgetCode(this, sharedPref, code, model, this.osVersion);
            } catch (Exception exception) {
                exception.printStackTrace();
                // Toast duration 1 is LENGTH_LONG. The " ..." suffix tells this failure toast
                // apart from the offline toast, which uses the same string.
                Toast.makeText(this, this.getString(2131951647) + " ...", 1).show();
            }
        } else {
            // Duration 0 is LENGTH_SHORT.
            Toast.makeText(this, this.getString(2131951647), 0).show();
        }
    }
}
