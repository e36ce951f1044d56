/*
 * Reads a module id, author id, source and comment count from either a deep-link URI or intent
 * extras, then asks DeepLinkRouter to open comments for a BmobTrpgModule carrying only that id
 * while closing itself. It still builds its own screen in the same call: a
 * TrpgModuleCommentFragment in R.id.container, and a TrpgModuleCommentComponent that injects the
 * TrpgCommentView presenter, which is then handed to the fragment. The fragment must exist before
 * the component is built, because the binding takes it as an argument.
 */
package com.telvedex.mindlib.activity.trpg;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.di.trpg.TrpgModuleCommentComponent;
import com.telvedex.mindlib.binding.factory.QualifiedBinding;
import com.telvedex.mindlib.entity.table.trpg.BmobTrpgModule;
import com.telvedex.mindlib.fragment.trpg.TrpgModuleCommentFragment;
import com.telvedex.mindlib.view.trpg.TrpgCommentView;
import com.telvedex.mindlib.utils.HtmlTextUtils;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.utils.navigation.DeepLinkRouter;
import com.telvedex.mindlib.R;

public class TrpgModuleCommentActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    
    @Inject
    TrpgCommentView presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trpg_module_comment);
        viewUnbinder = ButterKnife.bind(this);
        setupToolbarWithTitle(toolbar, "");

        // Get deep link args.
        String moduleId;
        String authorObjectId;
        // Defaults used when a link or intent omits the value: source 1, comment count 0. Each
        // parse call and each getIntExtra call receives the current default as its fallback.
        int source = 1;
        int commentCount = 0;
        // A data URI means the activity was opened from a link, so the values come from the query
        // parameters moduleid, authorid, source and commentcount. Otherwise they come from the
        // KEY_* extras set by the caller.
        if (getIntent().getData() != null) {
            Uri deepLinkUri = getIntent().getData();
            moduleId = deepLinkUri.getQueryParameter("moduleid");
            authorObjectId = deepLinkUri.getQueryParameter("authorid");
            // Parsing is skipped when HtmlTextUtils.isEmptyString reports the parameter empty,
            // which leaves source at 1.
            if (!HtmlTextUtils.isEmptyString(deepLinkUri.getQueryParameter("source"))) {
                source = ParseUtils.parseIntOrDefault(deepLinkUri.getQueryParameter("source"), source);
            }
            if (!HtmlTextUtils.isEmptyString(deepLinkUri.getQueryParameter("commentcount"))) {
                commentCount = ParseUtils.parseIntOrDefault(deepLinkUri.getQueryParameter("commentcount"), commentCount);
            }
        } else {
            moduleId = getIntent().getStringExtra("KEY_MODULE_ID");
            authorObjectId = getIntent().getStringExtra("KEY_AUTHOR_ID");
            source = getIntent().getIntExtra("KEY_EXTRA_SOURCE", source);
            commentCount = getIntent().getIntExtra("KEY_EXTRA_COMMENT_COUNT", commentCount);
        }

        // Finish this page and hand the module over to the router.
        finish();
        // finish() only schedules the close, so onCreate keeps running and the fragment and
        // injection steps below still execute. The router receives a module whose only set field
        // is the object id, which is null when neither the link nor the extras supplied one.
        BmobTrpgModule bmobTrpgModule = new BmobTrpgModule();
        bmobTrpgModule.setObjectId(moduleId);
        DeepLinkRouter.openTrpgComments(this, bmobTrpgModule);

        FragmentManager fragmentManager = getSupportFragmentManager();
        TrpgModuleCommentFragment fragment = (TrpgModuleCommentFragment) fragmentManager.findFragmentById(R.id.container);
        // After recreation, findFragmentById returns the fragment the FragmentManager restored.
        // Only a fresh start creates and adds a fragment, so no second copy is stacked in the
        // container. source goes to the fragment, not to the binding.
        if (fragment == null) {
            fragment = TrpgModuleCommentFragment.newInstance(source);
            fragmentManager.beginTransaction().add(R.id.container, fragment).commit();
        }

        TrpgModuleCommentComponent.Builder builder = TrpgModuleCommentComponent.builder();
        builder.initialize(MindApplication.getMindComponent());
        builder.module(new QualifiedBinding(fragment, moduleId, authorObjectId, commentCount));
        // build() followed by inject(this) fills presenter. setPresenter must come after this
        // step, or the fragment would receive null.
        builder.build().inject(this);

        fragment.setPresenter(presenter);
    }
}
