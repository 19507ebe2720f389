package com.ralnetix.protect.retrofit.interceptor;

import android.content.Context;

import app.antitheft.PreferenceStore;

import x4.b_2;

/**
 * Each get builds a new AuthInterceptor from the providers' current values.
 */
public final class AuthInterceptor_Factory implements b_2 {
    private final b_2 contextProvider;
    private final b_2 sharedPreferencesManagerProvider;

    public AuthInterceptor_Factory(b_2 provider, b_2 provider2) {
        this.contextProvider = provider;
        this.sharedPreferencesManagerProvider = provider2;
    }

    public static AuthInterceptor_Factory create(b_2 provider, b_2 provider2) {
        return new AuthInterceptor_Factory(provider, provider2);
    }

    /**
     * Builds directly from given values, skipping the providers.
     */
    public static AuthInterceptor newInstance(Context context, PreferenceStore preferenceStore) {
        return new AuthInterceptor(context, preferenceStore);
    }

    @Override
    public AuthInterceptor get() {
        return newInstance((Context) contextProvider.get(), (PreferenceStore) sharedPreferencesManagerProvider.get());
    }
}
