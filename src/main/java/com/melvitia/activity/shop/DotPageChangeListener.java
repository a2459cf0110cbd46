/*
 * Keeps the indicator dots in the detail activity's dot layout in step with the pager. On each
 * page selection, every dot is reset to the unselected drawable and then the dot at the selected
 * position is highlighted.
 */
package com.melvitia.activity.shop;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.melvitia.R;

class DotPageChangeListener implements ViewPager.OnPageChangeListener {

    final ShopDetailActivity activity;

    DotPageChangeListener(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every child is cast to ImageView, so the dot layout must hold only ImageViews.
        for (int i = 0; i < activity.dotLayout.getChildCount(); i++) {
            ((ImageView) activity.dotLayout.getChildAt(i))
                    .setImageResource(R.drawable.shape_goods_vp_dot_bg);
        }
        // Skips the highlight when there are more pages than dots, where getChildAt would return
        // null.
        if (position < activity.dotLayout.getChildCount()) {
            ((ImageView) activity.dotLayout.getChildAt(position))
                    .setImageResource(R.drawable.shape_goods_vp_dot);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
