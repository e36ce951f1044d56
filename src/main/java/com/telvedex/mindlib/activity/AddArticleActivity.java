/*
 * Hosts the add-article screen. onCreate reads subject, mode, article and local-draft arguments
 * from either a deep-link query or intent extras, attaches an AddArticleFragment, and builds an
 * AddArticleActivityComponent from the application component and an ActivityFactory that carries
 * those arguments. The navigator field is handed to the fragment as its presenter after
 * inject(this) runs. The back key and the toolbar home button both route to that navigator's
 * showDetail.
 */
package com.telvedex.mindlib.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.di.app.ActivityFactory;
import com.telvedex.mindlib.di.component.AddArticleActivityComponent;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.fragment.AddArticleFragment;
import com.telvedex.mindlib.inject.provider.SubjectView;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.R;

public class AddArticleActivity extends BaseActivity {

    /**
     * Intent extra keys, read only when the launching intent has no data URI.
     */
    public static String EXTRA_SUBJECT_NAME = "KEY_EXTRA_SUBJECT_NAME";
    public static String EXTRA_SUBJECT_NUM = "KEY_EXTRA_SUBJECT_NUM";
    public static String EXTRA_SUBJECT_ID = "KEY_EXTRA_SUBJECT_ID";
    public static String EXTRA_MODE = "KEY_EXTRA_MODE";
    public static String EXTRA_LOCAL_DRAFT_ID = "KEY_EXTRA_LOCAL_DRAFT_ID";
    public static String EXTRA_ARTICLE_ID = "KEY_EXTRA_ARTICLE_ID";

    /**
     * Query names read when the screen is opened through a URI. They differ from the extra keys,
     * so a value sent under the other scheme's name falls back to its default.
     */
    public static String PARAM_SUBJECT_NAME = "subjectname";
    public static String PARAM_SUBJECT_NUM = "subjectnum";
    public static String PARAM_MODE = "mode";
    public static String PARAM_SUBJECT_ID = "subjectid";
    public static String PARAM_ARTICLE_ID = "articleid";
    public static String PARAM_LOCAL_DRAFT_ID = "localdraftid";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    SubjectView navigator;

    /**
     * super is not called, so the system back action is replaced by navigator.showDetail();
     * whether the screen closes depends on that call.
     */
    @Override
    public void onBackPressed() {
        navigator.showDetail();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_article);
        viewUnbinder = ButterKnife.bind(this);
        setupToolbar(toolbar);

        String subjectId;
        String subjectName;
        int subjectNum;
        int mode;
        String articleId;
        long localDraftId;

        // A data URI wins: when one is present, no extra is read. Both branches use the same
        // defaults (subject number 0, mode 1, draft id -1).
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            subjectId = uri.getQueryParameter(PARAM_SUBJECT_ID);
            subjectName = uri.getQueryParameter(PARAM_SUBJECT_NAME);
            subjectNum = ParseUtils.parseIntOrDefault(uri.getQueryParameter(PARAM_SUBJECT_NUM), 0);
            mode = ParseUtils.parseIntOrDefault(uri.getQueryParameter(PARAM_MODE), 1);
            articleId = uri.getQueryParameter(PARAM_ARTICLE_ID);
            // The draft id is parsed as an int and widened to long, so through a URI only ids in
            // int range can arrive, while the extra path carries a full long.
            localDraftId = ParseUtils.parseIntOrDefault(uri.getQueryParameter(PARAM_LOCAL_DRAFT_ID), -1);
        } else {
            subjectId = getIntent().getStringExtra(EXTRA_SUBJECT_ID);
            subjectName = getIntent().getStringExtra(EXTRA_SUBJECT_NAME);
            subjectNum = getIntent().getIntExtra(EXTRA_SUBJECT_NUM, 0);
            mode = getIntent().getIntExtra(EXTRA_MODE, 1);
            articleId = getIntent().getStringExtra(EXTRA_ARTICLE_ID);
            localDraftId = getIntent().getLongExtra(EXTRA_LOCAL_DRAFT_ID, -1L);
        }

        setTitle("");

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reusing a fragment already in the container, as after recreation, keeps a second one
        // from being stacked on it.
        AddArticleFragment fragment = (AddArticleFragment) fragmentManager.findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = AddArticleFragment.newInstance();
            fragmentManager
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }

        AddArticleActivityComponent.Builder builder = AddArticleActivityComponent.builder();
        builder.setRepositoryModule(MindApplication.getMindComponent());
        builder.setModule(new ActivityFactory(fragment, subjectId, subjectName, mode, articleId, localDraftId));
        builder.build().inject(this);

        // The fragment gets whatever navigator holds at this point, so this must stay after the
        // component's inject call.
        fragment.setPresenter(navigator);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button is consumed and sent to the same showDetail path as back; other
        // items go to the base class.
        switch (item.getItemId()) {
            case android.R.id.home:
                navigator.showDetail();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
