// Stand-in for androidx.activity.ComponentActivity (AAR-only library; see README).
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.MutableCreationExtras;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An Activity with a lifecycle, a ViewModel store, context-available listeners (told before
 * onCreate) and the activity-result API: a registered launcher starts the activity, intent sender
 * or permission request, and the result reaches its callback through onActivityResult or
 * onRequestPermissionsResult.
 */
public class ComponentActivity extends Activity
        implements LifecycleOwner, ViewModelStoreOwner, HasDefaultViewModelProviderFactory {
    /**
     * Request codes count up from here one by one, while androidx draws random codes at or above
     * this value.
     */
    private static final int FIRST_REQUEST_CODE = 0x10000;

    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    private final List<OnContextAvailableListener> contextListeners = new ArrayList<>();
    /**
     * Kept only in this object and never saved to the instance state, unlike androidx, so
     * registrations and their codes do not carry over to a recreated activity.
     */
    private final Map<Integer, Registration<?, ?>> registrations = new HashMap<>();
    private int nextRequestCode = FIRST_REQUEST_CODE;
    private Context availableContext;
    private ViewModelStore viewModelStore;
    private ViewModelProvider.Factory defaultFactory;

    public ComponentActivity() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Activity.onCreate reports this, so observers see ON_CREATE while the subclass's
                // onCreate is still running; androidx sends it after onCreate returns, and
                // likewise sends ON_START and ON_RESUME after onStart and onResume return.
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            }

            @Override
            public void onActivityPrePaused(Activity activity) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityPreStopped(Activity activity) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityPreDestroyed(Activity activity) {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
                if (viewModelStore != null && !isChangingConfigurations()) {
                    viewModelStore.clear();
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Never cleared on destroy, unlike androidx, so a listener added afterwards is still told
        // at once.
        availableContext = this;
        for (OnContextAvailableListener listener : new ArrayList<>(contextListeners)) {
            listener.onContextAvailable(this);
        }
        super.onCreate(savedInstanceState);
    }

    /** Adds a listener told when the context is available; told at once if it already is. */
    public final void addOnContextAvailableListener(OnContextAvailableListener listener) {
        if (availableContext != null) {
            listener.onContextAvailable(availableContext);
        }
        contextListeners.add(listener);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        if (getApplication() == null) {
            throw new IllegalStateException("Your activity is not yet attached to the Application instance. You can't request ViewModel before onCreate call.");
        }
        // The store is not passed to a recreated activity, so unlike androidx, ViewModels do not
        // survive a configuration change.
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        return viewModelStore;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        if (defaultFactory == null) {
            // androidx uses SavedStateViewModelFactory here; with this factory, a ViewModel that
            // takes a SavedStateHandle cannot be made.
            defaultFactory = new ViewModelProvider.AndroidViewModelFactory(getApplication());
        }
        return defaultFactory;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        MutableCreationExtras extras = new MutableCreationExtras();
        if (getApplication() != null) {
            extras.set(ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY, getApplication());
        }
        extras.set(ViewModelProvider.Keys.VIEW_MODEL_STORE_OWNER_KEY, this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            extras.set(ViewModelProvider.Keys.DEFAULT_ARGS_KEY, getIntent().getExtras());
        }
        return extras;
    }

    /** Registers a request; the returned launcher starts it, and its result goes to the callback. */
    public final <I, O> ActivityResultLauncher<I> registerForActivityResult(
            ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        if (lifecycleRegistry.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            throw new IllegalStateException("LifecycleOwner " + this + " is attempting to register while current state is "
                    + lifecycleRegistry.getCurrentState() + ". LifecycleOwners must call register before they are STARTED.");
        }
        int requestCode = nextRequestCode++;
        Registration<I, O> registration = new Registration<>(requestCode, contract, callback);
        registrations.put(requestCode, registration);
        return registration;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Registration<?, ?> registration = registrations.get(requestCode);
        if (registration != null) {
            // The result is handed over at once in any lifecycle state, whereas androidx keeps it
            // until the owner is started again.
            registration.dispatch(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Registration<?, ?> registration = registrations.get(requestCode);
        if (registration != null) {
            Intent data = new Intent()
                    .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions)
                    .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS, grantResults);
            registration.dispatch(RESULT_OK, data);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private final class Registration<I, O> extends ActivityResultLauncher<I> {
        private final int requestCode;
        private final ActivityResultContract<I, O> contract;
        private final ActivityResultCallback<O> callback;

        Registration(int requestCode, ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback) {
            this.requestCode = requestCode;
            this.contract = contract;
            this.callback = callback;
        }

        @Override
        public void launch(I input, android.app.ActivityOptions options) {
            if (!registrations.containsKey(requestCode)) {
                throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract "
                        + contract + " and input " + input + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
            }
            ActivityResultContract.SynchronousResult<O> synchronous = contract.getSynchronousResult(ComponentActivity.this, input);
            if (synchronous != null) {
                // The callback runs inside launch(), whereas androidx posts the synchronous result
                // to the main looper.
                callback.onActivityResult(synchronous.getValue());
                return;
            }
            Intent intent = contract.createIntent(ComponentActivity.this, input);
            Bundle optionsBundle = options != null ? options.toBundle() : null;
            if (ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                String[] permissions = intent.getStringArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS);
                requestPermissions(permissions != null ? permissions : new String[0], requestCode);
            } else if (input instanceof IntentSenderRequest) {
                IntentSenderRequest request = (IntentSenderRequest) input;
                try {
                    startIntentSenderForResult(request.getIntentSender(), requestCode, null, 0, 0, 0, optionsBundle);
                } catch (IntentSender.SendIntentException e) {
                    dispatch(RESULT_CANCELED, new Intent().putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", e));
                }
            } else {
                startActivityForResult(intent, requestCode, optionsBundle);
            }
        }

        void dispatch(int resultCode, Intent data) {
            callback.onActivityResult(contract.parseResult(resultCode, data));
        }

        @Override
        public void unregister() {
            registrations.remove(requestCode);
        }
    }
}
