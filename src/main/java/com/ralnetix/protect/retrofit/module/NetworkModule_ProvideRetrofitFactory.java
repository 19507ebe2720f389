package com.ralnetix.protect.retrofit.module;

import com.google.android.gms.internal.measurement.F1;

import body.v_2;

import x4.b_2;

import x5.O_2;

/**
 * Each get builds a new Retrofit around the client the provider returns.
 */
public final class NetworkModule_ProvideRetrofitFactory implements b_2 {
    private final b_2 okHttpClientProvider;

    public NetworkModule_ProvideRetrofitFactory(b_2 provider) {
        this.okHttpClientProvider = provider;
    }

    public static NetworkModule_ProvideRetrofitFactory create(b_2 provider) {
        return new NetworkModule_ProvideRetrofitFactory(provider);
    }

    public static O_2 provideRetrofit(v_2 okHttpClient) {
        O_2 retrofit = NetworkModule.INSTANCE.provideRetrofit(okHttpClient);
        F1.c(retrofit);
        return retrofit;
    }

    @Override
    public O_2 get() {
        return provideRetrofit((v_2) okHttpClientProvider.get());
    }
}
