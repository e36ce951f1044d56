/*
 * Binds selectable message TextViews by React tag, starts a native text selection on request by
 * sending the view a synthetic long press, and replaces the system selection toolbar with a custom
 * popup whose reply, revoke and delete choices are sent to JavaScript as events. bind publishes a
 * BindingKey in requested on the calling thread, then builds a SelectionBinding in bindings inside
 * a UI block. Later calls compare keys by reference to drop stale work. beginSelection parks its
 * promise on the binding until maybeSelectionReady sees an action mode, a range and a showing
 * popup, or a 600 ms timeout rejects it. Pausing or destroying the host or instance releases every
 * binding.
 */
package com.telvedex.mindlib.rn.bridge;

import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;
import android.text.InputType;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.ActionMode;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.views.text.ReactTextView;

import com.telvedex.mindlib.rn.view.SelectionMenuPopup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/** Native text selection for message views, bound by React tag. */
public final class MindMessageSelectionModule extends BaseRNModule implements LifecycleEventListener {
  /**
   * Tag for the Log.i trace lines written by trace.
   */
  private static final String LOG_TAG = "ILLUMessageSelection";
  /**
   * Event name sent by performAction for reply, revoke and delete.
   */
  private static final String EVENT = "MindMessageSelectionAction";

  /**
   * Incremented once per bind and once per clearBindings, so each bind passes a new value to
   * BindingKey.
   */
  private final AtomicLong generations = new AtomicLong();
  /**
   * Latest requested key per React tag, written on the calling thread and read on the UI thread.
   * Every staleness check compares by reference, so a newer bind for the same tag invalidates
   * in-flight work for the older key.
   */
  final ConcurrentHashMap<Integer, BindingKey> requested = new ConcurrentHashMap<>();
  /**
   * Live bindings per tag; touched only inside UI blocks, runOnUiThread lambdas and view
   * callbacks, so a plain HashMap is used.
   */
  final Map<Integer, SelectionBinding> bindings = new HashMap<>();
  /**
   * Volatile because lifecycle callbacks write these flags while both the calling thread and the
   * UI thread read them.
   */
  private volatile boolean destroyed;
  private volatile boolean foreground = true;

  public MindMessageSelectionModule(ReactApplicationContext reactContext) {
    super(reactContext);
    // Registers for resume, pause and destroy so bindings are dropped when the host leaves the
    // foreground.
    reactContext.addLifecycleEventListener(this);
  }

  @NonNull
  @Override
  public String getName() {
    return "MindMessageSelectionModule";
  }

  /**
   * No-op methods that let the JavaScript event emitter subscribe; the module keeps no listener
   * state.
   */
  @ReactMethod
  public void addListener(String eventName) {}

  @ReactMethod
  public void removeListeners(double count) {}

  @ReactMethod
  public void bind(ReadableMap request, Promise promise) {
    BindingKey key;
    String messageId;
    boolean allowRevoke;
    boolean allowDelete;
    boolean allowReply;
    try {
      // Any missing or malformed field throws here and is turned into SELECTION_INVALID_BINDING by
      // the catch below.
      key = new BindingKey(tag(request), string(request, "bindingId"), generations.incrementAndGet());
      messageId = string(request, "messageId");
      allowRevoke = flag(request, "allowRevoke");
      allowDelete = flag(request, "allowDelete");
      // allowReply is optional and defaults to false, whereas flag throws when allowRevoke or
      // allowDelete is missing.
      allowReply = request.hasKey("allowReply") && !request.isNull("allowReply") && request.getBoolean("allowReply");
    } catch (RuntimeException error) {
      reject(promise, "SELECTION_INVALID_BINDING");
      return;
    }
    if (destroyed || !foreground) {
      reject(promise, "SELECTION_BACKGROUND");
      return;
    }
    // Published before the UI block is queued, so a later bind for the same tag replaces it and
    // this block then fails its identity check.
    requested.put(key.tag, key);
    UIManagerModule manager = getReactApplicationContext().getNativeModule(UIManagerModule.class);
    if (manager == null) {
      // The two-argument remove deletes the entry only if it still holds this key, leaving a newer
      // request untouched.
      requested.remove(key.tag, key);
      reject(promise, "SELECTION_UI_UNAVAILABLE");
      return;
    }
    // addUIBlock runs on the UI thread after pending view operations, so the view for this tag can
    // be resolved.
    manager.addUIBlock(uiManager -> {
      if (destroyed || !foreground || requested.get(key.tag) != key) {
        reject(promise, "SELECTION_STALE_BINDING");
        return;
      }
      // Any earlier binding for this tag is released before the new view is checked, even if the
      // new view then turns out not to be selectable.
      SelectionBinding old = bindings.remove(key.tag);
      if (old != null) release(old);
      try {
        View resolved = uiManager.resolveView(key.tag);
        if (!(resolved instanceof TextView) || !eligible((TextView) resolved)) {
          requested.remove(key.tag, key);
          reject(promise, "SELECTION_VIEW_NOT_SELECTABLE");
          return;
        }
        SelectionBinding binding =
            new SelectionBinding(key, messageId, allowRevoke, allowDelete, (TextView) resolved);
        binding.replyAllowed = allowReply;
        bindings.put(key.tag, binding);
        TextView textView = (TextView) resolved;
        if (textView.hasFocus()) textView.clearFocus();
        // The result is ignored at bind time; beginSelection checks it again and rejects if the
        // controller is not ready.
        refreshSelectionController(textView, "bind");
        textView.setCustomSelectionActionModeCallback(binding.selectionCallback);
        // Registers the binding as the popup owner for this view; release undoes this with
        // unbindOwner.
        SelectionMenuPopup.bindOwner(textView, binding);
        // Listener gets the module, key and binding so a detached view can be handled against this
        // exact binding.
        binding.attachListener = new SelectionDetachListener(this, key, binding);
        textView.addOnAttachStateChangeListener(binding.attachListener);
        trace(
            "bind eligible=true callbackInstalled="
                + (((TextView) resolved).getCustomSelectionActionModeCallback() == binding.selectionCallback)
                + " ancestorInverted="
                + ancestorInverted((TextView) resolved));
        resolved(promise, "bound", true);
      } catch (RuntimeException error) {
        requested.remove(key.tag, key);
        reject(promise, "SELECTION_VIEW_UNAVAILABLE");
      }
    });
  }

  @ReactMethod
  public void unbind(ReadableMap request, Promise promise) {
    int tag;
    String bindingId;
    try {
      tag = tag(request);
      bindingId = string(request, "bindingId");
    } catch (RuntimeException error) {
      reject(promise, "SELECTION_INVALID_BINDING");
      return;
    }
    BindingKey requestedKey = requested.get(tag);
    if (requestedKey != null && requestedKey.bindingId.equals(bindingId)) {
      requested.remove(tag, requestedKey);
    }
    UiThreadUtil.runOnUiThread(() -> {
      SelectionBinding binding = bindings.get(tag);
      if (binding != null
          && binding.key == requestedKey
          && binding.key.bindingId.equals(bindingId)) {
        bindings.remove(tag);
        release(binding);
      }
      resolved(promise, "unbound", true);
    });
  }

  @ReactMethod
  public void beginSelection(ReadableMap request, Promise promise) {
    final int tag;
    final String bindingId;
    try {
      tag = tag(request);
      bindingId = string(request, "bindingId");
    } catch (RuntimeException error) {
      reject(promise, "SELECTION_INVALID_BINDING");
      return;
    }
    // Capture the requested key before switching threads; the UI block only proceeds if the
    // binding still uses this exact key.
    final BindingKey requestedKey = requested.get(tag);
    // A missing key or a different bindingId means the JavaScript side is acting on a binding that
    // has been replaced or cleared.
    if (requestedKey == null || !requestedKey.bindingId.equals(bindingId)) {
      reject(promise, "SELECTION_STALE_BINDING");
      return;
    }
    UiThreadUtil.runOnUiThread(() -> {
      SelectionBinding binding = bindings.get(tag);
      // Rechecked on the UI thread because a bind, unbind or lifecycle clear may have run between
      // the two threads.
      if (binding == null || binding.key != requestedKey || !current(binding)) {
        reject(promise, "SELECTION_STALE_BINDING");
        return;
      }
      TextView view = binding.viewRef.get();
      try {
        UIManagerModule manager = getReactApplicationContext().getNativeModule(UIManagerModule.class);
        // The tag must still resolve to the bound view, and the view needs a layout and a nonzero
        // size for the touch coordinates computed below.
        if (manager == null || view == null || manager.resolveView(tag) != view
            || view.getLayout() == null || view.getWidth() < 1 || view.getHeight() < 1) {
          reject(promise, "SELECTION_LAYOUT_NOT_READY");
          return;
        }
        // A selection is already active, so only the popup is refreshed and the call reports
        // whether it is showing.
        if (binding.actionMode != null && binding.actionActive && hasRange(view)) {
          updatePopup(binding);
          if (binding.popup != null && binding.popup.isShowing()) {
            resolved(promise, "started", true);
          } else {
            reject(promise, "SELECTION_NOT_VISIBLE");
          }
          return;
        }
        // Only one start may be pending per binding; the parked promise is settled by
        // maybeSelectionReady or the timeout.
        if (binding.pendingPromise != null) {
          reject(promise, "SELECTION_START_PENDING");
          return;
        }
        if (!refreshSelectionController(view, "begin")) {
          reject(promise, "SELECTION_MOVEMENT_NOT_READY");
          return;
        }
        CharSequence text = view.getText();
        if (text == null || text.length() == 0) {
          reject(promise, "SELECTION_EMPTY_TEXT");
          return;
        }
        // Selection can only be set on a Spannable, so plain text is re-set as a spannable buffer
        // and checked again.
        if (!(text instanceof Spannable)) {
          view.setText(text, TextView.BufferType.SPANNABLE);
          text = view.getText();
        }
        if (!(text instanceof Spannable)) {
          reject(promise, "SELECTION_TEXT_NOT_READY");
          return;
        }
        view.setCustomSelectionActionModeCallback(binding.selectionCallback);
        // Request focus through the touch path first, falling back to a plain focus request.
        view.requestFocusFromTouch();
        if (!view.hasFocus()) view.requestFocus();
        // Clears any old selection so a range found later can only come from this long press.
        Selection.removeSelection((Spannable) text);
        // These three fields are read by maybeSelectionReady; touchDone stays false until the
        // synthetic touch sequence has finished.
        binding.pendingPromise = promise;
        binding.actionActive = false;
        binding.touchDone = false;
        // Rejects with EDITOR_NOT_STARTED if the binding is still current but no ready state
        // arrived, otherwise with STALE_BINDING; it returns early if the promise was already
        // settled.
        binding.timeoutRunnable = () -> {
          if (binding.pendingPromise == null) return;
          trace(
              "begin timeout=true callback="
                  + binding.actionActive
                  + " range="
                  + hasRange(binding.viewRef.get()));
          finishSelectionPromise(
              binding,
              current(binding) ? "SELECTION_EDITOR_NOT_STARTED" : "SELECTION_STALE_BINDING"
          );
        };
        // The timeout fires 600 ms after posting unless finishSelectionPromise removes it first.
        view.postDelayed(binding.timeoutRunnable, 600L);
        Layout layout = view.getLayout();
        // Anchor the synthetic long press on the first non-whitespace character.
        int selectionStart = 0;
        // Stops one short of the end so selectionStart is always a valid index; for "  hi" it
        // stops at 2, and for all-whitespace text it stops at the last character.
        while (selectionStart + 1 < text.length() && Character.isWhitespace(text.charAt(selectionStart))) {
          selectionStart++;
        }
        // Steps one code point, so a surrogate pair counts as one character; for "  hi" the end is
        // 3.
        int selectionEnd = Character.offsetByCodePoints(text, selectionStart, 1);
        int line = layout.getLineForOffset(selectionStart);
        // Horizontal midpoint of that character, e.g. edges at 12 and 20 give 16.
        float textX =
            (layout.getPrimaryHorizontal(selectionStart)
                    + layout.getPrimaryHorizontal(selectionEnd))
                / 2F;
        // Converts layout coordinates to view coordinates by adding padding and subtracting
        // scroll.
        float x = view.getTotalPaddingLeft() - view.getScrollX() + textX;
        float y = view.getTotalPaddingTop() - view.getScrollY()
            + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2F;
        // Clamps the point one pixel inside the view, e.g. width 100 and x 150 give 99; a negative
        // y gives 1.
        float probeX = Math.max(1F, Math.min((float) view.getWidth() - 1F, x));
        float probeY = Math.max(1F, Math.min((float) view.getHeight() - 1F, y));
        long downTime = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, probeX, probeY, 0);
        MotionEvent up =
            MotionEvent.obtain(
                downTime,
                SystemClock.uptimeMillis(),
                MotionEvent.ACTION_UP,
                probeX,
                probeY,
                0
            );
        boolean down0;
        boolean longClick;
        boolean up0;
        try {
          down.setSource(InputDevice.SOURCE_TOUCHSCREEN);
          up.setSource(InputDevice.SOURCE_TOUCHSCREEN);
          // Order is down, long click, up. cancelLongPress removes the pending long-press check
          // the down event may have posted, so no second long press fires later.
          down0 = view.onTouchEvent(down);
          longClick = view.performLongClick();
          up0 = view.onTouchEvent(up);
          view.cancelLongPress();
        } finally {
          down.recycle();
          up.recycle();
        }
        // Set only after the sequence, so callbacks fired during the long press cannot settle the
        // promise early.
        binding.touchDone = true;
        trace(
            "begin touchDown="
                + down0
                + " longClick="
                + longClick
                + " touchUp="
                + up0
                + " focused="
                + view.hasFocus()
                + " callback="
                + binding.actionActive
                + " range="
                + hasRange(view)
        );
        // May settle at once; otherwise the pre-draw listener, the refresh runnable or
        // onPrepareActionMode calls it again, or the timeout rejects.
        maybeSelectionReady(binding);
      } catch (RuntimeException error) {
        // A parked promise goes through finishSelectionPromise so its timeout is removed;
        // otherwise the caller's promise is rejected directly.
        if (binding.pendingPromise != null) {
          finishSelectionPromise(binding, "SELECTION_START_FAILED");
        } else {
          reject(promise, "SELECTION_START_FAILED");
        }
      }
    });
  }

  @ReactMethod
  public void dismissOutside(ReadableMap request, Promise promise) {
    int target;
    try {
      target = tag(request);
    } catch (RuntimeException error) {
      reject(promise, "SELECTION_INVALID_BINDING");
      return;
    }
    UiThreadUtil.runOnUiThread(() -> {
      UIManagerModule manager = getReactApplicationContext().getNativeModule(UIManagerModule.class);
      if (manager == null || destroyed || !foreground) {
        resolved(promise, "dismissed", false);
        return;
      }
      View target0;
      try {
        target0 = manager.resolveView(target);
      } catch (RuntimeException error) {
        resolved(promise, "dismissed", false);
        return;
      }
      boolean dismissed = false;
      for (SelectionBinding binding : new ArrayList<>(bindings.values())) {
        TextView textView = binding.viewRef.get();
        if (!current(binding) || binding.actionMode == null || textView == null
            || textView.getRootView() != target0.getRootView()) {
          continue;
        }
        View cursor = target0;
        // Walks up from the target; reaching the text view means the touch landed inside that
        // selection, so it is kept.
        while (cursor != null && cursor != textView) {
          ViewParent parent = cursor.getParent();
          cursor = parent instanceof View ? (View) parent : null;
        }
        if (cursor == textView) continue;
        finishSelectionPromise(binding, "SELECTION_CANCELLED");
        // finish may call onDestroyActionMode at once, which clears the field; the identity check
        // does that cleanup here only if it has not happened yet.
        ActionMode actionMode = binding.actionMode;
        actionMode.finish();
        if (binding.actionMode == actionMode) {
          binding.actionMode = null;
          binding.actionActive = false;
          endSelectionUi(binding);
        }
        CharSequence dismissText = textView.getText();
        if (dismissText instanceof Spannable) Selection.removeSelection((Spannable) dismissText);
        textView.clearFocus();
        dismissed = true;
      }
      resolved(promise, "dismissed", dismissed);
    });
  }

  /**
   * Accepts only a whole number from 1 to Integer.MAX_VALUE; 12.0 becomes 12, while 12.5, 0, NaN
   * or a string throw.
   */
  private static int tag(ReadableMap request) {
    if (request == null || !request.hasKey("reactTag")
        || request.getType("reactTag") != ReadableType.Number) throw new IllegalArgumentException();
    double raw = request.getDouble("reactTag");
    if (Double.isNaN(raw) || Double.isInfinite(raw) || raw < 1 || raw > Integer.MAX_VALUE
        || raw != Math.floor(raw)) throw new IllegalArgumentException();
    return (int) raw;
  }

  /**
   * Requires a non-null string of 1 to 200 characters with no ASCII control characters; anything
   * else throws.
   */
  private static String string(ReadableMap request, String key) {
    if (request == null || !request.hasKey(key) || request.isNull(key)
        || request.getType(key) != ReadableType.String) throw new IllegalArgumentException();
    String value = request.getString(key);
    if (value == null || value.length() < 1 || value.length() > 200
        || value.matches(".*[\\x00-\\x1f\\x7f].*")) throw new IllegalArgumentException();
    return value;
  }

  private static boolean flag(ReadableMap request, String key) {
    // A required boolean; a missing key or another type throws.
    if (!request.hasKey(key) || request.getType(key) != ReadableType.Boolean) throw new IllegalArgumentException();
    return request.getBoolean(key);
  }

  /**
   * Rejects editable views, views that are not text-selectable or are disabled, password-masked
   * views, and text or number input types with a password variation.
   */
  private static boolean eligible(TextView view) {
    if (view instanceof EditText || !view.isTextSelectable() || !view.isEnabled()
        || view.getTransformationMethod() instanceof PasswordTransformationMethod) return false;
    int type = view.getInputType();
    int klass = type & InputType.TYPE_MASK_CLASS;
    int variation = type & InputType.TYPE_MASK_VARIATION;
    return !(klass == InputType.TYPE_CLASS_TEXT
        && (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
        || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD))
        && !(klass == InputType.TYPE_CLASS_NUMBER
        && variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD);
  }

  /**
   * A binding is current only while the module is active, its key is still the requested one, it
   * is still the stored binding for its tag, and its view is alive, has an id equal to the tag, is
   * attached and still eligible.
   */
  boolean current(SelectionBinding binding) {
    BindingKey key = requested.get(binding.key.tag);
    TextView view = binding.viewRef.get();
    return !destroyed && foreground && key == binding.key
        && bindings.get(binding.key.tag) == binding
        && view != null && view.getId() == binding.key.tag
        && view.isAttachedToWindow() && eligible(view);
  }

  /**
   * Reports whether the view or any ancestor has a negative scale; used only in the bind trace.
   */
  private static boolean ancestorInverted(View view) {
    for (View cursor = view; cursor != null;) {
      if (cursor.getScaleY() < 0F || cursor.getScaleX() < 0F) return true;
      ViewParent parent = cursor.getParent();
      cursor = parent instanceof View ? (View) parent : null;
    }
    return false;
  }

  /** Reinstalls the movement method to refresh the selection controller; false if not selectable yet. */
  private static boolean refreshSelectionController(TextView view, String reason) {
    // Only ReactTextView is refreshed; any other TextView is treated as ready.
    if (!(view instanceof ReactTextView)) return true;
    MovementMethod controller = view.getMovementMethod();
    boolean arbitrary = controller != null && controller.canSelectArbitrarily();
    Object root = view.getRootView().getLayoutParams();
    boolean rootWindow = root instanceof WindowManager.LayoutParams;
    // Treats any window type outside the sub-window range as allowed; the value is only traced.
    boolean windowAllowed = rootWindow
        && (((WindowManager.LayoutParams) root).type < WindowManager.LayoutParams.FIRST_SUB_WINDOW
        || ((WindowManager.LayoutParams) root).type > WindowManager.LayoutParams.LAST_SUB_WINDOW);
    trace(
        "controller phase="
            + reason
            + " movement="
            + (controller == null ? "null" : controller.getClass().getSimpleName())
            + " arbitrary="
            + arbitrary
            + " spannable="
            + (view.getText() instanceof Spannable)
            + " layout="
            + (view.getLayout() != null)
            + " rootWindow="
            + rootWindow
            + " windowAllowed="
            + windowAllowed
            + " longClickable="
            + view.isLongClickable()
            + " focusable="
            + view.isFocusable()
    );
    // Refreshing needs a layout, a movement method that can select arbitrarily and spannable text;
    // otherwise beginSelection rejects with MOVEMENT_NOT_READY.
    if (view.getLayout() == null || !arbitrary || !(view.getText() instanceof Spannable)) {
      return false;
    }
    boolean clickable = view.isClickable();
    boolean longClickable = view.isLongClickable();
    boolean focusableInTouchMode = view.isFocusableInTouchMode();
    // From Android O focusability is read as the three-state value, including FOCUSABLE_AUTO;
    // earlier versions map the boolean to FOCUSABLE or NOT_FOCUSABLE.
    int focusable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        ? view.getFocusable()
        : view.isFocusable() ? View.FOCUSABLE : View.NOT_FOCUSABLE;
    try {
      // Resetting the movement method also resets the view flags, so they are restored afterwards.
      view.setMovementMethod(null);
    } finally {
      view.setMovementMethod(controller);
      view.setFocusableInTouchMode(focusableInTouchMode);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) view.setFocusable(focusable);
      else view.setFocusable(focusable == View.FOCUSABLE);
      view.setClickable(clickable);
      view.setLongClickable(longClickable);
    }
    return true;
  }

  /**
   * Dismisses the popup whenever there is no active, current selection with a range or no
   * on-screen rect; otherwise it creates the popup if needed and shows it at the selection.
   */
  private void updatePopup(SelectionBinding binding) {
    TextView view = binding.viewRef.get();
    if (!current(binding) || binding.actionMode == null || !binding.actionActive || !hasRange(view)) {
      if (binding.popup != null) binding.popup.dismiss();
      return;
    }
    Rect selection = selectionOnScreen(view);
    if (selection == null) {
      if (binding.popup != null) binding.popup.dismiss();
      return;
    }
    // Options are fixed when the popup is created: select all and copy always, then reply, revoke
    // and delete by flag. endSelectionUi releases the popup, so the next selection builds a new
    // one.
    if (binding.popup == null) {
      List<SelectionMenuPopup.Option> options = new ArrayList<>();
      options.add(new SelectionMenuPopup.Option("selectAll", "全选"));
      options.add(new SelectionMenuPopup.Option("copy", "复制"));
      if (binding.replyAllowed) options.add(new SelectionMenuPopup.Option("reply", "回复"));
      if (binding.allowRevoke) options.add(new SelectionMenuPopup.Option("revoke", "撤回"));
      if (binding.allowDelete) options.add(new SelectionMenuPopup.Option("delete", "删除"));
      binding.popup = new SelectionMenuPopup(view.getContext(), options, action -> performAction(binding, action));
    }
    binding.popup.show(view, selection);
  }

  private Rect selectionOnScreen(TextView textView) {
    return SelectionMenuPopup.getSelectionRect(textView);
  }

  /**
   * True only for a non-empty range; a collapsed cursor or -1 offsets give false.
   */
  static boolean hasRange(TextView view) {
    return view != null && view.getSelectionStart() >= 0 && view.getSelectionEnd() > view.getSelectionStart();
  }

  /**
   * Select all and copy run the TextView's own context menu items. Select all keeps the selection
   * and moves the popup; copy ends the action mode. Other actions are sent as an event only if the
   * binding's flag allows them.
   */
  private void performAction(SelectionBinding binding, String action) {
    if (!current(binding) || binding.actionMode == null || !binding.actionActive) return;
    TextView view = binding.viewRef.get();
    if (!hasRange(view)) return;
    if ("selectAll".equals(action) || "copy".equals(action)) {
      view.onTextContextMenuItem("selectAll".equals(action) ? android.R.id.selectAll : android.R.id.copy);
      if ("selectAll".equals(action)) updatePopup(binding);
      else if (binding.actionMode != null) binding.actionMode.finish();
      return;
    }
    boolean allowed =
        ("revoke".equals(action) && binding.allowRevoke)
            || ("delete".equals(action) && binding.allowDelete)
            || ("reply".equals(action) && binding.replyAllowed);
    if (!allowed) return;
    WritableMap event = Arguments.createMap();
    event.putInt("reactTag", binding.key.tag);
    event.putString("bindingId", binding.key.bindingId);
    event.putString("messageId", binding.messageId);
    event.putString("action", action);
    // The event is dropped when no instance is active, but the action mode still finishes.
    if (getReactApplicationContext().hasActiveCatalystInstance()) {
      sendEvent(EVENT, event);
    }
    if (binding.actionMode != null) binding.actionMode.finish();
  }

  /**
   * Installs, once per selection, a pre-draw listener and a runnable that reposts itself every
   * 2000 ms. Both keep the system toolbar hidden, keep the popup in place and recheck readiness,
   * until endSelectionUi removes them.
   */
  private void observeSelection(SelectionBinding binding) {
    TextView view = binding.viewRef.get();
    if (view == null) return;
    if (binding.preDrawListener == null) {
      binding.preDrawListener = () -> {
        if (current(binding) && binding.actionMode != null) {
          hideSystemToolbar(binding);
          updatePopup(binding);
          maybeSelectionReady(binding);
        }
        // Returning true lets every frame draw.
        return true;
      };
      view.getViewTreeObserver().addOnPreDrawListener(binding.preDrawListener);
    }
    if (binding.refreshRunnable == null) {
      binding.refreshRunnable = new Runnable() {
        @Override
        public void run() {
          if (!current(binding) || binding.actionMode == null) return;
          hideSystemToolbar(binding);
          updatePopup(binding);
          maybeSelectionReady(binding);
          TextView selected = binding.viewRef.get();
          if (selected != null) selected.postDelayed(this, 2000L);
        }
      };
      view.post(binding.refreshRunnable);
    }
  }

  /**
   * Resolves the parked start only when the binding is current, the touch sequence has finished,
   * the action mode is active with a non-empty range and the popup is showing.
   */
  void maybeSelectionReady(SelectionBinding binding) {
    TextView textView = binding.viewRef.get();
    if (binding.pendingPromise != null && current(binding) && binding.touchDone
        && binding.actionActive && binding.actionMode != null && hasRange(textView)
        && binding.popup != null && binding.popup.isShowing()) {
      trace(
          "begin ready=true fromEditor=true focused="
              + textView.hasFocus()
              + " rangeLength="
              + (textView.getSelectionEnd() - textView.getSelectionStart())
      );
      finishSelectionPromise(binding, null);
    }
  }

  /**
   * Clears the pending promise before settling it, so any later call does nothing. It always
   * removes the timeout; a null code resolves started true and any other code rejects.
   */
  private void finishSelectionPromise(SelectionBinding binding, String rejectionCode) {
    Promise promise = binding.pendingPromise;
    binding.pendingPromise = null;
    TextView view = binding.viewRef.get();
    if (view != null && binding.timeoutRunnable != null) {
      view.removeCallbacks(binding.timeoutRunnable);
    }
    binding.timeoutRunnable = null;
    if (promise == null) return;
    if (rejectionCode == null) resolved(promise, "started", true);
    else reject(promise, rejectionCode);
  }

  /**
   * Empties the action mode menu and, from Android M, hides the floating toolbar for 3000 ms; the
   * pre-draw and refresh callbacks repeat this.
   */
  void hideSystemToolbar(SelectionBinding binding) {
    if (!current(binding) || binding.actionMode == null) return;
    binding.actionMode.getMenu().clear();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      binding.actionMode.hide(3000L);
    }
  }

  private static void trace(String message) {
    Log.i(LOG_TAG, message);
  }

  /**
   * Rejects any pending start, then nulls actionMode before finishing it, so onDestroyActionMode's
   * identity check skips and endSelectionUi runs here exactly once.
   */
  final void release(SelectionBinding binding) {
    finishSelectionPromise(binding, "SELECTION_STALE_BINDING");
    ActionMode actionMode = binding.actionMode;
    binding.actionMode = null;
    if (actionMode != null) actionMode.finish();
    endSelectionUi(binding);
    TextView view = binding.viewRef.get();
    if (view != null) {
      SelectionMenuPopup.unbindOwner(view, binding);
      if (binding.attachListener != null) view.removeOnAttachStateChangeListener(binding.attachListener);
      binding.attachListener = null;
      // The original callback is put back only if this binding's callback is still installed.
      if (view.getCustomSelectionActionModeCallback() == binding.selectionCallback) {
        view.setCustomSelectionActionModeCallback(binding.originalCallbackRef.get());
      }
      CharSequence text = view.getText();
      if (text instanceof Spannable) Selection.removeSelection((Spannable) text);
      view.clearFocus();
    }
    binding.viewRef.clear();
    binding.originalCallbackRef.clear();
  }

  /**
   * requested is cleared at once so queued blocks and begin calls fail their checks; the
   * generation bump and the UI-thread release follow.
   */
  private void clearBindings() {
    requested.clear();
    generations.incrementAndGet();
    UiThreadUtil.runOnUiThread(() -> {
      for (SelectionBinding binding : bindings.values()) release(binding);
      bindings.clear();
    });
  }

  /**
   * Removes the pre-draw listener only while the observer is alive, stops the refresh loop and
   * releases the popup.
   */
  private void endSelectionUi(SelectionBinding binding) {
    TextView textView = binding.viewRef.get();
    if (textView != null) {
      if (binding.preDrawListener != null && textView.getViewTreeObserver().isAlive()) {
        textView.getViewTreeObserver().removeOnPreDrawListener(binding.preDrawListener);
      }
      if (binding.refreshRunnable != null) textView.removeCallbacks(binding.refreshRunnable);
    }
    binding.preDrawListener = null;
    binding.refreshRunnable = null;
    if (binding.popup != null) {
      binding.popup.release();
      binding.popup = null;
    }
  }

  @Override
  public void onHostResume() {
    // Resume only re-enables the module; bindings cleared on pause must be bound again from
    // JavaScript.
    if (!destroyed) foreground = true;
  }

  @Override
  public void onHostPause() {
    foreground = false;
    clearBindings();
  }

  @Override
  public void onHostDestroy() {
    foreground = false;
    clearBindings();
  }

  @Override
  public void onCatalystInstanceDestroy() {
    // destroyed is never reset, so every later bind rejects with SELECTION_BACKGROUND.
    destroyed = true;
    foreground = false;
    clearBindings();
    getReactApplicationContext().removeLifecycleEventListener(this);
    super.onCatalystInstanceDestroy();
  }

  private static void reject(Promise promise, String code) {
    // Every rejection carries the same message; callers tell the cases apart by code.
    promise.reject(code, "原生文字选区暂不可用");
  }

  private static void resolved(Promise promise, String key, boolean value) {
    // Resolves with a one-entry map, e.g. {bound: true} or {dismissed: false}.
    WritableMap result = Arguments.createMap();
    result.putBoolean(key, value);
    promise.resolve(result);
  }

  /**
   * Keys are compared by reference, not by field values, to decide which request is current.
   */
  static final class BindingKey {
    final int tag;
    final String bindingId;

    BindingKey(int tag, String bindingId, long generation) {
      this.tag = tag;
      this.bindingId = bindingId;
    }
  }

  /**
   * Per-view selection state; the view and its original callback are held weakly so the binding
   * does not keep them alive.
   */
  final class SelectionBinding {
    final BindingKey key;
    final String messageId;
    final boolean allowRevoke;
    final boolean allowDelete;
    final WeakReference<TextView> viewRef;
    final WeakReference<ActionMode.Callback> originalCallbackRef;
    final ActionMode.Callback selectionCallback;
    /**
     * Set by onCreateActionMode and cleared on destroy, dismissal or release; actionActive tracks
     * the same lifetime.
     */
    android.view.ActionMode actionMode;
    boolean replyAllowed;
    boolean actionActive;
    boolean touchDone;
    SelectionMenuPopup popup;
    View.OnAttachStateChangeListener attachListener;
    ViewTreeObserver.OnPreDrawListener preDrawListener;
    Runnable refreshRunnable;
    Promise pendingPromise;
    Runnable timeoutRunnable;

    SelectionBinding(BindingKey key, String messageId, boolean allowRevoke, boolean allowDelete, TextView view) {
      this.key = key;
      this.messageId = messageId;
      this.allowRevoke = allowRevoke;
      this.allowDelete = allowDelete;
      viewRef = new WeakReference<>(view);
      // Captured at construction so release can restore whatever callback the view had before.
      originalCallbackRef = new WeakReference<>(view.getCustomSelectionActionModeCallback());
      // On Android M and later a Callback2 is used so the floating toolbar gets the selection
      // bounds from onGetContentRect.
      selectionCallback = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
          ? new ActionModeCallback2Adapter(this)
          : new ActionModeCallback(this);
    }
  }

  private final class ActionModeCallback implements ActionMode.Callback {
    private final SelectionBinding binding;
    ActionModeCallback(SelectionBinding binding) {
      this.binding = binding;
    }

    @Override
    public boolean onCreateActionMode(android.view.ActionMode mode, android.view.Menu menu) {
      // Returning false for a stale binding stops the action mode from starting.
      if (!current(binding)) return false;
      // Only one selection at a time: action modes of all other bindings are finished first.
      for (SelectionBinding other : new ArrayList<>(bindings.values())) {
        if (other != binding && other.actionMode != null) other.actionMode.finish();
      }
      binding.actionMode = mode;
      binding.actionActive = true;
      // Keep the system menu empty; the custom popup is shown instead.
      menu.clear();
      TextView textView = binding.viewRef.get();
      trace("callback create=true menuEmpty=true range=" + hasRange(textView));
      observeSelection(binding);
      updatePopup(binding);
      maybeSelectionReady(binding);
      return true;
    }

    @Override
    public boolean onPrepareActionMode(android.view.ActionMode mode, android.view.Menu menu) {
      // A stale binding finishes the mode instead of preparing it.
      if (!current(binding)) {
        mode.finish();
        return false;
      }
      menu.clear();
      TextView textView = binding.viewRef.get();
      if (textView != null) {
        // Posted so the hide and popup update run after preparation, and only while this mode is
        // still the binding's mode.
        textView.post(() -> {
          if (binding.actionMode == mode) {
            hideSystemToolbar(binding);
            updatePopup(binding);
            maybeSelectionReady(binding);
          }
        });
      }
      return true;
    }

    @Override
    public boolean onActionItemClicked(android.view.ActionMode mode, android.view.MenuItem item) {
      // The menu is normally kept empty, so only select all and copy IDs are mapped; any item is
      // reported as handled.
      if (item.getItemId() == android.R.id.selectAll) {
        performAction(binding, "selectAll");
      } else if (item.getItemId() == android.R.id.copy) {
        performAction(binding, "copy");
      }
      return true;
    }

    @Override
    public void onDestroyActionMode(android.view.ActionMode mode) {
      // Cleans up only for the binding's current mode, so a late destroy of an older mode leaves a
      // newer selection intact.
      if (binding.actionMode == mode) {
        binding.actionMode = null;
        binding.actionActive = false;
        endSelectionUi(binding);
      }
    }
  }

  private final class ActionModeCallback2Adapter extends ActionMode.Callback2 {
    private final SelectionBinding binding;
    private final ActionModeCallback callback;

    ActionModeCallback2Adapter(SelectionBinding binding) {
      this.binding = binding;
      callback = new ActionModeCallback(binding);
    }

    @Override
    public boolean onCreateActionMode(android.view.ActionMode mode, android.view.Menu menu) {
      return callback.onCreateActionMode(mode, menu);
    }

    @Override
    public boolean onPrepareActionMode(android.view.ActionMode mode, android.view.Menu menu) {
      return callback.onPrepareActionMode(mode, menu);
    }

    @Override
    public boolean onActionItemClicked(android.view.ActionMode mode, android.view.MenuItem item) {
      return callback.onActionItemClicked(mode, item);
    }

    @Override
    public void onDestroyActionMode(android.view.ActionMode mode) {
      callback.onDestroyActionMode(mode);
    }

    @Override
    public void onGetContentRect(android.view.ActionMode mode, View view, Rect outRect) {
      // Falls back to the default rect without a view or layout. Offsets are clamped to [0,
      // length], so a missing selection (-1) becomes 0 to 0.
      TextView textView = binding.viewRef.get();
      if (textView == null || textView.getLayout() == null) {
        super.onGetContentRect(mode, view, outRect);
        return;
      }
      android.text.Layout layout = textView.getLayout();
      int start = Math.max(0, textView.getSelectionStart());
      int end = Math.max(start, textView.getSelectionEnd());
      start = Math.min(start, textView.length());
      end = Math.min(end, textView.length());
      int startLine = layout.getLineForOffset(start);
      int endLine = layout.getLineForOffset(end);
      // On one line the rect spans the two offsets, e.g. x 20 and 50 give 20 to 50; across lines
      // it spans the full view width.
      int left = startLine == endLine
          ? (int) Math.min(layout.getPrimaryHorizontal(start), layout.getPrimaryHorizontal(end))
          : 0;
      int right = startLine == endLine
          ? (int) Math.max(layout.getPrimaryHorizontal(start), layout.getPrimaryHorizontal(end))
          : textView.getWidth();
      int insetLeft = textView.getTotalPaddingLeft() - textView.getScrollX();
      int insetTop = textView.getTotalPaddingTop() - textView.getScrollY();
      // Adds padding minus scroll, e.g. padding 8 gives 28 to 58, and keeps the width at least one
      // pixel.
      outRect.set(
          left + insetLeft,
          layout.getLineTop(startLine) + insetTop,
          Math.max(left + 1, right) + insetLeft,
          layout.getLineBottom(endLine) + insetTop
      );
    }
  }
}
