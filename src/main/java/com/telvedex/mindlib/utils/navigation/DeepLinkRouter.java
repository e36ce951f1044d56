/*
 * Static openers that turn a domain action into navigation: most format a mindlib reactbox URL
 * that names an RN page and hand it to RouterUtils.openOnline, comment lists and the subject
 * editor pass a Bundle to RnLauncher, and articles and the game editor may start native
 * activities. Every opener taking a Context returns silently when it is null; entity openers also
 * do so on a null entity, except the article and game editors. Values go into the query through
 * String.format, so a null id becomes the text null.
 */
package com.telvedex.mindlib.utils.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.telvedex.mindlib.activity.ArticleActivity;
import com.telvedex.mindlib.activity.game.GameEditorActivity;
import com.telvedex.mindlib.entity.BmobArticle;
import com.telvedex.mindlib.entity.BmobSubject;
import com.telvedex.mindlib.entity.BmobTrends;
import com.telvedex.mindlib.entity.table.BmobArticleCollect;
import com.telvedex.mindlib.entity.table.drawing.BmobDrawing;
import com.telvedex.mindlib.entity.table.trpg.BmobTrpgModule;
import com.telvedex.mindlib.rn.page.RnLauncher;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.RouterUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.SessionManager;

/**
 * 页面跳转入口。
 * 调用点只知道领域动作；底层按页面分别走 ReactBox、Native 或链接。
 */
public class DeepLinkRouter {

    /**
     * 打开全局搜索页。
     */
    public static void openSearch(Context context) {
        if (context == null) return;
        // Logged-out users get the login page instead, and search is not opened.
        if (!SessionManager.isLoggedIn(context)) {
            SessionManager.openLoginPage(context);
            return;
        }
        RouterUtils.openOnline(context, String.format("mindlib://reactbox?pagename=%s&showMiddlePage=1&inputAutoFocus=1&hideTitleBar=1&immersiveMode=1", "SearchVC"));
    }

    /**
     * 构造个人主页链接。
     */
    public static String buildUserProfileUrl(String userId) {
        // Shared with openUserProfile; for userId abc the query carries pagename=UserProfileVC and
        // targetUserId=abc.
        return String.format("mindlib://reactbox?pagename=%s&targetUserId=%s&hideTitleBar=1&immersiveMode=1",
            "UserProfileVC", userId);
    }

    /**
     * 打开收藏评论页
     */
    public static void openCollectComments(Context context, BmobArticleCollect articleCollect) {
        if (context == null || articleCollect == null) return;
        Bundle bundle = new Bundle();
        // Collects, articles and TRPG modules all reuse BaseCommentListVC, differing in the
        // biztype value sent with mainid; this one sends 2 with no display flags.
        bundle.putString("mainid", articleCollect.getObjectId());
        bundle.putInt("biztype", 2);
        RnLauncher.launchWithBundle(context, "BaseCommentListVC", bundle);
    }

    /**
     * 打开文章评论页
     */
    public static void openArticleComments(Context context, BmobArticle article) {
        if (context == null || article == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("mainid", article.getObjectId());
        bundle.putInt("biztype", 1);
        bundle.putInt("hideTitleBar", 1); // 隐藏标题栏
        bundle.putInt("immersiveMode", 1); // 沉浸模式
        RnLauncher.launchWithBundle(context, "BaseCommentListVC", bundle);
    }

    /**
     * 打开文章。
     * 有 realContentUrl 时直接打开该链接；engineVersion >= 2 时打开 ArticleDetailVC；
     * 否则打开原生 ArticleActivity。
     */
    public static void openArticle(Context context, BmobArticle article) {
        if (context == null || article == null) return;
        String realContentUrl = article.getRealContentUrl();
        // A non-empty realContentUrl wins even when the engine version is 2 or more.
        if (!HtmlTextUtils.isEmptyString(realContentUrl)) {
            RouterUtils.openOnline(context, realContentUrl);
        } else if (ParseUtils.intOrDefault(article.getEngineVersion(), 0) >= 2) {
            RouterUtils.openOnline(context, String.format("mindlib://reactbox?pagename=%s&articleId=%s&hideTitleBar=1", "ArticleDetailVC", article.getObjectId()));
        } else {
            ArticleActivity.start(context, article.getTitle(), article.getObjectId(), "");
        }
    }

    /**
     * 打开专辑详情（RN 内页）
     */
    public static void openCollection(Context context, String collectionId) {
        if (context == null) return;
        RouterUtils.openOnline(context, String.format("mindlib://reactbox?pagename=%s&collectionId=%s&hideTitleBar=1&immersiveMode=1", "CollectionDetailVC", collectionId));
    }

    /**
     * 打开文章编辑器（文章内容编辑）
     */
    public static void openArticleEditor(Context context, BmobArticle article) {
        if (context == null) return;
        // A null article opens the editor without an articleId; otherwise the article's object id
        // is passed.
        if (article == null) {
            RouterUtils.openOnline(context, String.format("mindlib://reactbox?pagename=%s&hideTitleBar=1", "ArticleEditorVC"));
        } else {
            RouterUtils.openOnline(context, String.format("mindlib://reactbox?pagename=%s&articleId=%s&hideTitleBar=1", "ArticleEditorVC", article.getObjectId()));
        }
    }

    /**
     * 打开绘画详情
     */
    public static void openDrawing(Context context, BmobDrawing drawing) {
        if (context == null || drawing == null) return;
        RouterUtils.openOnline(context, String.format("mindlib://reactbox?pagename=%s&mainid=%s&hideTitleBar=1", "DrawingDetailVC", drawing.getObjectId()));
    }

    /**
     * 打开内置游戏编辑器。
     * subject 非空时携带 subjectId/subjectName。
     */
    public static void openGameEditor(Context context, BmobSubject subject) {
        if (context == null) return;
        Intent intent = new Intent(context, GameEditorActivity.class);
        // The mode extra is 1 on every call; the subject extras are added only when a subject is
        // given, with nulls turned into empty strings.
        intent.putExtra(GameEditorActivity.extraModeKey, 1);
        if (subject != null) {
            intent.putExtra(GameEditorActivity.extraSubjectIdKey,
                HtmlTextUtils.nullToEmpty(subject.getObjectId()));
            intent.putExtra(GameEditorActivity.extraSubjectNameKey,
                HtmlTextUtils.nullToEmpty(subject.getName()));
        }
        context.startActivity(intent);
    }

    /**
     * 打开专题详情（RN SubjectDetailVC）
     */
    public static void openSubject(Context context, BmobSubject subject) {
        if (context == null || subject == null) return;
        // This page reads mainId with a capital I, and a null object id becomes an empty string
        // rather than the text null.
        RouterUtils.openOnline(context, String.format("mindlib://reactbox?pagename=%s&mainId=%s&hideTitleBar=1&immersiveMode=1", "SubjectDetailVC", HtmlTextUtils.nullToEmpty(subject.getObjectId())));
    }

    /**
     * 打开专题编辑/创建页（RN SubjectEditorVC）
     */
    public static void openSubjectEditor(Context context, String subjectId) {
        if (context == null) return;
        Bundle bundle = new Bundle();
        // When isEmptyString reports the id as empty, mode 1 is sent without a subjectId;
        // otherwise mode 2 is sent together with the id.
        if (!HtmlTextUtils.isEmptyString(subjectId)) {
            bundle.putString("subjectId", subjectId);
            bundle.putInt("pageMode", 2); // PAGE_MODE_EDIT
        } else {
            bundle.putInt("pageMode", 1); // PAGE_MODE_ADD
        }
        RnLauncher.launchWithBundle(context, "SubjectEditorVC", bundle);
    }

    /**
     * 打开动态详情页
     */
    public static void openTrends(Context context, BmobTrends trends) {
        if (context == null || trends == null) return;
        RouterUtils.openOnline(context, String.format("mindlib://reactbox?pagename=%s&mainid=%s&hideTitleBar=1&immersiveMode=1", "TrendsDetailVC", trends.getObjectId()));
    }

    /**
     * 打开勋章列表
     */
    public static void openMedalList(Context context, String targetUserId) {
        if (context == null) return;
        // targetUserId is appended after the display flags.
        RouterUtils.openOnline(context, String.format("mindlib://reactbox?pagename=%s&hideTitleBar=1&immersiveMode=1&targetUserId=%s", "UserMedalListVC", targetUserId));
    }

    /**
     * 打开 TRPG 模组评论页
     */
    public static void openTrpgComments(Context context, BmobTrpgModule module) {
        if (context == null || module == null) return;
        Bundle bundle = new Bundle();
        bundle.putString("mainid", module.getObjectId());
        // Sends biztype 6 for TRPG modules, in the same bundle shape as the collect opener.
        bundle.putInt("biztype", 6);
        RnLauncher.launchWithBundle(context, "BaseCommentListVC", bundle);
    }

    /**
     * 打开作者个人主页
     */
    public static void openUserProfile(Context context, String userId) {
        if (context == null) return;
        // Builds its URL through buildUserProfileUrl, so both share one format.
        RouterUtils.openOnline(context, buildUserProfileUrl(userId));
    }
}
