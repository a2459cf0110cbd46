package com.melvitia.activity.car;

import app.callback.IntMessageCallback;
import app.dialog.PickerDialog;

class AddCarTextSetter implements IntMessageCallback{
	final AddCarActivity activity;

	AddCarTextSetter(AddCarActivity activity){
		this.activity = activity;
	}

	/**
	 * The picker stage chooses which of the three text fields gets the message. Any other value
	 * is ignored.
	 */
	@Override
	public void onIntMessage(int stage, String message){
		switch (stage){
		case PickerDialog.Stage.STAGE_ENGINE:
			activity.powerItem.valueView.setText(message);
			break;

		case PickerDialog.Stage.STAGE_YEAR:
			activity.generateItem.valueView.setText(message);
			break;

		case PickerDialog.Stage.STAGE_MONTH:
			activity.routeItem.valueView.setText(message);
			break;

		default:
			break;
		}
	}
}
