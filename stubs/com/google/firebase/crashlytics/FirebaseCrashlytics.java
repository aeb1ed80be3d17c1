// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): the served library needs
// its Gradle plugin's build id and a Google service, and under Robolectric keeps the test JVM from exiting.
// This keeps the custom keys and the recorded exceptions in memory, with only the members the app calls.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private final Map<String, String> keys = new HashMap<>();
    private final List<Throwable> exceptions = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setCustomKey(String key, String value) {
        keys.put(key, value);
    }

    public void setCustomKey(String key, boolean value) {
        setCustomKey(key, String.valueOf(value));
    }

    public synchronized void recordException(Throwable throwable) {
        exceptions.add(throwable);
    }
}
