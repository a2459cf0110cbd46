/*
 * Full-screen form for changing the password through three text fields. The modify button
 * validates the input locally, shows a progress dialog and posts the three values.
 * ChangePasswordCallback handles the reply and may close this dialog for good, while
 * ChangePasswordDismissListener empties the fields on every dismissal. The back button only hides
 * the dialog, so show() can reopen it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import http.HttpClient;
import app.util.ProgressDialogUtil;
import app.util.ScreenUtil;
import app.util.ToastUtil;

import com.melvitia.R;

import java.util.HashMap;
import java.util.Map;

import org.litepal.util.LogUtil;

public class ChangePasswordDialog implements View.OnClickListener {
    private Dialog dialog;
    /**
     * Package-visible so ChangePasswordCallback can finish the activity after a successful change.
     */
    Activity activity;
    /**
     * Package-visible so the dismiss listener can clear the inputs.
     */
    EditText newPwdInput;
    EditText oldPwdInput;
    EditText confirmPwdInput;

    public ChangePasswordDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.FullScreenDialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
        attr.width = ScreenUtil.getScreenWidth();
        attr.height = ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
        dialog.getWindow().setAttributes(attr);

        // Clearing these flags lets the window take focus and keyboard input; the input mode then
        // asks for the soft keyboard to be shown.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setWindowAnimations(R.style.dialog_left_right);//设置窗口弹出动画

        dialog.setContentView(R.layout.dialog_setting_modify_pwd);
        bindViews();
        dialog.setOnDismissListener(new ChangePasswordDismissListener(this));
    }

    /**
     * Checks run in order: old, new and confirm must be non-empty, then new must equal confirm.
     * The first failure shows a toast and sends nothing. The clicked view is passed to the
     * callback for its context.
     */
    private void submit(View view) {
        String oldPwd = oldPwdInput.getText().toString();
        if (TextUtils.isEmpty(oldPwd)) {
            ToastUtil.showToast("请输入原密码");
            return;
        }

        String newPwd = newPwdInput.getText().toString();
        if (TextUtils.isEmpty(newPwd)) {
            ToastUtil.showToast("请输入新密码");
            return;
        }

        String confirmPwd = confirmPwdInput.getText().toString();
        if (TextUtils.isEmpty(confirmPwd)) {
            ToastUtil.showToast("请输入重复密码");
            return;
        }

        if (!newPwd.equals(confirmPwd)) {
            ToastUtil.showToast("两次输入的新密码不一致");
            return;
        }


        ProgressDialogUtil.show(activity);
        Map<String, String> params = new HashMap<>();
        params.put("old_password", oldPwd);
        params.put("password", newPwd);
        params.put("confirm_password", confirmPwd);

        // The callback's onSuccess hides the progress dialog opened above.
        HttpClient.post("https://www.mall.example/shop/index.php?act=member_security&op=index", params,
                new ChangePasswordCallback(this, view));

    }

    private void bindViews() {
        oldPwdInput = (EditText) dialog.findViewById(R.id.et_old_pwd);
        newPwdInput = (EditText) dialog.findViewById(R.id.et_new_pwd);
        confirmPwdInput = (EditText) dialog.findViewById(R.id.et_again_pwd);

        dialog.findViewById(R.id.iv_base_back).setOnClickListener(this);
        dialog.findViewById(R.id.tv_modify_pwd).setOnClickListener(this);
        ((TextView) dialog.findViewById(R.id.tv_base_title)).setText("修改密码");
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    /**
     * Hides the dialog if it is showing; with destroy true it also drops the reference, after
     * which show() and close() do nothing.
     */
    public void close(boolean destroy) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            LogUtil.d("tag", "mPopDialog:" + dialog);
        }
        if (destroy) dialog = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_base_back:
                // Back only hides the dialog; the dismiss listener still clears the fields.
                close(false);
                break;
            case R.id.tv_modify_pwd:
                submit(v);
                break;
        }
    }
}
