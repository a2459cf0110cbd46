/*
 * Delivers the popup's choice on dismissal: a digit-only selectedTag is parsed and passed to the
 * owner's listener, and any other tag reports nothing. For example, a tag of "3" yields
 * onCount(3), while a null tag yields no call.
 */
package app.dialog;

import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 说明：弹窗消失监听器
 */
class AddPopupDismissListener implements DialogInterface.OnDismissListener {
    private final AddPopupDialog owner;


    AddPopupDismissListener(AddPopupDialog addPopupDialog) {
        this.owner = addPopupDialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.selectedTag != null && TextUtils.isDigitsOnly(owner.selectedTag.toString()))
            owner.listener.onCount(Integer.parseInt(owner.selectedTag.toString()));
    }
}
