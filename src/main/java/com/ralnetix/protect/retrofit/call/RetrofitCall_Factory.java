package com.ralnetix.protect.retrofit.call;

import com.ralnetix.protect.retrofit.service.AntiTheftApiService;

import x4.b_2;

public final class RetrofitCall_Factory implements b_2 {
    private final b_2 antiTheftApiServiceProvider;

    public RetrofitCall_Factory(b_2 provider) {
        this.antiTheftApiServiceProvider = provider;
    }

    public static RetrofitCall_Factory create(b_2 provider) {
        return new RetrofitCall_Factory(provider);
    }

    public static RetrofitCall newInstance(AntiTheftApiService antiTheftApiService) {
        return new RetrofitCall(antiTheftApiService);
    }

    @Override
    public RetrofitCall get() {
        return newInstance((AntiTheftApiService) antiTheftApiServiceProvider.get());
    }
}
