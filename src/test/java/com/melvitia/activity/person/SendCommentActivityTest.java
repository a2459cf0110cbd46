/*
 * Tests for writing a comment on a consumed order. One test sets a star rating, types text,
 * appends dictated text through the speech dialog, and adds photos from the gallery up to the
 * limit of five. It then sends the comment and checks that the order leaves the waiting list on
 * screen and on the server. The other test checks that empty text is refused and that a failed
 * server answer leaves the page open.
 */
package com.melvitia.activity.person;

import static com.melvitia.activity.person.CommentActivityTest.ask;
import static com.melvitia.activity.person.CommentActivityTest.consumedOrder;
import static com.melvitia.activity.person.CommentActivityTest.page;
import static com.melvitia.activity.person.CommentActivityTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.ShopTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class SendCommentActivityTest extends ShopTestBase {

    @Test
    public void ratesWritesDictatesUploadsFivePhotosAndSendsLeavingTheWaitingList() throws Exception {
        login();
        String order = consumedOrder("1");
        // The comment list is started before the writing screen, so it can be checked afterwards
        // to see that it no longer shows the order.
        CommentActivity comments = start(CommentActivity.class);
        SendCommentActivity writing = start(SendCommentActivity.class, new Intent()
                .putExtra(SendCommentActivity.EXTRA_ORDER_ID, order).putExtra("key_comment_position", 0));

        ViewGroup stars = writing.findViewById(R.id.rating_view).findViewById(R.id.ll_parent);
        // The same star is tapped twice. The score text read afterwards must still be the one
        // asserted, so a repeated tap must not clear the rating.
        stars.getChildAt(3).performClick();
        stars.getChildAt(3).performClick();
        assertEquals("满意", ((TextView) writing.findViewById(R.id.tv_score)).getText().toString());

        EditText text = writing.findViewById(R.id.et_content);
        text.setText("洗得干净");
        writing.findViewById(R.id.tv_speak).performClick();
        // The dictation dialog's content holds an EditText at child 0 and its confirm control at
        // child 1. Confirming appends the dictated text to what was already typed: 洗得干净 plus
        // ，下次再来.
        ViewGroup dictation = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) dictation.getChildAt(0)).setText("，下次再来");
        dictation.getChildAt(1).performClick();
        assertEquals("洗得干净，下次再来", text.getText().toString());

        Uri photo = Uri.fromFile(photo());
        // Each round taps the add icon, picks the gallery source in the dialog, and answers the
        // started request with the same photo URI. Settle then lets the photo be added before the
        // next round.
        for (int i = 0; i < 5; i++) {
            writing.findViewById(R.id.iv_icon).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_picture).performClick();
            Intent gallery = shadowOf(writing).getNextStartedActivityForResult().intent;
            shadowOf(writing).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(photo));
            settle();
        }
        assertEquals(5, writing.photoPaths.size());
        // A sixth tap once photoPaths holds five entries is refused with a toast and starts no
        // picker.
        writing.findViewById(R.id.iv_icon).performClick();
        assertEquals("最多支持5张图片", ShadowToast.getTextOfLatestToast());

        writing.findViewById(R.id.tv_send).performClick();
        settle();
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(writing.isFinishing());
        // After a successful send, the comment list's first page is empty and the server's
        // no-evaluation order list no longer names the order.
        assertEquals(0, rows(page(comments, 0, R.id.x_list_view)));
        assertFalse(ask("act=member_vr_order&state_type=state_noeval&json=1").contains(order));
    }

    @Test
    public void emptyTextIsRefusedAndFailedAnswerKeepsThePage() {
        login();
        // Order 999 was never created, so the server answers the send with a failure.
        SendCommentActivity writing = start(SendCommentActivity.class,
                new Intent().putExtra(SendCommentActivity.EXTRA_ORDER_ID, "999"));
        // The first send has empty content and is refused by a toast before any request is made.
        writing.findViewById(R.id.tv_send).performClick();
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());

        ((EditText) writing.findViewById(R.id.et_content)).setText("很好");
        writing.findViewById(R.id.tv_send).performClick();
        settle();
        assertEquals("评论失败", ShadowToast.getTextOfLatestToast());
        assertFalse(writing.isFinishing());
    }

    /**
     * Writes a 40 by 40 solid PNG into the app's cache directory and returns it. Each call
     * overwrites the same file.
     */
    private static File photo() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
