package com.ralnetix.protect.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.ralnetix.protect.retrofit.call.RetrofitCall;
import com.ralnetix.protect.retrofit.call.RetrofitCall_Factory;
import com.ralnetix.protect.retrofit.call.RetrofitClient;
import com.ralnetix.protect.retrofit.module.NetworkModule_ProvideAntiTheftApiServiceFactory;
import com.ralnetix.protect.retrofit.module.NetworkModule_ProvideAuthInterceptorFactory;
import com.ralnetix.protect.retrofit.module.NetworkModule_ProvideOkHttpClientFactory;
import com.ralnetix.protect.retrofit.module.NetworkModule_ProvideRetrofitFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import api.ApiUtils;
import app.antitheft.PreferenceStore;
import server.BackendStandIn;
import testsupport.TestBackend;

/** Both stacks reach the backend with Authorization, orgId and AppVersion. */
@RunWith(RobolectricTestRunner.class)
public class NetworkStackTest {

    /**
     * assertNotNull runs first, so a missing request fails here rather than with a
     * NullPointerException on header().
     */
    private static void assertHeaders(BackendStandIn.Recorded request, String version) {
        assertNotNull(request);
        assertEquals("Bearer tok-41", request.header("Authorization"));
        assertEquals("org-7", request.header("orgId"));
        assertEquals(version, request.header("AppVersion"));
    }

    @Test
    public void networkModuleAndRetrofitClientSendTheThreeHeaders() throws Exception {
        BackendStandIn backend = TestBackend.start();
        Context context = RuntimeEnvironment.getApplication();
        PreferenceStore prefs = new PreferenceStore(context);
        prefs.putString("API_TOKEN", "tok-41");
        ApiUtils.orgId = "org-7";
        // String.valueOf turns a null versionName into the text "null", so building the expected
        // value cannot throw.
        String version = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        backend.addCustomer("tok-41", "c1", "owner@example.com", "alt@example.com", "9876543210");

        // NetworkModule through its factories: details are fetched and saved.
        RetrofitCall viaModule = RetrofitCall_Factory.create(
                NetworkModule_ProvideAntiTheftApiServiceFactory.create(
                        NetworkModule_ProvideRetrofitFactory.create(
                                NetworkModule_ProvideOkHttpClientFactory.create(
                                        NetworkModule_ProvideAuthInterceptorFactory.create(() -> context, () -> prefs))))).get();
        // updateCustomerDetails sends the details request and saves the reply into prefs later, so
        // the saved values are polled with idleUntil.
        viaModule.updateCustomerDetails(context, prefs);
        assertHeaders(backend.awaitRequest("api/v1/customer/details", 5000), version);
        TestBackend.idleUntil(() -> "9876543210".equals(prefs.sharedPreferences.getString("ALTERNATE_MOBILE", "")));
        // The alternate email from the same reply is checked only after the mobile number has
        // appeared.
        assertEquals("alt@example.com", prefs.sharedPreferences.getString("ALTERNATE_EMAIL", ""));

        // RetrofitClient: an alert goes to the saved contacts.
        new RetrofitCall(RetrofitClient.INSTANCE.getAntiTheftApiService()).sendAlert(context, prefs, "AT_SIM", null);
        // A hand-built RetrofitCall over RetrofitClient's service sends one alert, which must
        // produce both an SMS event and a mail event.
        BackendStandIn.Recorded sms = backend.awaitRequest("api/v1/event/sms", 5000);
        assertHeaders(sms, version);
        // The SMS goes to the mobile number saved by the details call and is tagged with the
        // feature passed in.
        assertEquals("9876543210", sms.json().get("mobileNo").getAsString());
        assertEquals("AT_SIM", sms.json().get("appFeature").getAsString());
        BackendStandIn.Recorded mail = backend.awaitRequest("api/v1/event/mail", 5000);
        assertHeaders(mail, version);
        // The mail goes to the alternate email saved by the same details call.
        assertEquals("alt@example.com", mail.json().get("email").getAsString());
    }
}
