/*
 * Base for pager pages that keeps one inflated layout per fragment instance. It runs initView,
 * initData and onReady once, when the activity is created, and fires onLazyLoad once, the first
 * time the page is both initialised and visible to the user.
 */
package com.melvitia.fragment;

import android.annotation.Nullable;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
	// 根布局
	private View rootView;
	// view是否初始化
	private boolean isViewInit;
	// 懒加载数据是否加载
	private boolean isLazyFinish;

	/** 加载视图布局id */
	protected abstract int getLayoutId();
	
	/** 第一次初始化views */
	protected abstract void initView(View rootView);

	/** 第一次初始化数据 */
	protected abstract void initData();

	/** view创建完成之后调用，并初始化数据之后 */
	protected void onReady() {
	}

	/** ViewPager中设置Fragment的懒加载 */
	protected void onLazyLoad() {
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		if (rootView == null) {
			// Inflated without a parent; the framework attaches the returned view, and later calls
			// return this same instance.
			rootView = inflater.inflate(getLayoutId(), null);
			isViewInit = false;
			isLazyFinish = false;
		} else if (rootView.getParent() != null) {
			// 页卡重新attach时, 布局还挂在上次的父布局上
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		return rootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (!isViewInit) {
			isViewInit = true;
			initView(rootView);
			initData();
			onReady();
			// 创建前已对用户可见(ViewPager直接跳到此页)时, 在此懒加载
			if (getUserVisibleHint()) {
				// Re-enters the override below so the lazy-load check runs now that isViewInit is
				// true.
				setUserVisibleHint(true);
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// A visibility change that arrives before initialisation is ignored here;
		// onActivityCreated replays it.
		if (isVisibleToUser && isViewInit && !isLazyFinish) {
			// 视图已初始化且尚未懒加载时, 执行懒加载
			isLazyFinish = true;
			onLazyLoad();
		}
		super.setUserVisibleHint(isVisibleToUser);
	}
}
