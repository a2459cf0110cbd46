/*
 * Clears the nickname field whenever the dialog is dismissed, including after a successful save,
 * so a reopened dialog starts empty.
 */
package app.dialog;

import android.content.DialogInterface;

/**
 * 说明：弹窗消失监听器
 */
class NicknameDismissListener implements DialogInterface.OnDismissListener {

    private final NicknameDialog owner;

    NicknameDismissListener(NicknameDialog nicknameDialog) {
        this.owner = nicknameDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.nicknameInput.setText("");
    }
}
