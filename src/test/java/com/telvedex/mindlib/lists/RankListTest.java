/*
 * Drives the ranking screens and the article-rank presenter against the test backend. Rows are
 * seeded straight into the server, and screens are opened through ListScreens.open. Assertions
 * wait either on rendered row text or on the ordered names of view calls captured by a recorder.
 * Seeded articles have a read count equal to the number in their title, so rank order is
 * predictable. The paging test checks that the load-more offset moves only after a page brought
 * rows, and that appendArticles reloads from the first page.
 */
package com.telvedex.mindlib.lists;

import static com.telvedex.mindlib.account.AccountTestSupport.await;
import static com.telvedex.mindlib.account.AccountTestSupport.id;
import static com.telvedex.mindlib.account.AccountTestSupport.recorder;
import static com.telvedex.mindlib.account.AccountTestSupport.row;
import static com.telvedex.mindlib.account.AccountTestSupport.rnPage;
import static com.telvedex.mindlib.account.AccountTestSupport.rnParam;
import static com.telvedex.mindlib.account.AccountTestSupport.shown;
import static com.telvedex.mindlib.account.AccountTestSupport.started;
import static com.telvedex.mindlib.account.AccountTestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.telvedex.mindlib.R;
import com.telvedex.mindlib.activity.ArticleActivity;
import com.telvedex.mindlib.activity.ranklist.ArticleRankListActivity;
import com.telvedex.mindlib.activity.ranklist.UserRankListActivity;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.entity.help.ArticleInfo;
import com.telvedex.mindlib.inject.builder.RetrofitProvider;
import com.telvedex.mindlib.presenter.rank.ArticleRankListPresenter;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.view.help.ArticlePresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Ranking lists: article and user ranks, paging rules. */
@RunWith(MindTestRunner.class)
public class RankListTest extends ListScreens {

    /**
     * These are the two extras the rank screens read. The rank id is handed to the screen (102 for
     * articles and 101 for users here), and the title becomes the action bar title.
     */
    private static Intent rank(int rankId, String title) {
        return new Intent().putExtra("KEY_EXTRA_RANK_ID", rankId).putExtra("KEY_EXTRA_TITLE", title);
    }

    /** Articles ranked by reads: "文章<n>" has n reads. */
    private void articles(int from, int to) {
        // One author and one subject are shared by every article of a call. The login name
        // includes from, so calls with different ranges register distinct user names.
        JsonObject author = server.addUser("writer" + from, "作者甲", 1);
        JsonObject subject = row(server, "Subject", "name", "主题");
        for (int n = from; n < to; n++) {
            // readCount equals n, so for articles(0, 23) the highest-ranked article is 文章22 and
            // the lowest is 文章0.
            row(server, "Article", "title", "文章" + n, "author", id(author), "subject", id(subject), "readCount", n);
        }
    }

    @Test
    public void articleRankShowsTitleAndRowsLoadsMoreAndOpensAnArticle() throws Exception {
        articles(0, 23);
        ArticleRankListActivity activity = open(ArticleRankListActivity.class, rank(102, "阅读榜"));
        assertEquals("阅读榜", activity.getSupportActionBar().getTitle());
        // The first page holds 20 of the 23 seeded articles, and shown waits for the adapter to
        // reach that count before returning the list.
        RecyclerView list = shown(activity, R.id.rank_list_recycler, (RecyclerView v) -> v.getAdapter().getItemCount() == 20);
        await(() -> list.getChildCount() > 0);
        String first = texts(list.getChildAt(0));
        // The row's visible strings, joined with '|', must hold rank 1, the title, the author and
        // the first-place label, all for 文章22, which has the most reads.
        assertTrue(first, first.contains("1|文章22|作者甲|第1名"));

        ((SmartRefreshLayout) activity.findViewById(R.id.rank_list_refresh)).autoLoadMore();
        // Load-more appends the three remaining rows: 20 + 3 = 23.
        await(() -> list.getAdapter().getItemCount() == 23);

        list.getChildAt(0).performClick();
        assertEquals(ArticleActivity.class.getName(), started(activity).getComponent().getClassName());
    }

    /**
     * This test seeds users instead of articles.
     */
    @Test
    public void userRankShowsUsersAndOpensAProfile() throws Exception {
        String top = null;
        for (int n = 1; n <= 3; n++) {
            top = id(server.addUser("user" + n, "用户" + n, 1));
            // Experience is 10, 20 and 30, so user3 ranks first; it was added last, so its id is
            // the one left in top.
            server.store().get("_User", top).addProperty("experience", n * 10);
        }
        UserRankListActivity activity = open(UserRankListActivity.class, rank(101, "经验榜"));
        assertEquals("经验榜", activity.getSupportActionBar().getTitle());
        RecyclerView list = shown(activity, R.id.rank_list_recycler, (RecyclerView v) -> v.getChildCount() == 3);
        // Rows come in descending experience: 用户3 first, then 用户2.
        assertTrue(texts(list), texts(list).startsWith("1|用户3|第1名|2|用户2|"));

        list.getChildAt(0).performClick();
        Intent profile = started(activity);
        assertEquals("UserProfileVC", rnPage(profile));
        // The profile opens as the UserProfileVC page, with the tapped user's id passed as
        // targetUserId.
        assertEquals(top, rnParam(profile, "targetUserId"));
    }

    @Test
    public void pagingAdvancesOnlyAfterNewRowsAndRefreshStartsOver() throws Exception {
        // Twenty articles, 文章10 to 文章29, make exactly one full page of 20.
        articles(10, 30);
        Context context = RuntimeEnvironment.getApplication();
        List<String> calls = new ArrayList<>();
        List<ArticleInfo> shown = new ArrayList<>();
        // The presenter is built directly around a recorder view, so calls receives the names of
        // the view methods in the order the presenter invokes them.
        ArticleRankListPresenter presenter = new ArticleRankListPresenter(recorder(ArticlePresenter.class, calls),
                MindApplication.getMindComponent().getRepository(), 102);

        presenter.appendArticles(context, shown);
        await(() -> calls.contains("loadArticles"));
        assertEquals(List.of("showRetry", "onRefreshEnd", "showEmpty", "loadArticles"), calls);
        // The first row is the top-ranked 文章29, the one with 29 reads.
        assertEquals("文章29", shown.get(0).getTitle());

        calls.clear();
        presenter.showArticles(context, shown);
        await(() -> calls.contains("hideFooter"));
        // Load-more on a rank that is already complete finds no new rows: the footer is shown,
        // loading finishes and the footer is hidden again.
        assertEquals(List.of("showFooter", "onLoadFinished", "hideFooter"), calls);

        // Two more at the end of the rank: the next load-more still skips 20, not 40.
        articles(0, 2);
        calls.clear();
        presenter.showArticles(context, shown);
        await(() -> calls.contains("loadArticlePage"));
        assertEquals(22, shown.size());
        // Had the empty page moved the skip to 40, this load would return nothing. Skipping 20
        // instead returns 文章1 and 文章0, which makes 22 rows with 文章0 last.
        assertEquals("文章0", shown.get(21).getTitle());

        calls.clear();
        presenter.appendArticles(context, shown);
        await(() -> calls.contains("loadArticles"));
        assertEquals(List.of("onRefreshStart", "onRefreshEnd", "showEmpty", "loadArticles"), calls);
        // Appending again starts a refresh (onRefreshStart), and the list is rebuilt from the
        // first page, back to 20 rows.
        assertEquals(20, shown.size());
    }

    @Test
    public void failedRefreshKeepsRowsAndAnEmptyRankShowsTheEmptyPage() throws Exception {
        List<String> calls = new ArrayList<>();
        List<ArticleInfo> shown = new ArrayList<>(List.of(new ArticleInfo()));
        // A copy of the app's Retrofit with its base URL pointed at port 1 on the loopback
        // address, where no connection can be made.
        ApiService down = RetrofitProvider.getRetrofit().newBuilder().baseUrl("http://127.0.0.1:1/").build().create(ApiService.class);
        new ArticleRankListPresenter(recorder(ArticlePresenter.class, calls), down, 101)
                .appendArticles(RuntimeEnvironment.getApplication(), shown);
        await(() -> calls.contains("onLoadMore"));
        assertEquals(List.of("onRefreshStart", "onRefreshEnd", "onLoadMore"), calls);
        // After the failed request the single row already in the list is kept, not cleared.
        assertEquals(1, shown.size());

        ArticleRankListActivity activity = open(ArticleRankListActivity.class, rank(101, ""));
        // With an empty title, the action bar uses the activity_article_ranklist string. No
        // articles are seeded, so the empty view appears.
        assertEquals(activity.getString(R.string.activity_article_ranklist), activity.getSupportActionBar().getTitle());
        shown(activity, R.id.empty_text_view, View::isShown);
    }
}
