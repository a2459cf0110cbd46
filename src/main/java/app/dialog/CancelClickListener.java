/*
 * Click listener that dismisses its owning CarAskDialog when the attached view is tapped.
 */
package app.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final CarAskDialog owner;

	CancelClickListener(CarAskDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
