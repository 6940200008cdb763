// Stand-in for Firebase Performance Monitoring's Trace (firebase-perf is not served): a named timing
// with string attributes, measured on the monotonic clock and kept in memory.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private long startedAt = -1;
    private long durationMs = -1;

    public Trace(String name) {
        this.name = name;
    }

    public synchronized void start() {
        if (startedAt < 0) {
            startedAt = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void stop() {
        if (startedAt >= 0 && durationMs < 0) {
            durationMs = SystemClock.elapsedRealtime() - startedAt;
        }
    }

    public synchronized void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    @Override
    public synchronized String toString() {
        return "Trace(" + name + ", " + durationMs + " ms, " + attributes + ")";
    }
}
