/*
 * Stands in for the support library's ViewDragHelper (absent from support-v4 r7): drags a
 * child of a ViewGroup sideways with one finger, and slides a child to a given place with an
 * OverScroller. The owner feeds it touch events and calls continueSettling from computeScroll.
 */
package android.support.v4.widget;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

public class ViewDragHelper {

    private static final int IDLE = 0;
    private static final int DRAGGING = 1;
    private static final int SETTLING = 2;

    private final ViewGroup parent;
    private final Callback callback;
    private final OverScroller scroller;
    private final int touchSlop;
    private final float maxVelocity;

    private int state = IDLE;
    private View capturedView;
    private View downView;
    private int pointerId;
    private float downX;
    private float downY;
    private float lastX;
    private VelocityTracker velocityTracker;

    private ViewDragHelper(ViewGroup parent, float sensitivity, Callback callback) {
        ViewConfiguration configuration = ViewConfiguration.get(parent.getContext());
        this.parent = parent;
        this.callback = callback;
        this.scroller = new OverScroller(parent.getContext());
        this.touchSlop = (int) (configuration.getScaledTouchSlop() / sensitivity);
        this.maxVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public static ViewDragHelper create(ViewGroup parent, Callback callback) {
        return new ViewDragHelper(parent, 1.0f, callback);
    }

    /**
     * A higher sensitivity makes a shorter move start the drag.
     */
    public static ViewDragHelper create(ViewGroup parent, float sensitivity, Callback callback) {
        return new ViewDragHelper(parent, sensitivity, callback);
    }

    /**
     * True once the gesture has become a drag of a child, so the parent should take it over.
     */
    public boolean shouldInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                if (state == SETTLING && downView == capturedView) {
                    scroller.abortAnimation();
                    state = DRAGGING;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (state != DRAGGING) {
                    startDragPastSlop(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == DRAGGING) {
                    state = IDLE;
                }
                cancel();
                break;
        }
        return state == DRAGGING;
    }

    public void processTouchEvent(MotionEvent ev) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down(ev);
                if (downView != null && callback.tryCaptureView(downView, pointerId)) {
                    scroller.abortAnimation();
                    capturedView = downView;
                    state = DRAGGING;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == DRAGGING) {
                    // Only the x distance is applied. The library helper also asks
                    // clampViewPositionVertical and can move the child up and down.
                    dragBy(ev.getX() - lastX);
                    lastX = ev.getX();
                } else {
                    startDragPastSlop(ev);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (state == DRAGGING) {
                    velocityTracker.computeCurrentVelocity(1000, maxVelocity);
                    release(velocityTracker.getXVelocity(), velocityTracker.getYVelocity());
                }
                cancel();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (state == DRAGGING) {
                    release(0, 0);
                }
                cancel();
                break;
        }
    }

    /**
     * Starts sliding the child to (finalLeft, finalTop); the owner then calls continueSettling
     * on each frame. False when the child is already there.
     */
    public boolean smoothSlideViewTo(View child, int finalLeft, int finalTop) {
        capturedView = child;
        int dx = finalLeft - child.getLeft();
        int dy = finalTop - child.getTop();
        if (dx == 0 && dy == 0) {
            scroller.abortAnimation();
            state = IDLE;
            return false;
        }
        // The slide takes OverScroller's default duration. The library helper works out a duration
        // from the distance.
        scroller.startScroll(child.getLeft(), child.getTop(), dx, dy);
        state = SETTLING;
        return true;
    }

    /**
     * Moves the sliding child one step; true while the slide goes on. With no state listener
     * here, deferCallbacks changes nothing.
     */
    public boolean continueSettling(boolean deferCallbacks) {
        if (state != SETTLING) {
            return false;
        }
        boolean going = scroller.computeScrollOffset();
        int x = scroller.getCurrX();
        int y = scroller.getCurrY();
        int dx = x - capturedView.getLeft();
        int dy = y - capturedView.getTop();
        if (dx != 0) {
            capturedView.offsetLeftAndRight(dx);
        }
        if (dy != 0) {
            capturedView.offsetTopAndBottom(dy);
        }
        if (dx != 0 || dy != 0) {
            callback.onViewPositionChanged(capturedView, x, y, dx, dy);
        }
        if (going && x == scroller.getFinalX() && y == scroller.getFinalY()) {
            scroller.abortAnimation();
            going = false;
        }
        if (!going) {
            state = IDLE;
        }
        return going;
    }

    private void down(MotionEvent ev) {
        // Only the first pointer is tracked. The library helper follows each pointer of a
        // multi-touch gesture.
        pointerId = ev.getPointerId(0);
        downX = ev.getX();
        downY = ev.getY();
        lastX = downX;
        downView = null;
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (downX >= child.getLeft() && downX < child.getRight()
                    && downY >= child.getTop() && downY < child.getBottom()) {
                downView = child;
                break;
            }
        }
    }

    /**
     * A sideways move longer than the touch slop starts dragging the child under the finger.
     */
    private void startDragPastSlop(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (downView != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)
                && callback.tryCaptureView(downView, pointerId)) {
            capturedView = downView;
            state = DRAGGING;
            lastX = ev.getX();
        }
    }

    private void dragBy(float dx) {
        int oldLeft = capturedView.getLeft();
        int left = callback.clampViewPositionHorizontal(capturedView, oldLeft + (int) dx, (int) dx);
        if (left != oldLeft) {
            capturedView.offsetLeftAndRight(left - oldLeft);
            callback.onViewPositionChanged(capturedView, left, capturedView.getTop(), left - oldLeft, 0);
        }
    }

    /**
     * The callback may start a slide from onViewReleased; otherwise the helper goes idle.
     */
    private void release(float xvel, float yvel) {
        callback.onViewReleased(capturedView, xvel, yvel);
        if (state == DRAGGING) {
            state = IDLE;
        }
    }

    private void cancel() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * What the owner decides: which child may be dragged, where it may go, and what happens
     * when it moves or is let go.
     */
    public static abstract class Callback {

        /**
         * Of the library callback's methods only these four exist here, so overrides such as
         * onViewDragStateChanged are never called.
         */
        public abstract boolean tryCaptureView(View child, int pointerId);

        /**
         * The left edge the dragged child may take; by default it does not move sideways.
         */
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return 0;
        }

        public void onViewReleased(View releasedChild, float xvel, float yvel) {
        }

        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        }
    }
}
