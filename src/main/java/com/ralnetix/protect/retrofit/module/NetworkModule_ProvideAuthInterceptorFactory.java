/*
 * Dagger factory that feeds context and preference-store providers into
 * NetworkModule.provideAuthInterceptor. Like AuthInterceptor_Factory, it ends in the same
 * AuthInterceptor constructor, but this route adds the module's null checks on the arguments and a
 * null check on the result.
 */
package com.ralnetix.protect.retrofit.module;

import android.content.Context;

import app.antitheft.PreferenceStore;

import com.ralnetix.protect.retrofit.interceptor.AuthInterceptor;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModule_ProvideAuthInterceptorFactory implements Factory<AuthInterceptor> {
    private final Provider<Context> contextProvider;
    private final Provider<PreferenceStore> sharedPreferencesManagerProvider;

    public NetworkModule_ProvideAuthInterceptorFactory(Provider<Context> provider, Provider<PreferenceStore> provider2) {
        this.contextProvider = provider;
        this.sharedPreferencesManagerProvider = provider2;
    }

    public static NetworkModule_ProvideAuthInterceptorFactory create(Provider<Context> provider, Provider<PreferenceStore> provider2) {
        return new NetworkModule_ProvideAuthInterceptorFactory(provider, provider2);
    }

    public static AuthInterceptor provideAuthInterceptor(Context context, PreferenceStore preferenceStore) {
        AuthInterceptor interceptor = NetworkModule.INSTANCE.provideAuthInterceptor(context, preferenceStore);
        // This throws NullPointerException when the module returns null, which keeps nulls out of
        // the graph.
        Preconditions.checkNotNullFromProvides(interceptor);
        return interceptor;
    }

    @Override
    public AuthInterceptor get() {
        // Both providers are queried on each call, and a new interceptor comes back every time.
        return provideAuthInterceptor((Context) contextProvider.get(), (PreferenceStore) sharedPreferencesManagerProvider.get());
    }
}
