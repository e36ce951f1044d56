/*
 * Hosts the occupation screen, which start() launches with a mode extra. onCreate places a
 * TrpgOccupationFragment in R.id.container and reads the mode from a deep link or from that extra.
 * It then builds a TrpgOccupationComponent with a CountedItemBuilder of the fragment and mode,
 * which injects the TrpgOccupationView presenter. That presenter is then set on the fragment.
 */
package com.telvedex.mindlib.activity.trpg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvedex.mindlib.activity.BaseActivity;
import com.telvedex.mindlib.app.MindApplication;
import com.telvedex.mindlib.di.trpg.TrpgOccupationComponent;
import com.telvedex.mindlib.binding.factory.CountedItemBuilder;
import com.telvedex.mindlib.fragment.trpg.TrpgOccupationFragment;
import com.telvedex.mindlib.view.trpg.TrpgOccupationView;
import com.telvedex.mindlib.utils.ParseUtils;
import com.telvedex.mindlib.R;

public class TrpgOccupationActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Inject
    TrpgOccupationView presenter;

    /**
     * from is stored as KEY_EXTRA_MODE, the extra onCreate reads when the intent carries no data
     * URI.
     */
    public static void start(Context context, int from) {
        Intent intent = new Intent(context, TrpgOccupationActivity.class);
        intent.putExtra("KEY_EXTRA_MODE", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trpg_occupation);
        viewUnbinder = ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        FragmentManager fragmentManager = getSupportFragmentManager();
        TrpgOccupationFragment occupationFragment = (TrpgOccupationFragment) fragmentManager.findFragmentById(R.id.container);
        if (occupationFragment == null) {
            occupationFragment = TrpgOccupationFragment.newInstance();
        }
        // replace is committed whether the fragment was found or newly made.
        fragmentManager.beginTransaction().replace(R.id.container, occupationFragment).commit();


        // Get deep link args.
        int mode;
        if (getIntent().getData() != null) {
            // The intent path defaults the mode to 0. The link path relies on
            // ParseUtils.parseIntOrZero to handle a missing or unparsable mode parameter.
            mode = ParseUtils.parseIntOrZero(getIntent().getData().getQueryParameter("mode"));
        } else {
            mode = getIntent().getIntExtra("KEY_EXTRA_MODE", 0);
        }

        TrpgOccupationComponent.Builder builder = TrpgOccupationComponent.builder();
        builder.initialize(MindApplication.getMindComponent());
        builder.module(new CountedItemBuilder(occupationFragment, mode));
        // The builder needs the fragment, so the fragment is created before the component.
        // presenter is only usable after inject(this).
        builder.build().inject(this);

        occupationFragment.setPresenter(presenter);
    }
}
