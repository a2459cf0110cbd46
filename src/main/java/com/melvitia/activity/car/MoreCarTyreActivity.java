/*
 * Lets the user build a tyre size from three pickers and search goods with it. Each picker gets a
 * fixed comma-separated list of values on start. Search opens CategoryItemActivity with the
 * combined size, title and goods id extras, then closes. The change-car button goes to
 * ChangeCarActivity, and its RESULT_OK intent is passed straight back to this screen's caller
 * before it finishes.
 */
package com.melvitia.activity.car;

import android.content.Intent;
import android.view.View;

import com.melvitia.R;
import com.melvitia.activity.CategoryItemActivity;
import com.melvitia.view.PickerView;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseTitleActivity;

public class MoreCarTyreActivity extends BaseTitleActivity implements View.OnClickListener {

	private static final int changeCarRequest = 0x1001;
	private PickerView widthPicker;
	private PickerView ratioPicker;
	private PickerView radiusPicker;

	/**
	 * Splits the fixed list on commas and hands the values to the picker in the listed order; the
	 * other two loaders work the same way.
	 */
	private void loadRadiusData() {
		String[] temp = "11,12,12C,13,13C,13LT,14,14C,15,15C,16,16.5,16C,17,18,19,20,21,22,23,24,26,28,45,54".split(",");
		List<String> data = new ArrayList<String>();
		for (int i = 0; i < temp.length; i++) {
			data.add(temp[i]);
		}
		radiusPicker.setData(data);
	}

	private void loadRatioData() {
		String[] temp = "9.5,9.50,10.5,10.50,11.5,11.50,12.5,12.50,13.50,16,25,30,35,40,45,50,50Z,55,55Z,60,65,70,75,80,85,105,790".split(",");
		List<String> data = new ArrayList<String>();
		for (int i = 0; i < temp.length; i++) {
			data.add(temp[i]);
		}
		ratioPicker.setData(data);
	}

	private void loadWidthData() {
		String[] temp = "135,145,155,165,175,185,195,196,205,210,215,225,235,245,255,265,275,285,295,30,305,30X,30x9.5,31,315,31X,31x10.5,32,325,32X,32x11.5,33,335,33X,33x12.5,35,37,37X,55,650,700".split(",");
		List<String> data = new ArrayList<String>();
		for (int i = 0; i < temp.length; i++) {
			data.add(temp[i]);
		}
		widthPicker.setData(data);
	}

	@Override
	protected void initView(View rootView) {
		widthPicker = (PickerView) findViewById(R.id.picker_width);
		ratioPicker = (PickerView) findViewById(R.id.picker_ratio);
		radiusPicker = (PickerView) findViewById(R.id.picker_radius);
		findViewById(R.id.tv_search).setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_more_car_tyre;
	}

	@Override
	protected void initData() {
		getTitleView().setText("选择轮胎");
		getRightView().setText("换车");
		getRightView().setOnClickListener(this);
	}

	@Override
	protected void initEvent() {
		loadWidthData();
		loadRatioData();
		loadRadiusData();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a non-null RESULT_OK intent is forwarded, and it is passed unchanged, so the caller
		// receives the same extras ChangeCarActivity set.
		if (requestCode == changeCarRequest && resultCode == RESULT_OK) {
			if (data != null) {
				setResult(RESULT_OK, data);
				finish();
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.base_tv_right:
			intent.setClass(this, ChangeCarActivity.class);
			startActivityForResult(intent, changeCarRequest);
			break;

		case R.id.tv_search:
			intent.setClass(this, CategoryItemActivity.class);
			// The size reads width/ratioRradius from the current picker values; for example, 205,
			// 55 and 16 give 205/55R16.
			intent.putExtra("key_car_luntai", widthPicker.getCurrentData()
					+ "/" + ratioPicker.getCurrentData()
					+ "R" + radiusPicker.getCurrentData());
			intent.putExtra("key_list_title", "轮胎");
			intent.putExtra("goods_id", "151");
			startActivity(intent);
			// Finishing here removes this screen, so going back from the results does not return
			// to the pickers.
			finish();
			break;

		default:
			break;
		}
	}

}
