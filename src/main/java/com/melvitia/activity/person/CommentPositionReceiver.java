/*
 * Receives the broadcast sent after a comment succeeds and removes the matching order from the
 * unreviewed list. The list is held by the first fragment in CommentActivity's commentFragments.
 */
package com.melvitia.activity.person;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melvitia.fragment.person.CommentUnFragment;

/**
 * <p> com.melvitia.activity.person</p>
 */
class CommentPositionReceiver extends BroadcastReceiver {
    final CommentActivity activity;

    CommentPositionReceiver(CommentActivity commentActivity) {
        activity = commentActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            // 评价成功后从评价item移除
            if (activity.commentFragments != null) {
                // A broadcast without the extra passes -1 to removeOrder.
                int position = intent.getIntExtra("key_comment_position", -1);
                // The first entry in commentFragments must be a CommentUnFragment, or this cast
                // throws.
                CommentUnFragment fragment = (CommentUnFragment) activity.commentFragments.get(0);
                fragment.removeOrder(position);
            }
        }
    }
}
