/*
 * Screen where the user scores an order, writes a comment, optionally attaches up to five photos
 * and toggles an anonymous marker. Each photo picked through PhotoPickDialog comes back in
 * onActivityResult. It is downscaled, written into one shared file, and posted as a base64 data
 * URI with CommentImageUploadCallback. addPhotoView places thumbnails in two rows of three
 * squares, the first row starting with the camera icon. submitComment posts the score, the text
 * and the joined photo names. score and photoPaths are never assigned in this class, so their
 * values must come from outside it.
 */
package com.melvitia.activity.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseLeftActivity;
import app.dialog.PhotoPickDialog;
import app.dialog.VoiceInputHelper;
import app.util.FileUtil;
import app.util.ImageUtil;
import app.util.LogUtil;
import app.util.ProgressDialogUtil;
import app.util.ScreenUtil;
import app.util.ToastUtil;
import com.melvitia.AppConfig;
import com.melvitia.R;
import com.melvitia.view.RatingView;
import http.HttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p> com.melvitia.activity.person</p>
 * <p> 发表评论界面</p>
 */
public class SendCommentActivity extends BaseLeftActivity implements View.OnClickListener {

    /**
     * Intent extra holding the order id, which goes into both the comment URL and the form keys.
     */
    public static final String EXTRA_ORDER_ID = "comment_order_id";
    /**
     * Count of thumbnails added. It decides which row the next one goes in, removes the label on
     * the first one, and stops picking at five.
     */
    private int photoCount;
    private RatingView ratingView;
    float score;
    TextView scoreText;
    EditText contentEdit;
    private ImageView anonymousIcon;
    private LinearLayout photoLayout;
    private LinearLayout photoLayout2;
    /**
     * One file shared by every pick. The picker dialog gets it, camera results are read from it,
     * and compressAndUpload overwrites it.
     */
    private File photoFile;
    private PhotoPickDialog photoPicker;
    List<String> photoPaths;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_comment;
    }

    @Override
    protected void initView(View rootView) {

        ratingView = (RatingView) findViewById(R.id.rating_view);
        scoreText = (TextView) findViewById(R.id.tv_score);
        contentEdit = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.iv_speak).setOnClickListener(this);
        findViewById(R.id.tv_speak).setOnClickListener(this);

        anonymousIcon = (ImageView) findViewById(R.id.iv_ano);
        anonymousIcon.setOnClickListener(this);
        findViewById(R.id.tv_ano).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        photoLayout = (LinearLayout) findViewById(R.id.ll_send_photo);
        photoLayout2 = (LinearLayout) findViewById(R.id.ll_send_photo2);
        // The camera icon is child 0 of the first row and the text label is child 1. addPhotoView
        // depends on this order.
        ImageView image = new ImageView(this);
        image.setImageResource(R.drawable.icon_send_comment_camera);
        // The first call to getPhotoLayoutParams computes photoSize, which compressAndUpload needs
        // later.
        image.setLayoutParams(getPhotoLayoutParams());
        image.setId(R.id.iv_icon);
        image.setOnClickListener(this);
        photoLayout.addView(image);

        TextView indicate = new TextView(this);
        indicate.setGravity(Gravity.CENTER_VERTICAL);
        indicate.setLayoutParams(getPhotoLayoutParams());
        indicate.setText("发照片");
        photoLayout.addView(indicate);
    }

    @Override
    protected void initEvent() {
        // nothing
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        String[] labels = {"极差", "很差", "一般", "满意", "极好"};
        ratingView.setCallback(new RatingLabelCallback(this, labels));
    }

    @Override
    protected void initData() {
        getTitleView().setText("我的评价");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (photoFile != null) {
                // Gallery result: the returned Uri is resolved to a path and must name an image
                // file.
                if (requestCode == AppConfig.REQUEST_CODE_FIRST && data != null && data.getData() != null) {
                    String filePath = FileUtil.getFilePathFromUri(this, data.getData());
                    if (FileUtil.isImageFile(filePath)) {
                        compressAndUpload(filePath);
                    } else {
                        ToastUtil.showToast("不能识别的图片资源");
                    }

                } else if (requestCode == AppConfig.REQUEST_CODE_SECOND) {
                    // Camera result: the picture is read back from photoFile, and a reported size
                    // of 1024 or less is rejected.
                    if (FileUtil.getFileSize(photoFile.getAbsolutePath()) > 1024L) {
                        compressAndUpload(photoFile.getAbsolutePath());
                    } else {
                        ToastUtil.showToast("图片资源或因为过小而不能识别的");
                    }
                }
            } else {
                // photoFile is null if the picker was never opened in this activity instance.
                ToastUtil.showToast("请清理手机内存后重试");
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private int photoSize;
    private LinearLayout.LayoutParams photoLayoutParams;

    /**
     * 压缩照片并且上传至服务器
     */
    private void compressAndUpload(String filePath) {
        // photoSize was set during initView, so it is non-zero before any result can arrive.
        Bitmap bitmap = FileUtil.decodeSampledBitmap(filePath, ScreenUtil.dpToPx(photoSize), ScreenUtil.dpToPx(photoSize));
        FileOutputStream outputStream;
        try {
            outputStream = new FileOutputStream(photoFile);
            // The JPEG is written at quality 100, and the upload happens only if encoding
            // succeeded. The posted payload is the bitmap itself, encoded by ImageUtil.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                outputStream.flush();
                outputStream.close();
                // 得到了图片文件,往服务器写数据
                ProgressDialogUtil.show(this);
                Map<String, String> params = new HashMap<String, String>();
                params.put("form_submit", "8");

                // The image subtype is whatever FileUtil.getFileExtension returns for the source
                // file name, not for photoFile.
                String dataPortion = "data:image/" + FileUtil.getFileExtension(FileUtil.getFileName(filePath));
                params.put("file", dataPortion + ";base64," + ImageUtil.bitmapToBase64(bitmap));

                HttpClient.post("https://www.mall.example/shop/index.php?act=sns_album&op=swfupload", params, new CommentImageUploadCallback(this));

            }
        } catch (Exception e) {
            // Any exception, such as failing to open or write photoFile, is only printed, and the
            // user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Adds one thumbnail. With photoCount at 0 or 1 it goes into the first row beside the camera
     * icon; at 2 to 4 it goes into the second row. Each row fits three squares.
     */
    final void addPhotoView(String photoPath) {
        if (photoCount == 0) {
            // Child 1 is the text label from initView, removed once so the first thumbnail takes
            // its place.
            photoLayout.removeViewAt(1);
        }
        ImageView image = new ImageView(this);
        image.setLayoutParams(getPhotoLayoutParams());
        if (photoCount < 2) {
            photoLayout.addView(image);
        } else {
            photoLayout2.addView(image);
        }
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(photoPath, image, ImageUtil.getDisplayOptions(10));
        photoCount += 1;
    }

    private LinearLayout.LayoutParams getPhotoLayoutParams() {
        if (photoLayoutParams == null) {
            // Three squares per row, using integer division. For example, a 1080 px screen at
            // density 3 gives (1080 - 78) / 3 = 334 px per side.
            photoSize = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(26.0F)) / 3;
            photoLayoutParams = new LinearLayout.LayoutParams(photoSize, photoSize);
            // Every thumbnail shares this one params object, so a change here affects all of them.
            photoLayoutParams.rightMargin = photoLayoutParams.bottomMargin = ScreenUtil.dpToPx(1.0F);
            photoLayoutParams.topMargin = photoLayoutParams.leftMargin = ScreenUtil.dpToPx(1.0F);
        }
        return photoLayoutParams;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_icon: {
                // Picking is refused once photoCount reaches 5. The count only grows in
                // addPhotoView, so uploads still in progress are not counted.
                if (photoCount > 4) {
                    ToastUtil.showToast("最多支持5张图片");
                } else {
                    if (photoFile == null) {
                        photoFile = new File(ImageUtil.ensureDirectory(AppConfig.ROOT_DIR + "photo"), "comment_photo.png");
                    }
                    if (photoPicker == null) {
                        // The dialog is built once with photoFile, so every camera shot goes into
                        // the same file.
                        photoPicker = new PhotoPickDialog(this, photoFile);
                    }
                    photoPicker.show();
                }
            }
            break;
            case R.id.iv_speak:
            case R.id.tv_speak: {
                openSpeechInput();
            }
            break;
            case R.id.iv_ano:
            case R.id.tv_ano:
                // The icon's tag is the anonymous marker, with null meaning off. A click on either
                // the icon or its label flips the tag and swaps the drawable.
                if (anonymousIcon.getTag() == null) {
                    anonymousIcon.setImageResource(R.drawable.icon_register_agree);
                    anonymousIcon.setTag("tag");
                } else {
                    anonymousIcon.setImageResource(R.drawable.icon_register_agree_default);
                    anonymousIcon.setTag(null);
                }
                break;
            case R.id.tv_send: {
                submitComment();
            }
            break;
        }
    }

    private void openSpeechInput() {
        VoiceInputHelper.startRecognition(this, new VoiceCommentCallback(this));
    }


    private void submitComment() {
        String content = contentEdit.getText().toString();// 评价内容
        // Only an empty string is rejected; text made only of spaces is still submitted.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请填写评价内容");
        } else {
            // If the extra is missing, id is null, and both the URL and the keys then contain the
            // text "null".
            final String id = getIntent().getStringExtra(EXTRA_ORDER_ID);

            // 提交评价
            String url = "https://www.mall.example/shop/index.php?act=member_evaluate&op=add&order_id=%s&json=1";
            url = String.format(url, id);
            ProgressDialogUtil.show(this);
            Map<String, String> map = new HashMap<String, String>();
            // 评价
            map.put("goods[" + id + "][score]", String.valueOf(score));
            // Keys follow the goods[id][field] pattern. For example, order 42 gives
            // goods[42][score]=0.0 while score is unset, plus goods[42][comment].
            map.put("goods[" + id + "][comment]", content);


            // Null when there are no paths, and geval_image is then left out.
            String allPhotoPath = joinPhotoNames(photoPaths);

            if (!TextUtils.isEmpty(allPhotoPath)) {
                // 上传的图片
                map.put("geval_image", allPhotoPath);
            }
            HttpClient.post(url, map, new CommentPostCallback(this));
        }

    }

    private String getPhotoName(String pathName) {
        // Keeps the text after the last '/', so /x/y/a.jpg becomes a.jpg. A path without '/' is
        // returned whole because lastIndexOf gives -1. A null or empty path becomes a single
        // space.
        return (TextUtils.isEmpty(pathName)) ? " " : pathName.substring(pathName.lastIndexOf("/") + 1, pathName.length());
    }

    private String joinPhotoNames(List<String> pathList) {
        String result;
        // A null or empty list yields null rather than an empty string.
        if (pathList == null || pathList.size() < 1) {
            result = null;
        } else {
            StringBuilder builder = new StringBuilder();
            // For example, [/p/a.jpg, /p/b.jpg] becomes "a.jpg,b.jpg".
            for (int i = 0; i < pathList.size(); i++) {
                if (i != 0) {
                    // 第1张照片不需要
                    builder.append(",");
                }
                builder.append(getPhotoName(pathList.get(i)));
            }
            LogUtil.print("getAllPhotoName:" + builder.toString());
            result = builder.toString();
        }
        return result;
    }
}
