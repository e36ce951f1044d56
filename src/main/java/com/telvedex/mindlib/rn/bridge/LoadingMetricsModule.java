/*
 * Writes React Native loading-stage timings to the log. It accepts only known scene and stage
 * names, a whole trace number from 1 to 1,000,000,000, and an elapsed time from 0 to 600,000 ms.
 * Calls that fail these checks, that arrive with no active Catalyst instance, or that come after
 * 4096 accepted events are dropped silently.
 */
package com.telvedex.mindlib.rn.bridge;

import android.util.Log;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class LoadingMetricsModule extends ReactContextBaseJavaModule {
    private static final int MAX_EVENTS = 4096;
    private static final Set<String> SCENES = new HashSet<>(Arrays.asList(
            "account", "profile", "profile_edit", "reader", "list", "image", "api"));
    private static final Set<String> STAGES = new HashSet<>(Arrays.asList(
            "start", "identity_ready", "request_start", "response_ready", "metadata_ready",
            "download_start", "download_end", "unzip_start", "unzip_end", "content_ready",
            "visible", "aux_ready", "success", "error", "cancelled"));
    private static final AtomicInteger EVENT_COUNT = new AtomicInteger();

    public LoadingMetricsModule(ReactApplicationContext context) {
        super(context);
    }

    @NonNull
    @Override
    public String getName() {
        return "LoadingMetricsModule";
    }

    @ReactMethod
    public void record(String scene, String stage, double trace, double elapsedMs) {
        if (!SCENES.contains(scene) || !STAGES.contains(stage)
                || Double.isNaN(trace) || Double.isInfinite(trace) || trace != Math.rint(trace)
                || trace < 1 || trace > 1_000_000_000L
                || Double.isNaN(elapsedMs) || Double.isInfinite(elapsedMs)
                || elapsedMs < 0 || elapsedMs > 600_000
                || !getReactApplicationContext().hasActiveCatalystInstance()) return;
        // The counter is static, so the 4096 cap covers all instances for as long as the class is
        // loaded.
        if (EVENT_COUNT.getAndIncrement() >= MAX_EVENTS) return;
        // For example, trace 42.0 and elapsed 12.6 are logged as trace=42 and elapsed_ms=13.
        Log.i("IlluLoadPerf", "scene=" + scene +
                " trace=" + (long) trace +
                " stage=" + stage +
                " elapsed_ms=" + Math.round(elapsedMs));
    }
}
