/*
 * Handles the nickname update reply. When getSuccess() is "success" it writes the nickname into
 * the first stored UserInfo row, shows a toast, passes the new name to the owner's DataCallback
 * and hides the dialog. Any other value shows the server's message, and a null reply shows the
 * network failure text.
 */
package app.dialog;

import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

import com.melvitia.R;
import com.melvitia.bean.base.ModifyNickResult;
import com.melvitia.bean.db.UserInfo;

import org.litepal.crud.DataSupport;

class NicknameCallback extends JsonCallback<ModifyNickResult> {
    private final NicknameDialog owner;

    NicknameCallback(NicknameDialog nicknameDialog) {
        this.owner = nicknameDialog;
    }

    @Override
    public void onSuccess(ModifyNickResult modifyNickResult) {
        ProgressDialogUtil.dismiss();
        if (modifyNickResult != null) {
            if ("success".equals(modifyNickResult.getSuccess())) {
                UserInfo info = DataSupport.findFirst(UserInfo.class);
                // owner.nickname is the value that submit() checked and sent, so the local copy
                // matches the server.
                info.setMember_truename(owner.nickname);
                info.saveFast();
                ToastUtil.showToast("修改昵称成功");
                if (owner.listener != null) owner.listener.onData(owner.nickname);
                owner.close(false);
            } else
                ToastUtil.showToast(modifyNickResult.getMsg());
        } else
            ToastUtil.showToastResId(R.string.request_network_failure);
    }
}
