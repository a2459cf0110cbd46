/*
 * Settings screen for the current user. It shows the nickname passed in the intent and the stored
 * UserSetting row. Its four switches change that row in memory, and onPause writes it back. For a
 * new avatar, PhotoPickDialog and onActivityResult lead to saveAndUploadPhoto, which decodes a
 * bitmap of about 100 dp, keeps it, and posts it with AvatarUploadCallback. saveAvatar stores a
 * given avatar value in both UserInfo and UserSetting and shows the kept bitmap. Password and
 * nickname dialogs and logout are started from onClick, and onDestroy closes the dialogs and frees
 * the bitmap.
 */
package com.melvitia.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import app.dialog.ChangePasswordDialog;
import app.dialog.NicknameDialog;
import app.dialog.PhotoPickDialog;
import app.util.FileUtil;
import app.util.ImageUtil;
import app.util.LogUtil;
import app.util.ProgressDialogUtil;
import app.util.ScreenUtil;
import app.util.ToastUtil;
import com.melvitia.AppConfig;
import com.melvitia.R;
import com.melvitia.bean.db.UserInfo;
import com.melvitia.bean.db.UserSetting;
import com.melvitia.view.SettingArrow;
import com.melvitia.view.SettingToggle;
import http.HttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * <p> com.melvitia.activity.person</p>
 * <p> 设置界面</p>
 */
public class SettingActivity extends Activity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Intent extra for the nickname. A missing or empty value shows the "未设置" placeholder.
     */
    public static final String EXTRA_NICK_NAME = "nick_name";
    SettingArrow nickArrow;
    private SettingArrow photoArrow;
    private SettingToggle locToggle;
    private SettingToggle remindToggle;
    private SettingToggle pushToggle;
    private SettingToggle voiceToggle;
    /**
     * The single UserSetting row read in loadSettings. Switch changes modify it, and onPause saves
     * it.
     */
    UserSetting userSetting;
    private PhotoPickDialog photoPicker;
    private File photoFile;
    String avatarUrl;
    /**
     * Bitmap decoded by the last saveAndUploadPhoto, shown by saveAvatar and recycled in
     * onDestroy.
     */
    private Bitmap photoBitmap;
    private ChangePasswordDialog passwordDialog;
    private NicknameDialog nickDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Views must be bound before loadSettings fills them.
        initViews();
        loadSettings();
    }

    private void initViews() {
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
        findViewById(R.id.sa_modify_pwd).setOnClickListener(this);
        nickArrow = (SettingArrow) findViewById(R.id.sa_modify_nick);
        nickArrow.setOnClickListener(this);
        photoArrow = (SettingArrow) findViewById(R.id.sa_photo);
        photoArrow.setOnClickListener(this);

        locToggle = (SettingToggle) findViewById(R.id.st_loc);
        locToggle.getSwitchButton().setOnCheckedChangeListener(this);
        remindToggle = (SettingToggle) findViewById(R.id.st_remind);
        remindToggle.getSwitchButton().setOnCheckedChangeListener(this);
        pushToggle = (SettingToggle) findViewById(R.id.st_push);
        pushToggle.getSwitchButton().setOnCheckedChangeListener(this);
        voiceToggle = (SettingToggle) findViewById(R.id.st_voice);
        voiceToggle.getSwitchButton().setOnCheckedChangeListener(this);
    }

    private void saveAndUploadPhoto(String resourcePath) {
        // Sampled toward a 100 dp square, which is 300 px at density 3.
        photoBitmap = FileUtil.decodeSampledBitmap(resourcePath, ScreenUtil.dpToPx(100.0F),
                ScreenUtil.dpToPx(100.0F));
        FileOutputStream outputStream = null;
        try {
            // photoFile is overwritten with the re-encoded bitmap. The stream is closed in finally
            // whether or not encoding succeeds.
            outputStream = new FileOutputStream(photoFile);
            if (photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                outputStream.flush();
                // 得到了图片文件,往服务器写数据
                ProgressDialogUtil.show(this);
                Map<String, String> params = new HashMap<String, String>();
                params.put("form_submit", "ok");
                // The image subtype comes from the source file's extension, as returned by
                // FileUtil.
                String dataPortion = "data:image/" + FileUtil.getFileExtension(FileUtil.getFileName(resourcePath));
                params.put("file", dataPortion + ";base64," + ImageUtil.bitmapToBase64(photoBitmap));
                HttpClient.post("https://www.mall.example/shop/index.php?act=member_information&json=1&op=upload",
                        params, new AvatarUploadCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 从数据库抽取设置信息
     */
    private void loadSettings() {
        String nickname = getIntent().getStringExtra(EXTRA_NICK_NAME);
        nickArrow.setTip(TextUtils.isEmpty(nickname) ? "未设置" : nickname);
        // With no stored setting row the screen finishes at once. The null checks in
        // onCheckedChanged and onPause cover this case.
        userSetting = DataSupport.findFirst(UserSetting.class);
        if (userSetting == null) {
            finish();
        } else {
            // setChecked fires onCheckedChanged when the value changes, which writes the same
            // values back into userSetting. That is harmless because userSetting is already
            // assigned.
            locToggle.getSwitchButton().setChecked(userSetting.isAutoLoc());
            remindToggle.getSwitchButton().setChecked(userSetting.isRemind());
            pushToggle.getSwitchButton().setChecked(userSetting.isPush());
            voiceToggle.getSwitchButton().setChecked(userSetting.isVoice());
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(userSetting.getPhotoUrl(), photoArrow.getIvIcon(), ImageUtil.getDisplayOptions());
        }
    }

    /**
     * Saves both rows at once instead of waiting for onPause, and closes the progress dialog
     * opened by saveAndUploadPhoto.
     */
    final void saveAvatar(String avatar) {
        // 保存用户信息
        UserInfo userInfo = DataSupport.findFirst(UserInfo.class);
        //TODO: userInfo可能为空吗?
        userInfo.setMember_avatar(avatar);
        userInfo.saveFast();
        // 保存用户设置
        userSetting.setPhotoUrl(avatar);
        userSetting.saveFast();
        // Shows the bitmap kept from the last upload, not one loaded from the avatar value.
        photoArrow.setIcon(photoBitmap);
        ProgressDialogUtil.dismiss();
    }


    private void pickPhoto() {
        if (photoFile == null) {
            // Every pick reuses setting_photo.jpg in the app's photo folder.
            photoFile = new File(ImageUtil.ensureDirectory(AppConfig.ROOT_DIR + "photo"), "setting_photo.jpg");
        }
        if (photoFile != null) {
            if (photoPicker == null) {
                // The dialog is built once, so camera results always go into photoFile.
                photoPicker = new PhotoPickDialog(this, photoFile);
            }
            photoPicker.show();
        } else {
            LogUtil.logWarn("tag", "updatePhoto fail");
        }
    }

    private void logout() {
        ProgressDialogUtil.show(this);
        HttpClient.get("https://www.mall.example/shop/index.php?act=login&op=logout&json=1", new LogoutCallback(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (photoFile != null) {
                // Gallery result: the Uri is resolved to a path and must be an image.
                if (requestCode == AppConfig.REQUEST_CODE_FIRST && data != null && data.getData() != null) {
                    String filePath = FileUtil.getFilePathFromUri(this, data.getData());
                    if (FileUtil.isImageFile(filePath)) {
                        // 保存并上传照片到服务器
                        saveAndUploadPhoto(filePath);
                    } else {
                        ToastUtil.showToast("不能识别的图片资源");
                    }

                } else if (requestCode == AppConfig.REQUEST_CODE_SECOND) {
                    // Camera result: the picture is read from photoFile, and a reported size of
                    // 1024 or less is rejected.
                    if (FileUtil.getFileSize(photoFile.getAbsolutePath()) > 1024L) {
                        saveAndUploadPhoto(photoFile.getAbsolutePath());
                    } else {
                        ToastUtil.showToast("图片资源或因为过小而不能识别的");
                    }
                }
            } else {
                // photoFile is null only if pickPhoto never ran in this activity instance.
                ToastUtil.showToast("请清理手机内存后重试");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each switch sets one field, and nothing is saved until onPause.
        if (userSetting != null) {
            if (buttonView == locToggle.getSwitchButton()) {
                userSetting.setAutoLoc(isChecked);
            } else if (buttonView == remindToggle.getSwitchButton()) {
                userSetting.setRemind(isChecked);
            } else if (buttonView == pushToggle.getSwitchButton()) {
                userSetting.setPush(isChecked);
            } else if (buttonView == voiceToggle.getSwitchButton()) {
                userSetting.setVoice(isChecked);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.tv_back: {
                finish();
            }
            break;
            //修改头像
            case R.id.sa_photo: {
                pickPhoto();
            }
            break;
            //修改昵称
            case R.id.sa_modify_nick: {
                if (nickDialog == null) {
                    nickDialog = new NicknameDialog(this, new NicknameCallback(this));
                } else {
                    nickDialog.show();
                }
            }
            break;
            //修改密码
            case R.id.sa_modify_pwd: {
                if (passwordDialog == null) {
                    passwordDialog = new ChangePasswordDialog(this);
                } else {
                    passwordDialog.show();
                }
            }
            break;
            //退出当前账号
            case R.id.tv_logout: {
                logout();
            }
            break;
        }
    }

    @Override
    protected void onPause() {
        // Toggle changes are saved whenever the screen leaves the foreground, and this is skipped
        // when no row was found.
        if (userSetting != null) {
            userSetting.saveFast();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Only dialogs that were actually created are closed. The bitmap is recycled to free its
        // pixel memory.
        if (passwordDialog != null) {
            passwordDialog.close(true);
        }
        if (nickDialog != null) {
            nickDialog.close(true);
        }
        if (photoPicker != null) {
            photoPicker.close(true);
        }
        if (photoBitmap != null) {
            photoBitmap.recycle();
        }
        super.onDestroy();
    }
}
