package com.melvitia.activity.car;

import app.callback.IntMessageCallback;

class AddCarTextSetter implements IntMessageCallback{
	final AddCarActivity activity;

	AddCarTextSetter(AddCarActivity activity){
		this.activity = activity;
	}

	/**
	 * input1 chooses which of the three text fields gets the message (0, 1 or 2). Any other value
	 * is ignored.
	 */
	@Override
	public void onIntMessage(int input1, String message){
		switch (input1){
		case 0:
			activity.powerItem.valueView.setText(message);
			break;

		case 1:
			activity.generateItem.valueView.setText(message);
			break;

		case 2:
			activity.routeItem.valueView.setText(message);
			break;

		default:
			break;
		}
	}
}
