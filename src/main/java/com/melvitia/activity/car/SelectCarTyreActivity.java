/*
 * Shows the user's current car and the entries of its getLuntai() value as a tappable list. On
 * start it takes the stored car whose getMoren() is 1, else the first, or opens the add-car screen
 * and closes when none exists. The list always begins with a heading row and ends with a
 * manual-choice row, with each semicolon-separated part between them. Changing car goes through
 * ChangeCarActivity and redraws only when the car id differs.
 */
package com.melvitia.activity.car;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.db.CarInfo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import app.base.BaseTitleActivity;
import app.adapter.BaseListAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.util.ImageUtil;

public class SelectCarTyreActivity extends BaseTitleActivity implements View.OnClickListener {

	/**
	 * Same literal as CareServeActivity.extraCareType, the key ChangeCarActivity uses for its
	 * result.
	 */
	public static final String extraCareType = "care_type";
	public static final int changeCarRequest = 0x1001;
	private CarInfo currentCar;
	private TyreRuleAdapter tyreRuleAdapter;

	private ImageView carIconView;
	private TextView carNameView;
	private TextView carTypeView;
	private TextView carRouteView;
	private TextView carOutputView;
	private ListView tyreListView;
	/**
	 * Rows shown by TyreRuleAdapter. It is package-private, so other classes in this package can
	 * read the tapped row.
	 */
	List<String> tyreRules;

	/**
	 * Same choice as in CareServeActivity: the car with getMoren() of 1 first, else index 0, and
	 * null when the list is null or empty.
	 */
	private CarInfo findDefaultCar(List<CarInfo> cars) {
		if (cars != null && cars.size() > 0) {
			CarInfo car;
			for (int i = 0, count = cars.size(); i < count; i++) {
				car = cars.get(i);
				if (car.getMoren() == 1) {
					return car;
				}
			}
			return cars.get(0);
		}
		return null;
	}

	/**
	 * Besides the header fields, this rebuilds the tyre list, so a car change refreshes both.
	 */
	private void showCarInfo(CarInfo info) {
		carNameView.setText(info.getPinpai());
		carTypeView.setText("型号: " + info.getChexing());
		carOutputView.setText("排量: " + info.getPailiang());
		carRouteView.setText("上路时间: " + info.getShanglu() + "年" + info.getYuefen() + "月");
		if (!TextUtils.isEmpty(info.getLogo())) {
			ImageLoader.getInstance().displayImage(info.getLogo(), carIconView, ImageUtil.getDisplayOptions());
		} else if(info.getHotBrandRes() > 0){
			carIconView.setImageResource(info.getHotBrandRes());
		}
		showTyreRules(info.getLuntai());
	}

	private void showTyreRules(String rule){
		tyreRules.clear();
		tyreRules.add("为您匹配轮胎规则");
		if(TextUtils.isEmpty(rule)){// 只有手动选择规则
			tyreRules.add("手动选择规则 >>");
			tyreRuleAdapter.notifyDataSetChanged();
		} else {
			// For example, 205/55R16;225/45R17 gives the heading, two entries and the manual row.
			// A string of only separators, such as a single semicolon, splits into zero parts and
			// takes the else branch.
			String rules[] = rule.split(";");
			if(rules != null && rules.length >= 1){
				for (int i = 0; i < rules.length; i++) {
					tyreRules.add(rules[i]);
				}
				tyreRules.add("手动选择规则 >>");
				tyreRuleAdapter.notifyDataSetChanged();
			} else {
				tyreRules.add("手动选择规则 >>");
				tyreRuleAdapter.notifyDataSetChanged();
			}
		}
	}
	
	private CarInfo findCurrentCar(){
		return findDefaultCar(DataSupport.findAll(CarInfo.class));
	}

	@Override
	public void initView(View rootView) {
		carIconView = (ImageView) findViewById(R.id.iv_icon);
		carNameView = (TextView) findViewById(R.id.tv_car_name);
		carTypeView = (TextView) findViewById(R.id.tv_car_type);
		carRouteView = (TextView) findViewById(R.id.tv_car_route);
		carOutputView = (TextView) findViewById(R.id.tv_car_output);
		tyreListView = (ListView) findViewById(R.id.lv_tyre);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_select_car;
	}

	@Override
	protected void initData() {
		getTitleView().setText("选择轮胎");
		getRightView().setText("换车");
		getRightView().setOnClickListener(this);
	}

	@Override
	protected void initEvent() {
		// The list and adapter are created before showCarInfo runs, because showTyreRules clears
		// and fills them.
		tyreRules = new ArrayList<String>();
		tyreRuleAdapter = new TyreRuleAdapter();
		tyreListView.setAdapter(tyreRuleAdapter);
		
		currentCar = findCurrentCar();
		if (currentCar != null) {// 显示车型信息
			showCarInfo(currentCar);
		} else {// 没有爱车
			startActivity(new Intent(this, AddCarActivity.class));
			finish();
		}
	}
	
	@Override
	protected void afterInit() {
		super.afterInit();
		tyreListView.setOnItemClickListener(new SelectCarTyreItemClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == changeCarRequest && resultCode == RESULT_OK) {
			if (data != null) {
				CarInfo newCar = data.getParcelableExtra(extraCareType);
				if (newCar != null) {
					// Only a different getCarid() redraws; picking the current car again leaves
					// the screen as it is.
					if (!currentCar.getCarid().equals(newCar.getCarid())) {
						currentCar = newCar;
						showCarInfo(currentCar);
					}
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.base_tv_right:
			intent.setClass(this, ChangeCarActivity.class);
			this.startActivityForResult(intent, changeCarRequest);
			break;

		default:
			break;
		}
	}

	private final class TyreRuleAdapter extends BaseListAdapter {

		private TextView tyreRuleView;

		@Override
		public int getCount() {
			// Reports 0 while tyreRules is still null.
			return tyreRules == null ? 0 : tyreRules.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View rootView = convertView;
			if(rootView == null){
				// Rows are reused when the list recycles them, and the inflated layout's root must
				// be a TextView for the cast below.
				rootView = View.inflate(SelectCarTyreActivity.this, R.layout.item_view_care_serve_tyre, null);
			}
			tyreRuleView = (TextView) rootView;
			tyreRuleView.setText(tyreRules.get(position));
			return rootView;
		}

	}

}
