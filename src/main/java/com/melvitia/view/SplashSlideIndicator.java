/*
 * Moves a front dot across a row of back dots by rewriting its left margin as a pager scrolls.
 */
package com.melvitia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.melvitia.R;

/**
 * 欢迎界面滑块
 */
public class SplashSlideIndicator extends RelativeLayout {

	/** 距离常量 */
	private int slideStartMargin;
	private int slideSpacing;

	/** 视图 */
	private View slideView;
	private RelativeLayout.LayoutParams slideParams;

	/** 构造 */
	public SplashSlideIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.splash_slide_view_dot, this);
		initViews();
	}

	private void initViews() {
		/** 获取 */
		slideView = findViewById(R.id.view_slide);

		/** 获取常量 */
		int sDotLeft = getResources().getDimensionPixelSize(R.dimen.splash_slide_back_margin);
		int sDotSize = getResources().getDimensionPixelSize(R.dimen.splash_slide_back_size);
		int sSlideSize = getResources().getDimensionPixelSize(R.dimen.splash_slide_front_size);
		// Centres the front dot on the first back dot. A 4 px margin, 10 px dot and 6 px slider
		// give 4 + (10 − 6) / 2 = 6.
		slideStartMargin = sDotLeft + (sDotSize - sSlideSize) / 2;
		// Each back dot takes its size plus a margin on both sides, so one page step is 2 × 4 + 10
		// = 18 px.
		slideSpacing = sDotLeft * 2 + sDotSize;
		// The params object is kept and changed in place. The cast requires slideView to sit
		// directly in a RelativeLayout.
		slideParams = (RelativeLayout.LayoutParams) slideView.getLayoutParams();
	}

	/** 更新当前滑块位置 */
	public void updateSlidePosition(int position, float positionOffset) {
		// position is the page index and positionOffset the fraction toward the next page. Page 1 at
		// 0.5 gives 6 + 18 × 1.5 = 33.
		slideParams.leftMargin = slideStartMargin + (int) (slideSpacing * (position + positionOffset));
		// Setting the params back requests a new layout; changing leftMargin alone would not move
		// the view.
		slideView.setLayoutParams(slideParams);
	}
}
