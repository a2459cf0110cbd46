/*
 * Full-screen form for editing the nickname. Submitting stores the field text in nickname, checks
 * its length and posts it. NicknameCallback then saves the name locally, notifies the DataCallback
 * and hides the dialog. NicknameDismissListener empties the field on every dismissal, and show()
 * can reopen a hidden dialog that was not destroyed.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import app.callback.DataCallback;
import http.HttpClient;
import app.util.ProgressDialogUtil;
import app.util.ScreenUtil;
import app.util.ToastUtil;

import com.melvitia.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 说明：昵称编辑页面
 */
public class NicknameDialog implements View.OnClickListener {
    private Activity activity;
    private Dialog dialog;
    EditText nicknameInput;
    /**
     * Last submitted text, kept so NicknameCallback saves and reports exactly what was sent.
     */
    String nickname;
    DataCallback listener;

    public NicknameDialog(Activity activity, DataCallback listenr) {
        this.activity = activity;
        this.listener = listenr;
        dialog = new Dialog(activity, R.style.FullScreenDialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
        attr.width = ScreenUtil.getScreenWidth();
        attr.height = ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
        dialog.getWindow().setAttributes(attr);

        // Lets the window take focus and keyboard input, then asks for the soft keyboard to
        // appear.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setWindowAnimations(R.style.dialog_left_right);//设置窗口弹出动画

        dialog.setContentView(R.layout.dialog_setting_modify_nickname);
        dialog.setOnDismissListener(new NicknameDismissListener(this));
        bindViews();
    }

    private void bindViews() {

        nicknameInput = (EditText) dialog.findViewById(R.id.et_nickname);

        dialog.findViewById(R.id.iv_base_back).setOnClickListener(this);

        ((TextView) dialog.findViewById(R.id.tv_base_title)).setText("修改昵称");

        TextView tvSure = (TextView) dialog.findViewById(R.id.tv_sure);
        // The confirm button is made visible here and serves as the submit trigger.
        tvSure.setVisibility(View.VISIBLE);
        tvSure.setOnClickListener(this);
    }

    /**
     * Length counts Java chars: "abc" is rejected, while "abcd" up to a 16-char name passes, and
     * 17 chars fail. nickname is assigned before the checks, so it keeps even rejected text.
     */
    private void submit() {
        nickname = nicknameInput.getText().toString();
        if (TextUtils.isEmpty(nickname)) {
            ToastUtil.showToast("请输入昵称");
            return;
        }
        if (nickname.length() < 4 || nickname.length() > 16) {
            ToastUtil.showToast("请输入4到16个字符");
            return;
        }

        ProgressDialogUtil.show(activity);

        Map<String, String> params = new HashMap<>();
        params.put("form_submit", "ok");
        params.put("member_truename", nickname);

        HttpClient.post("https://www.mall.example/shop/index.php?act=member_information&op=member&json=1", params,
                new NicknameCallback(this));
    }

    public void show() {
        // Focus is requested before showing so the field is ready for typing. Once destroyed, the
        // dialog no longer shows, but focus is still requested.
        nicknameInput.requestFocus();
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    /**
     * With destroy true the reference is dropped, so later show() and close() calls leave the
     * dialog alone.
     */
    public void close(boolean destroy) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        if (destroy) dialog = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure://提交
                submit();
                break;
            case R.id.iv_base_back:
                close(false);
                break;
        }
    }
}
