/*
 * Handles one page of browse history for BrowseFragment, writing straight into the fragment's
 * items, adapter and list view.
 */
package com.melvitia.fragment.person;

import com.melvitia.bean.base.CommonData;
import com.melvitia.bean.person.BrowseItem;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;

import java.util.List;

class BrowseListCallback extends JsonCallback<CommonData<BrowseItem>> {
    final BrowseFragment fragment;
    final boolean refresh;

    BrowseListCallback(BrowseFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(CommonData<BrowseItem> response) {

        // The dialog and refresh spinner are cleared first, so they stop even when the response is
        // null, unsuccessful or empty.
        ProgressDialogUtil.dismiss();
        fragment.listView.stopRefresh();
        if (response != null) {
            // Only a success flag of 1 changes the list. Any other value leaves it as is.
            if (response.getSuccess() == 1) {

                List<BrowseItem> lists = response.getData();
                if (lists != null) {
                    // A refresh replaces the current rows. Otherwise the page is appended.
                    if (refresh) {
                        fragment.items.clear();
                    }

                    fragment.items.addAll(lists);
                    fragment.adapter.notifyDataSetChanged();
                    // An empty page hides load-more and a non-empty one keeps it on.
                    fragment.listView.setPullLoadEnable(!lists.isEmpty());
                }
            }
        }
    }
}
