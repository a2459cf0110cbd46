/*
 * Comments screen with a pending tab and a done tab, both supplied to PagerFragmentActivity. It
 * keeps its fragment list in commentFragments and, while it is alive, receives position broadcasts
 * through a CommentPositionReceiver bound to this activity.
 */
package com.melvitia.activity.person;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.melvitia.activity.PagerFragmentActivity;
import com.melvitia.fragment.person.CommentHadFragment;
import com.melvitia.fragment.person.CommentUnFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的评价
 */
public class CommentActivity extends PagerFragmentActivity implements View.OnClickListener {

    /**
     * Listens for "com.melvitia.comment.position" broadcasts; registered in onCreate and
     * unregistered in onDestroy, so each registration has exactly one matching removal.
     */
    private BroadcastReceiver positionReceiver = new CommentPositionReceiver(this);

    /**
     * Filled by createFragments: index 0 is the pending fragment and index 1 is the done one. It
     * stays null until that method runs.
     */
    List<Fragment> commentFragments;

    private void registerPositionReceiver() {
        IntentFilter filter = new IntentFilter("com.melvitia.comment.position");
        registerReceiver(positionReceiver, filter);
    }

    @Override
    protected List<Fragment> createFragments() {
        commentFragments = new ArrayList<>();
        commentFragments.add(new CommentUnFragment()); // 待评价
        commentFragments.add(new CommentHadFragment()); // 已评价
        return commentFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("我的评价");

        setTabOneText("待评价");
        setTabTwoText("已评价");

        registerPositionReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this relies on onCreate having reached registerPositionReceiver.
        unregisterReceiver(positionReceiver);
    }
}
