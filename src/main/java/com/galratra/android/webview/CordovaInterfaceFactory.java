/*
 * Supplies a CordovaInterfaceImpl by resolving the Activity Provider and passing the Activity to
 * CaeProvider.provideCordovaInterface, rejecting a null result.
 */
package com.galratra.android.webview;

import android.app.Activity;

import org.apache.cordova.CordovaInterfaceImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CordovaInterfaceFactory implements Factory<CordovaInterfaceImpl> {
    private final CaeProvider module;
    private final Provider<Activity> activity;

    public CordovaInterfaceFactory(CaeProvider module, Provider<Activity> activity) {
        this.module = module;
        this.activity = activity;
    }

    @Override
    public CordovaInterfaceImpl get() {
        // Every get() performs a new Activity lookup and module call, since nothing is cached
        // here.
        return provideCordovaInterface(module, activity.get());
    }

    public static CordovaInterfaceFactory create(CaeProvider module, Provider<Activity> activity) {
        return new CordovaInterfaceFactory(module, activity);
    }

    public static CordovaInterfaceImpl provideCordovaInterface(CaeProvider module, Activity activity) {
        // A null from the module becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.provideCordovaInterface(activity));
    }
}
