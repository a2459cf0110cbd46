/*
 * Lists the user's cars in an editable list under an orange title bar. Stored cars are shown at
 * once; if none are stored, the list is requested from the server and LoveCarCallback receives the
 * reply. The Add button starts AddCarActivity for a result, and a RESULT_OK reloads the list from
 * the database.
 */
package com.melvitia.activity.car;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;

import com.melvitia.R;
import com.melvitia.bean.db.CarInfo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import adapter.CarListAdapter;
import app.base.BaseTitleActivity;
import http.HttpClient;
import app.util.ProgressDialogUtil;

public class LoveCarActivity extends BaseTitleActivity implements View.OnClickListener {

	// 我的车表接收添加车辆返回结果的请求码
	public static final int addCarRequest = 0x1101;
	private ListView carListView;
	/**
	 * Package-private, so other classes in this package can reach the list and its adapter. The
	 * adapter keeps this same list object, so refills go through clear and addAll.
	 */
	List<CarInfo> carList;
	CarListAdapter carAdapter;

	/**
	 * 从服务器获取爱车列表
	 */
	private void loadCarsFromServer() {
		ProgressDialogUtil.show(this);
		HttpClient.request("https://www.carshop.example/shop/index.php?act=member_car&op=car_list", new LoveCarCallback(this));
	}

	@Override
	protected void initView(View rootView) {
		carListView = (ListView) rootView.findViewById(R.id.lv_love_car);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_love_car;
	}

	@Override
	protected void initData() {
		getTitleBar().setBackgroundColor(Color.parseColor("#FF9B09"));
		getBackView().setPadding(0, 0, 0, 0);
		getBackView().setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_arrow_back, 0, 0, 0);
		getBackView().setText(" 我的爱车");
		getTitleView().setVisibility(View.GONE);
		
		getRightView().setText("添加");
		getRightView().setOnClickListener(this);
	}

	@Override
	protected void initEvent() {
		// The adapter is bound to an empty list before any data arrives, and later fills change
		// this list in place.
		carList = new ArrayList<CarInfo>();
		carAdapter = new CarListAdapter(carList);
		carAdapter.setEditable(true);
		carListView.setAdapter(carAdapter);
		
		List<CarInfo> infos = DataSupport.findAll(CarInfo.class);
		if(infos != null && infos.size() > 0){
			carList.addAll(infos);
			carAdapter.notifyDataSetChanged();
		} else {// 去服务端查询
			loadCarsFromServer();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == addCarRequest && resultCode == RESULT_OK){// 添加了车辆要刷新车辆列表
			List<CarInfo> infos = DataSupport.findAll(CarInfo.class);
			if(infos != null){
				carList.clear();
				carList.addAll(infos);
				carAdapter.notifyDataSetChanged();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.base_tv_right:
			Intent intent = new Intent(this, AddCarActivity.class);
			// With this extra the add screen ends with RESULT_OK rather than opening tyre
			// selection, and that result is what triggers the reload in onActivityResult.
			intent.putExtra("result_add_car_by_click", true);
			this.startActivityForResult(intent, addCarRequest);
			break;

		default:
			break;
		}
	}

}
