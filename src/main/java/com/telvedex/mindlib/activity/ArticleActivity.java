/*
 * Shows a single article or hands it off to another page. onCreate first asks resolveDetailUri
 * whether the request can go to the ArticleDetailVC page; if so, it opens that URI with
 * RouterUtils.openOnline and finishes without inflating anything. Otherwise it sets up the
 * collapsing header and attaches an ArticleFragment. It then reads title, id, subject and mode
 * flags from a URI or extras and builds an ArticleComponent, whose injected navigator becomes the
 * fragment's presenter. All of the static start methods end in launch, which writes the extras
 * that both resolveDetailUri and onCreate read back.
 */
package com.telvedex.mindlib.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.telvedex.mindlib.di.app.ViewModelFactory;
import com.telvedex.mindlib.di.component.ArticleComponent;
import com.telvedex.mindlib.inject.provider.SettingsView;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.fragment.ArticleFragment;
import com.telvedex.mindlib.utils.DisplayUtils;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.RouterUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.telvedex.mindlib.R;

public class ArticleActivity extends BaseActivity {

    /**
     * Held so applyTheme can reach the fragment; it stays null when onCreate takes the redirect
     * path.
     */
    private ArticleFragment fragment;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.layout_header_action)
    ViewGroup headerActionLayout;
    @BindView(R.id.layout_article_source)
    ViewGroup articleSourceLayout;
    @BindView(R.id.subject_name)
    TextView subjectNameView;
    @BindView(R.id.more)
    TextView moreView;

    SettingsView navigator;

    /**
     * Shows the "more" entry and turns random and offline modes off, so with a valid id such a
     * launch is redirected by resolveDetailUri.
     */
    public static void start(Context context, String title, String objectId, String subjectName) {
        startWithMore(context, title, objectId, subjectName, true);
    }

    /**
     * Title and subject are empty, so the header shows no subject line until setTitleAndSubject
     * fills it.
     */
    public static void startById(Context context, String articleId) {
        startWithMore(context, "", articleId, "", true);
    }

    public static void startWithMore(Context context, String title, String objectId, String subjectName, boolean needMore) {
        startWithOptions(context, title, objectId, subjectName, needMore, false);
    }

    /**
     * These extra keys must match those read in onCreate and resolveDetailUri; a renamed key
     * silently falls back to the reader's default.
     */
    public static void launch(Context context, String title, String objectId, String subjectName, boolean needMore, boolean randomMode, boolean offline) {
        Intent intent = new Intent(context, ArticleActivity.class);
        intent.putExtra("KEY_EXTRA_TITLE", title);
        intent.putExtra("KEY_EXTRA_OBJECT_ID", objectId);
        intent.putExtra("KEY_EXTRA_SUBJECT_NAME", subjectName);
        intent.putExtra("KEY_EXTRA_SHOW_MORE", needMore);
        intent.putExtra("KEY_EXTRA_RANDOM_MODE", randomMode);
        intent.putExtra("KEY_EXTRA_OFFLINE", offline);
        context.startActivity(intent);
    }

    private void setupHeader(String title, String subjectName, boolean needMore) {
        collapsingToolbarLayout.setContentScrimColor(ThemeUtils.getColorById(this, R.color.toolbarColor));
        collapsingToolbarLayout.setCollapsedTitleTextColor(ThemeUtils.getColorById(this, R.color.text_common_title));
        collapsingToolbarLayout.setTitle(title);
        titleView.setText(title);

        // The source line is set only for a non-empty subject; otherwise the view keeps its layout
        // text.
        if (!HtmlTextUtils.isEmptyString(subjectName)) {
            subjectNameView.setText(getString(R.string.article_header_source, subjectName));
        }

        moreView.setVisibility(needMore ? View.VISIBLE : View.GONE);

        // The action row fades as the app bar collapses, with alpha going from 1 to 0 over 70dp
        // converted to pixels. For example, with a range of 140 px, an offset of -70 gives 1 -
        // 70/140 = 0.5. Dividing by the float range avoids integer division.
        final float range = DisplayUtils.dpToPx(this, 70.0F);
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (headerActionLayout != null) {
                headerActionLayout.setAlpha(1 - Math.abs(verticalOffset) / range);
            }
        });
    }

    // 在线文章改由 RN 详情页打开，返回其地址；离线、随机模式或 id 不合法时返回 null
    @Nullable
    private Uri resolveDetailUri(@Nullable Intent intent) {
        if (intent == null) {
            return null;
        }
        Uri uri = intent.getData();
        String articleId;
        // A URI qualifies only if it is hierarchical with scheme mindlib and host articledetail,
        // compared case-insensitively. An offline or randommode value other than "false" or "0"
        // keeps the normal screen.
        if (uri != null) {
            if (!uri.isHierarchical()
                    || !"mindlib".equalsIgnoreCase(uri.getScheme())
                    || !"articledetail".equalsIgnoreCase(uri.getHost())
                    || uri.getBooleanQueryParameter("offline", false)
                    || uri.getBooleanQueryParameter("randommode", false)) {
                return null;
            }
            // The id is looked up as articleId, then articleid, then id; the first non-empty one
            // wins.
            articleId = uri.getQueryParameter("articleId");
            if (HtmlTextUtils.isEmptyString(articleId)) {
                articleId = uri.getQueryParameter("articleid");
            }
            if (HtmlTextUtils.isEmptyString(articleId)) {
                articleId = uri.getQueryParameter("id");
            }
        } else {
            // Without a URI, offline or random mode keeps the normal screen; otherwise the id
            // comes from KEY_EXTRA_OBJECT_ID.
            if (intent.getBooleanExtra("KEY_EXTRA_OFFLINE", false)
                    || intent.getBooleanExtra("KEY_EXTRA_RANDOM_MODE", false)) {
                return null;
            }
            articleId = intent.getStringExtra("KEY_EXTRA_OBJECT_ID");
        }
        // The id must be 1 to 64 letters, digits, underscores or hyphens. Anything else, such as
        // an id containing a slash or space, is not forwarded and the normal screen opens.
        if (HtmlTextUtils.isEmptyString(articleId) || !articleId.matches("[A-Za-z0-9_-]{1,64}")) {
            return null;
        }
        Uri.Builder builder = new Uri.Builder()
                .scheme("mindlib")
                .authority("reactbox");
        // Other incoming query parameters are carried over. getQueryParameterNames lists each name
        // once and getQueryParameter returns its first value, so a repeated parameter is forwarded
        // with one value. The skipped names are appended below with fixed values, so each appears
        // once in the result.
        if (uri != null) {
            for (String key : uri.getQueryParameterNames()) {
                if (!"pagename".equals(key)
                        && !"articleId".equals(key)
                        && !"articleid".equals(key)
                        && !"id".equals(key)
                        && !"hideTitleBar".equals(key)) {
                    builder.appendQueryParameter(key, uri.getQueryParameter(key));
                }
            }
        }
        return builder
                .appendQueryParameter("pagename", "ArticleDetailVC")
                .appendQueryParameter("articleId", articleId)
                .appendQueryParameter("hideTitleBar", "1")
                .build();
    }

    /**
     * Offline is always false here, so only randomMode can keep a launch from being redirected.
     */
    public static void startWithOptions(Context context, String title, String objectId, String subjectName, boolean needMore, boolean randomMode) {
        launch(context, title, objectId, subjectName, needMore, randomMode, false);
    }

    /**
     * The null checks matter because a redirected launch returns from onCreate before binding and
     * before the fragment is assigned. The theme value is then forwarded to the fragment's
     * onPositionChanged.
     */
    @Override
    protected void applyTheme(int theme) {
        super.applyTheme(theme);
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setContentScrimColor(ThemeUtils.getColorById(this, R.color.toolbarColor));
            collapsingToolbarLayout.setCollapsedTitleTextColor(ThemeUtils.getColorById(this, R.color.text_common_title));
        }
        if (fragment != null) {
            fragment.onPositionChanged(theme);
        }
    }

    /**
     * Unlike setupHeader, this sets the subject line even when subjectName is empty, and it leaves
     * the "more" visibility unchanged.
     */
    public void setTitleAndSubject(String title, String subjectName) {
        collapsingToolbarLayout.setTitle(title);
        titleView.setText(title);
        subjectNameView.setText(getString(R.string.article_header_source, subjectName));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The redirect is decided before super.onCreate so that null can be passed instead of the
        // saved state, keeping saved fragments from being restored into an activity that is about
        // to close.
        Uri reactBoxUri = resolveDetailUri(getIntent());
        super.onCreate(reactBoxUri != null ? null : savedInstanceState);
        if (reactBoxUri != null) {
            RouterUtils.openOnline(this, reactBoxUri.toString());
            // Returns at once: on this path no layout, bindings, fragment or component are set up.
            finishActivity(false);
            return;
        }
        setContentView(R.layout.activity_article);
        viewUnbinder = ButterKnife.bind(this);
        setupToolbar(toolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reusing an existing fragment, as after recreation, avoids adding a second one.
        fragment = (ArticleFragment) fragmentManager.findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = ArticleFragment.newInstance();
            fragmentManager
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }

        String title;
        String objectId;
        String subjectName;
        boolean needMore;
        boolean isRandomMode;
        boolean isOfflineMode;

        // The URI path takes the id only from "id", not from the articleId or articleid names that
        // resolveDetailUri also accepts. showmore defaults to true and both mode flags default to
        // false, matching the extra defaults.
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            title = uri.getQueryParameter("title");
            objectId = uri.getQueryParameter("id");
            subjectName = uri.getQueryParameter("subjectname");
            needMore = uri.getBooleanQueryParameter("showmore", true);
            isRandomMode = uri.getBooleanQueryParameter("randommode", false);
            isOfflineMode = uri.getBooleanQueryParameter("offline", false);
        } else {
            title = getIntent().getStringExtra("KEY_EXTRA_TITLE");
            objectId = getIntent().getStringExtra("KEY_EXTRA_OBJECT_ID");
            subjectName = getIntent().getStringExtra("KEY_EXTRA_SUBJECT_NAME");
            needMore = getIntent().getBooleanExtra("KEY_EXTRA_SHOW_MORE", true);
            isRandomMode = getIntent().getBooleanExtra("KEY_EXTRA_RANDOM_MODE", false);
            isOfflineMode = getIntent().getBooleanExtra("KEY_EXTRA_OFFLINE", false);
        }

        setupHeader(title, subjectName, needMore);

        ArticleComponent.Builder builder = ArticleComponent.builder();
        builder.dependency(MindApplication.getMindComponent());
        builder.module(new ViewModelFactory(fragment, objectId, title, needMore, isRandomMode, isOfflineMode));

        builder.build().inject(this);

        // navigator is read only after inject(this), so these two steps must keep their order.
        fragment.setPresenter(navigator);
    }

}
