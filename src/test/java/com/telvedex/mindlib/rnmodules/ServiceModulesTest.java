/*
 * Calls the push, server cipher and diagnostics bridge modules with JS-shaped arguments and checks
 * what they resolve, reject or call back with. Each test runs in a fresh process with a newly
 * opened harness page. The diagnostics test first signs a user in through the harness, so that
 * user's objectId serves as the diagnostics scope.
 */
package com.telvedex.mindlib.rnmodules;

import static com.telvedex.mindlib.rnmodules.RnHarness.array;
import static com.telvedex.mindlib.rnmodules.RnHarness.map;
import static com.telvedex.mindlib.rnmodules.RnHarness.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.facebook.react.bridge.ReadableMap;
import com.google.gson.JsonObject;
import com.telvedex.mindlib.diagnostics.IlluDiagnosticsModule;
import com.telvedex.mindlib.rn.bridge.MigrationPushModule;
import com.telvedex.mindlib.rn.bridge.ServerSafeModule;
import com.telvedex.mindlib.rnmodules.RnHarness.Calls;
import com.telvedex.mindlib.rnmodules.RnHarness.Result;
import com.telvedex.mindlib.testing.FreshProcessRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * Push, cipher and diagnostics modules, called as JS calls them. Each test is a fresh
 * process: Diagnostics.install binds the diagnostics identity to the first Application of a process.
 */
@RunWith(FreshProcessRunner.class)
public class ServiceModulesTest {
    private RnHarness rn;

    @Before
    public void openPage() throws Exception {
        rn = new RnHarness().open();
    }

    @Test
    public void migrationPushIsNotConfiguredInThisBuild() {
        // Push here answers as unconfigured throughout.
        MigrationPushModule push = module(MigrationPushModule.class);
        Result start = new Result();
        // start reports notConfigured, status says it is not configured, and stop reports stopped.
        push.start(map("explicit", true), start);
        assertEquals("notConfigured", start.map().getString("status"));

        Result status = new Result();
        push.status(status);
        assertEquals(false, status.map().getBoolean("configured"));

        Result stop = new Result();
        push.stop(map("disable", true), stop);
        assertEquals("stopped", stop.map().getString("status"));

        Result settings = new Result();
        push.openNotificationSettings(settings);
        assertEquals("settingsOpened", settings.map().getString("status"));
        // The notification settings intent is started from the page activity, so it is read back
        // from that activity's shadow.
        Intent opened = shadowOf(rn.page).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.getAction());
    }

    @Test
    public void serverCipherRoundTrips() {
        ServerSafeModule cipher = module(ServerSafeModule.class);
        Calls encrypted = new Calls();
        // Errors go to throwaway callbacks, so a failure in either step shows up as a timeout in
        // first().
        cipher.encrypt(map("source", "密文测试"), new Calls(), encrypted);
        Calls decrypted = new Calls();
        // The first argument of the encrypt success is fed straight back as decrypt's source; the
        // round trip must give back the original non-ASCII text.
        cipher.decrypt(map("source", (String) encrypted.first()), new Calls(), decrypted);
        assertEquals("密文测试", decrypted.first());
    }

    @Test
    public void diagnosticsRecordSnapshotAndAcknowledgeInTheUsersScope() throws Exception {
        JsonObject user = rn.login("gina");
        // The scope is the signed-in user's objectId.
        String scope = user.get("objectId").getAsString();
        IlluDiagnosticsModule diagnostics = module(IlluDiagnosticsModule.class);

        Calls recorded = new Calls();
        diagnostics.record(map("kind", "api_failure", "code", "TIMEOUT"), scope, new Calls(), recorded);
        // record answers true through its success callback.
        assertEquals(true, recorded.first());

        Result snapshot = new Result();
        diagnostics.snapshot(scope, snapshot);
        // The snapshot's first event carries the code just recorded; its id is used below to
        // acknowledge it.
        ReadableMap event = snapshot.map().getArray("events").getMap(0);
        assertEquals("TIMEOUT", event.getString("code"));

        Result other = new Result();
        // A scope other than the signed-in user's is rejected with DIAGNOSTIC_SCOPE_CHANGED.
        diagnostics.snapshot("someoneElse", other);
        assertEquals("DIAGNOSTIC_SCOPE_CHANGED", other.await().code);

        Result acknowledged = new Result();
        diagnostics.acknowledge(scope, array(event.getString("id")), acknowledged);
        // A null code means acknowledge settled without a reject.
        assertNull(acknowledged.await().code);
        Result after = new Result();
        diagnostics.snapshot(scope, after);
        // Once the event is acknowledged, the snapshot settles with no value.
        assertNull(after.await().value);
    }
}
