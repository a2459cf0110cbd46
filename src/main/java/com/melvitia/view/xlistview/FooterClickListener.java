/*
 * Click handler for the list footer that asks the owning list to load more; the list's own checks
 * decide whether anything happens.
 */
package com.melvitia.view.xlistview;

import android.view.View;

/**
 * 点击底部"查看更多"加载下一页
 */
class FooterClickListener implements View.OnClickListener {
    final XListView listView;

    FooterClickListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.startLoadMore();
    }
}
