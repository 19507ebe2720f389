/*
 * OkHttp application interceptor that stamps every outgoing request with three headers: a bearer
 * token read from the stored preferences, an organization id from ApiUtils and the installed app's
 * version name. It then passes the rebuilt request down the chain. The preference store can be
 * swapped through its setter, and intercept reads the field on each call, so the change applies
 * from the next request.
 */
package com.ralnetix.protect.retrofit.interceptor;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.antitheft.PreferenceStore;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import api.ApiUtils;

public final class AuthInterceptor implements Interceptor {
    private final Context context;
    private PreferenceStore sharedPreferencesManager;

    public AuthInterceptor(Context context, PreferenceStore sharedPreferencesManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sharedPreferencesManager, "sharedPreferencesManager");
        this.context = context;
        this.sharedPreferencesManager = sharedPreferencesManager;
    }

    public final PreferenceStore getSharedPreferencesManager() {
        return this.sharedPreferencesManager;
    }

    public final void setSharedPreferencesManager(PreferenceStore preferenceStore) {
        Intrinsics.checkNotNullParameter(preferenceStore, "<set-?>");
        this.sharedPreferencesManager = preferenceStore;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request.Builder requestBuilder = chain.request().newBuilder();
        // A missing API_TOKEN falls back to an empty string, which gives the header "Bearer " with
        // nothing after it; a stored token abc gives "Bearer abc".
        String string = "Bearer " + this.sharedPreferencesManager.sharedPreferences.getString("API_TOKEN", "");
        Intrinsics.checkNotNullParameter(string, "value");
        // addHeader appends, so a request that already had an Authorization header ends up sending
        // both values.
        requestBuilder.addHeader("Authorization", string);
        String str = ApiUtils.orgId;
        requestBuilder.addHeader("orgId", str);
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");
        String str2 = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // String.valueOf turns a null versionName into the text null; a failed package lookup
            // instead leaves the empty default.
            str2 = String.valueOf(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e7) {
            e7.printStackTrace();
        }
        requestBuilder.addHeader("AppVersion", str2);
        return chain.proceed(requestBuilder.build());
    }
}
