/*
 * Drives a SwipeLayout's content and delete children through a ViewDragHelper. Either child may be
 * grabbed, and its position is clamped so the delete view slides in from the right. The other
 * child is shifted by the same dx. On release the layout opens or closes.
 */
package com.melvitia.view;

import android.support.v4.widget.ViewDragHelper;
import android.view.View;

class SwipeLayoutDragCallback extends ViewDragHelper.Callback {
    final SwipeLayout layout;

    SwipeLayoutDragCallback(SwipeLayout swipeLayout) {
        this.layout = swipeLayout;
    }

    @Override
    public boolean tryCaptureView(View child, int pointerId) {
        return true;
    }

    @Override
    public int clampViewPositionHorizontal(View child, int left, int dx) {
        // Content stays between -deleteWidth and 0, and the delete view keeps the matching band.
        // With contentWidth 300 and deleteWidth 80, content stays in [-80, 0] and delete in [220,
        // 300].
        if (child == layout.contentView) {
            if (left > 0) {
                left = 0;
            } else if (left < -layout.deleteWidth) {
                left = -layout.deleteWidth;
            }
        } else {
            if (child == layout.deleteView) {
                if (left > layout.contentWidth) {
                    left = layout.contentWidth;
                } else if (left < layout.contentWidth - layout.deleteWidth) {
                    left = layout.contentWidth - layout.deleteWidth;
                }
            }
        }
        return left;
    }

    @Override
    public void onViewReleased(View changedView, float xvel, float yvel) {
        // With no fling, the layout opens only when content is left of minus half the delete width
        // (-40 for width 80). A leftward fling opens it and a rightward fling closes it.
        if (xvel == 0 && layout.contentView.getLeft() < -(layout.deleteWidth / 2f)) {
            layout.open();
        } else if (xvel < 0) {
            layout.open();
        } else
            layout.close();
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        if (changedView == layout.contentView) {
            // Mirroring dx keeps both children joined whichever one is dragged.
            layout.deleteView.offsetLeftAndRight(dx);
        } else if (changedView == layout.deleteView) {
            layout.contentView.offsetLeftAndRight(dx);
        }
        layout.updateSwipeState();
        layout.invalidate();
    }
}
