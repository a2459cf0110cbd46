/*
 * Lets the user pick one of the locally stored cars and returns it to the caller as a RESULT_OK
 * intent under CareServeActivity.extraCareType. With no stored cars it opens the add-car screen
 * and closes at once. The Add button starts the same screen for a result and reloads the list when
 * a car was added.
 */
package com.melvitia.activity.car;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.db.CarInfo;

import java.util.List;

import org.litepal.crud.DataSupport;

import adapter.CarListAdapter;
import app.base.BaseTitleActivity;
import app.util.ToastUtil;

public class ChangeCarActivity extends BaseTitleActivity implements View.OnClickListener {

	// 我的车表接收添加车辆返回结果的请求码
	public static final int addCarRequest = 0x1101;
	private ListView carListView;
	private TextView sureView;
	private List<CarInfo> carList;
	private CarListAdapter carAdapter;

	@Override
	protected void initView(View rootView) {
		carListView = (ListView) rootView.findViewById(R.id.lv_change_car);
		sureView = (TextView) rootView.findViewById(R.id.tv_sure);
		sureView.setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_car_change;
	}

	@Override
	protected void initData() {
		getTitleView().setText("更换车型");
		getRightView().setText("添加");
		getRightView().setOnClickListener(this);
	}

	@Override
	protected void initEvent() {
		
		carList = DataSupport.findAll(CarInfo.class);
		if(carList != null && carList.size() > 0){
			carAdapter = new CarListAdapter(carList);
			carAdapter.setEditable(false);
			carListView.setAdapter(carAdapter);
		} else {// 没有基本信息需要完善
			startActivity(new Intent(this, AddCarActivity.class));
			finish();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The add screen has already replaced the stored rows, so the list is reread from the
		// database. The same list object is refilled, which keeps the adapter bound to it.
		if(requestCode == addCarRequest && resultCode == RESULT_OK){// 添加了车辆要刷新车辆列表
			List<CarInfo> infos = DataSupport.findAll(CarInfo.class);
			if(infos != null){
				carList.clear();
				carList.addAll(infos);
				carAdapter.notifyDataSetChanged();
			} else {
				ToastUtil.showToast("获取车辆信息失败");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_tv_right:
			Intent intent = new Intent(this, AddCarActivity.class);
			// This extra makes the add screen end with RESULT_OK instead of opening tyre
			// selection.
			intent.putExtra("result_add_car_by_click", true);
			this.startActivityForResult(intent, addCarRequest);
			break;
			
		case R.id.tv_sure:
			int pos = carAdapter.getCheckedPosition();
			// A position below 0 means no row is checked. Otherwise the chosen CarInfo is sent
			// back as a Parcelable extra.
			if(pos > -1){
				Intent result = new Intent();
				result.putExtra(CareServeActivity.extraCareType, carList.get(pos));
				setResult(RESULT_OK, result);
				finish();
			} else {
				ToastUtil.showToast("请先选择要更换的车型");
			}
			break;

		default:
			break;
		}
	}

}
