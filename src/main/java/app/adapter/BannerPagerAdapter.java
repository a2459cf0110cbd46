package app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 循环播放的adapter
 */
public class BannerPagerAdapter extends PagerAdapter {

//============================= variables ===================================
    private List<View> views;

//============================= constructor ==================================

    /**
     * 构造方法
     * @param views view列表
     */
    public BannerPagerAdapter(List<View> views){
        this.views = views;
    }

//============================= override =================================

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Positions run past the list size, so the modulo maps them back; e.g. with 3 views,
        // position 7 shows view 1.
        View view = views.get(position % views.size());
        // After a long jump the view still stands at its old position; it moves to the new one.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view may already show another position by now; instantiateItem moves it, so it stays.
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    /**
     * 返回一个无穷的页面数量
     */
    @Override
    public int getCount() {
        // An empty or null list reports 0 pages, which also keeps the modulo above from dividing
        // by zero.
        return views==null || views.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

}
