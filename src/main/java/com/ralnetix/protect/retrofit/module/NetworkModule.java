/*
 * Dagger module whose provider methods form a chain: the context and preference store give the
 * auth interceptor, that interceptor gives the OkHttp client, the client gives Retrofit, and
 * Retrofit gives the API service. Each method builds a new object on every call and keeps no
 * state. The configuration repeats RetrofitClient's static setup, so both must be changed together
 * to stay alike.
 */
package com.ralnetix.protect.retrofit.module;

import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;

import android.content.Context;

import app.antitheft.PreferenceStore;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import com.ralnetix.protect.retrofit.interceptor.AuthInterceptor;
import com.ralnetix.protect.retrofit.service.AntiTheftApiService;

import com.google.gson.Gson;
import com.ralnetix.protect.retrofit.service.BackendUrl;


import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule {
    public static final NetworkModule INSTANCE = new NetworkModule();

    private NetworkModule() {
    }

    public final AuthInterceptor provideAuthInterceptor(Context context, PreferenceStore sharedPreferencesManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(sharedPreferencesManager, "sharedPreferencesManager");
        return new AuthInterceptor(context, sharedPreferencesManager);
    }

    public final OkHttpClient provideOkHttpClient(AuthInterceptor authInterceptor) {
        Intrinsics.checkNotNullParameter(authInterceptor, "authInterceptor");
        // A new logging interceptor is made for each client; at BODY level it records the headers
        // and full bodies of requests and responses.
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // logging level
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        // The auth interceptor runs first, so the logger sees the headers that it adds.
        okHttpClientBuilder.interceptors().add(authInterceptor);
        okHttpClientBuilder.interceptors().add(loggingInterceptor);
        return okHttpClientBuilder.build();
    }

    public final Retrofit provideRetrofit(OkHttpClient okHttpClient) {
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // BackendUrl.get() is read each time a Retrofit is built, and Retrofit's baseUrl throws if
        // the URL's path does not end in a slash.
        retrofitBuilder.baseUrl(BackendUrl.get());
        // Answers are handed to the main thread, as Retrofit's Android platform does.
        retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
        retrofitBuilder.client(okHttpClient);
        Gson jsonSerializer = new Gson();
        GsonConverterFactory factory = GsonConverterFactory.create(jsonSerializer);
        retrofitBuilder.converterFactories().add(factory);
        return retrofitBuilder.build();
    }

    public final AntiTheftApiService provideAntiTheftApiService(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object create = retrofit.create(AntiTheftApiService.class);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return (AntiTheftApiService) create;
    }
}
