package com.melvitia.activity.car;

import com.melvitia.bean.base.StateBean;

import app.callback.JsonCallback;
import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

/**
 * Handles the server's state reply for an added car.
 */
class AddCarStateCallback extends JsonCallback<StateBean>{
	final AddCarActivity activity;

	AddCarStateCallback(AddCarActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(StateBean responseObject){
		if (responseObject != null){
			// Only state 1 is treated as success. Other states close the dialog and show the server's
			// message.
			if (responseObject.getState() == 1){
				activity.loadCarList();
			}
			else{
				ProgressDialogUtil.dismiss();
				ToastUtil.showToast(responseObject.getMsg());
			}
		}
		else{
			ProgressDialogUtil.dismiss();
			IntentForwarder.forwardToLogin();
		}
	}
}
