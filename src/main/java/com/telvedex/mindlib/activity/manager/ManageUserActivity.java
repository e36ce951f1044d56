/*
 * Hosts a single ManageUserFragment in the container view and gives it its presenter. onCreate
 * reuses a fragment already attached to the container or creates one, commits it into the
 * container, builds the component from the application component and a ClientModule wrapping that
 * fragment, injects this activity, then passes userListener to the fragment.
 */
package com.telvedex.mindlib.activity.manager;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.component.manager.ManageUserComponent;
import com.telvedex.mindlib.fragment.manager.ManageUserFragment;
import com.telvedex.mindlib.inject.factory.ClientModule;
import com.telvedex.mindlib.view.user.UserListView;
import com.telvedex.mindlib.R;

/**
 * 用户管理页面
 */

public class ManageUserActivity extends BaseActivity {
    UserListView userListener;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_manage_user);
        viewUnbinder = ButterKnife.bind(this);

        setupToolbar(toolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        ManageUserFragment manageUserFragment =
                (ManageUserFragment) fragmentManager.findFragmentById(R.id.container);
        if (manageUserFragment == null) {
            manageUserFragment = ManageUserFragment.newInstance();
        }
        //将fragment添加到container中，并启动
        fragmentManager.beginTransaction().replace(R.id.container, manageUserFragment).commit();

        ManageUserComponent.Builder builder = ManageUserComponent.newBuilder();
        builder.initialize(MindApplication.getMindComponent());
        builder.setClientModule(new ClientModule(manageUserFragment));
        builder.build().inject(this);

        // userListener is null unless inject has assigned it, so this call must stay after inject.
        manageUserFragment.setPresenter(userListener);
    }
}
