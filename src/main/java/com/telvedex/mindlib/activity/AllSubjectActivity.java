/*
 * Opens the SubjectCenterVC page through RnLauncher, mapping the incoming type to a pagemode, and
 * then still builds the subject list behind it. That list is an AllSubjectFragment in the
 * container, wired through an AllSubjectActivityComponent built from the application component and
 * a ServiceFactory. The injected navigator becomes the fragment's presenter.
 */
package com.telvedex.mindlib.activity;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.di.app.ServiceFactory;
import com.telvedex.mindlib.di.component.AllSubjectActivityComponent;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.fragment.AllSubjectFragment;
import com.telvedex.mindlib.inject.provider.TagView;
import com.telvedex.mindlib.rn.page.RnLauncher;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.R;

public class AllSubjectActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    TagView navigator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_subject);
        viewUnbinder = ButterKnife.bind(this);
        setupToolbar(toolbar);

        int type;
        // The type comes from the "type" query parameter when a data URI is present, otherwise
        // from the KEY_EXTRA_TYPE extra; both default to 1.
        if (getIntent().getData() != null) {
            Uri uri = getIntent().getData();
            type = ParseUtils.parseIntOrDefault(uri.getQueryParameter("type"), 1);
        } else {
            type = getIntent().getIntExtra("KEY_EXTRA_TYPE", 1);
        }

        // 关闭当前页，改为打开 RN 主题中心页面
        finish();
        Bundle params = new Bundle();
        // Only type 1 gives pagemode 1; any other value, such as 0 or 3, gives pagemode 2.
        if (type == 1) {
            params.putInt("pagemode", 1);
        } else {
            params.putInt("pagemode", 2);
        }
        params.putInt("editmode", 0);
        RnLauncher.launchWithBundle(this, "SubjectCenterVC", params);

        // finish() above only marks the activity to close, so this setup still runs. replace is
        // used here, so even a reused fragment goes through a new transaction.
        FragmentManager fragmentManager = getSupportFragmentManager();
        AllSubjectFragment fragment = (AllSubjectFragment) fragmentManager.findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = AllSubjectFragment.newInstance(type);
        }

        fragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .commit();

        AllSubjectActivityComponent.Builder builder = AllSubjectActivityComponent.builder();
        builder.setRepositoryModule(MindApplication.getMindComponent());
        builder.setModule(new ServiceFactory(fragment));
        builder.build().inject(this);

        fragment.setPresenter(navigator);
    }

}
