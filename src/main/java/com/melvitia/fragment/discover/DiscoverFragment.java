/*
 * Discover tab screen: five entries in fragment_discover each open their own activity. The
 * fragment is the single click listener and picks the target by view id, and initData is empty
 * because the screen loads nothing.
 */
package com.melvitia.fragment.discover;

import android.content.Intent;
import android.view.View;

import com.melvitia.R;
import com.melvitia.activity.discover.AchieveActivity;
import com.melvitia.activity.discover.ArticleOneActivity;
import com.melvitia.activity.discover.RecordActivity;
import com.melvitia.activity.discover.RemindActivity;
import com.melvitia.activity.discover.ShakeOneShakeActivity;
import com.melvitia.fragment.BaseFragment;

/**
 * Acts as the click listener for all five entries, so onClick needs a case for every id registered
 * in initView.
 */
public class DiscoverFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected void initView( View view) {
        // Each view registered here has a matching case in onClick. That case sets which activity
        // the shared intent starts.
        view.findViewById(R.id.view_remind).setOnClickListener(this);
        view.findViewById(R.id.view_achieve).setOnClickListener(this);
        view.findViewById(R.id.view_record).setOnClickListener(this);
        view.findViewById(R.id.pi_shake).setOnClickListener(this);
        view.findViewById(R.id.pi_post).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick( View view) {
        // One intent is built per click. The switch only sets its target class, and startActivity
        // runs after the switch for whichever id arrived.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.pi_shake:
                intent.setClass(this.getActivity(), ShakeOneShakeActivity.class);
                break;
            case R.id.pi_post:
                intent.setClass(this.getActivity(), ArticleOneActivity.class);
                break;
            case R.id.view_achieve:
                intent.setClass(this.getActivity(), AchieveActivity.class);
                break;
            case R.id.view_record:
                intent.setClass(this.getActivity(), RecordActivity.class);
                break;
            case R.id.view_remind:
                // This is the last case, so it needs no break before startActivity.
                intent.setClass(this.getActivity(), RemindActivity.class);
        }

        this.startActivity(intent);
    }
}
