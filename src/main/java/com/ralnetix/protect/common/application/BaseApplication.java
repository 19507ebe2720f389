package com.ralnetix.protect.common.application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

import android.app.Application;

import di.ComponentBuilder;
import di.DialogItemListener;
import di.ServiceComponent;

import startup.Initializer;

public final class BaseApplication extends Application implements GeneratedComponentManagerHolder {
    public static BaseApplication instance;
    public boolean initialized = false;
    public final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new DialogItemListener(this));
    public ServiceComponent appComponent;

    public final void initialize() {
        // The flag makes component setup run only once even if initialize is called again, but
        // super.onCreate still runs on every call.
        if (!initialized) {
            initialized = true;
            appComponent = (ServiceComponent) ((ComponentBuilder) componentHolder.generatedComponent());
        }
        super.onCreate();
    }

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentHolder;
    }

    @Override
    public final Object generatedComponent() {
        return componentHolder.generatedComponent();
    }

    @Override
    public final void onCreate() {
        initialize();
        // Set after initialize and before Initializer.start; RetrofitClient's static setup throws
        // while instance is still null.
        instance = this;
        Initializer.start(this);
    }
}
