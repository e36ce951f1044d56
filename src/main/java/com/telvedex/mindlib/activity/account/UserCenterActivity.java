/*
 * Hosts a UserCenterFragment in R.id.container under a toolbar and connects it to a TaskView
 * presenter. onCreate binds the views, reuses or creates the fragment, and builds a
 * UserCenterComponent whose ListBinder module wraps that fragment. The component fills
 * userCenterHandler, which is then handed to the fragment. Both the fragment lookup and the
 * injection must finish before setPresenter is called.
 */
package com.telvedex.mindlib.activity.account;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.di.account.UserCenterComponent;
import com.telvedex.mindlib.di.factory.ListBinder;
import com.telvedex.mindlib.presenter.contract.TaskView;
import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.fragment.account.UserCenterFragment;
import com.telvedex.mindlib.R;

public class UserCenterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Left package-private so UserCenterActivityInjector can assign it; it is still null until
     * inject runs.
     */
    TaskView userCenterHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_center);
        viewUnbinder = ButterKnife.bind(this);

        setupToolbar(toolbar);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        UserCenterFragment fragment = (UserCenterFragment)
                supportFragmentManager.findFragmentById(R.id.container);
        // A fragment restored by the manager after recreation is reused, so only one instance
        // lives in the container.
        if (fragment == null) {
            fragment = UserCenterFragment.newInstance();
        }
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit();

        // The component injects the presenter into this activity
        UserCenterComponent.Builder builder = UserCenterComponent.builder();
        builder.setDependency(MindApplication.getMindComponent());
        builder.setModule(new ListBinder(fragment));
        // ListBinder needs the fragment, so the component is built after the fragment is
        // resolved.
        builder.build().inject(this);

        // If this ran before inject, the fragment would get a null presenter.
        fragment.setPresenter(userCenterHandler);
    }

}
