/*
 * Form screen for adding a car. Brand and type are chosen in CarBrandActivity and CarTypeActivity,
 * started for result, and the chosen objects are kept as tags on the value views. Choosing a type
 * clears the displacement, then fetches the displacement options for that type's code through
 * AddCarPowerCallback. Displacement, production year and on-road month are picked in one shared
 * PickerDialog, which reports back through AddCarTextSetter. save checks every field in form order
 * and toasts the first one that is missing. It then posts the form to the member_car AddOrUpdate
 * endpoint, handled by AddCarStateCallback. loadCarList requests the car list through
 * AddCarListCallback.
 */
package com.melvitia.activity.car;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.car.BrandAttr;
import com.melvitia.bean.car.SelectedBrand;
import com.melvitia.view.CarEditItem;
import com.melvitia.view.CarInfoItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.BaseTitleActivity;
import app.callback.IntMessageCallback;
import app.dialog.PickerDialog;
import http.HttpClient;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

public class AddCarActivity extends BaseTitleActivity implements View.OnClickListener {

	public static final String RESULT_ADD_CAR_BY_CLICK = "result_add_car_by_click";
	public static final int REQUEST_BRAND = 0x1101;
	/**
	 * Evaluates to 0x1102, one above REQUEST_BRAND, so onActivityResult can tell the two pickers
	 * apart.
	 */
	public static final int REQUEST_TYPE = REQUEST_BRAND + 1;
	public static final String EXTRA_BRAND_SELECTED = "brand_selected";
	public static final String EXTRA_BRAND_TYPE = "brand_type";
	/**
	 * Option list handed to the picker each time it is shown; set to null when a new car type is
	 * chosen.
	 */
	List<String> models;
	private CarInfoItem brandItem;
	private CarInfoItem typeItem;
	CarInfoItem powerItem;
	CarInfoItem generateItem;
	CarInfoItem routeItem;
	private CarEditItem mileageItem;
	private PickerDialog pickerDialog;
	private InputMethodManager inputMethodManager;
	private TextView defaultCheckView;
	private boolean isDefault;
	private CarEditItem plateItem;
	private CarEditItem engineItem;
	private CarEditItem frameItem;
	/**
	 * Built at field initialization with this activity, so the picker's selections can be written
	 * back into the form's views.
	 */
	private IntMessageCallback intCallback = new AddCarTextSetter(this);

	/**
	 * An empty type code only shows a toast and sends no request; otherwise the code is put into
	 * the query string and a progress dialog is shown while it loads.
	 */
	private void loadPower(String code) {
		if (TextUtils.isEmpty(code)) {
			ToastUtil.showToast("车型代码为空");
			return;
		}
		ProgressDialogUtil.show(this);
		HttpClient.get(String.format("https://api.example/shop/index.php?act=brand&op=carpailiang&code=%s", code),
				new AddCarPowerCallback(this));
	}

	/**
	 * The first call builds the dialog. Later calls reuse it through show, passing the current
	 * stage and models so it reflects the latest option list.
	 */
	private void showPicker(int type) {
		if (pickerDialog == null) {
			pickerDialog = new PickerDialog(this, intCallback, type, models);
		} else {
			pickerDialog.show(intCallback, type, models);
		}
	}

	private void hideKeyboard() {

		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		}
		// Needs defaultCheckView for its window token, so it only works after initView has run.
		inputMethodManager.hideSoftInputFromWindow(defaultCheckView.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Brand and type are checked through their view tags rather than their text, because only the
	 * tags carry the chosen objects.
	 */
	private void save() {
		Object objBrand = brandItem.valueView.getTag();
		if (objBrand == null || !(objBrand instanceof SelectedBrand)) {
			ToastUtil.showToast("请选择品牌");
			return;
		}
		Object objType = typeItem.valueView.getTag();
		if (objType == null || !(objType instanceof BrandAttr)) {
			ToastUtil.showToast("请选择车型");
			return;
		}
		String power = powerItem.valueView.getText().toString();
		if (TextUtils.isEmpty(power)) {
			ToastUtil.showToast("请选择发动机排量");
			return;
		}
		String generate = generateItem.valueView.getText().toString();
		if (TextUtils.isEmpty(generate)) {
			ToastUtil.showToast("请选择生产年份");
			return;
		}
		String route = routeItem.valueView.getText().toString();
		if (TextUtils.isEmpty(route)) {
			ToastUtil.showToast("请选择上路时间");
			return;
		}
		String mileage = mileageItem.valueView.getText().toString();
		if (TextUtils.isEmpty(mileage)) {
			ToastUtil.showToast("请输入里程");
			return;
		}
		String plate = plateItem.valueView.getText().toString();
		if (TextUtils.isEmpty(plate)) {
			ToastUtil.showToast("请输入车牌号");
			return;
		}
		String engine = engineItem.valueView.getText().toString();
		if (TextUtils.isEmpty(engine)) {
			ToastUtil.showToast("请输入发动机");
			return;
		}
		String frame = frameItem.valueView.getText().toString();
		if (TextUtils.isEmpty(frame)) {
			ToastUtil.showToast("请输入车架号");
			return;
		}
		ProgressDialogUtil.show(this);
		BrandAttr brandType = (BrandAttr) objType;
		// A route such as "2015年3月" becomes "2015-3", which splits into year "2015" and month "3".
		// If no "-" is left, reading index 1 throws, year keeps the whole string from index 0, and
		// month stays "01".
		route = route.replace("年", "-").replace("月", "");
		String year = route;
		String month = "01";
		try {
			String[] yearAndMonth = route.split("-");
			year = yearAndMonth[0];
			month = yearAndMonth[1];
		} catch (Exception e) {
			e.printStackTrace();
		}
		SelectedBrand selectedBrand = (SelectedBrand) objBrand;
		Map<String, String> params = new HashMap<String, String>();
		params.put("pinpai", selectedBrand.getBrandName());
		params.put("chexing", brandType.getName());
		params.put("luntai", brandType.getLuntai());
		params.put("kuanxing", "木有");
		params.put("pailiang", power);
		// A year such as "2012年" is sent as "2012".
		params.put("nianfen", generate.replace("年", ""));
		params.put("shanglu", year);
		params.put("yuefen", month);
		params.put("fadongji", engine);
		params.put("chejia", frame);
		params.put("licheng", mileage);
		params.put("num", plate);
		// Follows the toggle on tv_car_default: "1" when checked, otherwise "0".
		params.put("moren", isDefault ? "1" : "0");
		HttpClient.post("https://api.example/shop/index.php?act=member_car&op=car_AddOrUpdate", params,
				new AddCarStateCallback(this));
	}

	final void loadCarList() {
		HttpClient.get("https://api.example/shop/index.php?act=member_car&op=car_list", new AddCarListCallback(this));
	}

	@Override
	protected void initView(View rootView) {
		defaultCheckView = (TextView) rootView.findViewById(R.id.tv_car_default);
		defaultCheckView.setOnClickListener(this);
		brandItem = (CarInfoItem) findViewById(R.id.cii_brand);
		brandItem.setOnClickListener(this);
		typeItem = (CarInfoItem) findViewById(R.id.cii_type);
		typeItem.setOnClickListener(this);
		powerItem = (CarInfoItem) findViewById(R.id.cii_power);
		powerItem.setOnClickListener(this);
		generateItem = (CarInfoItem) findViewById(R.id.cii_generate);
		generateItem.setOnClickListener(this);
		routeItem = (CarInfoItem) findViewById(R.id.cii_route);
		routeItem.setOnClickListener(this);
		mileageItem = (CarEditItem) findViewById(R.id.cei_mile);
		mileageItem.valueView.setInputType(InputType.TYPE_CLASS_NUMBER);
		plateItem = (CarEditItem) findViewById(R.id.cei_plate);
		engineItem = (CarEditItem) findViewById(R.id.cei_fdj);
		frameItem = (CarEditItem) findViewById(R.id.cei_cjh);
		findViewById(R.id.tv_save).setOnClickListener(this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_car_info;
	}

	@Override
	protected void initData() {
		getTitleView().setText("车辆信息");
	}

	@Override
	protected void initEvent() {
		// Relies on initView having already set defaultCheckView.
		hideKeyboard();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results or results without data change nothing, but super is still called for
		// every result.
		if (resultCode == RESULT_OK && data != null) {
			if (requestCode == REQUEST_BRAND) {
				SelectedBrand selectedBrand = data.getParcelableExtra(EXTRA_BRAND_SELECTED);
				// A new brand clears the chosen type, because that type belonged to the previous
				// brand.
				brandItem.valueView.setText(selectedBrand.getBrandName());
				brandItem.valueView.setTag(selectedBrand);
				typeItem.valueView.setText(null);
				typeItem.valueView.setTag(null);
			} else if (requestCode == REQUEST_TYPE) {
				BrandAttr brandType = data.getParcelableExtra(EXTRA_BRAND_TYPE);
				if (brandType != null) {
					typeItem.valueView.setText(brandType.getChexi());
					typeItem.valueView.setTag(brandType);
					// Clears the old displacement and options before loading new ones, so a value
					// from the previous type cannot be saved.
					powerItem.valueView.setText(null);
					models = null;
					loadPower(brandType.getCode());
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cii_brand:
			startActivityForResult(new Intent(this, CarBrandActivity.class), REQUEST_BRAND);
			break;
		case R.id.cii_type:
			Object obj = brandItem.valueView.getTag();
			// A type needs a brand first, since CarTypeActivity finishes straight away when it
			// gets no brand id.
			if (obj == null || !(obj instanceof SelectedBrand)) {
				ToastUtil.showToast("请先选择品牌");
				return;
			}
			Intent intent = new Intent(this, CarTypeActivity.class);
			intent.putExtra(CarTypeActivity.EXTRA_BRAND_ID, ((SelectedBrand) obj).getBrandId());
			startActivityForResult(intent, REQUEST_TYPE);
			break;
		case R.id.cii_power:
			showPicker(PickerDialog.Stage.STAGE_ENGINE);
			break;
		case R.id.cii_generate:
			showPicker(PickerDialog.Stage.STAGE_YEAR);
			break;
		case R.id.cii_route:
			showPicker(PickerDialog.Stage.STAGE_MONTH);
			break;
		case R.id.tv_car_default:
			isDefault = !isDefault;
			// Shows the check drawable at the right end when the box is set; 0 removes it.
			defaultCheckView.setCompoundDrawablesWithIntrinsicBounds(0, 0, isDefault ? R.drawable.icon_car_info_checked
					: 0, 0);
			break;
		case R.id.tv_save:
			save();
			break;
		}
	}

}
