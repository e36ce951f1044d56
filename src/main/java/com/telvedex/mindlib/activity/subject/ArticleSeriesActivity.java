/*
 * Hosts the article-series screen: it binds the toolbar, reads a subject id from the intent, puts
 * the found or a new fragment into the container, and builds a component that injects the
 * presenter into this activity. The component gets a QueryBinder made from the fragment and the
 * subject id, so the fragment must be chosen before the component is built. Once injection has
 * filled the presenter, it is handed to the fragment.
 */
package com.telvedex.mindlib.activity.subject;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.di.component.subject.ArticleSeriesComponentImpl;
import com.telvedex.mindlib.provider.query.QueryBinder;
import com.telvedex.mindlib.fragment.subject.ArticleSeriesFragment;
import com.telvedex.mindlib.view.series.SeriesListView;
import com.telvedex.mindlib.R;

public class ArticleSeriesActivity extends BaseActivity{

    @BindView(R.id.toolbar)      Toolbar toolbar;
    SeriesListView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_series);
        viewUnbinder = ButterKnife.bind(this);

        setupToolbar(toolbar);

        // 获取用户启动意图的附加数据
        final String subjectId = getIntent().getStringExtra("KEY_EXTRA_SUBJECT_ID");

        // 跟踪碎片
        FragmentManager fragmentManager = getSupportFragmentManager();
        ArticleSeriesFragment fragment =
                (ArticleSeriesFragment) fragmentManager.findFragmentById(R.id.container);
        if (fragment == null){
            // 创建碎片
            fragment = ArticleSeriesFragment.newInstance();
        }
        // The replace is committed on both paths, so a fragment found after recreation is also
        // committed again into the same container.
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

        // 创建组件
        ArticleSeriesComponentImpl.Builder builder = ArticleSeriesComponentImpl.builder();
        builder.mindComponent(MindApplication.getMindComponent());
        builder.queryBinder(new QueryBinder(fragment, subjectId));
        builder.build().inject(this);

        // This must follow inject(this), because that call is what fills presenter; before it the
        // field is still null.
        fragment.setPresenter(presenter);
    }

}
