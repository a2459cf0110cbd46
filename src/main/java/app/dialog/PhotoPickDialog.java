/*
 * Full-screen chooser that starts either a camera capture into a given file or a gallery pick of
 * an image. The activity gets the outcome in onActivityResult under AppConfig.REQUEST_CODE_SECOND
 * for the camera and REQUEST_CODE_FIRST for the gallery. Every click, cancel included, hides the
 * dialog afterwards.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;

import app.util.ScreenUtil;

import com.melvitia.AppConfig;
import com.melvitia.R;

import java.io.File;

public class PhotoPickDialog implements View.OnClickListener {
    private Dialog dialog;
    private Activity activity;
    /**
     * Target file for the camera; when it is null, the camera option starts nothing but the dialog
     * still closes.
     */
    private File photoFile;


    public PhotoPickDialog(Activity activity, File photoFile) {
        this.activity = activity;
        this.photoFile = photoFile;
        dialog = new Dialog(activity, R.style.FullScreenDialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);

        WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
        attr.width = ScreenUtil.getScreenWidth();
        attr.height = ScreenUtil.getScreenHeight() - ScreenUtil.getStatusBarHeight();
        dialog.getWindow().setAttributes(attr);
        // Clearing FLAG_FULLSCREEN leaves the status bar shown over this window.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.getWindow().setWindowAnimations(R.style.dialog_anim);//设置窗口弹出动画

        dialog.setContentView(R.layout.dialog_setting_modify_photo);
        bindViews();
    }

    private void bindViews() {
        dialog.findViewById(R.id.tv_camera).setOnClickListener(this);
        dialog.findViewById(R.id.tv_picture).setOnClickListener(this);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    private void openCamera() {
        if (photoFile != null) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The capture app writes the photo to this file's URI rather than returning it in the
            // result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            activity.startActivityForResult(intent, AppConfig.REQUEST_CODE_SECOND);
        }
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Only openable content of any image type is offered.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(intent, AppConfig.REQUEST_CODE_FIRST);
    }

    public void close(boolean destroy) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        if (destroy) dialog = null;
    }

    public void show() {
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_camera:
                this.openCamera();
                break;
            case R.id.tv_picture:
                this.openGallery();
                break;
            default:
                break;
        }
        // Runs after either launch and for cancel, which falls to the default branch.
        close(false);
    }
}
