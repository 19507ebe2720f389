/*
 * Dagger factory that builds an OkHttp client from the auth interceptor provider through
 * NetworkModule, with a null check on the result.
 */
package com.ralnetix.protect.retrofit.module;

import okhttp3.OkHttpClient;

import com.ralnetix.protect.retrofit.interceptor.AuthInterceptor;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<AuthInterceptor> authInterceptorProvider;

    public NetworkModule_ProvideOkHttpClientFactory(Provider<AuthInterceptor> provider) {
        this.authInterceptorProvider = provider;
    }

    public static NetworkModule_ProvideOkHttpClientFactory create(Provider<AuthInterceptor> provider) {
        return new NetworkModule_ProvideOkHttpClientFactory(provider);
    }

    public static OkHttpClient provideOkHttpClient(AuthInterceptor authInterceptor) {
        OkHttpClient client = NetworkModule.INSTANCE.provideOkHttpClient(authInterceptor);
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }

    @Override
    public OkHttpClient get() {
        // Each get() makes a whole new client, with its own builder, connection pool, dispatcher
        // and logging interceptor, so reuse depends on the caller holding or scoping the result.
        return provideOkHttpClient((AuthInterceptor) authInterceptorProvider.get());
    }
}
