package com.ralnetix.protect.retrofit.call;

import O4.g_2;

import databinding.ForgotPasswordBinding;

import app.antitheft.PreferenceStore;

import body.u_2;
import body.v_2;

import com.ralnetix.protect.common.application.BaseApplication;
import com.ralnetix.protect.retrofit.interceptor.AuthInterceptor;
import com.ralnetix.protect.retrofit.service.AntiTheftApiService;

import j4.k_2;

import java.util.ArrayList;

import u5.b_2;

import x5.O_2;

import y5.a_2;

/**
 * Holds one shared preference store, client, Retrofit and service, all built once when the class
 * is first used.
 */
public final class RetrofitClient {
    public static final RetrofitClient INSTANCE = new RetrofitClient();
    private static final PreferenceStore sharedPreferencesManager;
    private static final AuthInterceptor authInterceptor;
    private static final b_2 loggingInterceptor;
    private static final v_2 okHttpClient;
    private static final O_2 retrofit;
    private static final AntiTheftApiService antiTheftApiService;

    static {
        // Static setup needs BaseApplication.instance, which onCreate sets, so touching this class
        // before then throws here.
        BaseApplication baseApplication = BaseApplication.instance;
        if (baseApplication == null) {
            g_2.k("context");
            throw null;
        }
        PreferenceStore preferenceStore = new PreferenceStore(baseApplication);
        sharedPreferencesManager = preferenceStore;
        BaseApplication baseApplication2 = BaseApplication.instance;
        if (baseApplication2 == null) {
            g_2.k("context");
            throw null;
        }
        AuthInterceptor authInterceptor2 = new AuthInterceptor(baseApplication2, preferenceStore);
        authInterceptor = authInterceptor2;
        b_2 loggingInterceptor2 = new b_2();
        // logging level
        loggingInterceptor2.b = 4;
        loggingInterceptor = loggingInterceptor2;
        u_2 okHttpClientBuilder = new u_2();
        // The auth interceptor is added before the logging one, so the logging interceptor runs on
        // the request after its headers are added.
        okHttpClientBuilder.c.add(authInterceptor2);
        okHttpClientBuilder.c.add(loggingInterceptor2);
        v_2 build = new v_2(okHttpClientBuilder);
        okHttpClient = build;
        ForgotPasswordBinding retrofitBuilder = new ForgotPasswordBinding(8);
        retrofitBuilder.initPlatform();
        retrofitBuilder.client = build;
        k_2 jsonSerializer = new k_2();
        a_2 factory = new a_2(jsonSerializer);
        ((ArrayList) retrofitBuilder.converterFactories).add(factory);
        // This repeats NetworkModule's setup but makes its own instances, so a change to one is
        // not seen by the other.
        O_2 build2 = retrofitBuilder.build();
        retrofit = build2;
        Object create = build2.b();
        g_2.e(create, "create(...)");
        antiTheftApiService = (AntiTheftApiService) create;
    }

    private RetrofitClient() {
    }

    public final AntiTheftApiService getAntiTheftApiService() {
        return antiTheftApiService;
    }

    public final O_2 getRetrofit() {
        return retrofit;
    }

    public final PreferenceStore getSharedPreferencesManager() {
        return sharedPreferencesManager;
    }
}
