package app.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import api.ApiUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ralnetix.protect.R;

import di.SingletonComponentImpl;

import holder.ComponentOwner;

/**
 * Device and app helpers shared by the screens, services and receivers.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /** Saves the organisation id under ApiUtils.ORG_ID and gives the screen the organisation's theme. */
    public static void applyOrgTheme(Context context, String orgId) {
        ((SingletonComponentImpl) getComponentFromApp(context)).sharedPreferencesManagerProvider.get().putString(ApiUtils.ORG_ID, orgId);
        context.setTheme(R.style.OrgTheme);
    }

    /** The IMEI of the slot that holds this subscription, or "" when the device refuses it. */
    public static String getImei(Context context, SubscriptionManager subscriptionManager, SubscriptionInfo subscriptionInfo) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephonyManager.getImei(subscriptionInfo.getSimSlotIndex());
            return imei != null ? imei : "";
        } catch (Exception e) {
            Log.e("getImei", e.toString());
            return "";
        }
    }

    /** The hardware serial number, or Build.UNKNOWN when the device refuses it. */
    public static String getSerialNumber() {
        try {
            return Build.getSerial();
        } catch (Exception e) {
            Log.e("getSerialNumber", e.toString());
            return Build.UNKNOWN;
        }
    }

    /** True when a service of this class is in the running-services list. */
    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : activityManager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Names the signed-in user in crash reports. */
    public static void setUserInfo(String token, String orgId) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setUserId(token);
        crashlytics.setCustomKey("orgId", orgId);
    }

    /** One second of vibration, when the device has a vibrator. */
    public static void vibrateDevice(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(1000L, VibrationEffect.DEFAULT_AMPLITUDE));
        }
    }

    /** The first view with this id among the children of rootView (searched depth-first), or null. */
    public static View findDescendantView(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The application's component (di.SingletonComponentImpl), as receivers and services reach it. */
    public static Object getComponentFromApp(Context context) {
        return ((ComponentOwner) context.getApplicationContext()).generatedComponent();
    }
}
