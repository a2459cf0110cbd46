/*
 * A row that slides left to reveal a delete area. ViewDragHelper is fed from both touch hooks and
 * moves the first child. updateSwipeState turns the content's left edge into CLOSE, OPEN or
 * SWIPING and reports each change to the listener. The two children come from the inflated XML and
 * their widths are read in onSizeChanged. open and close animate the content to -deleteWidth or 0,
 * with computeScroll driving each frame.
 */
package com.melvitia.view;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 侧滑删除的条目：第一个子view是内容，第二个是右侧的删除区，左滑露出删除区。
 * 拖动由 ViewDragHelper 和 SwipeLayoutDragCallback 完成。
 */
public class SwipeLayout extends FrameLayout {

    View contentView;
    View deleteView;
    /**
     * Measured widths taken in onSizeChanged; until then both are 0, so open would slide to 0.
     */
    int contentWidth;
    int deleteWidth;

    private ViewDragHelper dragHelper;
    private SwipeLayoutListener listener;
    private SwipeState state = SwipeState.CLOSE;

    enum SwipeState {
        OPEN, CLOSE, SWIPING
    }

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new SwipeLayoutDragCallback(this));
    }

    public void setSwipeLayoutListener(SwipeLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        deleteView = getChildAt(1);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        contentWidth = contentView.getMeasuredWidth();
        deleteWidth = deleteView.getMeasuredWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // 关闭状态：内容铺满，删除区紧跟在内容右侧(屏幕外)
        contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        deleteView.layout(contentView.getMeasuredWidth(), 0,
                contentView.getMeasuredWidth() + deleteView.getMeasuredWidth(), deleteView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Reported after processTouchEvent has handled the up event, whether or not the finger
        // moved.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onHandRelease(this);
        }
        // Returning true keeps the move and up events coming to this view after the down.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame advances the slide started by open, close or the helper. Posting again keeps
        // it going until continueSettling reports it is done.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    public void open() {
        dragHelper.smoothSlideViewTo(contentView, -deleteWidth, 0);
        // Starts the first computeScroll frame; without it the slide would wait until something
        // else redraws the view.
        postInvalidateOnAnimation();
    }

    public void close() {
        dragHelper.smoothSlideViewTo(contentView, 0, 0);
        postInvalidateOnAnimation();
    }

    /** 根据内容的位置更新状态，状态变化时通知监听 */
    void updateSwipeState() {
        // Example with deleteWidth 200: from CLOSE, left -80 gives SWIPING and onStartOpen, and
        // -200 gives OPEN and onOpen. After that, -150 gives SWIPING and, since the last state was
        // OPEN, onStartClose. The state updates even without a listener, and a repeated state
        // sends nothing.
        SwipeState last = state;
        int left = contentView.getLeft();
        if (left == 0) {
            state = SwipeState.CLOSE;
        } else if (left == -deleteWidth) {
            state = SwipeState.OPEN;
        } else {
            state = SwipeState.SWIPING;
        }
        if (listener == null || last == state) {
            return;
        }
        if (state == SwipeState.OPEN) {
            listener.onOpen(this);
        } else if (state == SwipeState.CLOSE) {
            listener.onClose(this);
        } else if (last == SwipeState.CLOSE) {
            listener.onStartOpen(this);
        } else {
            listener.onStartClose(this);
        }
    }

    public interface SwipeLayoutListener {
        void onStartClose(SwipeLayout layout);

        void onStartOpen(SwipeLayout layout);

        void onOpen(SwipeLayout layout);

        void onHandRelease(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }
}
