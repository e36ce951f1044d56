/*
 * Overlays short comment labels on a zoomable image, each pinned to a normalized (x, y) point of
 * the picture, and lets the user add new ones by double-tap. Comments arrive in pages through a
 * static bridge: loadComments sends a load event, the host answers through onLoadResponse, and
 * handleLoadResponse filters the page into commentObjects and commentQueue. A main-thread handler
 * then runs a timed loop (scheduleSync, refreshRunnable) that pulls ids from the queue and builds
 * or removes views in syncBubbles. Bubbles are placed by positionBubble and layoutBubbles whenever
 * the image matrix changes. Publishing uses the same bridge and returns through
 * deliverPublishResult keyed by request id, while static maps route these asynchronous answers to
 * the right live instance until destroy removes it.
 */
package com.telvedex.mindlib.widget;

import android.app.Activity;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ImageCommentBubbles {
    /**
     * Set once for all instances; loadComments, openComposer, publishDraft and openBubbleComment
     * all return early while it is null.
     */
    private static BubbleBridge sBridge;
    /**
     * Live viewers by viewerId, so onLoadResponse can route a response to its instance; an entry
     * is added in the constructor and removed only in destroy.
     */
    private static final Map<String, ImageCommentBubbles> sViewers = new HashMap<>();
    /**
     * Viewers waiting for a publish result, keyed by publish request id; deliverPublishResult
     * removes the entry as it reads it, so each id is answered at most once.
     */
    private static final Map<String, ImageCommentBubbles> sPendingPublishes = new HashMap<>();

    private final Activity activity;
    private final ProtectedZoomImageView imageView;
    private final JSONObject contentObject, imageObject;
    /**
     * Random per instance; sent with each load request so the host's reply can be routed back
     * through sViewers.
     */
    private final String viewerId = UUID.randomUUID().toString();
    private final int accentColor;
    private final int softColor;
    /**
     * Playback order of comment ids; its recent list is what syncBubbles puts on screen, and
     * remaining() decides when the next page is prefetched.
     */
    private final RotatingStringPool commentQueue = new RotatingStringPool();
    /**
     * Comment JSON by objectId, in insertion order; filled only from entries that passed the
     * checks in handleLoadResponse.
     */
    private final Map<String, JSONObject> commentObjects = new LinkedHashMap<>();
    /**
     * On-screen views by comment id; layoutBubbles places labels in this order, so earlier entries
     * get first pick of free slots.
     */
    private final Map<String, BubbleView> bubbleViews = new LinkedHashMap<>();
    /**
     * Ids whose label the user hid by double-tap; syncBubbles reapplies this to recreated views,
     * and none of the reset paths clear it.
     */
    private final Set<String> highlightedIds = new HashSet<>();
    /**
     * Every timer in this class is posted here, so removeCallbacksAndMessages(null) in destroy
     * cancels them all.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable fadeOldestRunnable = new Runnable() {
        @Override public void run() {
            // Acts only when exactly 10 ids are showing; posted at 640 ms by scheduleSync, its 160
            // ms fade of the oldest bubble ends as refreshRunnable runs at 800 ms.
            if (!canPlay() || commentQueue.getRecent().size() != 10) return;
            BubbleView oldest = bubbleViews.get(commentQueue.getRecent().get(0));
            if (oldest != null) oldest.animate().alpha(0f).scaleX(.9f).scaleY(.9f).setDuration(160L).start();
        }
    };
    private final Runnable refreshRunnable = new Runnable() {
        @Override public void run() {
            // Cleared first so the scheduleSync call at the end can post the next tick; otherwise
            // the loop would stop after one run.
            refreshScheduled = false;
            if (!canPlay()) return;
            // Views are rebuilt only when the queue actually yields a next item.
            if (commentQueue.nextItem(true) != null) syncBubbles();
            // Prefetch: once five or fewer ids remain and another page exists, the next page is
            // requested before the queue runs dry.
            if (commentQueue.remaining() <= 5 && nextCursor != null && !loading) loadComments(nextCursor);
            // Keeps the loop going; scheduleSync itself stops it when play is blocked or the queue
            // reports nothing more.
            scheduleSync();
        }
    };
    private final Runnable retryLoadRunnable = new Runnable() {
        @Override public void run() {
            // Does not test loading, because loadComments already rejects the call if another load
            // has started meanwhile.
            if (!enabled || destroyed || !contentObject.optBoolean("playbackEnabled", true)) return;
            // Before the first page succeeds, the retry repeats the first-page (null cursor)
            // request; afterwards it resumes from the saved cursor.
            loadComments(initialLoaded ? nextCursor : null);
        }
    };

    /**
     * True while refreshRunnable is queued, so scheduleSync never stacks a second tick.
     */
    private boolean refreshScheduled;
    private boolean enabled;
    private boolean destroyed;
    private boolean initialLoaded;
    /**
     * True from sending a load until its accepted response, timeout or failure; only one load is
     * in flight at a time.
     */
    private boolean loading;
    /**
     * While set, publishDraft returns early and a double-tap on empty image does not open a new
     * composer.
     */
    private boolean publishing;
    /**
     * Bumped on each publish attempt so the 20 s timeout of an earlier attempt sees a different
     * value and does nothing.
     */
    private int publishSequence;
    /**
     * Cursor of the next page; null before the first load and once the host reports no further
     * page.
     */
    private String nextCursor;
    /**
     * Id of the load in flight; responses and timeouts carrying another id are ignored.
     */
    private String loadRequestId;
    /**
     * Cursor used by the in-flight request; a response must echo it to be accepted.
     */
    private String requestedCursor;
    /**
     * Uptime before which loadComments only defers; set 5 s ahead by scheduleRetry and zeroed on
     * success.
     */
    private long retryAtMillis;
    private AlertDialog composerDialog;
    private EditText composerInput;
    /**
     * Anchor captured when the composer opened; it is what publishDraft sends.
     */
    private JSONObject pendingBubbleAnchor;
    /**
     * pendingRequestId stays the same while the text is unchanged, so a resend after a timeout
     * reuses it.
     */
    private String pendingRequestId, pendingContent;
    /**
     * Temporary bubble marking the tapped point while the composer is open; positioned with the
     * others but not part of bubbleViews.
     */
    private BubbleView anchorBubble;
    private JSONObject anchorObject;
    private BubbleView draftBubble;
    private JSONObject draftAnchor;

    public interface BubbleBridge { void send(String event, JSONObject detail); }

    /**
     * A bubble is a white ring dot at the anchor point next to a dark rounded label, held in a
     * horizontal row whose child order setAlignRight flips.
     */
    private final class BubbleView extends FrameLayout {
        final boolean compact = true;
        View dotView;
        TextView labelView;
        LinearLayout contentRow;
        /**
         * True when the label sits left of the dot; positionBubble and layoutBubbles read it to
         * find the dot and label edges.
         */
        boolean alignRight;

        BubbleView(String text) {
            super(activity);
            if (compact) {
                buildLabelLayout(text);
                return;
            }
            EmojiSummary summary = EmojiSummary.fromText(text);
            float compactScale = Math.min(1.2f, imageView.getResources().getDisplayMetrics().scaledDensity / getDensity());
            TextView label = new TextView(activity);
            label.setText(summary.text);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, summary.fontSize * getDensity() * compactScale);
            label.setTextColor(accentColor);
            label.setGravity(Gravity.CENTER);
            label.setIncludeFontPadding(false);
            label.setLineSpacing(Math.max(
                    0f,
                    summary.lineSpacing * getDensity() * compactScale - label.getPaint().getFontSpacing()
            ), 1f);
            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            content.addView(label, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (summary.truncated) {
                TextView ellipsis = new TextView(activity);
                ellipsis.setText("…");
                ellipsis.setTextSize(TypedValue.COMPLEX_UNIT_PX, 9f * getDensity() * compactScale);
                ellipsis.setTextColor(accentColor);
                ellipsis.setGravity(Gravity.CENTER);
                ellipsis.setIncludeFontPadding(false);
                LinearLayout.LayoutParams ellipsisParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ellipsisParams.topMargin = (int) (getDensity() * 2f);
                content.addView(ellipsis, ellipsisParams);
            }
            int measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            content.measure(measureSpec, measureSpec);
            int size = EmojiSummary.computeRadius(
                    content.getMeasuredWidth(),
                    content.getMeasuredHeight(),
                    5f * getDensity(),
                    32f * getDensity()
            );
            addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            setLayoutParams(new LayoutParams(size, size));
            setClickable(false);
            setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        /**
         * Builds a 16 dp white ring dot and a single-line white label, with whitespace runs
         * collapsed to one space and ellipsized past 220 dp, on a translucent black 13 dp-rounded
         * background. A null text gives an empty label. The fixed 26 dp height is what
         * positionBubble and layoutBubbles assume.
         */
        private void buildLabelLayout(String text) {
            float density = getDensity();
            GradientDrawable dotBg = new GradientDrawable();
            dotBg.setShape(GradientDrawable.OVAL); dotBg.setColor(0xFFFFFFFF); dotBg.setStroke((int) (4 * density), 0x47000000);
            dotView = new View(activity); dotView.setBackground(dotBg);
            labelView = new TextView(activity);
            labelView.setText(text == null ? "" : text.replaceAll("\\s+", " ").trim());
            labelView.setSingleLine(true); labelView.setEllipsize(TextUtils.TruncateAt.END);
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f); labelView.setTextColor(0xFFFFFFFF);
            labelView.setIncludeFontPadding(false); labelView.getPaint().setFakeBoldText(true);
            labelView.setGravity(Gravity.CENTER_VERTICAL); labelView.setMaxWidth((int)(220*density));
            labelView.setPadding((int)(11*density), 0, (int)(11*density), 0);
            GradientDrawable labelBg = new GradientDrawable();
            labelBg.setCornerRadius(13 * density); labelBg.setColor(0x8C000000);
            labelView.setBackground(labelBg);
            contentRow = new LinearLayout(activity);
            contentRow.setOrientation(LinearLayout.HORIZONTAL);
            contentRow.setGravity(Gravity.CENTER_VERTICAL);
            contentRow.setClipChildren(false); contentRow.setClipToPadding(false);
            // Clipping is off so labels moved by layoutBubbles can draw outside the row;
            // setAlignRight(false) adds the two children for the first time.
            setClipChildren(false); setClipToPadding(false); setAlignRight(false);
            addView(contentRow, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int)(26*density)));
            setClickable(false); setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        void setAlignRight(boolean right) {
            // A rebuild is skipped only when the row already has children and the side is
            // unchanged, which is why the first call works even though alignRight starts false.
            if (contentRow == null || (contentRow.getChildCount() > 0 && right == alignRight)) return;
            float density = getDensity(); alignRight = right; contentRow.removeAllViews();
            LinearLayout.LayoutParams dot = new LinearLayout.LayoutParams((int)(16*density),(int)(16*density));
            LinearLayout.LayoutParams label = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int)(26*density));
            // Label then dot when right-aligned, dot then label otherwise, with a 6 dp gap on the
            // label's side facing the dot.
            if (right) {
                label.rightMargin = (int)(6*density); contentRow.addView(labelView, label); contentRow.addView(dotView, dot);
            } else {
                label.leftMargin = (int)(6*density); contentRow.addView(dotView, dot); contentRow.addView(labelView, label);
            }
        }
    }

    /**
     * Registers in sViewers at once, so destroy must follow or the instance stays reachable from
     * the static map. Colors come from the content with defaults. A double-tap on a bubble toggles
     * its label, elsewhere it opens the composer; a single tap on a bubble opens its comment, else
     * runs onEmptyTap. Every matrix change from zoom or pan repositions all bubbles.
     */
    public ImageCommentBubbles(Activity activity, ProtectedZoomImageView imageView, JSONObject content, JSONObject image, Runnable onEmptyTap) {
        sViewers.put(viewerId, this);
        this.activity = activity; this.imageView = imageView; contentObject = content; imageObject = image;
        accentColor = content.optInt("accent", 0xFF3378FF); softColor = content.optInt("soft", 0xFFEAF1FF);
        imageView.setOnDoubleTapListener(new GestureDetector.SimpleOnGestureListener() {
            @Override public boolean onDoubleTap(MotionEvent event) {
                // A hit on a bubble takes precedence, so double-tapping a label never opens the
                // composer.
                if (toggleHighlightAt(event.getX(), event.getY())) return true;
                if (enabled && !destroyed && !publishing) openComposer(event.getX(), event.getY());
                return true;
            }
            @Override public boolean onSingleTapConfirmed(MotionEvent event) {
                String hit = findBubbleIdAt(event.getX(), event.getY());
                // openBubbleComment returns false without a bridge, content id or buildable event,
                // and the tap then falls back to onEmptyTap.
                if (hit != null && openBubbleComment(hit)) return true;
                onEmptyTap.run(); return true;
            }
        });
        imageView.setOnMatrixChangeListener(rect -> repositionBubbles());
    }

    public static void setBridge(BubbleBridge bridge) { sBridge = bridge; }
    /**
     * Unregisters first so late load responses find no viewer, then cancels every handler message,
     * drops any pending publish route, dismisses the composer and removes all views; refresh and
     * setPlaybackEnabled then return early.
     */
    public void destroy() {
        sViewers.remove(viewerId); destroyed = true; enabled = false; handler.removeCallbacksAndMessages(null);
        if (pendingRequestId != null) sPendingPublishes.remove(pendingRequestId);
        if (composerDialog != null) composerDialog.dismiss();
        clearAnchorBubble(); clearBubbleViews(); commentObjects.clear(); commentQueue.reset(); loading = false; loadRequestId = null;
    }
    /**
     * Starts the first load if needed, redraws the current set and restarts the playback loop;
     * does nothing while disabled or destroyed.
     */
    public void refresh() {
        if (!enabled || destroyed) return;
        if (!initialLoaded) loadComments(null);
        syncBubbles();
        scheduleSync();
    }
    /**
     * Going inactive is a full reset: playback stops and queue, comments, views and load state are
     * cleared, so the next activation starts again from the first page.
     */
    public void setActive(boolean active) {
        if (!active) {
            setPlaybackEnabled(false);
            commentQueue.reset(); commentObjects.clear(); clearBubbleViews(); clearAnchorBubble();
            initialLoaded = false; nextCursor = null; loading = false; loadRequestId = null; retryAtMillis = 0;
        } else setPlaybackEnabled(true);
    }
    /**
     * Every call cancels pending ticks, fades and retries and resets bubble alpha and scale.
     * Enabling either loads the first page or resumes the loop from current data and prefetches
     * when five or fewer remain; disabling leaves data and views in place.
     */
    public void setPlaybackEnabled(boolean value) {
        enabled = value; cancelAnimations(); handler.removeCallbacks(retryLoadRunnable);
        if (!enabled || destroyed) return;
        if (!initialLoaded) loadComments(null);
        else { syncBubbles(); scheduleSync(); if (nextCursor != null && commentQueue.remaining() <= 5) loadComments(nextCursor); }
    }
    /**
     * May be called from any thread; work is posted to the main looper, and the viewer is looked
     * up only after posting, so one destroyed in between is skipped.
     */
    public static void onLoadResponse(String viewerId, String json) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ImageCommentBubbles viewer = sViewers.get(viewerId);
            if (viewer == null || viewer.destroyed) return;
            viewer.handleLoadResponse(json);
        });
    }
    /**
     * Resets every live viewer whose content id matches, on the main thread; null or empty ids are
     * ignored.
     */
    public static void reloadForContent(String contentId) {
        if (contentId == null || contentId.isEmpty()) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            for (ImageCommentBubbles viewer : new ArrayList<>(sViewers.values())) {
                if (!viewer.destroyed && contentId.equals(viewer.contentObject.optString("contentId"))) viewer.resetState();
            }
        });
    }
    /**
     * Accepts a page only while loading and only when it echoes both the current loadRequestId and
     * requestedCursor. Mismatched answers are dropped silently and leave the load in flight, so
     * its 20 s timeout still ends it.
     */
    private void handleLoadResponse(String json) {
        if (!loading) return;
        try {
            JSONObject response = new JSONObject(json);
            if (!loadRequestId.equals(response.optString("loadRequestId"))) return;
            // A JSON null and a missing field both become null, so they match a first-page request
            // whose requestedCursor is null.
            String requested = response.isNull("requestedCursor") ? null : response.optString("requestedCursor", null);
            if (!Objects.equals(requestedCursor, requested)) return;

            JSONArray comments = response.optJSONArray("comments");
            // A failed flag or a missing comments array ends this load with a retry in 5 s.
            if (response.optBoolean("failed") || comments == null) { scheduleRetry(); return; }
            String next = response.isNull("nextCursor") ? null : response.optString("nextCursor", null);
            // An empty cursor is treated the same as no further page.
            if (next != null && next.isEmpty()) next = null;
            // A next cursor equal to the one just requested would fetch the same page again and
            // again, so it is handled as a failure.
            if (next != null && next.equals(requestedCursor)) { scheduleRetry(); return; }

            List<String> ids = new ArrayList<>(); Map<String, JSONObject> valid = new LinkedHashMap<>();
            // Each comment needs an objectId and an anchor naming this exact content id, image id,
            // image version and index, with x and y finite and within 0 to 1 inclusive; anything
            // else is skipped. Example: an anchor for imageIndex 2 is dropped by the viewer of
            // index 1, and x = 1.0 is kept while 1.0001 is not.
            for (int i = 0; i < comments.length(); i++) {
                JSONObject comment = comments.optJSONObject(i);
                JSONObject anchor = comment == null ? null : comment.optJSONObject("imageBubbleAnchor");
                if (comment == null || anchor == null || comment.optString("objectId").isEmpty()
                        || !contentObject.optString("contentId").equals(anchor.optString("contentId"))
                        || !imageObject.optString("imageId").equals(anchor.optString("imageId"))
                        || !imageObject.optString("imageVersion").equals(anchor.optString("imageVersion"))
                        || imageObject.optInt("imageIndex") != anchor.optInt("imageIndex", -1)
                        || !Double.isFinite(anchor.optDouble("x")) || !Double.isFinite(anchor.optDouble("y"))
                        || anchor.optDouble("x") < 0 || anchor.optDouble("x") > 1
                        || anchor.optDouble("y") < 0 || anchor.optDouble("y") > 1) continue;
                String id = comment.optString("objectId");
                ids.add(id); valid.put(id, comment);
            }
            // A repeated id overwrites its stored comment; the queue receives the ids in page
            // order plus whether this was the last page.
            commentObjects.putAll(valid);
            commentQueue.addAll(ids, next == null);
            // Success clears the load and the retry window, so the next load can be sent at once.
            initialLoaded = true; nextCursor = next; loading = false; loadRequestId = null; retryAtMillis = 0;
            handler.removeCallbacks(retryLoadRunnable);
            scheduleSync();
            // Keeps chaining page loads while five or fewer ids remain and more pages exist.
            if (enabled && nextCursor != null && commentQueue.remaining() <= 5) loadComments(nextCursor);
        } catch (Exception ignored) { scheduleRetry(); }
    }
    /**
     * Like setActive(false) but playback stays enabled and the first page is requested again
     * straight away.
     */
    private void resetState() {
        cancelAnimations(); handler.removeCallbacks(retryLoadRunnable); commentQueue.reset(); commentObjects.clear();
        clearBubbleViews(); initialLoaded = false; nextCursor = null; loading = false; loadRequestId = null; requestedCursor = null; retryAtMillis = 0;
        if (enabled && !destroyed) loadComments(null);
    }
    /**
     * Returns without sending when there is no bridge, the viewer is disabled or destroyed, a load
     * is already running, or the content turns playback off. Inside the retry window it reposts
     * the retry for the remaining wait instead. After the first page, a null cursor means nothing
     * is left, so the call is dropped.
     */
    private void loadComments(String cursor) {
        if (sBridge == null || !enabled || destroyed || loading || !contentObject.optBoolean("playbackEnabled", true)) return;
        // Example: scheduleRetry at uptime 10000 ms sets retryAtMillis to 15000; a call at 12000
        // defers retryLoadRunnable by 3000 ms.
        long wait = retryAtMillis - SystemClock.uptimeMillis();
        if (wait > 0) { handler.removeCallbacks(retryLoadRunnable); handler.postDelayed(retryLoadRunnable, wait); return; }
        if (initialLoaded && cursor == null) return;
        // The id is also kept in a local so the timeout below can tell whether this request is
        // still the one in flight.
        loading = true; requestedCursor = cursor; String requestId = loadRequestId = UUID.randomUUID().toString();
        try {
            // getString throws when an id field is missing, which lands in the catch and schedules
            // a retry.
            JSONObject detail = new JSONObject().put("viewerId", viewerId).put("loadRequestId", loadRequestId)
                    .put("contentId", contentObject.getString("contentId")).put("imageId", imageObject.getString("imageId"))
                    .put("imageVersion", imageObject.getString("imageVersion"));
            if (cursor != null) detail.put("cursor", cursor);
            sBridge.send("illuDrawingBubbleLoad", detail);
            // Without an accepted response within 20 s the load is abandoned and retried 5 s
            // later; a newer request changes loadRequestId, so this timer then does nothing.
            handler.postDelayed(() -> { if (loading && requestId.equals(loadRequestId)) scheduleRetry(); }, 20000);
        } catch (Exception ignored) { scheduleRetry(); }
    }
    /**
     * Ends the current load and opens a 5 s window; the retry is queued only while enabled, but
     * the window also delays any explicit load in that time.
     */
    private void scheduleRetry() {
        loading = false; loadRequestId = null; retryAtMillis = SystemClock.uptimeMillis() + 5000;
        handler.removeCallbacks(retryLoadRunnable);
        if (enabled && !destroyed) handler.postDelayed(retryLoadRunnable, 5000);
    }
    /**
     * Posts one tick of the loop: at once when nothing is showing yet, otherwise after 800 ms,
     * with the oldest bubble's fade started at 640 ms when 10 are showing and animations are on.
     * Does nothing if a tick is queued, play is blocked or the queue reports nothing more.
     */
    private void scheduleSync() {
        if (!canPlay() || refreshScheduled || !commentQueue.hasMore()) return;
        refreshScheduled = true; boolean first = commentQueue.getRecent().isEmpty();
        if (first) handler.post(refreshRunnable);
        else {
            if (commentQueue.getRecent().size() == 10 && !isAnimationDisabled()) handler.postDelayed(fadeOldestRunnable, 640);
            handler.postDelayed(refreshRunnable, 800);
        }
    }
    /**
     * Bubbles are added to the image's parent, so nothing happens unless that parent is a
     * FrameLayout. Views whose id left the recent list are removed, and new ids get a view from
     * plainContent, falling back to content.
     */
    private void syncBubbles() {
        if (!(imageView.getParent() instanceof FrameLayout)) return;
        List<String> visible = commentQueue.getRecent();
        for (Iterator<Map.Entry<String, BubbleView>> it = bubbleViews.entrySet().iterator(); it.hasNext();) {
            Map.Entry<String, BubbleView> entry = it.next();
            if (!visible.contains(entry.getKey())) { removeBubble(entry.getValue()); it.remove(); }
        }
        for (String id : visible) {
            if (bubbleViews.containsKey(id)) continue;
            // Ids with no stored comment get no view, for example after commentObjects was
            // cleared.
            JSONObject comment = commentObjects.get(id); if (comment == null) continue;
            String raw = comment.optString("plainContent", "");
            if (raw.isEmpty()) raw = comment.optString("content", "");
            BubbleView bubble = createBubble(raw);
            if (highlightedIds.contains(id)) setBubbleHighlighted(bubble, true);
            bubbleViews.put(id, bubble);
        }
        repositionBubbles();
    }
    /**
     * Clipping is turned off on the parent so bubbles near an edge can draw past it; each new
     * bubble pops in over 200 ms from 88 % scale unless the system animator scale is 0.
     */
    private BubbleView createBubble(String text) {
        BubbleView bubble = new BubbleView(text);
        if (!bubble.compact) {
            GradientDrawable bg = new GradientDrawable(); bg.setShape(GradientDrawable.OVAL);
            bg.setColor((softColor & 0x00FFFFFF) | 0xB8000000);
            bubble.setBackground(bg);
        }
        FrameLayout parent = (FrameLayout) imageView.getParent(); parent.setClipChildren(false); parent.addView(bubble);
        if (!isAnimationDisabled()) { bubble.setAlpha(0f); bubble.setScaleX(.88f); bubble.setScaleY(.88f); bubble.animate().alpha(1).scaleX(1).scaleY(1).setDuration(200L).start(); }
        return bubble;
    }
    /**
     * Maps every anchor through the current image matrix, including the composer's anchor bubble;
     * comments with no stored object keep their old position. layoutBubbles runs last because it
     * needs the new positions.
     */
    private void repositionBubbles() {
        positionBubble(anchorBubble, anchorObject); positionBubble(draftBubble, draftAnchor);
        for (Map.Entry<String, BubbleView> entry : bubbleViews.entrySet()) {
            JSONObject comment = commentObjects.get(entry.getKey());
            positionBubble(entry.getValue(), comment == null ? null : comment.optJSONObject("imageBubbleAnchor"));
        }
        layoutBubbles();
    }
    /**
     * Moves labels only, never the bubbles. Labels may shift only within the part of the parent
     * covered by the displayed image, or the parent's full height when there is no display rect.
     */
    private void layoutBubbles() {
        float density = getDensity(), height = 26f * density, gap = 4f * density, step = height + gap, minTop = 0f;
        float maxBottom = imageView.getParent() instanceof View ? ((View) imageView.getParent()).getHeight() : imageView.getHeight();
        RectF imageBounds = imageView.getDisplayRect();
        if (imageBounds != null) {
            minTop = Math.max(minTop, imageView.getY() + imageBounds.top);
            maxBottom = Math.min(maxBottom, imageView.getY() + imageBounds.bottom);
        }
        List<RectF> occupied = new ArrayList<>();
        Map<BubbleView, RectF> dotBounds = new HashMap<>();
        // Candidates in order are stay, one row down, one up, two down, two up, where a row is the
        // 26 dp label plus a 4 dp gap. Example at density 2: step is 60 px, giving 0, 60, -60, 120
        // and -120.
        float[] offsets = {0f, step, -step, step * 2f, -step * 2f};
        for (Map.Entry<String, BubbleView> entry : bubbleViews.entrySet()) {
            BubbleView view = entry.getValue();
            if (!view.compact || view.getParent() == null) continue;
            // The dot sits at the row's start, or 16 dp before its right edge when right-aligned,
            // and 5 dp below the top because the 16 dp dot is centred in the 26 dp row.
            float x = view.getX() + (view.alignRight ? view.getMeasuredWidth() - 16f * density : 0f);
            float y = view.getY() + 5f * density;
            dotBounds.put(view, new RectF(x, y, x + 16f * density, y + 16f * density));
        }
        // Shift each visible label vertically to the first offset whose box clears
        // the labels placed before it and the dots of the other bubbles.
        for (BubbleView view : bubbleViews.values()) {
            if (!view.compact || view.labelView == null) continue;
            // Reset first so a label hidden since the last pass keeps no stale offset; hidden
            // labels are then skipped and take no space.
            view.labelView.setTranslationY(0f);
            if (view.labelView.getVisibility() != View.VISIBLE || view.getParent() == null) continue;
            float width = view.labelView.getMeasuredWidth();
            // The label starts 22 dp in (16 dp dot plus 6 dp gap) when left-aligned, and at the
            // view's left when right-aligned.
            float left = view.getX() + (view.alignRight ? 0f : 22f * density);
            float baseTop = view.getY();
            float selected = 0f;
            for (float offset : offsets) {
                float top = baseTop + offset;
                // Offset 0 is tried even outside the band; moved positions must stay inside it.
                if (offset != 0f && (top < minTop || top + height > maxBottom)) continue;
                RectF candidate = new RectF(left, baseTop + offset, left + width, baseTop + offset + height);
                boolean collides = false;
                for (RectF other : occupied) if (RectF.intersects(candidate, other)) { collides = true; break; }
                if (!collides) {
                    for (Map.Entry<BubbleView, RectF> dot : dotBounds.entrySet()) {
                        if (dot.getKey() != view && RectF.intersects(candidate, dot.getValue())) {
                            collides = true; break;
                        }
                    }
                }
                // When no candidate is free the label keeps offset 0 and overlaps, and that box is
                // still recorded as occupied.
                if (!collides) { selected = offset; break; }
            }
            view.labelView.setTranslationY(selected);
            occupied.add(new RectF(left, baseTop + selected, left + width, baseTop + selected + height));
        }
    }
    /**
     * Turns the normalized anchor into drawable pixels, maps them through the image matrix, then
     * adds the view's position and padding to get the mark in parent coordinates. Example: x = 0.5
     * on a 1000 px wide drawable is 500 px before mapping.
     */
    private void positionBubble(BubbleView view, JSONObject anchor) {
        if (view == null || anchor == null || imageView.getDrawable() == null) return;
        float[] source = {(float)anchor.optDouble("x") * imageView.getDrawable().getIntrinsicWidth(), (float)anchor.optDouble("y") * imageView.getDrawable().getIntrinsicHeight()};
        imageView.getImageMatrix().mapPoints(source);
        float parentWidth = imageView.getParent() instanceof View ? ((View) imageView.getParent()).getWidth() : imageView.getWidth();
        if (view.compact) {
            float density = getDensity();
            float markX = imageView.getX() + imageView.getPaddingLeft() + source[0];
            float markY = imageView.getY() + imageView.getPaddingTop() + source[1];
            float parentHeight = imageView.getParent() instanceof View
                    ? ((View) imageView.getParent()).getHeight() : imageView.getHeight();
            // Marks in the right 40 % of the parent put the label left of the dot; with a 1080 px
            // parent, a mark at 700 px (past 648) aligns right.
            view.setAlignRight(markX > parentWidth * .6f);
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            // Measured here because the alignment just set can change the row, and the view may
            // not have been laid out yet.
            view.measure(spec, spec);
            float bubbleWidth = view.getMeasuredWidth(), bubbleHeight = 26f * density;
            // 8 dp is the centre of the 16 dp dot, so the dot lands on the mark; when
            // right-aligned the dot's centre is 8 dp from the right edge.
            float anchorOffset = view.alignRight ? bubbleWidth - 8f * density : 8f * density;
            // Clamped into the parent; a bubble wider than the parent is pinned at x 0.
            view.setX(Math.max(0f, Math.min(Math.max(0f, parentWidth - bubbleWidth), markX - anchorOffset)));
            // Centred vertically on the mark, then clamped the same way.
            view.setY(Math.max(0f, Math.min(Math.max(0f, parentHeight - bubbleHeight), markY - bubbleHeight / 2f)));
            return;
        }
        float radius = view.getLayoutParams().width / 2f;
        float parentHeight = imageView.getParent() instanceof View ? ((View) imageView.getParent()).getHeight() : imageView.getHeight();
        view.setX(Math.max(0, Math.min(Math.max(0, parentWidth - radius * 2), imageView.getX() + imageView.getPaddingLeft() + source[0] - radius)));
        view.setY(Math.max(0, Math.min(Math.max(0, parentHeight - radius * 2), imageView.getY() + imageView.getPaddingTop() + source[1] - radius)));
    }
    /**
     * Flips the hidden-label state of the hit bubble and re-lays out; returns false only on a
     * miss, which lets the double-tap go on to the composer.
     */
    private boolean toggleHighlightAt(float localX, float localY) {
        String hit = findBubbleIdAt(localX, localY); if (hit == null) return false;
        boolean highlight = !highlightedIds.contains(hit);
        if (highlight) highlightedIds.add(hit); else highlightedIds.remove(hit);
        BubbleView bubble = bubbleViews.get(hit); if (bubble != null) { setBubbleHighlighted(bubble, highlight); repositionBubbles(); }
        return true;
    }
    // Compact bubbles hide their label; other bubbles are dimmed instead.
    private void setBubbleHighlighted(BubbleView bubble, boolean highlighted) {
        if (bubble.compact && bubble.labelView != null) {
            bubble.labelView.setVisibility(highlighted ? View.GONE : View.VISIBLE);
            // Posted so layoutBubbles runs after the visibility change, which then skips the
            // hidden label.
            bubble.post(this::layoutBubbles);
            return;
        }
        bubble.setAlpha(highlighted ? .35f : 1f);
    }
    /**
     * Sends an open event naming the comment and image index, then finishes the activity, leaving
     * navigation to the host.
     */
    private boolean openBubbleComment(String commentId) {
        String contentId = contentObject.optString("contentId", "");
        if (contentId.isEmpty() || sBridge == null) return false;
        try {
            sBridge.send("illuDrawingBubbleOpen", new JSONObject()
                    .put("contentId", contentId).put("commentId", commentId)
                    .put("imageIndex", imageObject.optInt("imageIndex")));
            activity.finish();
            return true;
        } catch (Exception ignored) { return false; }
    }
    /**
     * Tap coordinates are local to the image view while bubbles live in its parent, so the view's
     * left and top are added. Each hit box grows 8 dp on every side and stretches up or down by
     * the label's translation. All bubbles are checked, so among overlapping hits the last in map
     * order wins.
     */
    private String findBubbleIdAt(float localX, float localY) {
        float imageX = localX + imageView.getLeft(), imageY = localY + imageView.getTop();
        float slop = getDensity() * 8f; String result = null;
        for (Map.Entry<String, BubbleView> entry : bubbleViews.entrySet()) {
            BubbleView bubble = entry.getValue(); if (bubble.getParent() == null || bubble.getWidth() <= 0) continue;
            float labelOffset = bubble.labelView != null ? bubble.labelView.getTranslationY() : 0f;
            if (imageX >= bubble.getX() - slop && imageX <= bubble.getX() + bubble.getWidth() + slop
                    && imageY >= bubble.getY() + Math.min(0f, labelOffset) - slop
                    && imageY <= bubble.getY() + bubble.getHeight() + Math.max(0f, labelOffset) + slop) result = entry.getKey();
        }
        return result;
    }
    /**
     * Opens only over a point that maps inside the picture. Playback stops while the dialog
     * exists, because canPlay fails while composerDialog is set; a new draft starts with no
     * request id, and an anchor bubble marks the spot.
     */
    private void openComposer(float localX, float localY) {
        JSONObject anchor = toImageAnchor(localX, localY); if (anchor == null || sBridge == null) return;
        cancelAnimations(); pendingBubbleAnchor = anchor; pendingRequestId = null; pendingContent = null;
        composerInput = new EditText(activity); composerInput.setMinLines(2); composerInput.setMaxLines(5); composerInput.setTextSize(14f);
        composerInput.setHint("在这里留下想法…");
        // Limits the comment to 200 characters.
        composerInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        FrameLayout holder = new FrameLayout(activity); int pad = (int)(20 * getDensity());
        holder.setPadding(pad, 0, pad, 0); holder.addView(composerInput, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        composerInput.setMaxHeight((int)(160 * getDensity()));
        composerDialog = new AlertDialog.Builder(activity).setTitle("P" + (imageObject.optInt("imageIndex") + 1) + " · 图片弹幕")
                .setView(holder).setNegativeButton("取消", (dialog, which) -> {}).setPositiveButton("发表", null).create();
        // The positive button's listener is replaced after show, so a click runs publishDraft
        // without the dialog closing itself and it stays open to show errors.
        composerDialog.setOnShowListener(dialog -> { composerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(accentColor); composerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> publishDraft()); });
        // Any dismissal drops the pending route and the anchor bubble; composerDialog is cleared
        // before scheduleSync because canPlay refuses while it is set.
        composerDialog.setOnDismissListener(dialog -> {
            if (pendingRequestId != null) sPendingPublishes.remove(pendingRequestId);
            publishing = false; composerDialog = null; clearAnchorBubble(); scheduleSync();
        });
        // Resize mode lets the window shrink when the keyboard appears.
        composerDialog.show(); if (composerDialog.getWindow() != null) composerDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        showAnchorBubble(anchor, "在这里留言");
    }
    /**
     * A new request id is made only when the text differs from the last attempt, so resending the
     * same text reuses it. While waiting, the dialog cannot be cancelled and both buttons are off.
     */
    private void publishDraft() {
        if (publishing || composerInput == null || pendingBubbleAnchor == null || sBridge == null) return;
        String text = composerInput.getText().toString().trim();
        if (text.isEmpty()) { composerInput.setError("请输入弹幕内容"); return; }
        if (!text.equals(pendingContent)) { pendingRequestId = UUID.randomUUID().toString(); pendingContent = text; }
        publishing = true; sPendingPublishes.put(pendingRequestId, this); composerDialog.setCancelable(false);
        composerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false); composerDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(false);
        // If building or sending throws, the failure is handled at once; the timer below then
        // finds publishing false and does nothing.
        try { sBridge.send("illuDrawingBubblePublish", new JSONObject().put("contentId", contentObject.getString("contentId")).put("imageBubbleAnchor", pendingBubbleAnchor).put("content", text).put("requestId", pendingRequestId)); }
        catch (Exception e) { handlePublishResult(false, "发表未完成，请重试"); }
        int sequence = ++publishSequence;
        // Fires only if this attempt is the latest and still unanswered; the route is removed
        // first so a late result is ignored.
        handler.postDelayed(() -> { if (publishing && sequence == publishSequence) { sPendingPublishes.remove(pendingRequestId); handlePublishResult(false, "尚未确认成功，请重试；不会重复发表"); } }, 20000);
    }
    /**
     * Posts to the main thread and claims the route in one step; unknown or timed-out ids are
     * ignored.
     */
    public static void deliverPublishResult(String requestId, boolean success, String message) {
        new Handler(Looper.getMainLooper()).post(() -> { ImageCommentBubbles viewer = sPendingPublishes.remove(requestId); if (viewer != null) viewer.handlePublishResult(success, message); });
    }
    /**
     * Always clears publishing. On failure it re-enables the dialog and shows the message, or a
     * default one, on the input. On success it discards all loaded comments, closes the dialog and
     * reloads from the first page.
     */
    private void handlePublishResult(boolean success, String message) {
        publishing = false; if (destroyed || composerDialog == null) return; composerDialog.setCancelable(true);
        composerDialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true); composerDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(true);
        if (!success) { composerInput.setError(message == null || message.isEmpty() ? "发表失败，请重试" : message); return; }
        cancelAnimations(); initialLoaded = false; nextCursor = null; loading = false; loadRequestId = null; commentQueue.reset(); commentObjects.clear(); clearBubbleViews(); composerDialog.dismiss(); clearAnchorBubble(); loadComments(null);
    }
    /**
     * Replaces any previous anchor bubble; nothing is shown unless the image's parent is a
     * FrameLayout.
     */
    private void showAnchorBubble(JSONObject anchor, String text) {
        clearAnchorBubble(); if (!(imageView.getParent() instanceof FrameLayout)) return;
        anchorObject = anchor; anchorBubble = createBubble(text); repositionBubbles();
    }
    private void removeBubble(BubbleView bubble) { if (bubble == null) return; bubble.animate().cancel(); if (bubble.getParent() instanceof ViewGroup) ((ViewGroup) bubble.getParent()).removeView(bubble); }
    private void clearAnchorBubble() { removeBubble(anchorBubble); anchorBubble = null; anchorObject = null; }
    /**
     * Leaves the composer's anchor bubble in place; clearAnchorBubble removes that one.
     */
    private void clearBubbleViews() { removeBubble(draftBubble); draftBubble = null; draftAnchor = null; for (BubbleView view : bubbleViews.values()) removeBubble(view); bubbleViews.clear(); }
    /**
     * Stops the playback loop and snaps every bubble to full opacity and scale, so none stays half
     * faded.
     */
    private void cancelAnimations() { handler.removeCallbacks(refreshRunnable); handler.removeCallbacks(fadeOldestRunnable); refreshScheduled = false; for (BubbleView view : bubbleViews.values()) { view.animate().cancel(); view.setAlpha(1f); view.setScaleX(1f); view.setScaleY(1f); } }
    /**
     * An animator duration scale of 0 means animations are off, and a failure reading the setting
     * is treated the same way.
     */
    private boolean isAnimationDisabled() { try { return Settings.Global.getFloat(activity.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 1f) == 0f; } catch (Exception ignored) { return true; } }
    /**
     * Play needs a live, enabled viewer with no composer open, a loaded drawable, and content that
     * does not set playbackEnabled to false.
     */
    private boolean canPlay() { return !destroyed && enabled && composerDialog == null && imageView.getDrawable() != null && contentObject.optBoolean("playbackEnabled", true); }
    private float getDensity() { return imageView.getResources().getDisplayMetrics().density; }
    /**
     * Inverse of positionBubble: removes padding, maps through the inverted image matrix and
     * divides by the drawable size. A missing or empty drawable, a non-invertible matrix or a
     * point outside the picture gives null. The result carries the ids and index that
     * handleLoadResponse later checks.
     */
    private JSONObject toImageAnchor(float localX, float localY) {
        if (imageView.getDrawable() == null || imageView.getDrawable().getIntrinsicWidth() <= 0 || imageView.getDrawable().getIntrinsicHeight() <= 0) return null;
        Matrix inverse = new Matrix(); if (!imageView.getImageMatrix().invert(inverse)) return null;
        float[] source = {localX - imageView.getPaddingLeft(), localY - imageView.getPaddingTop()}; inverse.mapPoints(source);
        double x = source[0] / imageView.getDrawable().getIntrinsicWidth(), y = source[1] / imageView.getDrawable().getIntrinsicHeight();
        if (Double.isNaN(x) || Double.isNaN(y) || x < 0 || y < 0 || x > 1 || y > 1) return null;
        try { return new JSONObject().put("protocol", "illu-image-bubble-v1").put("contentId", contentObject.getString("contentId")).put("imageId", imageObject.getString("imageId")).put("imageVersion", imageObject.getString("imageVersion")).put("imageIndex", imageObject.getInt("imageIndex")).put("x", x).put("y", y); }
        catch (Exception ignored) { return null; }
    }
}
