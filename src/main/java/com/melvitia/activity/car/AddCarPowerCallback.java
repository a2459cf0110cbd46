/*
 * Closes the progress dialog and stores the string list unwrapped from the server reply in the add
 * screen's models field, replacing what was there.
 */
package com.melvitia.activity.car;

import com.melvitia.bean.base.StateData;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ResponseUtil;

class AddCarPowerCallback extends JsonCallback<StateData<String>>{
	final AddCarActivity activity;

	AddCarPowerCallback(AddCarActivity activity){
		this.activity = activity;
	}


	@Override
	public void onSuccess(StateData<String> responseObject){
		ProgressDialogUtil.dismiss();
		activity.models = ResponseUtil.unwrapStateData(responseObject);
	}

}
