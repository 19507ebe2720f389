/*
 * Dagger factory that builds RetrofitCall objects from an injected AntiTheftApiService provider.
 */
package com.ralnetix.protect.retrofit.call;

import com.ralnetix.protect.retrofit.service.AntiTheftApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetrofitCall_Factory implements Factory<RetrofitCall> {
    private final Provider<AntiTheftApiService> antiTheftApiServiceProvider;

    public RetrofitCall_Factory(Provider<AntiTheftApiService> provider) {
        this.antiTheftApiServiceProvider = provider;
    }

    public static RetrofitCall_Factory create(Provider<AntiTheftApiService> provider) {
        return new RetrofitCall_Factory(provider);
    }

    public static RetrofitCall newInstance(AntiTheftApiService antiTheftApiService) {
        return new RetrofitCall(antiTheftApiService);
    }

    @Override
    public RetrofitCall get() {
        // Each call pulls a service from the provider and builds a new RetrofitCall; this factory
        // caches nothing, so any sharing depends on how the provider is scoped.
        return newInstance((AntiTheftApiService) antiTheftApiServiceProvider.get());
    }
}
