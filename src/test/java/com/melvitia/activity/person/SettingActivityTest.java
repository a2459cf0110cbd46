/*
 * Tests for the settings screen. They cover changing the avatar from the gallery or the camera,
 * with the upload, scaling and storage of the result. They also cover nickname and password
 * changes with their validation messages, and the switches kept in the stored UserSetting row
 * across restarts. Other tests cover drawing and touch handling of a switch, and logout clearing
 * both the HTTP session and the stored user. Most tests open the screen through open(), which logs
 * in and keeps the activity controller in screen so a test can drive the lifecycle afterwards.
 */
package com.melvitia.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;
import com.melvitia.bean.db.UserInfo;
import com.melvitia.bean.db.UserSetting;
import com.melvitia.view.SettingArrow;
import com.melvitia.view.SettingToggle;

import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class SettingActivityTest extends ShopTestBase {

    @Test
    public void avatarFromGalleryOrCameraIsScaledUploadedShownAndStored() throws Exception {
        // The gallery upload is checked against the avatar stored at login. The camera upload is
        // then checked against the gallery's URL, so each upload must yield a new URL.
        SettingActivity setting = open();
        String before = DataSupport.findFirst(UserInfo.class).getMember_avatar();
        File picture = picture(new File(setting.getCacheDir(), "gallery.png"));
        Intent gallery = pick(setting, R.id.tv_picture);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(setting).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        String fromGallery = assertAvatarChanged(setting, before);

        Intent camera = pick(setting, R.id.tv_camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera intent names its output file in EXTRA_OUTPUT. The test writes the picture to
        // that path itself and returns a null result intent, so the screen has to read the photo
        // from the file it asked for.
        picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(setting).receiveResult(camera, Activity.RESULT_OK, null);
        assertAvatarChanged(setting, fromGallery);
    }

    @Test
    public void nicknameIsChangedStoredAndShown() {
        SettingActivity setting = open();
        Dialog dialog = nicknameDialog(setting, "新昵称车主");
        assertEquals("修改昵称成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals("新昵称车主", ((TextView) setting.findViewById(R.id.sa_modify_nick).findViewById(R.id.tv_text)).getText());
        assertEquals("新昵称车主", DataSupport.findFirst(UserInfo.class).getMember_truename());
        // UserSetting is checked only after pausing the screen. The test therefore expects the
        // settings row to be written during pause, while UserInfo is already updated on submit.
        screen.pause();
        assertEquals("新昵称车主", DataSupport.findFirst(UserSetting.class).getNickName());
    }

    @Test
    public void nicknameOutsideFourToSixteenCharactersIsRefused() {
        SettingActivity setting = open();
        Dialog dialog = nicknameDialog(setting, "");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // The same dialog is submitted again. Both 3 and 17 characters fall outside the range of 4
        // to 16 and are refused, the dialog stays open, and the stored name is unchanged.
        submitNickname(dialog, "abc");
        assertEquals("请输入4到16个字符", ShadowToast.getTextOfLatestToast());
        submitNickname(dialog, "abcdefghijklmnopq");
        assertEquals("请输入4到16个字符", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("测试车主", DataSupport.findFirst(UserInfo.class).getMember_truename());
    }

    @Test
    public void passwordChangeLogsOutAndOpensLogin() {
        SettingActivity setting = open();
        Dialog dialog = passwordDialog(setting, PASSWORD, "654321", "654321");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // A successful password change removes the stored UserInfo row, finishes the screen and
        // starts login.
        assertNull(DataSupport.findFirst(UserInfo.class));
        assertTrue(setting.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordNeedsEveryFieldTheSameNewTwiceTheRightOldOneAndASession() {
        SettingActivity setting = open();
        // Checks run in this order: old password empty, new empty, repeat empty, the two new
        // passwords differing, and a wrong old password. The dialog kept from the second call is
        // the one reused below.
        passwordDialog(setting, "", "654321", "654321");
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());
        Dialog dialog = passwordDialog(setting, PASSWORD, "", "654321");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        passwordDialog(setting, PASSWORD, "654321", "");
        assertEquals("请输入重复密码", ShadowToast.getTextOfLatestToast());
        passwordDialog(setting, PASSWORD, "654321", "654320");
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        passwordDialog(setting, "111111", "654321", "654321");
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(setting.isFinishing());

        // Removing all cookies drops the server session. Submitting with the right old password
        // then leads to a login screen started from the application context, which is why the
        // application's shadow is queried rather than the activity's.
        http.HttpClient.getInstance().getCookieStore().removeAll();
        ((EditText) dialog.findViewById(R.id.et_old_pwd)).setText(PASSWORD);
        dialog.findViewById(R.id.tv_modify_pwd).performClick();
        Application app = RuntimeEnvironment.getApplication();
        settle();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void togglesAreKeptAndShownAgainAndNoStoredSettingsCloseTheScreen() {
        // With nobody logged in there are no stored settings, and the screen finishes at once.
        assertTrue(start(SettingActivity.class).isFinishing());
        login();
        // Driving the controller through pause, stop and destroy writes the switch states. Only
        // the location and voice switches were turned off, so remind and push stay on both in the
        // row and on the reopened screen.
        ActivityController<SettingActivity> first = Robolectric.buildActivity(SettingActivity.class).setup();
        toggle(first.get(), R.id.st_loc).setChecked(false);
        toggle(first.get(), R.id.st_voice).setChecked(false);
        first.pause().stop().destroy();

        UserSetting stored = DataSupport.findFirst(UserSetting.class);
        assertFalse(stored.isAutoLoc() || stored.isVoice());
        assertTrue(stored.isRemind() && stored.isPush());
        SettingActivity again = start(SettingActivity.class);
        assertFalse(toggle(again, R.id.st_loc).isChecked() || toggle(again, R.id.st_voice).isChecked());
        assertTrue(toggle(again, R.id.st_remind).isChecked() && toggle(again, R.id.st_push).isChecked());
    }

    @Test
    public void aSwitchWithoutABackImageDraws() {
        // Drawing a switch onto a 100 by 100 bitmap must simply complete without an exception.
        toggle(open(), R.id.st_loc).draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void aQuickSwipeUpAcrossASwitchIsNoTap() {
        android.widget.CompoundButton loc = toggle(open(), R.id.st_loc);
        boolean checked = loc.isChecked();
        long now = SystemClock.uptimeMillis();
        // The finger goes down at y 40, moves to y 0 after 20 ms and lifts after 40 ms, all at x
        // 10. This upward swipe must leave the checked state as it was.
        loc.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 40, 0));
        loc.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 10, 0, 0));
        loc.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 10, 0, 0));
        assertEquals(checked, loc.isChecked());
    }

    @Test
    public void logoutClearsTheSessionAndTheStoredUser() {
        SettingActivity setting = open();
        setting.findViewById(R.id.tv_logout).performClick();
        settle();
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertNull(DataSupport.findFirst(UserInfo.class));
        // Logout empties the HTTP client's cookie store as well as the stored UserInfo row.
        assertTrue(http.HttpClient.getInstance().getCookieStore().getCookies().isEmpty());
        assertTrue(setting.isFinishing());
    }

    /**
     * Controller from the last open() call, used to drive the lifecycle, for example by pausing.
     * It is not set by tests that start the screen another way.
     */
    private ActivityController<SettingActivity> screen;

    /** Logs in and opens the settings as the personal centre does. */
    private SettingActivity open() {
        UserInfo user = login();
        // The stored member's true name goes in as the nickname extra. Settle then lets the
        // screen's startup work finish before it is used.
        Intent intent = new Intent().putExtra(SettingActivity.EXTRA_NICK_NAME, user.getMember_truename());
        screen = Robolectric.buildActivity(SettingActivity.class, intent).setup();
        settle();
        return screen.get();
    }

    /**
     * Opens the photo row's source dialog, taps the given source in the latest dialog, and returns
     * the intent that tap started, which the caller answers with receiveResult.
     */
    private static Intent pick(SettingActivity setting, int source) {
        setting.findViewById(R.id.sa_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        return shadowOf(setting).getNextStartedActivity();
    }

    /**
     * Writes a 400 by 400 solid JPEG at quality 90 to the given file. It serves both as the
     * gallery pick and as the camera's output.
     */
    private static File picture(File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * After settling, the stored avatar must be an upload URL on the local test server that
     * differs from before, and it must match UserSetting's photoUrl. The shown bitmap must be 100
     * pixels wide, so the 400-pixel picture is scaled down. The URL is returned so a later upload
     * can be compared with it.
     */
    private String assertAvatarChanged(SettingActivity setting, String before) {
        settle();
        String avatar = DataSupport.findFirst(UserInfo.class).getMember_avatar();
        assertTrue(avatar, avatar.startsWith("http://127.0.0.1:" + server.port() + "/upload/") && !avatar.equals(before));
        assertEquals(avatar, DataSupport.findFirst(UserSetting.class).getPhotoUrl());
        Bitmap shown = ((BitmapDrawable) ((SettingArrow) setting.findViewById(R.id.sa_photo)).getIvIcon().getDrawable()).getBitmap();
        assertEquals(100, shown.getWidth());
        return avatar;
    }

    /**
     * Opens the nickname dialog from its row, submits the given name and returns the dialog so it
     * can be reused.
     */
    private static Dialog nicknameDialog(SettingActivity setting, String name) {
        setting.findViewById(R.id.sa_modify_nick).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        submitNickname(dialog, name);
        return dialog;
    }

    /**
     * Replaces the dialog's text, confirms, and settles so any request and its toast finish before
     * the caller checks them.
     */
    private static void submitNickname(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.et_nickname)).setText(name);
        dialog.findViewById(R.id.tv_sure).performClick();
        settle();
    }

    /**
     * Opens a fresh password dialog, fills the old, new and repeat fields, submits, and settles
     * before returning it.
     */
    private static Dialog passwordDialog(SettingActivity setting, String old, String fresh, String again) {
        setting.findViewById(R.id.sa_modify_pwd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_old_pwd)).setText(old);
        ((EditText) dialog.findViewById(R.id.et_new_pwd)).setText(fresh);
        ((EditText) dialog.findViewById(R.id.et_again_pwd)).setText(again);
        dialog.findViewById(R.id.tv_modify_pwd).performClick();
        settle();
        return dialog;
    }

    /**
     * Unwraps the SettingToggle row to the compound button that holds the checked state.
     */
    private static android.widget.CompoundButton toggle(SettingActivity setting, int id) {
        return ((SettingToggle) setting.findViewById(id)).getSwitchButton();
    }
}
