/*
 * Keeps the goods image pager's dot indicator in step with the selected page. The previously
 * marked dot is cleared, and the new page's dot gets the dot shape. The activity's selectedIndex
 * holds the marked position between calls.
 */
package com.melvitia.activity.goods;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.melvitia.R;

class GoodsPageChangeListener implements ViewPager.OnPageChangeListener {

    final GoodsDetailActivity activity;

    GoodsPageChangeListener(GoodsDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With no dots in the layout there is nothing to mark, so selectedIndex is left unchanged.
        if (activity.dotLayout.getChildCount() <= 0) {
            return;
        }

        ImageView selectedImage = (ImageView) activity.dotLayout.getChildAt(activity.selectedIndex);
        selectedImage.setImageResource(android.R.color.transparent);
        ImageView currentImage = (ImageView) activity.dotLayout.getChildAt(position);
        currentImage.setImageResource(R.drawable.shape_goods_vp_dot);
        // Example: moving from page 0 to page 2 clears dot 0, fills dot 2 and stores 2.
        activity.selectedIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
