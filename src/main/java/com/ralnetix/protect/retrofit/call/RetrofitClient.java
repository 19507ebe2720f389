/*
 * Process-wide network stack, built once and kept apart from the Dagger graph. The static block
 * reads the application instance and builds a preference store and an auth interceptor from it. It
 * chains them into an OkHttp client with body-level logging, wraps that client in Retrofit with a
 * Gson converter and main-thread callbacks, and creates the API service. The getters only hand
 * back these finished objects. The setup mirrors NetworkModule but builds its own copies, so a
 * change to one does not reach the other.
 */
package com.ralnetix.protect.retrofit.call;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;

import app.antitheft.PreferenceStore;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.ralnetix.protect.common.application.BaseApplication;
import com.ralnetix.protect.retrofit.interceptor.AuthInterceptor;
import com.ralnetix.protect.retrofit.service.AntiTheftApiService;

import com.google.gson.Gson;
import com.ralnetix.protect.retrofit.service.BackendUrl;


import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitClient {
    public static final RetrofitClient INSTANCE = new RetrofitClient();
    private static final PreferenceStore sharedPreferencesManager;
    private static final AuthInterceptor authInterceptor;
    private static final HttpLoggingInterceptor loggingInterceptor;
    private static final OkHttpClient okHttpClient;
    private static final Retrofit retrofit;
    private static final AntiTheftApiService antiTheftApiService;

    static {
        // This runs once, on first use of the class. If BaseApplication.onCreate() has not yet
        // stored instance, the Kotlin uninitialized-property exception is thrown and class
        // initialization fails, so every later use of the class fails too.
        BaseApplication baseApplication = BaseApplication.instance;
        if (baseApplication == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        PreferenceStore preferenceStore = new PreferenceStore(baseApplication);
        sharedPreferencesManager = preferenceStore;
        BaseApplication baseApplication2 = BaseApplication.instance;
        if (baseApplication2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        AuthInterceptor authInterceptor2 = new AuthInterceptor(baseApplication2, preferenceStore);
        authInterceptor = authInterceptor2;
        HttpLoggingInterceptor loggingInterceptor2 = new HttpLoggingInterceptor();
        // logging level
        loggingInterceptor2.setLevel(HttpLoggingInterceptor.Level.BODY);
        loggingInterceptor = loggingInterceptor2;
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // Application interceptors run in list order, so the auth interceptor runs before the
        // logger and the logged request already carries the Authorization, orgId and AppVersion
        // headers.
        okHttpClientBuilder.interceptors().add(authInterceptor2);
        okHttpClientBuilder.interceptors().add(loggingInterceptor2);
        OkHttpClient build = okHttpClientBuilder.build();
        okHttpClient = build;
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(BackendUrl.get());
        // Answers are handed to the main thread, as Retrofit's Android platform does.
        retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
        retrofitBuilder.client(build);
        Gson jsonSerializer = new Gson();
        GsonConverterFactory factory = GsonConverterFactory.create(jsonSerializer);
        retrofitBuilder.converterFactories().add(factory);
        Retrofit build2 = retrofitBuilder.build();
        retrofit = build2;
        // Retrofit returns a proxy that implements the service interface; the null check only
        // asserts that this result is present.
        Object create = build2.create(AntiTheftApiService.class);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        antiTheftApiService = (AntiTheftApiService) create;
    }

    private RetrofitClient() {
    }

    public final AntiTheftApiService getAntiTheftApiService() {
        return antiTheftApiService;
    }

    public final Retrofit getRetrofit() {
        return retrofit;
    }

    public final PreferenceStore getSharedPreferencesManager() {
        return sharedPreferencesManager;
    }
}
