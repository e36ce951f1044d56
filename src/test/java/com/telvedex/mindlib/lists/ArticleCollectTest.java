/*
 * Exercises article collections against the server the ListScreens base provides: the
 * all-collections list and its paging, the detail and comment pages that forward to RN pages, the
 * signed-in user's own favourites, and the presenters behind them. Screen tests open activities
 * and wait with await or shown until the views reach a state. Presenter tests pass a recorder view
 * that appends a string for each view call to calls, so the assertions check the exact order of
 * those calls. Rows are written straight into server storage with row and collect, and login
 * creates a user whom the code under test then sees as signed in.
 */
package com.telvedex.mindlib.lists;

import static com.telvedex.mindlib.account.AccountTestSupport.await;
import static com.telvedex.mindlib.account.AccountTestSupport.id;
import static com.telvedex.mindlib.account.AccountTestSupport.login;
import static com.telvedex.mindlib.account.AccountTestSupport.recorder;
import static com.telvedex.mindlib.account.AccountTestSupport.rnPage;
import static com.telvedex.mindlib.account.AccountTestSupport.rnParam;
import static com.telvedex.mindlib.account.AccountTestSupport.row;
import static com.telvedex.mindlib.account.AccountTestSupport.shown;
import static com.telvedex.mindlib.account.AccountTestSupport.started;
import static com.telvedex.mindlib.account.AccountTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.account.MyArticleCollectActivity;
import com.telvedex.mindlib.activity.articlecollect.AllArticleCollectActivity;
import com.telvedex.mindlib.activity.articlecollect.ArticleCollectActivity;
import com.telvedex.mindlib.activity.articlecollect.ArticleCollectCommentActivity;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.entity.help.ArticleCollectInfo;
import com.telvedex.mindlib.entity.table.BmobArticleCollectComment;
import com.telvedex.mindlib.inject.builder.RetrofitProvider;
import com.telvedex.mindlib.mvp.presenter.articlecollect.AllArticleCollectPresenter;
import com.telvedex.mindlib.mvp.presenter.articlecollect.CollectCommentPresenter;
import com.telvedex.mindlib.presenter.contract.ArticleCollectTabView;
import com.telvedex.mindlib.presenter2.ArticleCollectPresenter;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.ui.articlecollect.ArticleCollectCallback;
import com.telvedex.mindlib.ui.articlecollect.ArticleCollectPageView;
import com.telvedex.mindlib.utils.UserPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Collections and favourites: all collections, detail, comments, my favourites. */
@RunWith(MindTestRunner.class)
public class ArticleCollectTest extends ListScreens {
    /**
     * Shared by every recorder in a test and cleared between phases, so each assertion sees only
     * that phase's calls.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Adds a collection row whose author field holds the given user's id, and returns the stored
     * row.
     */
    private JsonObject collect(JsonObject author, String title) {
        return row(server, "ArticleCollect", "title", title, "author", id(author));
    }

    /**
     * The ApiService from the application component, handed to presenters built by hand.
     */
    private ApiService api() {
        return MindApplication.getMindComponent().getRepository();
    }

    @Test
    public void allCollectionsPageOnAndARowOpensTheDetailPage() throws Exception {
        JsonObject author = server.addUser("author", "作者", 1);
        // 21 rows, one more than the 20 the first page shows.
        for (int n = 0; n < 21; n++) collect(author, "合集" + n);
        AllArticleCollectActivity activity = open(AllArticleCollectActivity.class, new Intent());
        // Waits until the first page of 20 is in the adapter.
        RecyclerView list = shown(activity, R.id.recycler_view, (RecyclerView v) -> v.getAdapter().getItemCount() == 20);
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_layout)).autoLoadMore();
        // Loading more brings in the single row left over.
        await(() -> list.getAdapter().getItemCount() == 21);

        await(() -> list.getChildCount() > 0);
        // The top row is the last collection created, 合集20.
        assertTrue(texts(list.getChildAt(0)).contains("合集20"));
        list.getChildAt(0).performClick();
        // started returns the intent the activity launched next.
        Intent detail = started(activity);
        assertEquals(ArticleCollectActivity.class.getName(), detail.getComponent().getClassName());
        // The detail activity itself only forwards to the CollectionDetailVC RN page.
        Intent rn = started(open(ArticleCollectActivity.class, detail));
        assertEquals("CollectionDetailVC", rnPage(rn));
        // Finds the id the server gave 合集20, so it can be compared with the forwarded parameter.
        String newest = id(server.store().find("ArticleCollect", c -> "合集20".equals(c.get("title").getAsString())).get(0));
        assertEquals(newest, rnParam(rn, "collectionId"));
    }

    @Test
    public void collectCommentsForwardToTheRnCommentPage() throws Exception {
        // The collection id and author id arrive as intent extras.
        ArticleCollectCommentActivity activity = open(ArticleCollectCommentActivity.class,
                new Intent().putExtra("KEY_COLLECT_ID", "c1").putExtra("KEY_AUTHOR_ID", "a1"));
        Intent rn = started(activity);
        assertEquals("BaseCommentListVC", rnPage(rn));
        assertEquals("c1", rnParam(rn, "mainid"));
        // The business type is forwarded as the string "2".
        assertEquals("2", rnParam(rn, "biztype"));
        // The presenter field is private, so reflection is used to check its type.
        java.lang.reflect.Field presenter = ArticleCollectCommentActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        assertTrue(presenter.get(activity) instanceof CollectCommentPresenter);
    }

    @Test
    public void myFavouritesListDeleteEditAndOpen() throws Exception {
        JsonObject me = login(server, "me");
        // Two collections by the signed-in user, plus one by another user that must not be listed.
        JsonObject kept = collect(me, "留下的");
        JsonObject doomed = collect(me, "要删的");
        collect(server.addUser("other", "别人", 1), "别人的");
        MyArticleCollectActivity activity = open(MyArticleCollectActivity.class, new Intent());
        // Two rows show that the other user's collection is left out.
        RecyclerView list = shown(activity, R.id.list_my_article_collect, (RecyclerView v) -> v.getChildCount() == 2);
        // texts joins the row texts; the newest collection, 要删的, is first.
        assertTrue(texts(list).startsWith("要删的|"));

        // Delete asks for confirmation, and the dialog's positive button confirms it.
        list.getChildAt(0).findViewById(R.id.tvDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> list.getAdapter().getItemCount() == 1);
        // The row is gone both from the adapter and from server storage, and a snackbar confirms
        // the deletion.
        assertNull(server.store().get("ArticleCollect", id(doomed)));
        assertEquals("文集已删除", ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());

        await(() -> list.getChildCount() == 1);
        // Edit forwards to the CollectionEditorVC RN page with the remaining collection's id.
        list.getChildAt(0).findViewById(R.id.tvEdit).performClick();
        Intent editor = started(activity);
        assertEquals("CollectionEditorVC", rnPage(editor));
        assertEquals(id(kept), rnParam(editor, "collectionId"));

        // Tapping the row itself opens the detail activity, passing the id as KEY_EXTRA_MAIN_ID.
        list.getChildAt(0).performClick();
        Intent detail = started(activity);
        assertEquals(ArticleCollectActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id(kept), detail.getStringExtra("KEY_EXTRA_MAIN_ID"));
    }

    @Test
    public void pagingAdvancesOnlyAfterNewRowsAndAFailedRefreshKeepsRows() throws Exception {
        JsonObject author = server.addUser("author", "作者", 1);
        // Exactly one full page of 20, all with priority 1.
        for (int n = 0; n < 20; n++) row(server, "ArticleCollect", "title", "合集" + n, "author", id(author), "priority", 1);
        List<ArticleCollectInfo> shown = new ArrayList<>();
        AllArticleCollectPresenter presenter = new AllArticleCollectPresenter(recorder(ArticleCollectCallback.class, calls), api());
        // The first load fills shown; the recorder captures each view call in order.
        presenter.showMoreArticleCollects(context, shown);
        await(() -> calls.contains("refreshArticleCollects"));
        // The exact view calls for a first page of 20 rows.
        assertEquals(List.of("showRetry", "onRefreshEnd", "showEmpty", "refreshArticleCollects"), calls);

        calls.clear();
        // Page 2 is empty, so the footer is shown and hidden again and shown keeps its 20 rows.
        presenter.showArticleCollects(context, shown);
        await(() -> calls.contains("hideFooter"));
        assertEquals(List.of("showFooter", "onLoadFinished", "hideFooter"), calls);
        // One more arrives at the end: page 2 is asked again, since the empty answer did not advance it.
        row(server, "ArticleCollect", "title", "后来的", "author", id(author), "priority", 0);
        presenter.showArticleCollects(context, shown);
        await(() -> calls.contains("updateCollectCount"));
        // The retried page 2 returns the new row, bringing the list to 21.
        assertEquals(21, shown.size());

        calls.clear();
        // An ApiService aimed at port 1 on the loopback address, where connections fail.
        ApiService down = RetrofitProvider.getRetrofit().newBuilder().baseUrl("http://127.0.0.1:1/").build().create(ApiService.class);
        new AllArticleCollectPresenter(recorder(ArticleCollectCallback.class, calls), down).showMoreArticleCollects(context, shown);
        await(() -> calls.contains("onLoadMore"));
        // A failed refresh still ends the refresh and calls onLoadMore, and the 21 rows already
        // shown are kept.
        assertEquals(List.of("onRefreshStart", "onRefreshEnd", "onLoadMore"), calls);
        assertEquals(21, shown.size());
    }

    @Test
    public void favouritesLoggedOutSendNothingAndAFailedDeleteKeepsTheRow() throws Exception {
        ArticleCollectPresenter presenter = new ArticleCollectPresenter(recorder(ArticleCollectTabView.class, calls), api());
        List<ArticleCollectInfo> shown = new ArrayList<>();
        // Signed out, init and reload each record only showLoading, and no request is made.
        presenter.init(context);
        presenter.reloadCollects(context, shown);
        assertEquals(List.of("showLoading", "showLoading"), calls);

        JsonObject me = login(server, "me");
        JsonObject gone = collect(me, "已不在");
        // After login, the same presenter loads the user's single collection.
        presenter.init(context);
        presenter.reloadCollects(context, shown);
        await(() -> shown.size() == 1);
        // Removing the row on the server first makes the delete request fail, which shows a
        // message and keeps the row in the list.
        server.store().remove("ArticleCollect", id(gone));
        calls.clear();
        presenter.deleteCollect(context, shown.get(0), 0, shown);
        await(() -> calls.contains("showMessage"));
        assertEquals(1, shown.size());
    }

    @Test
    public void commentsListSendRefusalsAndDelete() throws Exception {
        JsonObject author = server.addUser("author", "作者", 1);
        JsonObject collection = collect(author, "合集");
        CollectCommentPresenter presenter = new CollectCommentPresenter(recorder(ArticleCollectPageView.class, calls),
                api(), null, id(collection), id(author), 0);
        List<BmobArticleCollectComment> comments = new ArrayList<>();

        // Sending while signed out opens the LoginVC page from the application context instead of
        // posting.
        presenter.showCommentsByArticle(context, "未登录", comments);
        assertEquals("LoginVC", rnPage(org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()));

        JsonObject me = login(server, "me");
        // While the user is silenced, a send only ends the refresh and stores nothing.
        UserPrefs.setSilent(context, true);
        calls.clear();
        presenter.showCommentsByArticle(context, "禁言中", comments);
        assertEquals(List.of("onRefreshComplete"), calls);
        UserPrefs.setSilent(context, false);

        calls.clear();
        // The second send comes while the first is still pending and is dropped: there is one
        // setProgress call and one stored comment.
        presenter.showCommentsByArticle(context, "第一条", comments);
        presenter.showCommentsByArticle(context, "第二条", comments);
        assertEquals(List.of("setProgress"), calls);
        await(() -> comments.size() == 1);
        assertEquals("第一条", comments.get(0).getContent());
        assertEquals(1, server.store().find("ArticleCollectComment", c -> true).size());

        calls.clear();
        // Deleting the user's own comment removes it on the server and from the list, with the two
        // recorded calls in order.
        presenter.showCommentSearch(context, id(me), comments.get(0).getObjectId(), 0, comments);
        await(() -> calls.contains("setRefreshing7"));
        assertTrue(server.store().find("ArticleCollectComment", c -> true).isEmpty());
        assertEquals(List.of("setCurrentPage", "setRefreshing7"), calls);
        assertTrue(comments.isEmpty());
    }

    @Test
    public void aBlockReplyAfterTheListChangedRemovesTheBlockedComment() throws Exception {
        JsonObject author = server.addUser("author", "作者", 1);
        JsonObject collection = collect(author, "合集");
        for (String content : new String[] {"甲", "乙"}) {
            row(server, "ArticleCollectComment", "articleCollect", id(collection), "content", content, "show", true, "priority", 0);
        }
        // The signed-in user is given type 2 before the presenter is built.
        login(server, "admin").addProperty("type", 2);
        CollectCommentPresenter presenter = new CollectCommentPresenter(recorder(ArticleCollectPageView.class, calls),
                api(), null, id(collection), id(author), 0);
        List<BmobArticleCollectComment> comments = new ArrayList<>();
        // Loads both comments so the block below can target the second one.
        presenter.showMoreComments(context, comments);
        await(() -> comments.size() == 2);
        BmobArticleCollectComment second = comments.get(1);

        // Blocks the second comment, at position 1, with a reason.
        presenter.showComments(context, second.getObjectId(), 1, "违规", comments);
        // the first row goes before the reply arrives, as another removal would take it
        comments.remove(0);
        // The reply removes the blocked comment even though it now sits at index 0, leaving the
        // list empty.
        await(() -> comments.isEmpty());
        assertTrue(comments.isEmpty());
        // The blocked comment is also gone from server storage.
        assertTrue(server.store().find("ArticleCollectComment", c -> "乙".equals(c.get("content").getAsString())).isEmpty());
    }
}
