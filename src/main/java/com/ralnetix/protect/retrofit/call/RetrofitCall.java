/*
 * Wraps each backend request in a method that builds the body from its arguments and the saved
 * preferences, enqueues it without blocking, and handles the answer in a callback. The sign-in
 * calls share signInCallback, which stores the token and org id both in preferences and in
 * ApiUtils static fields. The alert calls share eventCallback, which only logs. Error answers go
 * through errorMessage, which pulls a "message" field out of the JSON error body, and the single
 * AntiTheftApiService given at construction serves every call.
 */
package com.ralnetix.protect.retrofit.call;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralnetix.protect.R;
import com.ralnetix.protect.anti_theft.data.model.CustomerDetailsModel;
import com.ralnetix.protect.anti_theft.data.model.EventResponseModel;
import com.ralnetix.protect.anti_theft.data.model.RegistrationResponse;
import com.ralnetix.protect.anti_theft.data.model.SendMailModel;
import com.ralnetix.protect.anti_theft.data.model.SendSmsModel;
import com.ralnetix.protect.anti_theft.presentation.view.PermissionsWalkthroughActivity;
import com.ralnetix.protect.retrofit.service.AntiTheftApiService;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import api.ApiUtils;
import app.antitheft.PreferenceStore;
import body.EventItem;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's backend calls. Each one goes through AntiTheftApiService and handles its own answer
 * (toast, saved preferences, next screen); answers arrive on the main thread.
 */
public final class RetrofitCall {
    private final AntiTheftApiService antiTheftApiService;

    @Inject
    public RetrofitCall(AntiTheftApiService antiTheftApiService) {
        this.antiTheftApiService = antiTheftApiService;
    }

    /**
     * Sends the registration form that RegisterClickListener saved in prefs, with the password it
     * hands on unsaved; on success saves the token and org id, marks the app REGISTERED and opens
     * the permission walkthrough.
     */
    public final void registration(Activity activity, PreferenceStore prefs, String password, String model, String release) {
        // Missing preferences go out as empty strings, so every key is always present in the body.
        Map<String, String> body = new HashMap<>();
        body.put("full_name", prefs.sharedPreferences.getString("Anti Theft Fullname", ""));
        body.put("email", prefs.sharedPreferences.getString("Anti Theft Email", ""));
        body.put("mobile", prefs.sharedPreferences.getString("Anti Theft Mobile", ""));
        body.put("alt_mobile_no", prefs.sharedPreferences.getString("ALTERNATE_MOBILE", ""));
        body.put("alt_email", prefs.sharedPreferences.getString("ALTERNATE_EMAIL", ""));
        body.put("password", password);
        body.put("registration_code", prefs.sharedPreferences.getString("Anti Theft Code", ""));
        body.put("imei", prefs.sharedPreferences.getString("imei", ""));
        body.put("device_model", model);
        body.put("os_version", release);
        // The fallback text is what the toast shows when the server rejects the sign-up without a
        // message of its own.
        antiTheftApiService.registration(body).enqueue(signInCallback(activity, prefs, "Registration failed"));
    }

    /**
     * Asks the backend to mail a reset code to the given address and shows its answer.
     */
    public final void forgetCode(Activity activity, PreferenceStore prefs, String email, String model, String osVersion) {
        Map<String, String> body = new HashMap<>();
        body.put("email", email);
        body.put("imei", prefs.sharedPreferences.getString("imei", ""));
        body.put("device_model", model);
        body.put("os_version", osVersion);
        antiTheftApiService.forgetCode(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // A 2xx answer with a body shows its "message", or "Reset code sent" when that
                // field is absent or is not a primitive.
                if (response.isSuccessful() && response.body() != null) {
                    toast(activity, messageOf(response.body(), "Reset code sent"));
                } else {
                    toast(activity, errorMessage(response, "Unable to send the reset code"));
                }
            }

            // onFailure runs only when no HTTP answer arrived, for example on a network error, so
            // it shows a fixed message. HTTP error codes go to onResponse instead.
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                Log.e("forgetCode", t.toString());
                toast(activity, "Unable to reach the server");
            }
        });
    }

    /**
     * Signs in with the e-mail and the reset code / new password; on success does what a
     * registration does.
     */
    public final void loginForgetCode(Activity activity, PreferenceStore prefs, String email, String password, String model, String osVersion) {
        Map<String, String> body = new HashMap<>();
        body.put("email", email);
        body.put("password", password);
        body.put("imei", prefs.sharedPreferences.getString("imei", ""));
        body.put("device_model", model);
        body.put("os_version", osVersion);
        // This shares the sign-in callback with registration, so a successful answer also saves
        // the token, marks REGISTERED and opens the permission walkthrough.
        antiTheftApiService.loginForgetCode(body).enqueue(signInCallback(activity, prefs, "Sign-in failed"));
    }

    /**
     * Fetches the customer's e-mail and alternate contacts and saves them.
     */
    public final void updateCustomerDetails(Context context, PreferenceStore prefs) {
        antiTheftApiService.customerDetails().enqueue(new Callback<CustomerDetailsModel>() {
            @Override
            public void onResponse(Call<CustomerDetailsModel> call, Response<CustomerDetailsModel> response) {
                CustomerDetailsModel details = response.body();
                if (!response.isSuccessful() || details == null) {
                    Log.e("updateCustomerDetails", errorMessage(response, "HTTP " + response.code()));
                    return;
                }
                // Each field is saved only when present, so a partial answer leaves the other
                // saved values as they were.
                if (details.getEmail() != null) {
                    prefs.putString("Anti Theft Email", details.getEmail());
                }
                if (details.getAlternateEmail() != null) {
                    prefs.putString("ALTERNATE_EMAIL", details.getAlternateEmail());
                }
                if (details.getAlternateMobileNo() != null) {
                    prefs.putString("ALTERNATE_MOBILE", details.getAlternateMobileNo());
                }
            }

            @Override
            public void onFailure(Call<CustomerDetailsModel> call, Throwable t) {
                Log.e("updateCustomerDetails", t.toString());
            }
        });
    }

    /**
     * Sends an alert (appFeature names it, e.g. "AT_LS") to the saved alternate contacts by SMS
     * and mail through the backend, with the saved IMEI, address and position and an optional
     * attachment (a photo).
     */
    public final void sendAlert(Context context, PreferenceStore prefs, String appFeature, EventItem attachment) {
        String imei = prefs.sharedPreferences.getString("imei", "");
        String address = prefs.sharedPreferences.getString("ADDRESS", "");
        String lat = prefs.sharedPreferences.getString("LAT", "0");
        String lng = prefs.sharedPreferences.getString("LNG", "0");
        String appName = context.getString(R.string.app_name);
        // Preferences not yet saved fall back to an empty string, or to "0" for the coordinates.
        // The SMS model takes imei, lat and lng as text, while the mail model takes them as
        // numbers produced by toLong.
        sendSms(new SendSmsModel(imei, prefs.sharedPreferences.getString("ALTERNATE_MOBILE", ""), appName, appFeature, attachment, address, lat, lng));
        sendMail(new SendMailModel(toLong(imei), prefs.sharedPreferences.getString("ALTERNATE_EMAIL", ""), appName, appFeature, attachment, address, toLong(lat), toLong(lng)));
    }

    public final void sendSms(SendSmsModel model) {
        // The request is sent without waiting, and its answer is only logged under the tag, for
        // example "sendSms".
        antiTheftApiService.sendSms(model).enqueue(eventCallback("sendSms"));
    }

    public final void sendMail(SendMailModel model) {
        antiTheftApiService.sendMail(model).enqueue(eventCallback("sendMail"));
    }

    private static Callback<EventResponseModel> eventCallback(String tag) {
        return new Callback<EventResponseModel>() {
            @Override
            public void onResponse(Call<EventResponseModel> call, Response<EventResponseModel> response) {
                EventResponseModel event = response.body();
                if (response.isSuccessful() && event != null) {
                    Log.e(tag, "sent: " + event.getSmsTemplate());
                } else {
                    Log.e(tag, errorMessage(response, "HTTP " + response.code()));
                }
            }

            @Override
            public void onFailure(Call<EventResponseModel> call, Throwable t) {
                Log.e(tag, t.toString());
            }
        };
    }

    /**
     * Builds the callback for registration and loginForgetCode. An answer counts as success only
     * if it is 2xx, has a body and carries a token. Anything else toasts the server's message or
     * the fallback and saves nothing.
     */
    private static Callback<RegistrationResponse> signInCallback(Activity activity, PreferenceStore prefs, String fallback) {
        return new Callback<RegistrationResponse>() {
            @Override
            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                RegistrationResponse answer = response.body();
                if (!response.isSuccessful() || answer == null || answer.getToken() == null) {
                    toast(activity, errorMessage(response, fallback));
                    return;
                }
                // The token goes both to the saved preferences and to the ApiUtils static field.
                prefs.putString("API_TOKEN", answer.getToken());
                ApiUtils.token = answer.getToken();
                // The org id is optional. When it is absent, any previously saved org id is left
                // in place.
                if (answer.getOrgId() != null) {
                    prefs.putString(ApiUtils.ORG_ID, answer.getOrgId());
                    ApiUtils.orgId = answer.getOrgId();
                }
                prefs.putBoolean("REGISTERED", true);
                toast(activity, "Registered successfully");
                // Because the calling activity finishes right after opening the walkthrough, back
                // navigation does not return to the form.
                activity.startActivity(new Intent(activity, PermissionsWalkthroughActivity.class));
                activity.finish();
            }

            @Override
            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                Log.e("registration", t.toString());
                toast(activity, "Unable to reach the server");
            }
        };
    }

    private static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns the "message" field as text when it is a JSON primitive. For example,
     * {"message":"Invalid code"} gives "Invalid code", while a missing, null, object or array
     * field gives the fallback.
     */
    private static String messageOf(JsonObject json, String fallback) {
        JsonElement message = json.get("message");
        return message != null && message.isJsonPrimitive() ? message.getAsString() : fallback;
    }

    /** The "message" of an error answer's JSON body, else the fallback. */
    private static String errorMessage(Response<?> response, String fallback) {
        try {
            if (response.errorBody() != null) {
                // errorBody().string() consumes the body. A body that is not a JSON object, such
                // as plain text or an HTML page, throws here, and the fallback is returned.
                return messageOf(JsonParser.parseString(response.errorBody().string()).getAsJsonObject(), fallback);
            }
        } catch (Exception e) {
            Log.e("errorMessage", e.toString());
        }
        return fallback;
    }

    /**
     * Parses as a double first so decimal text is accepted, then drops the fraction. For example,
     * "12.97" gives 12 and "-0.5" gives 0, while unparsable text such as "" gives 0.
     */
    private static long toLong(String value) {
        try {
            return (long) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
