/*
 * Full-screen car picker in three stages: engine model, production year, then year plus month of
 * first road use. mode holds the current stage. The arrow buttons move to the neighbouring stage,
 * and updateMode refreshes the buttons, the tip text and the wheels through showPicker. Confirming
 * dismisses the dialog and passes the stage and the picked text to the IntMessageCallback. The
 * year lists run from ten years before the current year to nine after it and are built once.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.view.PickerView;

import app.callback.IntMessageCallback;
import app.util.ScreenUtil;
import app.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PickerDialog implements View.OnClickListener {

	/**
	 * These values double as mode values and are the integer the callback receives.
	 */
	public interface Stage {
		public static final int STAGE_ENGINE = 0;
		public static final int STAGE_YEAR = 1;
		public static final int STAGE_MONTH = 2;
	}

	private Dialog dialog;
	private ImageView leftButton;
	private ImageView rightButton;
	private PickerView firstPicker;
	private PickerView secondPicker;
	private TextView tipView;

	private Activity activity;

	private IntMessageCallback callback;
	private int mode;
	/**
	 * Options for the engine stage; when null, the wheel is hidden and a toast asks the user to
	 * choose a model.
	 */
	private List<String> models;
	/**
	 * Built lazily the first time the year stage shows, then reused.
	 */
	private List<String> yearItems;
	/**
	 * A separate year list for the month stage, built together with monthItems.
	 */
	private List<String> yearItemsForMonth;
	private List<String> monthItems;

	/**
	 * Shows the dialog immediately and opens at the given stage; show() reuses the instance later
	 * with a new callback, stage and models.
	 */
	public PickerDialog(Activity activity, IntMessageCallback callback, int mode, List<String> models) {
		this.activity = activity;
		this.callback = callback;
		this.mode = mode;
		this.models = models;
		dialog = new Dialog(activity, R.style.FullScreenDialog);
		dialog.show();
		dialog.setCanceledOnTouchOutside(false);

		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = ScreenUtil.getScreenWidth();
		params.height = ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
		dialog.getWindow().setAttributes(params);
		dialog.setContentView(R.layout.dialog_car_picker);
		dialog.getWindow().setWindowAnimations(R.style.dialog_anim);
		bindViews();
		// Must follow bindViews, because it uses the buttons, tip view and pickers.
		updateMode(mode);
	}

	/** 更新发动机排量、年份级月份数据 */
	private void showPicker(int stage) {
		// An unknown stage leaves the wheels unchanged.
		switch (stage) {
		case Stage.STAGE_ENGINE:
			showModelPicker();
			break;
		case Stage.STAGE_YEAR:
			showYearPicker();
			break;
		case Stage.STAGE_MONTH:
			showYearMonthPicker();
			break;
		default:
			break;
		}
	}

	private void bindViews() {
		tipView = (TextView) dialog.findViewById(R.id.tv_tip);
		leftButton = (ImageView) dialog.findViewById(R.id.iv_left);
		leftButton.setOnClickListener(this);
		rightButton = (ImageView) dialog.findViewById(R.id.iv_right);
		rightButton.setOnClickListener(this);
		dialog.findViewById(R.id.tv_ok).setOnClickListener(this);
		firstPicker = (PickerView) dialog.findViewById(R.id.picker1);
		secondPicker = (PickerView) dialog.findViewById(R.id.picker2);
	}

	/**
	 * Disables the left arrow at the first stage and the right arrow at the last, and enables both
	 * at the year stage; an unknown mode changes no buttons.
	 */
	private void updateMode(int mode) {
		switch (mode) {
		case Stage.STAGE_ENGINE:
			leftButton.setImageResource(R.drawable.icon_car_pick_left);
			leftButton.setClickable(false);
			rightButton.setImageResource(R.drawable.icon_car_pick_right_press);
			rightButton.setClickable(true);
			tipView.setText("请选择发动机排量");
			break;
		case Stage.STAGE_YEAR:
			leftButton.setImageResource(R.drawable.icon_car_pick_left_press);
			leftButton.setClickable(true);
			rightButton.setImageResource(R.drawable.icon_car_pick_right_press);
			rightButton.setClickable(true);
			tipView.setText("请选择生产年份");
			break;
		case Stage.STAGE_MONTH:
			leftButton.setImageResource(R.drawable.icon_car_pick_left_press);
			leftButton.setClickable(true);
			rightButton.setImageResource(R.drawable.icon_car_pick_right);
			rightButton.setClickable(false);
			tipView.setText("请选择上路时间");
			break;
		default:
			break;
		}
		showPicker(mode);
	}

	private void showYearPicker() {
		if (yearItems == null) {
			yearItems = new ArrayList<String>();
			// For current year Y, the loop yields Y-10 through Y+9, twenty entries, each followed
			// by 年.
			int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
			for (int i = year - 10; i < year + 10; i++) {
				yearItems.add(i + "年");
			}
		}

		firstPicker.setVisibility(View.VISIBLE);
		firstPicker.setData(yearItems);
		secondPicker.setVisibility(View.GONE);

	}

	private void showYearMonthPicker() {

		if (yearItemsForMonth == null) {
			yearItemsForMonth = new ArrayList<String>();
			int year = Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date()));
			for (int i = year - 10; i < year + 10; i++) {
				yearItemsForMonth.add(i + "年");
			}

			monthItems = new ArrayList<String>();
			// Months 1 to 12, zero-padded to two digits, so 1 becomes 01月 and 12 stays 12月.
			for (int i = 1; i < 13; i++) {
				if (i < 10) {
					monthItems.add("0" + i + "月");
				} else {
					monthItems.add(i + "月");
				}
			}
			// Month data is given to the second wheel only when it is first built.
			secondPicker.setData(monthItems);
		}

		firstPicker.setVisibility(View.VISIBLE);
		firstPicker.setData(yearItemsForMonth);
		secondPicker.setVisibility(View.VISIBLE);

	}

	private void showModelPicker() {
		secondPicker.setVisibility(View.GONE);
		// The second wheel stays hidden at this stage; only the first wheel carries the model
		// list.
		firstPicker.setData(models);
		if (models != null) {
			firstPicker.setVisibility(View.VISIBLE);
		} else {
			firstPicker.setVisibility(View.GONE);
			ToastUtil.showToast("没有数据,请先选择车型");
		}
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Does nothing while the dialog is already showing; otherwise it replaces the callback, stage
	 * and models and redraws.
	 */
	public void show(IntMessageCallback callback, int mode, List<String> models) {
		if (dialog != null && !dialog.isShowing()) {
			this.callback = callback;
			dialog.show();
			this.mode = mode;
			this.models = models;
			updateMode(mode);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:// 左侧
			// Moves back one stage; at the engine stage mode stays the same and the view is simply
			// refreshed.
			if (mode == Stage.STAGE_MONTH) {
				mode = Stage.STAGE_YEAR;
			} else if (mode == Stage.STAGE_YEAR) {
				mode = Stage.STAGE_ENGINE;
			}
			updateMode(mode);
			break;
		case R.id.iv_right:// 右侧
			// Moves forward one stage; at the month stage mode stays the same.
			if (mode == Stage.STAGE_ENGINE) {
				mode = Stage.STAGE_YEAR;
			} else if (mode == Stage.STAGE_YEAR) {
				mode = Stage.STAGE_MONTH;
			}
			updateMode(mode);
			break;
		case R.id.tv_ok:// 确定
			dismiss();
			if (callback != null) {
				String firstData = firstPicker.getCurrentData();
				String msg = null;
				// Only the month stage joins both wheels, for example a year entry followed by
				// 03月.
				if (mode == Stage.STAGE_MONTH) {
					String secondData = secondPicker.getCurrentData();
					msg = firstData + secondData;
				} else {
					msg = firstData;
				}

				// Passes the stage shown at confirm time, so the receiver can tell which kind of
				// value msg holds.
				callback.onIntMessage(mode, msg);
			}
			break;
		}
	}
}
