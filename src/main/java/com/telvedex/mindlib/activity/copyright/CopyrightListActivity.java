package com.telvedex.mindlib.activity.copyright;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.component.copyright.DaggerCopyrightListComponent;
import com.telvedex.mindlib.factory.cache.CacheBinder;
import com.telvedex.mindlib.fragment.copyright.CopyrightListFragment;
import com.telvedex.mindlib.view.copyright.CopyrightView;
import com.telvedex.mindlib.R;

public class CopyrightListActivity extends BaseActivity {

    // 作品编号
    private static final String KEY_EXTRA_WORKS_ID = "KEY_EXTRA_WORKS_ID";
    // 业务类型
    private static final String KEY_EXTRA_BIZTYPE = "KEY_EXTRA_BIZTYPE";
    // 主题编号
    private static final String KEY_EXTRA_SUBJECT_NUM = "KEY_EXTRA_SUBJECT_NUM";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    CopyrightView listPresenter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copyright_list);
        viewUnbinder = ButterKnife.bind(this);
        setupToolbar(toolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        CopyrightListFragment copyrightListFragment
                = (CopyrightListFragment) fragmentManager.findFragmentById(R.id.container);
        if (copyrightListFragment == null) {
            copyrightListFragment = CopyrightListFragment.newInstance();
        }

        fragmentManager.beginTransaction().replace(R.id.container, copyrightListFragment).commit();

        String worksId = getIntent().getStringExtra(KEY_EXTRA_WORKS_ID);
        // Missing extras fall back to defaults: bizType to 1 and subjectNum to 0, so a launch
        // through start always yields subjectNum 0. worksId has no default and is null when
        // absent.
        int bizType = getIntent().getIntExtra(KEY_EXTRA_BIZTYPE, 1);
        int subjectNum = getIntent().getIntExtra(KEY_EXTRA_SUBJECT_NUM, 0);

        DaggerCopyrightListComponent.builder()
                .setAppComponent(MindApplication.getMindComponent())
                .setCopyrightListModule(new CacheBinder(copyrightListFragment,
                        worksId, bizType, subjectNum))
                .build()
                .inject(this);

        copyrightListFragment.setPresenter(listPresenter);
    }

    /**
     * The result goes back to the fragment's onActivityResult under requestCode; no subject number
     * is sent.
     */
    public static void start(Fragment fragment, int requestCode,
            String worksId, int bizType) {
        Intent intent = new Intent(fragment.getContext(), CopyrightListActivity.class);
        intent.putExtra(KEY_EXTRA_WORKS_ID, worksId);
        intent.putExtra(KEY_EXTRA_BIZTYPE, bizType);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as start but also stores subjectNum, which onCreate otherwise reads as 0.
     */
    public static void startWithSubject(Fragment fragment, int requestCode,
            String worksId, int bizType, int subjectNum) {
        Intent intent = new Intent(fragment.getContext(), CopyrightListActivity.class);
        intent.putExtra(KEY_EXTRA_WORKS_ID, worksId);
        intent.putExtra(KEY_EXTRA_BIZTYPE, bizType);
        intent.putExtra(KEY_EXTRA_SUBJECT_NUM, subjectNum);
        fragment.startActivityForResult(intent, requestCode);
    }
}
