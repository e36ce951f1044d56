/*
 * Hosts a WorksInfoFragment under a toolbar, backed by a DetailView presenter, for a works id, an
 * author id and an info id. start passes the three ids as extras. onCreate reads them from a deep
 * link or from those extras, builds a WorksInfoComponent whose RecordBinder module takes the
 * fragment and all three ids, and gives the injected handler to the fragment. Both the back key
 * and the toolbar up button call the handler's clearSelection instead of the default navigation,
 * so they rely on onCreate having set worksInfoHandler first.
 */
package com.telvedex.mindlib.activity.article;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.article.injection.WorksInfoComponent;
import com.telvedex.mindlib.di.app.record.RecordBinder;
import com.telvedex.mindlib.presenter.contract.detail.DetailView;
import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.fragment.article.WorksInfoFragment;
import com.telvedex.mindlib.R;

public class WorksInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Left package-private so WorksInfoActivityInjector can assign it; onBackPressed and
     * onOptionsItemSelected both dereference it.
     */
    DetailView worksInfoHandler;

    /**
     * Stores the three ids under the keys onCreate reads back. Any of them may be null, because
     * putExtra accepts a null String.
     */
    public static void start(Context context,
                             String worksId,
                             String authorId,
                             String infoId) {
        Intent intent = new Intent(context, WorksInfoActivity.class);
        intent.putExtra("KEY_EXTRA_WORKS_ID", worksId);
        intent.putExtra("KEY_EXTRA_WORKS_AUTHOR_ID", authorId);
        intent.putExtra("KEY_EXTRA_WORKS_INFO_ID", infoId);
        context.startActivity(intent);
    }

    // Back navigation is left to the presenter
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so a back press does not finish the activity unless
        // the presenter does so.
        worksInfoHandler.clearSelection();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_works_info);
        viewUnbinder = ButterKnife.bind(this);

        setupToolbar(toolbar);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        WorksInfoFragment fragment = (WorksInfoFragment)
                supportFragmentManager.findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = WorksInfoFragment.newInstance();
        }
        // The fragment is attached before the ids are read because RecordBinder needs the fragment
        // instance.
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

        // The ids come from a deep link or from the launch extras
        String worksId, authorId, infoId;
        Uri data = getIntent().getData();
        if (data != null) {
            // Each missing query parameter becomes null on its own, and none of them falls back to
            // the extras.
            worksId = data.getQueryParameter("worksid");
            authorId = data.getQueryParameter("authorid");
            infoId = data.getQueryParameter("infoid");
        } else {
            worksId = getIntent().getStringExtra("KEY_EXTRA_WORKS_ID");
            authorId = getIntent().getStringExtra("KEY_EXTRA_WORKS_AUTHOR_ID");
            infoId = getIntent().getStringExtra("KEY_EXTRA_WORKS_INFO_ID");
        }
        WorksInfoComponent.Builder builder = WorksInfoComponent.builder();
        builder.setDependency(MindApplication.getMindComponent());
        // All three arguments are Strings, so the compiler cannot catch a swap in this works,
        // author, info order.
        builder.setModule(new RecordBinder(fragment, worksId, authorId, infoId));
        builder.build().injectMembers(this);

        // Runs after injectMembers, so the fragment receives the handler that was just injected.
        fragment.setPresenter(worksInfoHandler);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up button is routed to the same clearSelection as the back key, and
            // returning true marks the event as handled.
            worksInfoHandler.clearSelection();
            return true;
        }
        // Every other menu item falls through to the superclass handling.
        return super.onOptionsItemSelected(item);
    }
}
