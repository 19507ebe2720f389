package com.ralnetix.protect.retrofit.module;

import android.content.Context;

import app.antitheft.PreferenceStore;

import com.ralnetix.protect.retrofit.interceptor.AuthInterceptor;
import com.google.android.gms.internal.measurement.F1;

import x4.b_2;

/**
 * Each get asks both providers again and builds a new interceptor, so interceptors are not shared
 * between calls.
 */
public final class NetworkModule_ProvideAuthInterceptorFactory implements b_2 {
    private final b_2 contextProvider;
    private final b_2 sharedPreferencesManagerProvider;

    public NetworkModule_ProvideAuthInterceptorFactory(b_2 provider, b_2 provider2) {
        this.contextProvider = provider;
        this.sharedPreferencesManagerProvider = provider2;
    }

    public static NetworkModule_ProvideAuthInterceptorFactory create(b_2 provider, b_2 provider2) {
        return new NetworkModule_ProvideAuthInterceptorFactory(provider, provider2);
    }

    /**
     * Delegates to NetworkModule, so both paths build the interceptor the same way.
     */
    public static AuthInterceptor provideAuthInterceptor(Context context, PreferenceStore preferenceStore) {
        AuthInterceptor interceptor = NetworkModule.INSTANCE.provideAuthInterceptor(context, preferenceStore);
        F1.c(interceptor);
        return interceptor;
    }

    @Override
    public AuthInterceptor get() {
        return provideAuthInterceptor((Context) contextProvider.get(), (PreferenceStore) sharedPreferencesManagerProvider.get());
    }
}
