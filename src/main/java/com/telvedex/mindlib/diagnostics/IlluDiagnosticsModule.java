/*
 * A React Native module that records, lists and deletes locally stored diagnostic events for the
 * current account. Each method first captures the current diagnostics identity on the calling
 * thread. It then does the storage work on the background executor, checking before and after the
 * store call that the identity and the token still match. If the executor will not take the task,
 * the call fails at once. record reports through a failure and a success callback that get a
 * boolean. snapshot and acknowledge settle a promise using error codes. map and array convert
 * stored JSON into bridge types.
 */
package com.telvedex.mindlib.diagnostics;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IlluDiagnosticsModule extends ReactContextBaseJavaModule {

  public IlluDiagnosticsModule(ReactApplicationContext context) {
    super(context);
  }

  @Override
  public String getName() {
    return "IlluDiagnosticsModule";
  }

  @ReactMethod
  public void record(ReadableMap event, String scopeToken, Callback failure, Callback success) {
    DiagnosticsIdentity.StoredCredentials start = Diagnostics.currentIdentity(getReactApplicationContext());
    final JSONObject copy;
    // The event is copied into a JSONObject on the calling thread, so the background task only
    // works with this copy.
    try { copy = new JSONObject(event.toHashMap()); } catch (Throwable ignored) { callback(failure, false); return; }

    if (!Diagnostics.submitBackground(() -> {
      try {
        // record passes publicScope true, so an empty token is accepted here, while snapshot and
        // acknowledge reject it.
        if (!current(start, scopeToken, true)) {
          callback(failure, false);
          return;
        }
        // The report is built with the value 520 as given; a null result counts as a failure.
        JSONObject stamped = DiagnosticReport.createReport(copy, 520);
        if (stamped == null || !current(start, scopeToken, true)
            || !new DiagnosticsStore(getReactApplicationContext()).recordEvent(start.owner, stamped)) {
          callback(failure, false);
          return;
        }
        callback(success, true);
      } catch (Throwable ignored) {
        callback(failure, false);
      }
    })) {
      // Each path calls exactly one of the two callbacks. This call only runs when the task was
      // refused and therefore never ran.
      callback(failure, false);
    }
  }

  @ReactMethod
  public void snapshot(String scopeToken, Promise promise) {
    DiagnosticsIdentity.StoredCredentials start = Diagnostics.currentIdentity(getReactApplicationContext());
    if (!Diagnostics.submitBackground(() -> {
      try {
        if (!current(start, scopeToken, false)) {
          promise.reject("DIAGNOSTIC_SCOPE_CHANGED", "诊断所属账号已变化");
          return;
        }
        JSONObject bundle = new DiagnosticsStore(getReactApplicationContext()).loadEventBundle(start.owner);
        if (!current(start, scopeToken, false)) {
          promise.reject("DIAGNOSTIC_SCOPE_CHANGED", "诊断所属账号已变化");
          return;
        }
        // If no bundle is stored for the owner, the promise resolves with null instead of an empty
        // map.
        promise.resolve(bundle == null ? null : map(bundle));
      } catch (Throwable ignored) {
        promise.reject("DIAGNOSTIC_UNAVAILABLE", "本机诊断暂不可用");
      }
    })) {
      promise.reject("DIAGNOSTIC_BUSY", "本机诊断暂不可用");
    }
  }

  @ReactMethod
  public void acknowledge(String scopeToken, ReadableArray fingerprints, Promise promise) {
    DiagnosticsIdentity.StoredCredentials start = Diagnostics.currentIdentity(getReactApplicationContext());
    Set<String> located = new HashSet<>();
    try {
      // Checks run before the task is queued. More than 20 entries, a null, or any entry that is
      // not exactly 32 lowercase hex characters rejects the whole call. A non-string element also
      // fails, because getString throws.
      if (fingerprints.size() > 20) throw new IllegalArgumentException();
      for (int i = 0; i < fingerprints.size(); i++) {
        String item = fingerprints.getString(i);
        if (item == null || !item.matches("[a-f0-9]{32}")) throw new IllegalArgumentException();
        // Duplicate fingerprints collapse in the set. An empty array passes and leads to a removal
        // call with no fingerprints.
        located.add(item);
      }
    } catch (Throwable ignored) { promise.reject("DIAGNOSTIC_INVALID", "诊断记录无效"); return; }

    if (!Diagnostics.submitBackground(() -> {
      try {
        if (!current(start, scopeToken, false)) {
          promise.reject("DIAGNOSTIC_SCOPE_CHANGED", "诊断所属账号已变化");
          return;
        }
        boolean done = new DiagnosticsStore(getReactApplicationContext()).removeEvents(start.owner, located);
        if (!current(start, scopeToken, false)) {
          promise.reject("DIAGNOSTIC_SCOPE_CHANGED", "诊断所属账号已变化");
          return;
        }
        if (done) {
          promise.resolve(null);
        } else {
          promise.reject("DIAGNOSTIC_UNAVAILABLE", "本机诊断暂不可用");
        }
      } catch (Throwable ignored) {
        promise.reject("DIAGNOSTIC_UNAVAILABLE", "本机诊断暂不可用");
      }
    })) {
      promise.reject("DIAGNOSTIC_BUSY", "本机诊断暂不可用");
    }
  }

  // True while the identity captured at call time is still the current one and the token
  // belongs to it; an empty token is accepted only when publicScope is set.
  private boolean current(DiagnosticsIdentity.StoredCredentials start, String token, boolean publicScope) {
    if (!start.isSameAs(Diagnostics.currentIdentity(getReactApplicationContext()))) return false;
    if (publicScope && "".equals(token)) return true;
    // The token is compared with the user id decrypted from the captured identity; the line above
    // has already shown it equals the current one.
    DiagnosticsIdentity.UserCredentials now = start.decrypt();
    return now != null && now.userObjectId.equals(token);
  }

  private static void callback(Callback callback, boolean healthy) {
    if (callback == null) return;
    // Exceptions thrown by invoking the callback are swallowed, so a failure there cannot escape
    // the background task.
    try { callback.invoke(healthy); } catch (Throwable ignored) {}
  }

  private static WritableMap map(JSONObject source) throws Exception {
    WritableMap target = Arguments.createMap();
    Iterator<String> keys = source.keys();
    while (keys.hasNext()) {
      String key = keys.next();
      Object value = source.get(key);
      if (value instanceof JSONObject) target.putMap(key, map((JSONObject) value));
      else if (value instanceof JSONArray) target.putArray(key, array((JSONArray) value));
      else if (value instanceof Number) target.putDouble(key, ((Number) value).doubleValue());
      else if (value instanceof Boolean) target.putBoolean(key, (Boolean) value);
      else if (value == JSONObject.NULL) target.putNull(key);
      else target.putString(key, (String) value);
    }
    return target;
  }

  private static WritableArray array(JSONArray source) throws Exception {
    WritableArray target = Arguments.createArray();
    for (int i = 0; i < source.length(); i++) {
      Object value = source.get(i);
      if (value instanceof JSONObject) target.pushMap(map((JSONObject) value));
      else if (value instanceof String) target.pushString((String) value);
      else throw new IllegalArgumentException();
    }
    return target;
  }
}
