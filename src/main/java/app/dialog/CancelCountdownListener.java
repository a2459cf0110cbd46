/*
 * Dismiss listener that removes pending posts of the owner's task from the owner's handler, so the
 * task does not run after the dialog closes.
 */
package app.dialog;

import android.content.DialogInterface;

class CancelCountdownListener implements DialogInterface.OnDismissListener {
	final RequestOwner owner;

	CancelCountdownListener(RequestOwner owner) {
		this.owner = owner;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.handler.removeCallbacks(owner.task);
	}
}
