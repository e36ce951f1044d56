/*
 * Helpers shared by the management tests. signIn logs a user in through the React Native module
 * the login page calls. open starts screens with explicit intents and collects their controllers
 * in a static list. The remaining helpers find fragments and lists, click rows and fire the
 * refresh layout's listeners. Screens opened through open stay in OPENED until closeAll pauses,
 * stops and destroys them and then empties the list, so every test's tearDown has to call
 * closeAll.
 */
package com.telvedex.mindlib.manage;

import static com.telvedex.mindlib.account.AccountTestSupport.await;
import static com.telvedex.mindlib.account.AccountTestSupport.id;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvedex.mindlib.rn.bridge.business.UserInfoModule;
import com.telvedex.mindlib.stubserver.MindStubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the management tests: a signed-in user of a given type, the screens, pull gestures. */
final class ManageFixture {
    /**
     * Static, so it outlives each test instance; only closeAll empties it.
     */
    static final List<ActivityController<?>> OPENED = new ArrayList<>();

    private ManageFixture() {
    }

    /** Registers a user of the type and signs it in the way the JS login page does. */
    static JsonObject signIn(MindStubServer server, String name, int type) throws Exception {
        JsonObject user = server.addUser(name, name, type);
        // A separate host activity is resumed on the React context so the module has a current
        // activity to work with.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ReactApplicationContext react = new ReactApplicationContext(host.getApplication());
        react.onHostResume(host);
        WritableMap params = Arguments.createMap();
        params.putString("userInfo", server.loginPayload(id(user)));
        boolean[] done = new boolean[1];
        // The error callback fails the test with the error's first argument. The success callback
        // sets done, which await polls because login completes asynchronously.
        new UserInfoModule(react).updateInfoAfterLogin(params, args -> fail("login: " + args[0]), args -> done[0] = true);
        await(() -> done[0]);
        return user;
    }

    /** Starts a screen with an explicit intent (these screens are opened from JS pages). */
    static <T extends FragmentActivity> T open(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type,
                new Intent(RuntimeEnvironment.getApplication(), type)).setup();
        OPENED.add(controller);
        return controller.get();
    }

    static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
    }

    static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // Throws instead of returning null when no fragment of the type is attached.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The fragment's list once it holds count rows. */
    static RecyclerView list(Fragment fragment, int id, int count) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        // Polls until the fragment has a view, the list is found and its adapter holds exactly
        // count rows. The one-element array lets the lambda keep the found list.
        await(() -> fragment.getView() != null && (list[0] = fragment.getView().findViewById(id)) != null
                && list[0].getAdapter().getItemCount() == count);
        // Then waits for laid-out children, except when count is 0 and none will appear.
        await(() -> list[0].getChildCount() > 0 || count == 0);
        return list[0];
    }

    static void click(RecyclerView list, int row, int id) {
        // Looks up by adapter position, so row must already be bound. An id of 0 clicks the whole
        // row instead of a child view.
        View item = list.findViewHolderForAdapterPosition(row).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
    }

    /** Pull down (refresh) or pull up (load more), as the refresh layout's gestures call them. */
    static void pull(Fragment fragment, boolean down) throws Exception {
        // Fragments use either layout_refresh or refresh_layout as the id; layout_refresh wins
        // when both exist.
        SmartRefreshLayout layout = fragment.getView().findViewById(com.telvedex.mindlib.R.id.layout_refresh) != null
                ? fragment.getView().findViewById(com.telvedex.mindlib.R.id.layout_refresh)
                : fragment.getView().findViewById(com.telvedex.mindlib.R.id.refresh_layout);
        // The stored listener is invoked directly, with no touch gesture on the layout.
        if (down) {
            ((com.scwang.smart.refresh.layout.listener.OnRefreshListener) get(layout, "mRefreshListener")).onRefresh(layout);
        } else {
            ((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) get(layout, "mLoadMoreListener")).onLoadMore(layout);
        }
    }

    static Object get(Object target, String name) throws Exception {
        // Starts at the runtime class and walks up the superclasses, because getDeclaredField only
        // sees fields declared on that exact class. The first match wins.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        // Reached once the walk passes Object and no class declared the field.
        throw new NoSuchFieldException(name);
    }
}
