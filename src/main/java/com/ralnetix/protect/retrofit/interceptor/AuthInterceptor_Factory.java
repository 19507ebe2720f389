/*
 * Dagger factory that makes an AuthInterceptor from a context provider and a preference-store
 * provider.
 */
package com.ralnetix.protect.retrofit.interceptor;

import android.content.Context;

import app.antitheft.PreferenceStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthInterceptor_Factory implements Factory<AuthInterceptor> {
    private final Provider<Context> contextProvider;
    private final Provider<PreferenceStore> sharedPreferencesManagerProvider;

    public AuthInterceptor_Factory(Provider<Context> provider, Provider<PreferenceStore> provider2) {
        this.contextProvider = provider;
        this.sharedPreferencesManagerProvider = provider2;
    }

    public static AuthInterceptor_Factory create(Provider<Context> provider, Provider<PreferenceStore> provider2) {
        return new AuthInterceptor_Factory(provider, provider2);
    }

    /**
     * This static path is for callers that already hold both dependencies, and it bypasses the
     * providers.
     */
    public static AuthInterceptor newInstance(Context context, PreferenceStore preferenceStore) {
        return new AuthInterceptor(context, preferenceStore);
    }

    @Override
    public AuthInterceptor get() {
        // Each call asks both providers again and returns a fresh interceptor, so two calls give
        // two interceptors even when the providers return shared objects.
        return newInstance((Context) contextProvider.get(), (PreferenceStore) sharedPreferencesManagerProvider.get());
    }
}
