/*
 * Dagger factory that turns a Retrofit from its provider into the API service by delegating to
 * NetworkModule.
 */
package com.ralnetix.protect.retrofit.module;

import com.ralnetix.protect.retrofit.service.AntiTheftApiService;
import dagger.internal.Preconditions;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideAntiTheftApiServiceFactory implements Factory<AntiTheftApiService> {
    private final Provider<Retrofit> retrofitProvider;

    public NetworkModule_ProvideAntiTheftApiServiceFactory(Provider<Retrofit> provider) {
        this.retrofitProvider = provider;
    }

    public static NetworkModule_ProvideAntiTheftApiServiceFactory create(Provider<Retrofit> provider) {
        return new NetworkModule_ProvideAntiTheftApiServiceFactory(provider);
    }

    public static AntiTheftApiService provideAntiTheftApiService(Retrofit retrofit) {
        AntiTheftApiService service = NetworkModule.INSTANCE.provideAntiTheftApiService(retrofit);
        // This throws NullPointerException if the module returns null, so this factory never hands
        // out a null service.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }

    @Override
    public AntiTheftApiService get() {
        // The provider is asked for Retrofit on every call, so each get() creates a new service
        // proxy.
        return provideAntiTheftApiService(retrofitProvider.get());
    }
}
