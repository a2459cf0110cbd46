/*
 * Takes the server's car list after a car is added. A non-empty list replaces all stored CarInfo
 * rows; the add screen then either reports RESULT_OK to its caller or opens tyre selection, and
 * finishes.
 */
package com.melvitia.activity.car;

import android.app.Activity;
import android.content.Intent;

import com.melvitia.bean.base.StateData;
import com.melvitia.bean.db.CarInfo;

import java.util.List;

import org.litepal.crud.DataSupport;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ResponseUtil;

class AddCarListCallback extends JsonCallback<StateData<CarInfo>>{
	final AddCarActivity activity;

	AddCarListCallback(AddCarActivity activity){
		this.activity = activity;
	}

	@Override
	public void onSuccess(StateData<CarInfo> responseObject){
		List<CarInfo> allCars = ResponseUtil.unwrapStateData(responseObject);
		if (allCars != null && allCars.size() > 0){
			// A null or empty list leaves the stored rows and the screen as they are, and only the
			// dialog closes.
			DataSupport.deleteAll(CarInfo.class);
			DataSupport.saveAll(allCars);
			
			if (activity.getIntent().getBooleanExtra("result_add_car_by_click", false)){
				activity.setResult(Activity.RESULT_OK);
			}
			else{
				Intent intent = new Intent(activity, SelectCarTyreActivity.class);
				activity.startActivity(intent);
			}
			activity.finish();
		}
		ProgressDialogUtil.dismiss();
	}
	
}
