/*
 * Hosts the local article drafts in an ArticleDraftFragment under a toolbar. onCreate places the
 * fragment, builds ArticleDraftComponent from the app component and a ServiceModule around the
 * fragment, injects draftPresenter and hands it to the fragment. The back key and the toolbar home
 * button both go to exitDraft, which leaves the next step to the presenter rather than closing the
 * screen itself.
 */
package com.telvedex.mindlib.activity.editor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.di.editor.ArticleDraftComponent;
import com.telvedex.mindlib.session.core.ServiceModule;
import com.telvedex.mindlib.fragment.editor.ArticleDraftFragment;
import com.telvedex.mindlib.ui.localdraft.LocalArticleDraftView;
import com.telvedex.mindlib.R;

public class ArticleDraftActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Package-private so ArticleDraftPresenterInjector can set it; exitDraft needs it injected
     * before any back or home press.
     */
    LocalArticleDraftView draftPresenter;

    @Override
    public void onBackPressed() {
        exitDraft();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                exitDraft();
                return true;
        }

        // Items other than home fall through to the default handling.
        return super.onOptionsItemSelected(item);
    }

    private void exitDraft() {
        draftPresenter.showDraftEmpty();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_draft);
        viewUnbinder = ButterKnife.bind(this);
        setupToolbar(toolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        ArticleDraftFragment articleDraftFragment = (ArticleDraftFragment) fragmentManager
                .findFragmentById(R.id.container);
        if (articleDraftFragment == null) {
            articleDraftFragment = ArticleDraftFragment.newInstance();
        }

        fragmentManager.beginTransaction().replace(R.id.container, articleDraftFragment).commit();

        ArticleDraftComponent.newBuilder()
                .activityComponent(MindApplication.getMindComponent())
                .serviceModule(new ServiceModule(articleDraftFragment))
                .build()
                .inject(this);

        articleDraftFragment.setPresenter(draftPresenter);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ArticleDraftActivity.class);
        context.startActivity(intent);
    }
}
