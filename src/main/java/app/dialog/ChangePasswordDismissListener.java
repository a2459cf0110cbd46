/*
 * Empties all three password fields each time the dialog is dismissed, whatever closes it, so a
 * reopened form starts blank.
 */
package app.dialog;

import android.content.DialogInterface;

class ChangePasswordDismissListener implements DialogInterface.OnDismissListener {
    private final ChangePasswordDialog owner;

    ChangePasswordDismissListener(ChangePasswordDialog changePasswordDialog) {
        this.owner = changePasswordDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.oldPwdInput.setText("");
        owner.confirmPwdInput.setText("");
        owner.newPwdInput.setText("");
    }
}
