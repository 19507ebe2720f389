package com.ralnetix.protect.retrofit.module;

import com.ralnetix.protect.retrofit.service.AntiTheftApiService;
import com.google.android.gms.internal.measurement.F1;

import x4.b_2;

import x5.O_2;

/**
 * Each get builds a new service from whatever Retrofit the provider returns.
 */
public final class NetworkModule_ProvideAntiTheftApiServiceFactory implements b_2 {
    private final b_2 retrofitProvider;

    public NetworkModule_ProvideAntiTheftApiServiceFactory(b_2 provider) {
        this.retrofitProvider = provider;
    }

    public static NetworkModule_ProvideAntiTheftApiServiceFactory create(b_2 provider) {
        return new NetworkModule_ProvideAntiTheftApiServiceFactory(provider);
    }

    /**
     * Callers holding a Retrofit can use this and skip the provider.
     */
    public static AntiTheftApiService provideAntiTheftApiService(O_2 retrofit) {
        AntiTheftApiService service = NetworkModule.INSTANCE.provideAntiTheftApiService(retrofit);
        F1.c(service);
        return service;
    }

    @Override
    public AntiTheftApiService get() {
        return provideAntiTheftApiService((O_2) retrofitProvider.get());
    }
}
