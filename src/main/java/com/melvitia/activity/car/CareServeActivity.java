/*
 * Shows maintenance offers for one of the user's stored cars. On start it picks the car whose
 * getMoren() is 1, else the first, and requests that car's maintenance items. With no stored car
 * it opens the add-car screen and closes. Changing car goes through ChangeCarActivity and sends a
 * new query only when the car id differs. The tag on totalMoneyView carries the selected goods id,
 * which both the cart and buy buttons need.
 */
package com.melvitia.activity.car;

import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.car.CarServeDetail;
import com.melvitia.bean.car.CareServeItem;
import com.melvitia.bean.db.CarInfo;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

import adapter.CareServeAdapter;
import app.base.BaseTitleActivity;
import http.HttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.util.ImageUtil;
import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

public class CareServeActivity extends BaseTitleActivity implements View.OnClickListener {

	/**
	 * Extra key under which ChangeCarActivity returns the chosen CarInfo.
	 */
	public static final String extraCareType = "care_type";
	public static final int changeCarRequest = 0x1001;
	CarInfo currentCar;
	List<CareServeItem> careServeItems;
	List<CarServeDetail> serveDetails;
	CareServeAdapter serveAdapter;

	/**
	 * Package-private. Its tag holds the goods id of the current selection, and null means nothing
	 * is selected yet.
	 */
	TextView totalMoneyView;
	private ListView serveListView;
	private ImageView carIconView;
	private TextView carNameView;
	private TextView carTypeView;
	private TextView carRouteView;
	private TextView carOutputView;

	private void loadCurrentCar() {
		List<CarInfo> cars = DataSupport.findAll(CarInfo.class);
		currentCar = findDefaultCar(cars);
		if (currentCar != null) {// 显示车型信息
			queryMaintenance(currentCar);
		} else {// 没有爱车
			startActivity(new Intent(this, AddCarActivity.class));
			finish();
		}
	}

	/**
	 * Null or empty input gives null. Otherwise, for example, getMoren() values [0,1,1] return the
	 * car at index 1, and [0,0] return the car at index 0.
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
	 * Sends the car's getMile, getShanglu and getYuefen values as query parameters, and
	 * CareServeCallback receives the reply.
	 */
	private void queryMaintenance(CarInfo info){
		ProgressDialogUtil.show(this);
		String url = String.format("https://www.carshop.example/shop/index.php?act=search&op=baoyang&licheng=%s&shanglu=%s&yuefen=%s", 
				info.getMile(), info.getShanglu(), info.getYuefen());
		HttpClient.request(url, new CareServeCallback(this));
	}
	
	/**
	 * The quantity is fixed at 1.
	 */
	private void addToCart(String goodsId) {
		ProgressDialogUtil.show(this);
		String url = String.format("https://www.carshop.example/shop/index.php?act=cart&op=add&goods_id=%s&quantity=%d", goodsId, 1);
		HttpClient.request(url, new AddCartCallback(this));
	}
	
	/**
	 * A logo URL is preferred. Without one, a positive bundled drawable id is used, and with
	 * neither the icon keeps its previous image.
	 */
	void showCarInfo(CarInfo info) {
		carNameView.setText(info.getPinpai());
		carTypeView.setText("型号: " + info.getChexing());
		carOutputView.setText("排量: " + info.getPailiang());
		carRouteView.setText("上路时间: " + info.getShanglu() + "年" + info.getYuefen() + "月");
		if (!TextUtils.isEmpty(info.getLogo())) {
			ImageLoader.getInstance().displayImage(info.getLogo(), carIconView, ImageUtil.getDisplayOptions());
		} else if(info.getHotBrandRes() > 0){
			carIconView.setImageResource(info.getHotBrandRes());
		}
	}

	@Override
	public void initView(View rootView) {
		totalMoneyView = (TextView) rootView.findViewById(R.id.tv_total_money);
		rootView.findViewById(R.id.tv_cart).setOnClickListener(this);
		rootView.findViewById(R.id.tv_buy).setOnClickListener(this);
	
		// The car details sit in a header that is added to the list here, while the adapter is set
		// in initEvent. Older Android versions need a header to be added before its adapter is
		// set.
		View headerView = View.inflate(this, R.layout.small_care_serve_head, null);
		carIconView = (ImageView) headerView.findViewById(R.id.iv_icon);
		carNameView = (TextView) headerView.findViewById(R.id.tv_car_name);
		carTypeView = (TextView) headerView.findViewById(R.id.tv_car_type);
		carRouteView = (TextView) headerView.findViewById(R.id.tv_car_route);
		carOutputView = (TextView) headerView.findViewById(R.id.tv_car_output);
		headerView.findViewById(R.id.tv_more_care).setOnClickListener(this);
		serveListView = (ListView) findViewById(R.id.lv_small_maintain);
		serveListView.addHeaderView(headerView);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_care_serve;
	}

	@Override
	protected void initData() {
		getTitleView().setText("保养服务");
		getRightView().setText("换车");
		getRightView().setOnClickListener(this);
	}

	@Override
	protected void initEvent() {
		loadCurrentCar();
		serveDetails = new ArrayList<CarServeDetail>();
		serveAdapter = new CareServeAdapter(serveDetails);
		serveListView.setAdapter(serveAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a non-null CarInfo returned with RESULT_OK from the change-car request is
		// considered.
		if (requestCode == changeCarRequest && resultCode == RESULT_OK) {
			if (data != null) {
				CarInfo newCar = data.getParcelableExtra(extraCareType);
				if (newCar != null) {
					// Picking the same car again (same getCarid()) sends no new query.
					if (!currentCar.getCarid().equals(newCar.getCarid())) {
						currentCar = newCar;
						queryMaintenance(currentCar);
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
			
		case R.id.tv_more_care:
			// The cast requires careServeItems to be an ArrayList at runtime. While it is null,
			// only a toast is shown.
			if(careServeItems != null){
				intent.setClass(this, MoreCareActivity.class);
				intent.putParcelableArrayListExtra(
						MoreCareActivity.EXTRA_CARE_SERVE_ITEMS, 
						(ArrayList<? extends Parcelable>)careServeItems);
				startActivity(intent);
			} else {
				ToastUtil.showToast("暂时没有更多保养项目");
			}
			break;
			
		case R.id.tv_cart:
			// Cart and buy both use the goods id in the tag, with buy using a quantity of 1. Both
			// refuse with a toast while the tag is null.
			if(totalMoneyView.getTag() == null){
				ToastUtil.showToast("请先选择需要购买的商品");
			} else {
				addToCart(totalMoneyView.getTag().toString());
			}
			break;
			
		case R.id.tv_buy:
			if(totalMoneyView.getTag() == null){
				ToastUtil.showToast("请先选择需要购买的商品");
			} else {
				IntentForwarder.forwardGoodsPay(this, totalMoneyView.getTag().toString(), 1);
			}
			break;

		default:
			break;
		}
	}

	public TextView getTotalMoneyView() {
		return totalMoneyView;
	}
	
}
