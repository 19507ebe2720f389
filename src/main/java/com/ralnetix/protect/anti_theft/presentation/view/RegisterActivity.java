/*
 * Builds the registration screen and wires it to Hilt-managed dependencies. The constructor
 * registers an injection listener that fires when the context becomes available, ahead of the body
 * of onCreate. onCreate first runs setupComponent, which performs the framework's onCreate. It
 * then inflates the layout and looks up every required view in order, and only if all exist builds
 * the binding, shows it and attaches one click listener per action. componentManager is created
 * lazily once and serves both generatedComponent and setupComponent, while onDestroy releases the
 * saved-state extras taken during setup.
 */
package com.ralnetix.protect.anti_theft.presentation.view;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.device.AppUtils;

import databinding.ActivityRegisterBinding;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnetix.protect.R;
import com.ralnetix.protect.retrofit.call.RetrofitCall;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import di.ActivityInjectionListener;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;

import app.antitheft.toggle.RegisterClickListener;
import app.antitheft.toggle.DashboardDialogListener;
import app.antitheft.toggle.DismissDialogListener;

import app.antitheft.PreferenceStore;

public final class RegisterActivity extends AppCompatActivity implements GeneratedComponentManagerHolder
{
	/**
	 * Set in setupComponent only when the application is a GeneratedComponentManager, so it can
	 * stay null; onDestroy checks for that before clearing its extras.
	 */
	public SavedStateHandleHolder activityComponent;

	/**
	 * Null until every view lookup in onCreate succeeds; each later read throws rather than
	 * continuing with a missing binding.
	 */
	public ActivityRegisterBinding binding;

	/**
	 * Monitor for the double-checked creation in componentManager, so two threads never build two
	 * managers.
	 */
	public final Object lock;

	public boolean injected;

	/**
	 * Read only through getSharedPrefs, which throws while it is still null; nothing in this file
	 * assigns it.
	 */
	public PreferenceStore sharedPreferencesManager;

	/**
	 * Volatile so a thread that sees a non-null value in the unlocked check in componentManager
	 * also sees a fully built manager.
	 */
	public volatile ActivityComponentManager componentManager;

	public RetrofitCall retrofitCall;

	/**
	 * Passed as the Toast duration; 0 equals Toast.LENGTH_SHORT.
	 */
	public static final int defaultValue = 0;

	public RegisterActivity() {
		lock = new Object();
		injected = false;
		// Registered here rather than in onCreate so it runs when the context becomes available,
		// before the activity body needs injected fields.
		addOnContextAvailableListener(new ActivityInjectionListener(this, 10));
	}

	/**
	 * Calls super.onCreate itself, so onCreate must call this first and must not call
	 * super.onCreate again. The extras are copied only while the holder reports itself invalid, so
	 * a holder that already has them is left alone.
	 */
	public final void setupComponent(Bundle bundle) {
		super.onCreate(bundle);
		// Hand the default creation extras to the saved-state holder when it still needs them.
		if (getApplication() instanceof GeneratedComponentManager && (this.activityComponent = componentManager().getSavedStateHandleHolder()).isInvalid()) {
			this.activityComponent.extras = getDefaultViewModelCreationExtras();
		}
	}

	/**
	 * Builds a new dialog on every call and keeps no reference to it; Proceed is handled by a
	 * DashboardDialogListener bound to this activity, and Cancel by a DismissDialogListener.
	 */
	public final void showDialerConfirmation() {
		MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this, R.style.RegisterDialogTheme);
		builder.setTitle("Confirm Dialer");
		builder.setMessage("You will be redirected to the dialer app to call this number: 1800-555-010203");
		builder.setPositiveButton("Proceed", new DashboardDialogListener(this, 4));
		DismissDialogListener dismissDialogListener = new DismissDialogListener(2);

		String str = "Cancel";
		builder.setNegativeButton(str, dismissDialogListener);
		builder.create().show();
	}

	/**
	 * Short-duration toast shown from this activity's context.
	 */
	public final void showToast(String str) {
		Toast.makeText(this, str, defaultValue).show();
	}

	@Override
	public final Object generatedComponent() {
		// The first caller triggers the lazy creation of the shared manager.
		return componentManager().generatedComponent();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		setupComponent(savedInstanceState);
		// Inflated with no parent and attachToRoot false; the root is later cast to FrameLayout
		// and set as the content view.
		View inflate = getLayoutInflater().inflate(2131558438, null, false);
		// i always holds the ID of the lookup in progress, because it is overwritten just before
		// each lookup. If any lookup returns null, the nesting falls through to the throw at the
		// end with i still naming that view. For example, if the mobile field is absent, the error
		// reports the ID passed to that third lookup.
		int i = 2131361793;

		TextInputEditText pasIMEI1 = (TextInputEditText) AppUtils.findDescendantView (inflate, 2131361793);
		if (pasIMEI1 != null) {
			i = 2131361803;

			TextInputEditText etEmail = (TextInputEditText) AppUtils.findDescendantView (inflate, 2131361803);
			if (etEmail != null) {
				i = 2131361804;

				TextInputEditText etMobile = (TextInputEditText) AppUtils.findDescendantView (inflate, 2131361804);
				if (etMobile != null) {
					i = 2131361801;

					TextInputEditText etName = (TextInputEditText) AppUtils.findDescendantView (inflate, 2131361801);
					if (etName != null) {
						i = 2131361802;

						TextInputEditText etPassword = (TextInputEditText) AppUtils.findDescendantView (inflate, 2131361802);
						if (etPassword != null) {
							i = 2131361805;

							TextInputEditText etPhone = (TextInputEditText) AppUtils.findDescendantView (inflate, 2131361805);
							if (etPhone != null) {
								i = 2131361806;

								Button button2 = (Button) AppUtils.findDescendantView (inflate, 2131361806);
								if (button2 != null) {
									i = 2131361943;

									CheckBox checkbox_user_declaration = (CheckBox) AppUtils.findDescendantView (inflate, 2131361943);
									if (checkbox_user_declaration != null) {
										i = 2131361944;

										CheckBox checkbox_user_term_and_condition = (CheckBox) AppUtils.findDescendantView (inflate, 2131361944);
										if (checkbox_user_term_and_condition != null) {
											i = 2131361948;
											// Views that are only tested and not kept are still
											// mandatory: if any is missing, inflation fails the
											// same way as for a bound view.
											if (((RelativeLayout) AppUtils.findDescendantView (inflate, 2131361948)) != null) {
												i = 2131361996;
												if (((TextView) AppUtils.findDescendantView (inflate, 2131361996)) != null) {
													i = 2131362018;

													TextInputEditText pasIMEI2 = (TextInputEditText) AppUtils.findDescendantView (inflate, 2131362018);
													if (pasIMEI2 != null) {
														i = 2131362045;

														Button btnRegister = (Button) AppUtils.findDescendantView (inflate, 2131362045);

														if (btnRegister != null) {
															i = 2131362087;
															if (((ImageView) AppUtils.findDescendantView (inflate, 2131362087)) != null) {
																i = 2131362111;
																if (((LinearLayout) AppUtils.findDescendantView (inflate, 2131362111)) != null) {
																	i = 2131362112;
																	if (((LinearLayout) AppUtils.findDescendantView (inflate, 2131362112)) != null) {
																		i = 2131362211;

																		Button btnScanIMEI2 = (Button) AppUtils.findDescendantView (inflate, 2131362211);
																		if (btnScanIMEI2 != null) {
																			i = 2131362251;
																			if (((ProgressBar) AppUtils.findDescendantView (inflate, 2131362251)) != null) {
																				i = 2131362268;
																				if (((RelativeLayout) AppUtils.findDescendantView (inflate, 2131362268)) != null) {
																					i = 2131362369;
																					if (((TextView) AppUtils.findDescendantView (inflate, 2131362369)) != null) {
																						i = 2131362381;
																						if (((TextInputLayout) AppUtils.findDescendantView (inflate, 2131362381)) != null) {
																							i = 2131362382;
																							if (((TextInputLayout) AppUtils.findDescendantView (inflate, 2131362382)) != null) {
																								i = 2131362383;
																								if (((TextInputLayout) AppUtils.findDescendantView (inflate, 2131362383)) != null) {
																									i = 2131362384;
																									if (((TextInputLayout) AppUtils.findDescendantView (inflate, 2131362384)) != null) {
																										i = 2131362385;
																										if (((TextInputLayout) AppUtils.findDescendantView (inflate, 2131362385)) != null) {
																											i = 2131362386;
																											if (((TextInputLayout) AppUtils.findDescendantView (inflate, 2131362386)) != null) {
																												i = 2131362387;
																												if (((TextInputLayout) AppUtils.findDescendantView (inflate, 2131362387)) != null) {
																													i = 2131362456;
																													if (((TextView) AppUtils.findDescendantView (inflate, 2131362456)) != null) {
																														i = 2131362457;

																														TextView tvPrivacyPolicy = (TextView) AppUtils.findDescendantView (inflate, 2131362457);

																														if (tvPrivacyPolicy != null) {
																															i = 2131362458;

																															TextView tvTermsAndConditions = (TextView) AppUtils.findDescendantView (inflate, 2131362458);
																															if (tvTermsAndConditions != null) {
																																// Cast succeeds only if the layout root is a
																																// FrameLayout; otherwise a ClassCastException ends
																																// onCreate before setContentView.
																																FrameLayout frameLayout = (FrameLayout) inflate;
																																this.binding = new ActivityRegisterBinding (frameLayout, pasIMEI1, etEmail, etMobile, etName, etPassword, etPhone, button2, checkbox_user_declaration, checkbox_user_term_and_condition, pasIMEI2, btnRegister, btnScanIMEI2, tvPrivacyPolicy, tvTermsAndConditions);
																																setContentView (frameLayout);
																																// Only the register button's wiring is guarded; an
																																// exception here is logged and the remaining
																																// listeners are still attached.
																																try {
																																	ActivityRegisterBinding binding = this.binding;
																																	// binding was assigned just above, so this guard and
																																	// the matching ones below never fire on this path.
																																	if (binding == null) {
																																		Intrinsics.throwUninitializedPropertyAccessException("binding");
																																		throw null;
																																	}

																																	((Button) binding.btnRegister).setOnClickListener(new RegisterClickListener(this, 4));
																																} catch (Exception e) {
																																	Log.e("setView", e.toString());
																																}

																																ActivityRegisterBinding binding2 = this.binding;
																																if (binding2 == null) {
																																	Intrinsics.throwUninitializedPropertyAccessException("binding");
																																	throw null;
																																}
																																// Each view gets its own RegisterClickListener bound
																																// to this activity, told apart only by the int
																																// argument: 1 for the privacy-policy text, 0 for
																																// terms, 2 for the scan button, 3 for
																																// forgot-password and 4 for register.
																																RegisterClickListener registerClickListener = new RegisterClickListener (this, 1);
																																((TextView) binding2.tvPrivacyPolicy).setOnClickListener(registerClickListener);
																																ActivityRegisterBinding binding3 = this.binding;
																																if (binding3 == null) {
																																	Intrinsics.throwUninitializedPropertyAccessException("binding");
																																	throw null;
																																}
																																RegisterClickListener registerClickListener2 = new RegisterClickListener (this, 0);
																																((TextView) binding3.tvTermsAndConditions).setOnClickListener(registerClickListener2);
																																ActivityRegisterBinding binding4 = this.binding;
																																if (binding4 == null) {
																																	Intrinsics.throwUninitializedPropertyAccessException("binding");
																																	throw null;
																																}
																																RegisterClickListener registerClickListener3 = new RegisterClickListener (this, 2);
																																((Button) binding4.btnScanIMEI2).setOnClickListener(registerClickListener3);
																																ActivityRegisterBinding binding5 = this.binding;
																																if (binding5 == null) {
																																Intrinsics.throwUninitializedPropertyAccessException("binding");
																																throw null;
																																}
																																RegisterClickListener registerClickListener4 = new RegisterClickListener (this, 3);
																																((Button) binding5.btnForgotPassword).setOnClickListener(registerClickListener4);
																																// Leaves before the throw below, which is reached
																																// only when a lookup failed.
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
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// getResourceName turns the failing ID in i into its resource name, so the crash message
		// identifies the missing view.
		throw new NullPointerException ("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		SavedStateHandleHolder activityComponent = this.activityComponent;
		if (activityComponent != null) {
			activityComponent.extras = null;
		}
	}

	/**
	 * Double-checked locking: the unlocked read avoids synchronising after the first call, and the
	 * second check inside the lock stops two racing threads from both creating a manager.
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

	/**
	 * Throws UninitializedPropertyAccessException until injection has set the field, so callers
	 * must run after the context-available listener has fired.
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
