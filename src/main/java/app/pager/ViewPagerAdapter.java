/*
 * Pages through a fixed list of prebuilt views. A page's view is added to the container when the
 * pager asks for it and removed when the page is dropped. The view itself is returned as the page
 * key, so isViewFromObject only needs an identity check.
 */
package app.pager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 
 * @Description:适配器 
 * @Filename:ViewPagerAdapter.java
 *
 */
public class ViewPagerAdapter extends PagerAdapter{
	
	private List<View> views;

	
	public ViewPagerAdapter(List<View> views){
		this.views = views;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes by position from the list rather than through the key object. Both refer to the
		// same view, since instantiateItem returns it.
		container.removeView(views.get(position));
	}

	@Override
	public int getCount() {
		// A null list means no pages.
		return views == null ? 0 : views.size();
	}


}
