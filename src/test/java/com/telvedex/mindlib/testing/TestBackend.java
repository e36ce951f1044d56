package com.telvedex.mindlib.testing;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.inject.builder.RetrofitProvider;
import com.telvedex.mindlib.stubserver.MindStubServer;

import org.robolectric.RuntimeEnvironment;

/**
 * The backend stand-in for a test: one server per class loader, its store emptied for each test,
 * and the app's origin settings pointed at it.
 */
public final class TestBackend {
    private TestBackend() {
    }

    public static MindStubServer start() throws Exception {
        MindStubServer server = MindStubServer.shared();
        server.reset();
        RetrofitProvider.BASE_URL = server.origin();
        RetrofitProvider.SESSION_BASE_URL = server.origin();
        // MindApplication keeps the first Application of the process; Robolectric makes one per test.
        java.lang.reflect.Field appContext = MindApplication.class.getDeclaredField("appContext");
        appContext.setAccessible(true);
        appContext.set(null, RuntimeEnvironment.getApplication());
        // FileProvider caches the first test's folders, and each test has folders of its own.
        java.lang.reflect.Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        return server;
    }

    /** Registers a user with the stand-in and returns its record (objectId, sessionToken, ...). */
    public static JsonObject user(MindStubServer server, String username, int type) {
        return server.addUser(username, username, type);
    }
}
