// Stand-in for React Native's com.facebook.react.modules.core.DeviceEventManagerModule
// (react-android is not on the class path here). With no JS runtime the emitter a ReactContext
// hands out keeps every event, in order, for tests to read.
package com.facebook.react.modules.core;

import androidx.annotation.Nullable;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DeviceEventManagerModule {

    public interface RCTDeviceEventEmitter {

        void emit(String eventName, @Nullable Object data);
    }

    public static final class RecordingEventEmitter implements RCTDeviceEventEmitter {

        private final List<Map.Entry<String, Object>> mEvents = new ArrayList<>();

        @Override
        public synchronized void emit(String eventName, @Nullable Object data) {
            mEvents.add(new AbstractMap.SimpleImmutableEntry<>(eventName, data));
        }

        /** Every (event name, payload) emitted so far, oldest first. */
        public synchronized List<Map.Entry<String, Object>> getEmittedEvents() {
            return new ArrayList<>(mEvents);
        }
    }
}
