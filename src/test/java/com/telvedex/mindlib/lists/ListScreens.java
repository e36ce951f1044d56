/*
 * Base class for the list-screen tests. Each test gets a freshly started backend server in setUp.
 * Screens opened through open have their controllers recorded, and tearDown takes each one through
 * pause, stop and destroy.
 */
package com.telvedex.mindlib.lists;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The list screens' tests: the backend stand-in per test, and the screens they open destroyed after it. */
abstract class ListScreens {
    protected MindStubServer server;
    protected final Context context = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent's target class is overwritten with type, so callers can pass a bare intent
        // that carries only extras. setup then drives the activity through create, start and
        // resume.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent.setClass(context, type)).setup();
        screens.add(screen);
        return screen.get();
    }
}
