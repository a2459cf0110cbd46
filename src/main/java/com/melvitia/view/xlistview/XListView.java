/*
 * A ListView with a pull-down refresh header and a load-more footer, both driven from onTouchEvent
 * by the header height and a few flags. Pulling at the top grows the header, and letting go past
 * refreshHeight calls onRefresh. Releasing after an upward drag at the last row, or clicking the
 * footer, calls onLoadMore. The host ends either load with stopRefresh, which clears both busy
 * flags.
 */
package com.melvitia.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitia.R;

/**
 * 下拉刷新、上拉加载更多的列表。
 * 刷新头部是第0行，所以条目点击的位置要减1。
 */
public class XListView extends ListView {

    /** 头部拉过这个高度(dp)松手即刷新 */
    private static final int REFRESH_HEIGHT = 60;

    private OnXListViewListener listener;
    private TextView headerText;
    private TextView footerText;
    /**
     * REFRESH_HEIGHT converted to pixels, e.g. 60 dp at density 3 is 180 px.
     */
    private int refreshHeight;

    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;
    private boolean pulledUp;
    /** 本次手势拉出过头部：松手时不当作点击交给ListView */
    private boolean pulledDown;
    private float lastY;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View header = inflate(context, R.layout.view_xlistview_header, null);
        headerText = (TextView) header.findViewById(R.id.tv_xlistview_header);
        addHeaderView(header);

        View footer = inflate(context, R.layout.view_xlistview_footer, null);
        footerText = (TextView) footer.findViewById(R.id.tv_xlistview_footer);
        footerText.setOnClickListener(new FooterClickListener(this));
        addFooterView(footer);

        refreshHeight = (int) (REFRESH_HEIGHT * getResources().getDisplayMetrics().density);
        // The footer starts hidden, so loading more stays off until the host enables it.
        setPullLoadEnable(false);
    }

    public void setXListViewListener(OnXListViewListener listener) {
        this.listener = listener;
    }

    /** 有更多数据时显示底部的"查看更多" */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /** 收起刷新头部，底部恢复为"查看更多" */
    public void stopRefresh() {
        refreshing = false;
        loading = false;
        setHeaderHeight(0);
        footerText.setText("查看更多");
    }

    final void startLoadMore() {
        // Only one load runs at a time and none during a refresh; loading stays true until
        // stopRefresh.
        if (pullLoadEnable && !loading && !refreshing && listener != null) {
            loading = true;
            footerText.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    private void startRefresh() {
        // Holds the header at exactly the threshold height while refreshing; the caller has
        // already checked that the listener is set.
        refreshing = true;
        setHeaderHeight(refreshHeight);
        headerText.setText("正在刷新...");
        listener.onRefresh();
    }

    private int getHeaderHeight() {
        return headerText.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerText.getLayoutParams();
        // Clamped at 0: a 30 px header with an upward move of 80 px adds -40 and ends at 0, not
        // -10.
        params.height = Math.max(height, 0);
        headerText.setLayoutParams(params);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                pulledUp = false;
                pulledDown = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                if (deltaY < 0) {
                    pulledUp = true;
                }
                // 在顶部下拉：拉出头部(阻尼一半)
                if (!refreshing && getFirstVisiblePosition() == 0 && (deltaY > 0 || getHeaderHeight() > 0)) {
                    // Half damping: with refreshHeight 180 the finger must travel over 360 px
                    // before the label turns to release-to-refresh. The header can also shrink
                    // here while it is still showing.
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / 2));
                    headerText.setText(getHeaderHeight() > refreshHeight ? "松开刷新" : "下拉刷新");
                    pulledDown = true;
                    // Consuming the move keeps the list from scrolling while the header is being
                    // pulled.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release over the threshold refreshes and a shorter pull collapses the header.
                // The load-more branch is tried only when no header is showing.
                if (!refreshing && getHeaderHeight() > 0) {
                    if (getHeaderHeight() > refreshHeight && listener != null) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                } else if (pulledUp && getLastVisiblePosition() == getCount() - 1) {
                    // 上拉到底部松手：加载更多
                    startLoadMore();
                }
                if (pulledDown) {
                    // Turning the release into a cancel stops the list from treating a pull that
                    // began on a row as a tap on that row.
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** 刷新和加载更多的回调 */
    public interface OnXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
