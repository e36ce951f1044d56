/*
 * Exercises the subject presenters directly, with no activity, against a stub server. Each
 * presenter gets a view built by recorder over the shared `calls` list, so the tests can assert
 * which view callbacks ran and in what order. Four behaviours are covered in turn: tag filtering
 * and paging in AllSubjectPresenter, locked tags and the tag-count edit mode, series paging with
 * its leading placeholder, and tag toggling in ModifySubjectTagPresenter. That last one depends on
 * login and ownership.
 */
package com.telvedex.mindlib.subject;

import static com.telvedex.mindlib.account.AccountTestSupport.await;
import static com.telvedex.mindlib.account.AccountTestSupport.id;
import static com.telvedex.mindlib.account.AccountTestSupport.login;
import static com.telvedex.mindlib.account.AccountTestSupport.recorder;
import static com.telvedex.mindlib.account.AccountTestSupport.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.telvedex.mindlib.api.ApiService;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.articleseries.ArticleSeriesPresenter;
import com.telvedex.mindlib.articleseries.ModifySubjectTagPresenter;
import com.telvedex.mindlib.entity.BmobArticleSeries;
import com.telvedex.mindlib.entity.help.SubjectInfo;
import com.telvedex.mindlib.entity.help.SubjectTagInfo;
import com.telvedex.mindlib.entity.table.BmobSubjectTag;
import com.telvedex.mindlib.inject.provider.SubjectPagedView;
import com.telvedex.mindlib.presenter.AllSubjectPresenter;
import com.telvedex.mindlib.stubserver.MindStubServer;
import com.telvedex.mindlib.testing.MindTestRunner;
import com.telvedex.mindlib.testing.TestBackend;
import com.telvedex.mindlib.view.series.SeriesListPresenter;
import com.telvedex.mindlib.view.series.SubjectTagPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The rules the subject jobs rest on: tag filter, paging, edit mode, series paging, tag toggling. */
@RunWith(MindTestRunner.class)
public class SubjectRulesTest {
    private MindStubServer server;
    private Context context;
    private ApiService api;
    /**
     * Shared by every recorder-built view in a test; tests clear it before a step whose callbacks
     * they want to assert alone.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        context = RuntimeEnvironment.getApplication();
        // Presenters reach the stub server through the app component's repository, not a
        // hand-built client.
        api = MindApplication.getMindComponent().getRepository();
    }

    private AllSubjectPresenter subjectPresenter() {
        // The second constructor argument is left null; these tests never need it.
        return new AllSubjectPresenter(recorder(SubjectPagedView.class, calls), null, api);
    }

    @Test
    public void subjectCentreLoadsTagsFiltersByTagAndPagesOnlyAfterNewItems() throws Exception {
        JsonObject fantasy = row(server, "SubjectTag", "title", "奇幻");
        // 26 subjects, 3 of them tagged: enough for a full first page of 20 plus a second page of
        // 6.
        for (int i = 0; i < 26; i++) {
            row(server, "Subject", "name", "主题" + i, "_tags", i < 3 ? new String[] {id(fantasy)} : new String[0]);
        }
        AllSubjectPresenter presenter = subjectPresenter();
        List<BmobSubjectTag> tags = new ArrayList<>();
        presenter.showTags(context, tags);
        await(() -> tags.size() == 1);

        List<SubjectInfo> tagged = new ArrayList<>();
        // Placeholder item: the final size of 3 shows the filtered load replaces the list instead
        // of appending to it.
        tagged.add(new SubjectInfo());
        presenter.onTagClicked(tags.get(0));
        presenter.showSubjectDetails(context, tagged);
        await(() -> calls.contains("onPageReset"));
        assertEquals(3, tagged.size());

        AllSubjectPresenter all = subjectPresenter();
        List<SubjectInfo> infos = new ArrayList<>();
        all.showSubjectDetails(context, infos);
        // First page, 20 items.
        await(() -> infos.size() == 20);
        all.showSubjectInfos(context, infos);
        // Second page appends the remaining 6, for 26 in total.
        await(() -> infos.size() == 26);
        calls.clear();
        // Page 3 is empty, so only onLoadFinished is expected.
        all.showSubjectInfos(context, infos);
        await(() -> calls.contains("onLoadFinished"));
        // The empty page 3 did not advance the page: once it has items, the next load gets them.
        for (int i = 26; i < 41; i++) {
            // 15 more rows make 41; a page-3 load from index 40 returns only the 41st, hence 27.
            row(server, "Subject", "name", "主题" + i);
        }
        all.showSubjectInfos(context, infos);
        await(() -> infos.size() == 27);
    }

    @Test
    public void lockedTagWithoutLoginSendsNothingAndTagCountTwoAsksForEditMode() throws Exception {
        // The test name calls this fixed id a locked tag; it is never seeded on the server.
        BmobSubjectTag locked = new BmobSubjectTag();
        locked.setObjectId("MWoe666H");
        AllSubjectPresenter presenter = subjectPresenter();
        presenter.onTagClicked(locked);
        List<SubjectInfo> infos = new ArrayList<>();
        presenter.showSubjectDetails(context, infos);
        // Checked synchronously: the only callback is hidePageError, and no request is made, so
        // the list stays empty.
        assertEquals(List.of("hidePageError"), calls);

        row(server, "Subject", "name", "开放");
        row(server, "Subject", "name", "只读", "readOnly", true);
        AllSubjectPresenter editor = subjectPresenter();
        // Tag count 2 is the edit-mode case: the readOnly subject is dropped and only 1 remains.
        editor.setTagCount(2);
        editor.showSubjectDetails(context, infos);
        await(() -> calls.contains("onPageReset"));
        assertEquals(1, infos.size());
        // Back to 1, both subjects load and replace the previous single item.
        editor.setTagCount(1);
        editor.showSubjectDetails(context, infos);
        await(() -> infos.size() == 2);
    }

    @Test
    public void seriesListPutsThePlaceholderFirstAndPagesAfterNewItemsOnly() throws Exception {
        JsonObject subject = row(server, "Subject", "name", "主题");
        for (int i = 0; i < 25; i++) {
            row(server, "ArticleSeries", "title", "卷" + i, "subject", id(subject));
        }
        ArticleSeriesPresenter presenter = new ArticleSeriesPresenter(recorder(SeriesListPresenter.class, calls), api, id(subject));
        List<BmobArticleSeries> series = new ArrayList<>();
        presenter.showMoreSeries(context, series);
        // 20 of the 25 series plus the placeholder at index 0 make 21.
        await(() -> series.size() == 21);
        assertEquals("全部文章", series.get(0).getTitle());
        // The placeholder has an empty objectId, which tells it apart from server rows.
        assertEquals("", series.get(0).getObjectId());
        presenter.showSeries(context, series);
        // Second page adds the last 5, for 26.
        await(() -> series.size() == 26);
        assertTrue(calls.contains("loadSeriesRange"));
        calls.clear();
        presenter.showSeries(context, series);
        await(() -> calls.contains("onLoadFinished"));
        // A refresh resets to page 1, so the next load asks for page 2 again.
        presenter.showMoreSeries(context, series);
        // Refresh rebuilds the list to 21 rather than growing it.
        await(() -> series.size() == 21);
        presenter.showSeries(context, series);
        await(() -> series.size() == 26);
    }

    @Test
    public void tagToggleNeedsLoginAndFlipsOnlyOnSucceed() throws Exception {
        JsonObject tag = row(server, "SubjectTag", "title", "奇幻");
        SubjectTagInfo info = new SubjectTagInfo();
        info.setObjectId(id(tag));
        info.setStatus(1);

        // A second user owns the subject below, so the later login as "me" is not its owner.
        JsonObject otherOwner = server.addUser("owner", "owner", 1);
        JsonObject foreign = row(server, "Subject", "name", "别人的", "owner", id(otherOwner));
        ModifySubjectTagPresenter anonymous = new ModifySubjectTagPresenter(recorder(SubjectTagPresenter.class, calls), api, null, id(foreign));
        anonymous.updateTag(false, context, info, 0);
        // Without a login, updateTag reaches no view callback at all.
        assertTrue(calls.isEmpty());

        JsonObject me = login(server, "me");
        // Logged in but not the owner: setEditMode still runs, but the status stays 1 and the
        // server row never gains _tags.
        anonymous.updateTag(false, context, info, 0);
        await(() -> calls.contains("setEditMode"));
        assertEquals(Integer.valueOf(1), info.getStatus());
        assertFalse(foreign.has("_tags"));

        JsonObject mine = row(server, "Subject", "name", "我的", "owner", id(me));
        calls.clear();
        new ModifySubjectTagPresenter(recorder(SubjectTagPresenter.class, calls), api, null, id(mine)).updateTag(false, context, info, 0);
        await(() -> calls.contains("setEditMode"));
        // For the owner, selectTag must come before setEditMode, and the status flips from 1 to 2
        // only after the server accepts the change.
        assertEquals(List.of("selectTag", "setEditMode"), calls);
        assertEquals(Integer.valueOf(2), info.getStatus());
        assertTrue(mine.getAsJsonArray("_tags").toString().contains(id(tag)));
    }
}
