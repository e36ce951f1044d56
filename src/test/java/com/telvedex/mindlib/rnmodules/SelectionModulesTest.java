/*
 * Checks that the message selection and text selection appearance modules attach to and detach
 * from views found by React tag, refuse unsuitable targets, and that the reader web view empties
 * action mode menus. Each test gets a freshly opened harness page. Plain Android views are mounted
 * on it with their React tag as view id, and each module is called with a JS-shaped map and a
 * recording promise. The test then checks how the promise settled and what custom selection action
 * mode callback the view holds.
 */
package com.telvedex.mindlib.rnmodules;

import static com.telvedex.mindlib.rnmodules.RnHarness.map;
import static com.telvedex.mindlib.rnmodules.RnHarness.module;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;
import com.facebook.react.views.text.ReactTextView;
import com.telvedex.mindlib.rn.bridge.MindMessageSelectionModule;
import com.telvedex.mindlib.rn.bridge.MindTextSelectionAppearanceModule;
import com.telvedex.mindlib.rn.packages.MindReactPackage;
import com.telvedex.mindlib.rnmodules.RnHarness.Result;
import com.telvedex.mindlib.testing.MindTestRunner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/** Native text selection on message views and text fields, and the reader web view's menus. */
@RunWith(MindTestRunner.class)
public class SelectionModulesTest {
    private RnHarness rn;

    @Before
    public void openPage() throws Exception {
        // A new harness, and so a new stub backend and page, before every test.
        rn = new RnHarness().open();
    }

    /** Puts a view on the page under a React tag, as the UI manager gives JS views their tag as id. */
    private <T extends View> T mount(T view, int tag) {
        // The id doubles as the React tag the modules receive as reactTag; the view is added under
        // the activity's content root so it is attached to the page's window.
        view.setId(tag);
        ((ViewGroup) rn.page.findViewById(android.R.id.content)).addView(view);
        // Runs attach and layout work posted by the add before any module looks the view up.
        RnHarness.idle();
        return view;
    }

    @Test
    public void messageSelectionBindsAndUnbindsByTag() {
        ReactTextView text = mount(new ReactTextView(rn.page), 901);
        text.setText("一条消息");
        // Made selectable before binding, so the module finds a text view that supports selection.
        text.setTextIsSelectable(true);
        MindMessageSelectionModule selection = module(MindMessageSelectionModule.class);

        Result bound = new Result();
        // Binding id b1 is reused in unbind, where tag and binding id together name the binding to
        // drop.
        selection.bind(map("reactTag", 901, "bindingId", "b1", "messageId", "m1", "allowRevoke", true,
                "allowDelete", false), bound);
        assertEquals(true, bound.map().getBoolean("bound"));
        // Binding shows as a custom selection callback on the view; after unbind it must be null
        // again.
        assertNotNull(text.getCustomSelectionActionModeCallback());

        Result unbound = new Result();
        selection.unbind(map("reactTag", 901, "bindingId", "b1"), unbound);
        assertEquals(true, unbound.map().getBoolean("unbound"));
        assertNull(text.getCustomSelectionActionModeCallback());
    }

    @Test
    public void messageSelectionRejectsBadTagAndBackgroundHost() {
        MindMessageSelectionModule selection = module(MindMessageSelectionModule.class);
        // Tag 0 must be refused with SELECTION_INVALID_BINDING.
        Result badTag = new Result();
        selection.bind(map("reactTag", 0, "bindingId", "b1", "messageId", "m1", "allowRevoke", true,
                "allowDelete", true), badTag);
        assertEquals("SELECTION_INVALID_BINDING", badTag.await().code);

        // Pausing takes the page out of the resumed state; a bind made afterwards must be refused
        // with SELECTION_BACKGROUND.
        rn.controller.pause();
        Result background = new Result();
        selection.bind(map("reactTag", 901, "bindingId", "b2", "messageId", "m1", "allowRevoke", true,
                "allowDelete", true), background);
        assertEquals("SELECTION_BACKGROUND", background.await().code);
    }

    @Test
    public void textFieldGetsAppSelectionMenuUntilUnbound() {
        EditText field = mount(new EditText(rn.page), 902);
        // The field's callback from before binding is kept, so the test can check that unbind puts
        // back exactly that object rather than only clearing it.
        ActionMode.Callback earlier = field.getCustomSelectionActionModeCallback();
        MindTextSelectionAppearanceModule appearance = module(MindTextSelectionAppearanceModule.class);

        Result bound = new Result();
        appearance.bind(map("reactTag", 902, "bindingId", "f1"), bound);
        assertEquals(true, bound.map().getBoolean("bound"));
        assertNotSame(earlier, field.getCustomSelectionActionModeCallback());

        Result unbound = new Result();
        appearance.unbind(map("reactTag", 902, "bindingId", "f1"), unbound);
        // Idles after the promise settles so any restore the module posts to the main thread has
        // run before the check.
        unbound.await();
        RnHarness.idle();
        assertSame(earlier, field.getCustomSelectionActionModeCallback());

        EditText password = mount(new EditText(rn.page), 903);
        // A password input type makes the field one the module must refuse with
        // SELECTION_UNAVAILABLE.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Result refused = new Result();
        appearance.bind(map("reactTag", 903, "bindingId", "f2"), refused);
        assertEquals("SELECTION_UNAVAILABLE", refused.await().code);
    }

    @Test
    public void readerWebViewEmptiesActionModeMenus() throws Exception {
        ReactApplicationContext context = (ReactApplicationContext) RnHarness.context();
        // The reader web view manager must come first in the package's view manager list; its name
        // is checked so a reordering fails here.
        ViewManager<?> manager = new MindReactPackage().createViewManagers(context).get(0);
        assertEquals("ILLUParagraphReaderWebView", manager.getName());
        View view = manager.createView(904, new ThemedReactContext(context, rn.page));
        // The created view's class is checked by name through reflection against the community web
        // view manager's inner RNCWebView class.
        assertTrue(Class.forName("com.reactnativecommunity.webview.RNCWebViewManager$RNCWebView").isInstance(view));
        mount(view, 904);

        // A one-element array so the anonymous callback can hand its menu back to the test.
        Menu[] menu = new Menu[1];
        view.startActionMode(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu m) {
                // The callback adds one item, so an empty menu afterwards shows the view removed
                // what was added.
                m.add("复制");
                menu[0] = m;
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu m) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
        // menu[0] is null and this line throws if onCreateActionMode never ran.
        assertEquals(0, menu[0].size());
    }
}
