/*
 * Stand-in for the Salesforce Marketing Cloud SDK (not served on Maven Central). 
 * init() checks the config and reports the start to its listener; requestSdk() hands the started
 * SDK to its listener, at once or when init succeeds; its push message manager takes Marketing
 * Cloud pushes. Nothing is sent anywhere.
 */
package com.salesforce.marketingcloud;

import android.content.Context;

import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.registration.RegistrationManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MarketingCloudSdk {
    public interface InitializationListener {
        void complete(InitializationStatus status);
    }

    public interface WhenReadyListener {
        void ready(MarketingCloudSdk sdk);
    }

    private static final Object LOCK = new Object();
    private static MarketingCloudSdk instance;
    private static final List<WhenReadyListener> waiting = new ArrayList<>();
    private static int logLevel = MCLogListener.ERROR;
    private static MCLogListener logListener;

    private final MarketingCloudConfig config;
    private final RegistrationManager registrationManager = new RegistrationManager();
    private final PushMessageManager pushMessageManager = new PushMessageManager();

    private MarketingCloudSdk(MarketingCloudConfig config) {
        this.config = config;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void setLogListener(MCLogListener listener) {
        logListener = listener;
    }

    private static void log(int level, String message) {
        MCLogListener listener = logListener;
        if (listener != null && level >= logLevel) {
            listener.out(level, "~!MarketingCloudSdk", message, null);
        }
    }

    public static void init(Context context, MarketingCloudConfig config, InitializationListener listener) {
        List<WhenReadyListener> ready;
        MarketingCloudSdk sdk;
        synchronized (LOCK) {
            if (config == null) {
                log(MCLogListener.ERROR, "init without a config");
                listener.complete(new InitializationStatus(InitializationStatus.Status.FAILED,
                        new IllegalArgumentException("config is null"), false, 0));
                return;
            }
            instance = new MarketingCloudSdk(config);
            sdk = instance;
            ready = new ArrayList<>(waiting);
            waiting.clear();
        }
        log(MCLogListener.VERBOSE, "initialised for application " + config.applicationId);
        listener.complete(new InitializationStatus(InitializationStatus.Status.SUCCESS, null, false, 0));
        for (WhenReadyListener l : ready) {
            l.ready(sdk);
        }
    }

    public static void requestSdk(WhenReadyListener listener) {
        MarketingCloudSdk sdk;
        synchronized (LOCK) {
            sdk = instance;
            if (sdk == null) {
                waiting.add(listener);
                return;
            }
        }
        listener.ready(sdk);
    }

    public RegistrationManager getRegistrationManager() {
        return registrationManager;
    }

    public PushMessageManager getPushMessageManager() {
        return pushMessageManager;
    }

    /**
     * This stub's state holds only these four entries, taken from the config and the contact key;
     * the SDK's own state report also describes the state of its components.
     */
    public JSONObject getSdkState() {
        JSONObject state = new JSONObject();
        try {
            state.put("applicationId", config.applicationId);
            state.put("mid", config.mid);
            state.put("contactKey", registrationManager.getContactKey());
            state.put("delayRegistrationUntilContactKeyIsSet", config.delayRegistrationUntilContactKeyIsSet);
        } catch (JSONException e) {
            // keys are plain strings
        }
        return state;
    }
}
