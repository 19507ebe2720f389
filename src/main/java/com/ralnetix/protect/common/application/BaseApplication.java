/*
 * Android application class that builds the Hilt singleton component through a supplier bound to
 * itself, creates one AppComponent, then publishes itself in the static instance field and starts
 * the startup initializer.
 */
package com.ralnetix.protect.common.application;

import holder.ComponentOwner;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;

import graph.AppComponent;

import di.BaseApplicationInjector;
import di.SingletonComponentSupplier;
import di.SingletonComponentImpl;

import startup.Initializer;

public final class BaseApplication extends Application implements ComponentOwner {
    public static BaseApplication instance;
    public boolean initialized = false;
    public final ApplicationComponentManager componentHolder = new ApplicationComponentManager(new SingletonComponentSupplier(this));
    public AppComponent appComponent;

    public final void initialize() {
        if (!initialized) {
            initialized = true;
            ((SingletonComponentImpl) ((BaseApplicationInjector) componentHolder.generatedComponent())).getClass();
            appComponent = new AppComponent();
        }
        // This runs on every call, outside the guard, so a second call to initialize() still
        // reaches Application.onCreate().
        super.onCreate();
    }

    @Override
    public final Object generatedComponent() {
        return componentHolder.generatedComponent();
    }

    @Override
    public final void onCreate() {
        initialize();
        // This is set after initialize() and before Initializer.start, so code started there can
        // read instance; anything that reads it earlier, such as RetrofitClient's static setup,
        // finds null.
        instance = this;
        Initializer.start(this);
    }
}
