/*
 * Builds the process-wide object graph in its constructor. Each provider wraps the next, and
 * DoubleCheck makes a wrapped provider create its object on the first get and return that same
 * object afterwards. The network chain runs from an auth interceptor fed by the context and
 * preference store, through the OkHttp client and Retrofit, to the API service that RetrofitCall
 * wraps. Implementing the empty injector interfaces lets the receivers' type checks on this
 * component pass, and activity and service components are built from it on demand.
 */
package di;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import app.antitheft.PreferenceStore;

import com.ralnetix.protect.retrofit.call.RetrofitCall;
import com.ralnetix.protect.retrofit.call.RetrofitCall_Factory;
import com.ralnetix.protect.retrofit.module.NetworkModule_ProvideAntiTheftApiServiceFactory;
import com.ralnetix.protect.retrofit.module.NetworkModule_ProvideAuthInterceptorFactory;
import com.ralnetix.protect.retrofit.module.NetworkModule_ProvideOkHttpClientFactory;
import com.ralnetix.protect.retrofit.module.NetworkModule_ProvideRetrofitFactory;
import com.ralnetix.protect.retrofit.service.AntiTheftApiService;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import injection.ReceiverInjector;

import javax.inject.Provider;

import permissions.PermissionsHelper;

import support.DialogClickListener;
import support.PermissionType;
import support.SimComponent;
import support.TransactionBlock;

/**
 * The application's component: it creates the preference store, the backend client and the
 * permissions helper once, hands them to receivers through its providers, and builds the
 * components of activities and services.
 */
public final class SingletonComponentImpl implements components.ServiceComponent, BaseApplicationInjector, ReceiverInjector,
        SimComponent, TransactionBlock, PermissionType, DialogClickListener,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    /**
     * InstanceFactory returns the given context on every get; nothing is created.
     */
    public final Provider<Context> applicationContextProvider;
    public final Provider<PreferenceStore> sharedPreferencesManagerProvider;
    public final Provider<AntiTheftApiService> antiTheftApiServiceProvider;
    public final Provider<RetrofitCall> retrofitCallProvider;
    public final Provider<PermissionsHelper> permissionsHelperProvider;

    public SingletonComponentImpl(Context applicationContext) {
        applicationContextProvider = InstanceFactory.create(applicationContext);
        // Assigned before the network chain because the interceptor factory reads this provider; a
        // Java blank final cannot be read before its assignment.
        sharedPreferencesManagerProvider = DoubleCheck.provider((dagger.internal.Provider<PreferenceStore>) () -> new PreferenceStore(applicationContext));
        // Only the outer API service is cached. The interceptor, client and Retrofit factories are
        // reachable only through it, so they are built when the service is first requested.
        antiTheftApiServiceProvider = DoubleCheck.provider(NetworkModule_ProvideAntiTheftApiServiceFactory.create(
                NetworkModule_ProvideRetrofitFactory.create(NetworkModule_ProvideOkHttpClientFactory.create(
                        NetworkModule_ProvideAuthInterceptorFactory.create(applicationContextProvider, sharedPreferencesManagerProvider)))));
        retrofitCallProvider = DoubleCheck.provider(RetrofitCall_Factory.create(antiTheftApiServiceProvider));
        // There is one PermissionsHelper per process, so its lateinit activity and launcher hold
        // whatever the last dashboard set.
        permissionsHelperProvider = DoubleCheck.provider((dagger.internal.Provider<PermissionsHelper>) PermissionsHelper::new);
    }

    /**
     * Returns the provider, not the store, so the store is created only when a caller first calls
     * get.
     */
    @Override
    public Provider<PreferenceStore> getPreferenceStore() {
        return sharedPreferencesManagerProvider;
    }

    /** An activity's component, holding the activity's saved-state holder. */
    @Override
    public Object activityComponent(Activity activity, SavedStateHandleHolder savedStateHolder) {
        return new ActivityComponentImpl(this, new RetainedComponentImpl(this, savedStateHolder), activity);
    }

    /**
     * Each call builds a new service component, and nothing here keeps it.
     */
    @Override
    public Object serviceComponent(Service service) {
        return new ServiceComponentImpl(this, service);
    }
}
