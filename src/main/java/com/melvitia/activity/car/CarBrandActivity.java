/*
 * Brand picker for AddCarActivity. Brands are read from the local LitePal table. When that table
 * is empty, they are fetched from the server instead and handled by CarBrandCallback. The list
 * header holds a search box and a grid of hot brands, and a QuickIndexBar shows the current letter
 * in a centred hint. selectBrand packs name, id, image resource and URL into a SelectedBrand,
 * returns it with RESULT_OK under AddCarActivity.EXTRA_BRAND_SELECTED, and finishes. Listeners are
 * attached in afterInit, once the views and adapters exist.
 */
package com.melvitia.activity.car;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.car.SelectedBrand;
import com.melvitia.bean.db.CarBrand;
import com.melvitia.view.QuickIndexBar;

import java.util.ArrayList;
import java.util.List;

import adapter.CarBrandAdapter;
import adapter.HotBrandAdapter;
import app.base.BaseTitleActivity;
import http.HttpClient;
import app.util.ProgressDialogUtil;
import app.util.ScreenUtil;

import org.litepal.crud.DataSupport;

public class CarBrandActivity extends BaseTitleActivity implements View.OnClickListener {

	/**
	 * Bound to the thread that builds the activity; used only to hide the letter hint after a
	 * delay.
	 */
	private Handler handler = new Handler();
	EditText searchEdit;
	LinearLayout searchLayout;
	TextView centerText;
	/**
	 * Backing list shared with brandAdapter, so it must be changed in place and followed by
	 * notifyDataSetChanged.
	 */
	List<CarBrand> brands;
	CarBrandAdapter brandAdapter;
	ListView brandListView;
	private QuickIndexBar indexBar;
	private GridView hotGrid;
	private InputMethodManager inputMethodManager;

	private void showKeyboard(View view) {
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	void selectBrand(String name, String id, int res, String url) {
		Intent intent = new Intent();
		SelectedBrand selectedBrand = new SelectedBrand();
		selectedBrand.setBrandName(name);
		selectedBrand.setBrandId(id);
		selectedBrand.setBrandRes(res);
		selectedBrand.setBrandUrl(url);
		intent.putExtra(AddCarActivity.EXTRA_BRAND_SELECTED, selectedBrand);
		setResult(RESULT_OK, intent);
		finish();
	}

	void loadBrands() {
		ProgressDialogUtil.show(this);
		HttpClient.get("https://api.example/shop/index.php?act=brand&op=listcarbrand", new CarBrandCallback(this));
	}

	final void hideKeyboard() {
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		// Uses the token of whichever view has focus at the time of the call.
		inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	protected void showLetterHint(String letter) {
		centerText.setVisibility(View.VISIBLE);
		centerText.setText(letter);

		// Removing every pending task on this handler means the hint stays up for 2000 ms after
		// the last letter, not the first.
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(new HideLetterHintRunnable(this), 2000);
	}

	@Override
	protected void initView(View rootView) {
		indexBar = (QuickIndexBar) this.findViewById(R.id.index_bar);
		centerText = (TextView) this.findViewById(R.id.tv_center);
		brandListView = (ListView) rootView.findViewById(R.id.lv_brand);
		// Inflated without a parent and added as the list header, so item positions in
		// brandListView include the header at position 0.
		View headerView = View.inflate(this, R.layout.head_car_brand, null);
		searchEdit = (EditText) headerView.findViewById(R.id.et_search);
		searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchLayout = (LinearLayout) headerView.findViewById(R.id.ll_search);
		searchLayout.setOnClickListener(this);
		hotGrid = (GridView) headerView.findViewById(R.id.gv_brand_hot);
		brandListView.addHeaderView(headerView);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_car_brand;
	}

	@Override
	protected void initData() {
		getTitleView().setText("请选择车辆");
	}

	@Override
	protected void initEvent() {
		hotGrid.setAdapter(new HotBrandAdapter());
		// The grid sits inside a list header, so its height is set from its row count, here 5,
		// through ScreenUtil.
		ScreenUtil.setListViewHeightByRows(hotGrid, 5);
		brands = new ArrayList<CarBrand>();
		brandAdapter = new CarBrandAdapter(brands);
		brandListView.setAdapter(brandAdapter);
		@SuppressWarnings("unchecked")
		List<CarBrand> localBrands = DataSupport.findAll(CarBrand.class);
		if (localBrands == null || localBrands.size() <= 0) {
			loadBrands();
		} else {
			brands.addAll(localBrands);
			brandAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void afterInit() {
		indexBar.setListener(new BrandIndexChangeListener(this));
		hotGrid.setOnItemClickListener(new HotBrandItemClickListener(this));
		brandListView.setOnItemClickListener(new CarBrandItemClickListener(this));
		searchEdit.setOnEditorActionListener(new CarBrandSearchActionListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_search:
			// Tapping the placeholder hides it, focuses the real search field and opens the
			// keyboard for it.
			searchLayout.setVisibility(View.GONE);
			searchEdit.requestFocus();
			showKeyboard(searchEdit);
			break;
		}
	}

}
