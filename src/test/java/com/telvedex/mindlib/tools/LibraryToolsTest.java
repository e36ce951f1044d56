package com.telvedex.mindlib.tools;

import static com.telvedex.mindlib.tools.ToolsFixture.await;
import static com.telvedex.mindlib.tools.ToolsFixture.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.liulishuo.okdownload.OkDownload;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.ArticleActivity;
import com.telvedex.mindlib.activity.tools.ImageLibraryActivity;
import com.telvedex.mindlib.activity.tools.MusicLibraryActivity;
import com.telvedex.mindlib.activity.tools.OfflineCenterActivity;
import com.telvedex.mindlib.data.trpg.MusicEntry;
import com.telvedex.mindlib.db.ArticleDraftDao;
import com.telvedex.mindlib.entity.help.ArticleInfo;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.utils.GsonUtils;
import com.telvedex.mindlib.utils.StoragePaths;
import com.yanzhenjie.recyclerview.SwipeMenuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Image library, music library and offline centre, against the backend stand-in. */
@RunWith(MindTestRunner.class)
public class LibraryToolsTest {
    /**
     * Keeps every activity a test opens so tearDown can pause, stop and destroy them all.
     */
    private final ToolsFixture screens = new ToolsFixture();
    /**
     * Collects the tracks that select mode posts on EventBus; only
     * musicSelectModePostsTheTrackAndCloses registers this test as a subscriber.
     */
    private final List<MusicEntry> entries = new ArrayList<>();
    private MindStubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
        // The music download writes to external storage, which Robolectric reports as unmounted
        // and without write permission unless told otherwise.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Room on the device for downloads: Robolectric reports none unless told
        ShadowStatFs.registerStats(StoragePaths.getMindMusicDir(), 1024, 1024, 1024);
        // The manifest's provider hands okdownload its context, as the system does at start
        Robolectric.setupContentProvider(OkDownloadProvider.class, "com.telvedex.mindlib.com.liulishuo.okdownload");
    }

    @After
    public void tearDown() {
        // Screens go first, before okdownload's singleton is cleared below.
        screens.closeAll();
        // okdownload keeps one instance per process, whose callbacks go to the first test's main looper
        ReflectionHelpers.setStaticField(OkDownload.class, "singleton", null);
        // Unregistering only when registered, since EventBus rejects unregistering a subscriber it
        // does not know and most tests never register.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onMusicEntry(MusicEntry entry) {
        // EventBus delivers on the posting thread by default, so the entry is already here when
        // the select click returns.
        entries.add(entry);
    }

    // ---- K1 image library ----

    @Test
    public void imageLibraryPagesSearchesAndSwitchesSource() throws Exception {
        // Seeds 21 images for source 1 and one for source 2; the grid's first page shows 16 of the
        // 21, and load-more brings in the other 5.
        for (int i = 0; i < 20; i++) image("星空 " + i, 1);
        image("海边日落", 1);
        image("海边 第二图源", 2);
        ImageLibraryActivity activity = screens.open(ImageLibraryActivity.class, new Intent(app, ImageLibraryActivity.class));
        RecyclerView grid = activity.findViewById(R.id.rv_list);
        assertTrue(await(() -> grid.getAdapter().getItemCount() == 16));

        ((SmartRefreshLayout) activity.findViewById(R.id.srl_refresh)).autoLoadMore();
        // 16 from page 1 plus the remaining 5 source-1 images gives 21; the source-2 image is
        // never counted here.
        assertTrue("page 2 appended", await(() -> grid.getAdapter().getItemCount() == 21));

        // Only one source-1 image has this keyword, so the grid shrinks to that one item.
        search(activity, "海边");
        assertTrue(await(() -> grid.getAdapter().getItemCount() == 1 && texts(grid).contains("海边日落")));

        activity.findViewById(R.id.filter).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Picks the second entry of the source dialog, then confirms it with the positive button.
        dialog.getListView().performItemClick(dialog.getListView(), 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("source 2", await(() -> texts(grid).contains("海边 第二图源")));
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void imageLibraryErrorAnswerShowsServerTips() throws Exception {
        // One image is enough to have the grid loaded before the over-long keyword is searched.
        image("星空", 1);
        ImageLibraryActivity activity = screens.open(ImageLibraryActivity.class, new Intent(app, ImageLibraryActivity.class));
        RecyclerView grid = activity.findViewById(R.id.rv_list);
        assertTrue(await(() -> grid.getAdapter().getItemCount() == 1));
        search(activity, "一个超过二十个字的非常非常非常非常长的搜索关键词");
        // The keyword is longer than 20 characters, and the screen must show the message the
        // server answers with as a toast.
        assertTrue(await(() -> "搜索关键词不能超过20个字".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void imageLibraryShowsImagesWithoutPreviewSize() throws Exception {
        // These records carry neither a url nor preview sizes, unlike those made by image().
        for (String info : new String[] {"无尺寸甲", "无尺寸乙"}) {
            JsonObject image = new JsonObject();
            image.addProperty("extraInfo", info);
            image.addProperty("source", 1);
            server.store().add("ImageLibrary", image);
        }
        ImageLibraryActivity activity = screens.open(ImageLibraryActivity.class, new Intent(app, ImageLibraryActivity.class));
        RecyclerView grid = activity.findViewById(R.id.rv_list);
        // Checks child views as well as the item count, so both rows are actually laid out without
        // preview sizes.
        assertTrue(await(() -> grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2));
    }

    // ---- K2 music library ----

    @Test
    public void musicLibraryFiltersByTagAndDownloadsToTheMusicFolder() throws Exception {
        // Signs in first, since a download without a session starts the login page.
        signIn();
        String battle = tag("战斗"), daily = tag("日常");
        // Both tracks cost 0 coins, so the download runs without a coin dialog.
        music("激昂战斗曲", battle, file("battle.mp3"), 0);
        music("午后日常曲", daily, file("daily.mp3"), 0);
        MusicLibraryActivity activity = openMusic("1");
        RecyclerView tags = activity.findViewById(R.id.list_music_tag), musics = activity.findViewById(R.id.list_music);
        // Two tags and two tracks, one under each tag.
        assertTrue(await(() -> tags.getAdapter().getItemCount() == 2 && musics.getAdapter().getItemCount() == 2));

        // Tapping the first tag leaves only the track carrying that tag.
        row(tags, 0).performClick();
        assertTrue("filtered by tag", await(() -> musics.getAdapter().getItemCount() == 1 && texts(musics).contains("激昂战斗曲")));

        row(musics, 0).findViewById(R.id.downloadView).performClick();
        File target = new File(StoragePaths.getMindMusicDir(), "battle.mp3");
        // file() stores the name repeated 100 times, so the finished file is 10 × 100 = 1000
        // bytes.
        assertTrue("downloaded", await(() -> target.length() == "battle.mp3".length() * 100L));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // After the download the file's absolute path is expected on the clipboard.
        assertTrue(await(() -> clipboard.getPrimaryClip() != null
                && target.getAbsolutePath().contentEquals(clipboard.getPrimaryClip().getItemAt(0).getText())));
    }

    @Test
    public void musicDownloadAsksForCoinsFirstRetriesWithoutAskingAndNeedsLogin() throws Exception {
        // The track costs 3 coins and nobody is signed in yet.
        music("收费曲", null, file("paid.mp3"), 3);
        MusicLibraryActivity activity = openMusic("1");
        RecyclerView musics = activity.findViewById(R.id.list_music);
        assertTrue(await(() -> musics.getAdapter().getItemCount() == 1));
        row(musics, 0).findViewById(R.id.downloadView).performClick();
        // Without a session the download button starts a page whose URI names LoginVC.
        assertTrue("login page", shadowOf(activity).getNextStartedActivity().toUri(0).contains("LoginVC"));

        JsonObject user = signIn();
        // Gives the signed-in user 5 coins, enough for the 3-coin track.
        server.store().get("_User", user.get("objectId").getAsString()).addProperty("coin", 5);
        JsonObject stored = server.store().first("File", f -> true);
        server.store().remove("File", stored.get("objectId").getAsString());   // the download answers 404
        // Kept so the coin dialog can be told apart from any dialog shown earlier.
        Dialog before = ShadowDialog.getLatestDialog();
        row(musics, 0).findViewById(R.id.downloadView).performClick();
        AlertDialog coinDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue("coin dialog for a priced track", coinDialog != before && coinDialog.isShowing());
        // Accepting the coin dialog starts the download, which fails because the file record is
        // gone.
        coinDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue("failed", await(() -> app.getString(R.string.music_download_failed).equals(ShadowToast.getTextOfLatestToast())));

        // Restores the file record so the retry can succeed.
        server.store().add("File", stored);
        // Counts every AlertDialog shown so far; the retry must not add one.
        long asked = coinDialogs();
        row(musics, 0).findViewById(R.id.downloadView).performClick();
        assertEquals("no coin dialog on the retry", asked, coinDialogs());
        assertEquals(app.getString(R.string.music_download_auto_retry_tip), ShadowToast.getTextOfLatestToast());
        // The retry downloads under the stored file name without asking for coins again.
        assertTrue("retried", await(() -> new File(StoragePaths.getMindMusicDir(), "paid.mp3").exists()));
    }

    @Test
    public void musicSelectModePostsTheTrackAndCloses() throws Exception {
        EventBus.getDefault().register(this);
        music("选曲", null, file("pick.mp3"), 0);
        // Mode 2 opens the library for picking a track rather than downloading it.
        MusicLibraryActivity activity = openMusic("2");
        RecyclerView musics = activity.findViewById(R.id.list_music);
        assertTrue(await(() -> musics.getAdapter().getItemCount() == 1));
        // In select mode the download button is hidden.
        assertEquals(View.GONE, row(musics, 0).findViewById(R.id.downloadView).getVisibility());
        row(musics, 0).findViewById(R.id.selectView).performClick();
        assertEquals(1, entries.size());
        assertTrue(activity.isFinishing());
    }

    // ---- K4 offline centre ----

    @Test
    public void offlineCentreListsDeletesAndOpensOffline() throws Exception {
        // Saves an article into the local offline table; nothing comes from the server here.
        long id = offline("离线的文章", "a1");
        OfflineCenterActivity activity = screens.open(OfflineCenterActivity.class, new Intent(app, OfflineCenterActivity.class));
        RecyclerView list = activity.findViewById(R.id.list_article);
        assertTrue(await(() -> texts(list).contains("离线的文章")));

        // Tapping a row opens the article page by its objectId, flagged as offline.
        row(list, 0).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("a1", started.getStringExtra("KEY_EXTRA_OBJECT_ID"));
        assertTrue(started.getBooleanExtra("KEY_EXTRA_OFFLINE", false));

        // The swipe menu's first item deletes, and the confirm dialog's positive button removes
        // the row.
        swipeDelete(row(list, 0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(await(() -> list.getAdapter().getItemCount() == 0));
        // The row must be gone from the database as well as from the list.
        assertTrue(ArticleDraftDao.queryOfflineArticles(ArticleDraftDao.open(app), 20, 0).isEmpty());
        // Checks that the earlier save returned a non-negative id.
        assertFalse(id < 0);
    }

    // ---- pull-down reloads page 1, pull-up appends the next page ----

    @Test
    public void pullDownReloadsPageOneAndPullUpAppendsOnMusicAndOffline() throws Exception {
        // 25 tracks and 25 offline articles: one full page of 20 plus 5 on page 2 for each screen.
        for (int i = 0; i < 25; i++) {
            // Tracks carry no file data and no tags; only the list length matters here.
            music("曲目" + i, null, null, 0);
            offline("文章" + i, "o" + i);
        }
        MusicLibraryActivity music = openMusic("1");
        pullUpThenDown(music, R.id.list_music);
        OfflineCenterActivity offline = screens.open(OfflineCenterActivity.class, new Intent(app, OfflineCenterActivity.class));
        pullUpThenDown(offline, R.id.list_article);
    }

    /**
     * Pulls up then down on one list: 20, then 25 after load-more, then back to 20 after the
     * refresh reloads page 1.
     */
    private void pullUpThenDown(Activity activity, int listId) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        // Both the music and offline screens use the same refresh layout id.
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        assertTrue(await(() -> list.getAdapter().getItemCount() == 20));
        refresh.autoLoadMore();
        assertTrue("pull-up appends page 2", await(() -> list.getAdapter().getItemCount() == 25));
        // Lets the load-more finish its animation and queued work before the refresh is started.
        ToolsFixture.settle();
        refresh.autoRefresh();
        assertTrue("pull-down reloads page 1", await(() -> list.getAdapter().getItemCount() == 20));
    }

    // ---- helpers ----

    private JsonObject signIn() throws Exception {
        // A plain Activity serves only as the host the React context needs for sign-in.
        Activity host = screens.open(Activity.class, new Intent(app, Activity.class));
        return ToolsFixture.signIn(server, host);
    }

    private MusicLibraryActivity openMusic(String mode) {
        // The screen reads its mode and source from the deep link; mode 1 downloads tracks and
        // mode 2 picks one.
        Intent intent = new Intent(app, MusicLibraryActivity.class).setData(Uri.parse("mindlib://music?mode=" + mode + "&source=room"));
        return screens.open(MusicLibraryActivity.class, intent);
    }

    private static void search(Activity activity, String key) {
        EditText box = activity.findViewById(R.id.edit_search);
        box.setText(key);
        // Fires the keyboard's search action, as pressing search on the keyboard would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static long coinDialogs() {
        // Counts every AlertDialog ever shown in this test, not only coin dialogs.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count();
    }

    private static View row(RecyclerView list, int position) {
        // Returns null for a row that is not laid out, which the assertion turns into a failure
        // naming the position.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static void swipeDelete(View row) {
        // The first item of the swipe menu is the delete action.
        SwipeMenuView menu = find(row, SwipeMenuView.class);
        menu.getChildAt(0).performClick();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first search for the first view of the type that has children, so an empty match
        // is passed over; the matching view is cast to ViewGroup.
        if (type.isInstance(view) && ((ViewGroup) view).getChildCount() > 0) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void image(String info, int source) {
        JsonObject image = new JsonObject();
        image.addProperty("extraInfo", info);
        image.addProperty("source", source);
        image.addProperty("url", server.origin() + "files/none/" + source + ".png");
        // Preview sizes of 100 by 150 let the grid size each cell.
        image.addProperty("previewWidth", 100);
        image.addProperty("previewHeight", 150);
        server.store().add("ImageLibrary", image);
    }

    private String tag(String title) {
        JsonObject tag = new JsonObject();
        tag.addProperty("title", title);
        // Returns the objectId the store assigns, which music() puts into a track's tag list.
        return server.store().add("MusicTag", tag).get("objectId").getAsString();
    }

    /** A file on the stand-in: its name repeated 100 times. */
    private JsonObject file(String name) {
        // The content is the name repeated 100 times as UTF-8, so ASCII names give 100 bytes per
        // character.
        JsonObject stored = server.storeFile(null, name, name.repeat(100).getBytes(StandardCharsets.UTF_8));
        // Only url and filename are kept, as a track's data field holds them.
        JsonObject file = new JsonObject();
        file.addProperty("url", stored.get("url").getAsString());
        file.addProperty("filename", name);
        return file;
    }

    private void music(String title, String tagId, JsonObject data, int coin) {
        JsonObject music = new JsonObject();
        music.addProperty("title", title);
        music.addProperty("coin", coin);
        // Downloads are allowed on every seeded track; coin sets the price.
        music.addProperty("allowDownload", true);
        if (data != null) music.add("data", data);
        JsonArray tags = new JsonArray();
        if (tagId != null) tags.add(tagId);
        // The tag array is always present, empty when no tag is given.
        music.add("_tags", tags);
        server.store().add("Music", music);
    }

    private long offline(String title, String objectId) {
        // Title and objectId go into the JSON text as they are, so they must hold no quotes or
        // backslashes.
        ArticleInfo article = GsonUtils.getGson().fromJson("{\"objectId\":\"" + objectId + "\",\"title\":\"" + title
                + "\",\"content\":\"<p>正文</p>\",\"subject\":{\"objectId\":\"s1\",\"name\":\"主题\"}}", ArticleInfo.class);
        // Returns the row id the save reports, which a test can check for being non-negative.
        return ArticleDraftDao.saveOfflineArticle(ArticleDraftDao.open(app), article);
    }
}
