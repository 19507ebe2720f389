package com.ralnetix.protect.retrofit.module;

import body.v_2;

import com.ralnetix.protect.retrofit.interceptor.AuthInterceptor;
import com.google.android.gms.internal.measurement.F1;

import x4.b_2;

/**
 * Each get builds a new client, with its own logging interceptor, from the provided auth
 * interceptor.
 */
public final class NetworkModule_ProvideOkHttpClientFactory implements b_2 {
    private final b_2 authInterceptorProvider;

    public NetworkModule_ProvideOkHttpClientFactory(b_2 provider) {
        this.authInterceptorProvider = provider;
    }

    public static NetworkModule_ProvideOkHttpClientFactory create(b_2 provider) {
        return new NetworkModule_ProvideOkHttpClientFactory(provider);
    }

    public static v_2 provideOkHttpClient(AuthInterceptor authInterceptor) {
        v_2 client = NetworkModule.INSTANCE.provideOkHttpClient(authInterceptor);
        F1.c(client);
        return client;
    }

    @Override
    public v_2 get() {
        return provideOkHttpClient((AuthInterceptor) authInterceptorProvider.get());
    }
}
