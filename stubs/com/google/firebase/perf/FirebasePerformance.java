// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf): the served library
// starts background threads under Robolectric that keep the test JVM from exiting, and its reports go to
// a Google service. This keeps the traces the app starts in memory, with only the members the app calls.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.List;

public class FirebasePerformance {
    private static final FirebasePerformance INSTANCE = new FirebasePerformance();
    private final List<Trace> traces = new ArrayList<>();

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public synchronized Trace newTrace(String name) {
        Trace trace = new Trace(name);
        traces.add(trace);
        return trace;
    }
}
