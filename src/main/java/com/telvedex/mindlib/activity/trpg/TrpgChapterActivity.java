/*
 * Hosts one TrpgChapterFragment in R.id.container and connects it to a TrpgModuleChapterView
 * presenter. A caller either uses startWithIds, which puts both ids into extras, or opens the
 * activity with a data URI whose mainid and moduleid query parameters are read instead. onCreate
 * builds TrpgChapterComponent from those ids and the fragment, injects this activity, then hands
 * presenter to the fragment. applyTheme also forwards each theme value to that fragment.
 */
package com.telvedex.mindlib.activity.trpg;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.di.trpg.TrpgChapterComponent;
import com.telvedex.mindlib.binding.factory.NamedBinding;
import com.telvedex.mindlib.fragment.trpg.TrpgChapterFragment;
import com.telvedex.mindlib.view.trpg.TrpgModuleChapterView;
import com.telvedex.mindlib.R;

/**
 * 章节目录宿主
 */
public class TrpgChapterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private TrpgChapterFragment fragment;
    /**
     * Package-private so TrpgChapterFieldSetter, in the same package, can assign it; it stays null
     * until injection runs.
     */
    TrpgModuleChapterView presenter;

    public static void startWithIds(Context context, String mainId, String moduleId) {
        Intent intent = new Intent(context, TrpgChapterActivity.class);
        intent.putExtra("KEY_EXTRA_MAIN_ID", mainId);
        intent.putExtra("KEY_EXTRA_MODULE_ID", moduleId);
        context.startActivity(intent);
    }

    @Override
    protected void applyTheme(int theme) {
        super.applyTheme(theme);
        // fragment stays null until onCreate assigns it, so theme calls made before that are
        // skipped.
        if (fragment != null) {
            fragment.onPositionChanged(theme);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trpg_chapter);
        // bind must follow setContentView because it looks views up in the inflated layout; the
        // returned Unbinder is kept in viewUnbinder, inherited from BaseActivity.
        viewUnbinder = ButterKnife.bind(this);
        setupToolbar(toolbar);

        FragmentManager fm = getSupportFragmentManager();
        fragment = (TrpgChapterFragment) fm.findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = TrpgChapterFragment.newInstance();
        }
        fm.beginTransaction().replace(R.id.container, fragment).commit();

        // A data URI takes priority over extras; a missing query parameter or extra leaves that id
        // null.
        String mainId, moduleId;
        if (this.getIntent().getData() != null) {
            Uri data = this.getIntent().getData();
            mainId = data.getQueryParameter("mainid");
            moduleId = data.getQueryParameter("moduleid");
        } else {
            mainId = this.getIntent().getStringExtra("KEY_EXTRA_MAIN_ID");
            moduleId = this.getIntent().getStringExtra("KEY_EXTRA_MODULE_ID");
        }

        TrpgChapterComponent.builder()
                .initialize(MindApplication.getMindComponent())
                .binding(new NamedBinding(fragment, mainId, moduleId))
                .build()
                .inject(this);

        // Placed after inject so the fragment receives whatever presenter the component assigned;
        // called earlier it would get the field's initial null.
        fragment.setPresenter(presenter);
    }

}
