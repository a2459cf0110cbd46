/*
 * Wraps a full-screen Dialog that is shown as soon as it is constructed and closes when the user
 * taps outside it or on its root layout. show and dismiss act only when the visibility would
 * change.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.melvitia.R;

import app.util.ScreenUtil;

public class CarAskDialog {

	private Dialog dialog;

	public CarAskDialog(Context context) {

		dialog = new Dialog(context, R.style.FullScreenDialog);
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);

		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = ScreenUtil.getScreenWidth();
		// Height is the screen height minus the status bar, so the window covers the area below
		// it.
		params.height = ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
		dialog.getWindow().setAttributes(params);
		dialog.setContentView(R.layout.dialog_car_ask);

		// A tap anywhere on the root layout reaches CancelClickListener, which calls dismiss().
		dialog.findViewById(R.id.ll_parent).setOnClickListener(new CancelClickListener(this));

	}

	public void show() {
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
