/*
 * Hosts the subject-tag editing screen: it binds the toolbar, takes the subject id from a link's
 * subjectid query parameter or else from an intent extra, and puts the found or a new fragment
 * into the container. It then builds a component with a TaskBinder made from the fragment and that
 * id, which injects the presenter, and passes the presenter to the fragment.
 */
package com.telvedex.mindlib.activity.subject;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.di.component.subject.ModifySubjectTagComponentImpl;
import com.telvedex.mindlib.provider.query.TaskBinder;
import com.telvedex.mindlib.fragment.subject.ModifySubjectTagFragment;
import com.telvedex.mindlib.view.series.SubjectTagView;
import com.telvedex.mindlib.R;

public class ModifySubjectTagActivity extends BaseActivity {

    @BindView(R.id.toolbar)  Toolbar toolbar;

    SubjectTagView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_subject_tag);
        viewUnbinder = ButterKnife.bind(this);

        setupToolbar(toolbar);

        String subjectId;
        // A data URI takes precedence over the extra. If the URI has no subjectid parameter, the
        // id is null and the extra is not consulted.
        if (getIntent().getData() != null){
            subjectId = getIntent().getData().getQueryParameter("subjectid");
        }else{
            subjectId = getIntent().getStringExtra("KEY_EXTRA_SUBJECT_ID");
        }

        // 跟踪碎片
        FragmentManager fragmentManager = getSupportFragmentManager();
        ModifySubjectTagFragment fragment =
                (ModifySubjectTagFragment) fragmentManager.findFragmentById(R.id.container);
        if (fragment == null){
            // 创建碎片
            fragment = ModifySubjectTagFragment.newInstance();
        }
        fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

        // 创建组件
        ModifySubjectTagComponentImpl.Builder builder = ModifySubjectTagComponentImpl.builder();
        builder.mindComponent(MindApplication.getMindComponent());
        builder.taskBinder(new TaskBinder(fragment, subjectId));
        builder.build().inject(this);

        // This must follow inject(this), which is what fills presenter.
        fragment.setPresenter(presenter);
    }
}
