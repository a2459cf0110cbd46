/*
 * Shows a full-screen popup whose clickable items report a numeric tag back to the caller. The
 * constructor creates and shows the dialog, sizes it to the screen minus the status bar, and wires
 * each item to onClick. A click stores the view's tag in selectedTag and dismisses the dialog.
 * AddPopupDismissListener then reads that tag and, when it is all digits, passes it to the
 * CountCallback.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import app.callback.CountCallback;
import app.util.ScreenUtil;

import com.melvitia.R;

/**
 * 说明：首页-添加弹窗
 */
public class AddPopupDialog implements View.OnClickListener {
    private Dialog dialog;
    CountCallback listener;
    /**
     * Tag of the last clicked view, read by AddPopupDismissListener after dismissal, so it must be
     * set before dismiss() runs.
     */
    Object selectedTag;

    public AddPopupDialog(Context context, CountCallback listener) {
        this.listener = listener;
        dialog = new Dialog(context, R.style.FullScreenDialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
        attr.width = ScreenUtil.getScreenWidth();
        // Height leaves out the status bar so the popup covers only the area below it.
        attr.height = ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
        dialog.getWindow().setAttributes(attr);

        dialog.setContentView(R.layout.main_pop_add);
        dialog.setOnDismissListener(new AddPopupDismissListener(this));
        bindClickListeners();
        initData();
    }

    private void bindClickListeners() {
        // The outer container is wired too, so a tap on it dismisses the popup like any item and
        // reports its tag, if any.
        dialog.findViewById(R.id.ll_pop).setOnClickListener(this);
        dialog.findViewById(R.id.tv_wallet).setOnClickListener(this);
        dialog.findViewById(R.id.tv_advice).setOnClickListener(this);
        dialog.findViewById(R.id.tv_collect).setOnClickListener(this);
        dialog.findViewById(R.id.tv_share).setOnClickListener(this);
    }

    private void initData() {

    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Only the tag is stored here, because the count is delivered from the dismiss listener
        // rather than from this method.
        selectedTag = v.getTag();
        dismiss();
    }


}
