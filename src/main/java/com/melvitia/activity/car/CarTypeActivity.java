/*
 * Lists the car types of one brand, whose id comes in through EXTRA_BRAND_ID. initEvent fetches
 * the types from the cardetail endpoint, handled by CarTypeCallback, and item clicks go to
 * CarTypeItemClickListener.
 */
package com.melvitia.activity.car;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.melvitia.R;
import com.melvitia.bean.car.BrandAttr;

import java.util.List;

import adapter.BrandTypeAdapter;
import app.base.BaseTitleActivity;
import http.HttpClient;
import app.util.ProgressDialogUtil;

public class CarTypeActivity extends BaseTitleActivity {

	public static final String EXTRA_BRAND_ID = "BRAND_ID";
	ListView typeListView;
	BrandTypeAdapter brandTypeAdapter;
	List<BrandAttr> brandTypes;

	@Override
	protected void initView(View rootView) {
		typeListView = (ListView) rootView.findViewById(R.id.lv_car_type);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_car_type;
	}

	@Override
	protected void initData() {
		getTitleView().setText("车型选择");
	}

	@Override
	protected void initEvent() {
		String brandId = getIntent().getStringExtra(EXTRA_BRAND_ID);
		// Finishing without setting a result leaves the result code as RESULT_CANCELED, so
		// AddCarActivity ignores the return.
		if (TextUtils.isEmpty(brandId)) {
			finish();
			return;
		}
		ProgressDialogUtil.show(this);
		// The brand id is put straight into the query string and a progress dialog is shown while
		// the request runs.
		HttpClient.get(String.format("https://api.example/shop/index.php?act=brand&op=cardetail&id=%s", brandId),
				new CarTypeCallback(this));
	}

	@Override
	protected void afterInit() {
		typeListView.setOnItemClickListener(new CarTypeItemClickListener(this));
	}

}
