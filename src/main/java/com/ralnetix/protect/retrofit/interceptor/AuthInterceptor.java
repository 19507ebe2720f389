package com.ralnetix.protect.retrofit.interceptor;

import O4.g_2;

import databinding.ForgotPasswordBinding;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.antitheft.PreferenceStore;

import body.B_2;
import body.p_2;
import body.q_2;

import m5.f;

import network.headers.RequestHeaders;

import api.ApiUtils;

/**
 * Adds Authorization, orgId and AppVersion headers to every outgoing request.
 */
public final class AuthInterceptor implements q_2 {
    private final Context context;
    private PreferenceStore sharedPreferencesManager;

    public AuthInterceptor(Context context, PreferenceStore sharedPreferencesManager) {
        g_2.f(context, "context");
        g_2.f(sharedPreferencesManager, "sharedPreferencesManager");
        this.context = context;
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    public final PreferenceStore getSharedPreferencesManager() {
        return this.sharedPreferencesManager;
    }

    /**
     * Later requests read their token from the new store.
     */
    public final void setSharedPreferencesManager(PreferenceStore preferenceStore) {
        g_2.f(preferenceStore, "<set-?>");
        this.sharedPreferencesManager = preferenceStore;
    }

    @Override // h5.q_2
    public B_2 intercept(p_2 chain) {
        g_2.f(chain, "chain");
        f realChain = (f) chain;
        ForgotPasswordBinding requestBuilder = realChain.e.n();
        // The token is read on each request, so a saved token change takes effect on the next
        // call; with no token the header is "Bearer ".
        String string = "Bearer " + this.sharedPreferencesManager.prefs.getString("API_TOKEN", "");
        g_2.f(string, "value");
        ((RequestHeaders) requestBuilder.headers).addHeader("Authorization", string);
        // Read per request, so the value current at send time is used.
        String str = ApiUtils.orgId;
        ((RequestHeaders) requestBuilder.headers).addHeader("orgId", str);
        Context context = this.context;
        g_2.f(context, "context");
        String str2 = "";
        // If the package lookup fails, AppVersion is sent as an empty string; a null versionName
        // becomes the text "null".
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            str2 = String.valueOf(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e7) {
            e7.printStackTrace();
        }
        ((RequestHeaders) requestBuilder.headers).addHeader("AppVersion", str2);
        return realChain.b(requestBuilder.buildRequest());
    }
}
