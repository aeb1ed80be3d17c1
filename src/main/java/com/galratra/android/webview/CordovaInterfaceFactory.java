package com.galratra.android.webview;

import android.app.Activity;

import org.apache.cordova.CordovaInterfaceImpl;

import pi.b_2;
import pi.d_2;

import vj.a_2;

/**
 * Factory for Cordova's CordovaInterfaceImpl, built by CaeProvider from an Activity.
 */
public final class CordovaInterfaceFactory implements b_2<CordovaInterfaceImpl> {
    private final CaeProvider module;
    private final a_2<Activity> activity;

    public CordovaInterfaceFactory(CaeProvider module, a_2<Activity> activity) {
        this.module = module;
        this.activity = activity;
    }

    @Override
    public CordovaInterfaceImpl get() {
        // Nothing is cached: each get() resolves the activity again and asks the module for a new
        // interface.
        return provideCordovaInterface(module, activity.get());
    }

    public static CordovaInterfaceFactory create(CaeProvider module, a_2<Activity> activity) {
        return new CordovaInterfaceFactory(module, activity);
    }

    public static CordovaInterfaceImpl provideCordovaInterface(CaeProvider module, Activity activity) {
        return d_2.e(module.provideCordovaInterface(activity));
    }
}
