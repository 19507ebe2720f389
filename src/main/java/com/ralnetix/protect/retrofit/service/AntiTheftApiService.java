/*
 * Declares the six backend endpoints as Retrofit calls. Each returns a Call that does nothing
 * until RetrofitCall enqueues it. The three sign-in and reset calls take a flat string map as
 * their JSON body, while the two event calls take typed models and answer with an
 * EventResponseModel.
 */
package com.ralnetix.protect.retrofit.service;

import com.google.gson.JsonObject;
import com.ralnetix.protect.anti_theft.data.model.CustomerDetailsModel;
import com.ralnetix.protect.anti_theft.data.model.EventResponseModel;
import com.ralnetix.protect.anti_theft.data.model.RegistrationResponse;
import com.ralnetix.protect.anti_theft.data.model.SendMailModel;
import com.ralnetix.protect.anti_theft.data.model.SendSmsModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The backend's calls. Paths are relative to {@link BackendUrl#get()}; AuthInterceptor adds the
 * Authorization, orgId and AppVersion headers to each of them.
 */
public interface AntiTheftApiService {
    /**
     * The paths have no leading slash, so they resolve beneath the base URL's path instead of
     * replacing it.
     */
    @POST("api/v1/customer/register")
    Call<RegistrationResponse> registration(@Body Map<String, String> body);

    @POST("api/v1/customer/forget-code")
    Call<JsonObject> forgetCode(@Body Map<String, String> body);

    @POST("api/v1/customer/login-forget-code")
    Call<RegistrationResponse> loginForgetCode(@Body Map<String, String> body);

    @GET("api/v1/customer/details")
    Call<CustomerDetailsModel> customerDetails();

    @POST("api/v1/event/sms")
    Call<EventResponseModel> sendSms(@Body SendSmsModel body);

    @POST("api/v1/event/mail")
    Call<EventResponseModel> sendMail(@Body SendMailModel body);
}
