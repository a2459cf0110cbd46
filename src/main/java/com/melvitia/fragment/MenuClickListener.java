/*
 * Maps a menu index to an action on MainFragment. Indexes 1 to 3 open the wallet, feedback and
 * collection screens, and index 4 opens the share dialog instead of starting an activity.
 */
package com.melvitia.fragment;

import android.content.Intent;

import com.melvitia.activity.person.CollectionActivity;
import com.melvitia.activity.person.FeedbackActivity;
import com.melvitia.activity.person.WalletActivity;

import app.callback.CountCallback;

class MenuClickListener implements CountCallback {

    final MainFragment mainFragment;

    MenuClickListener(MainFragment fragment) {
        this.mainFragment = fragment;
    }

    @Override
    public void onCount(int index) {
        Intent intent = new Intent();
        // Cases 1 to 3 only set the intent's target class and fall through to startActivity below.
        // Case 4 leaves by return, so no activity is started for it.
        switch (index) {
            case 1:
                intent.setClass(this.mainFragment.getActivity(), WalletActivity.class);
                break;
            case 2:
                intent.setClass(this.mainFragment.getActivity(), FeedbackActivity.class);
                break;
            case 3:
                intent.setClass(this.mainFragment.getActivity(), CollectionActivity.class);
                break;
            case 4:
                this.mainFragment.showShareDialog();
                return;
        }

        this.mainFragment.startActivity(intent);
    }
}
