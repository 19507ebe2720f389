package com.ralnetix.protect.retrofit.module;

import O4.g_2;

import databinding.ForgotPasswordBinding;

import android.content.Context;

import app.antitheft.PreferenceStore;

import body.u_2;
import body.v_2;

import com.ralnetix.protect.retrofit.interceptor.AuthInterceptor;
import com.ralnetix.protect.retrofit.service.AntiTheftApiService;

import j4.k_2;

import java.util.ArrayList;

import u5.b_2;

import x5.O_2;

import y5.a_2;

public final class NetworkModule {
    public static final NetworkModule INSTANCE = new NetworkModule();

    private NetworkModule() {
    }

    public final AuthInterceptor provideAuthInterceptor(Context context, PreferenceStore sharedPreferencesManager) {
        g_2.f(context, "context");
        g_2.f(sharedPreferencesManager, "sharedPreferencesManager");
        return new AuthInterceptor(context, sharedPreferencesManager);
    }

    /**
     * Each call makes a new client and a new logging interceptor. Auth is added first, so logging
     * comes later in the list.
     */
    public final v_2 provideOkHttpClient(AuthInterceptor authInterceptor) {
        g_2.f(authInterceptor, "authInterceptor");
        b_2 loggingInterceptor = new b_2();
        // logging level
        loggingInterceptor.b = 4;
        u_2 okHttpClientBuilder = new u_2();
        okHttpClientBuilder.c.add(authInterceptor);
        okHttpClientBuilder.c.add(loggingInterceptor);
        return new v_2(okHttpClientBuilder);
    }

    /**
     * The only converter factory added is the one built from jsonSerializer.
     */
    public final O_2 provideRetrofit(v_2 okHttpClient) {
        g_2.f(okHttpClient, "okHttpClient");
        ForgotPasswordBinding retrofitBuilder = new ForgotPasswordBinding(8);
        retrofitBuilder.initPlatform();
        retrofitBuilder.client = okHttpClient;
        k_2 jsonSerializer = new k_2();
        a_2 factory = new a_2(jsonSerializer);
        ((ArrayList) retrofitBuilder.converterFactories).add(factory);
        return retrofitBuilder.build();
    }

    /**
     * Every call asks the given Retrofit for a new service object.
     */
    public final AntiTheftApiService provideAntiTheftApiService(O_2 retrofit) {
        g_2.f(retrofit, "retrofit");
        Object create = retrofit.b();
        g_2.e(create, "create(...)");
        return (AntiTheftApiService) create;
    }
}
