/*
 * Shows the maintenance items that CareServeActivity passes as a Parcelable list under
 * EXTRA_CARE_SERVE_ITEMS, with taps handled by MoreCareItemClickListener.
 */
package com.melvitia.activity.car;

import android.view.View;
import android.widget.ListView;

import com.melvitia.R;
import com.melvitia.bean.car.CareServeItem;

import java.util.List;

import adapter.CareItemAdapter;
import app.base.BaseTitleActivity;
import app.util.ToastUtil;

public class MoreCareActivity extends BaseTitleActivity {

	public static final String EXTRA_CARE_SERVE_ITEMS = "CareServeItems";

	private ListView careListView;
	/**
	 * Package-private, so other classes in this package can read the items behind each row.
	 */
	List<CareServeItem> careServeItems;

	@Override
	protected void initView(View rootView) {
		careListView = (ListView) rootView.findViewById(R.id.lv_car_more);
		careListView.setOnItemClickListener(new MoreCareItemClickListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.avtivity_car_more_care;
	}

	@Override
	protected void initData() {
		getTitleView().setText("保养服务");
	}

	@Override
	protected void initEvent() {
		careServeItems = getIntent().getParcelableArrayListExtra(EXTRA_CARE_SERVE_ITEMS);
		// A missing or empty list leaves the view without an adapter and only shows a toast.
		if(careServeItems != null && careServeItems.size() > 0){
			careListView.setAdapter(new CareItemAdapter(careServeItems));
		} else {
			ToastUtil.showToast("暂时没有更多保养项目");
		}
	}

}
