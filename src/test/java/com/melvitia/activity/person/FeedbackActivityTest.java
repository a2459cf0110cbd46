/*
 * Checks the feedback screen: text that is sent is acknowledged with a toast and closes the
 * screen, while empty or blank text is refused and the screen stays open.
 */
package com.melvitia.activity.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.melvitia.R;
import com.melvitia.ShopTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FeedbackActivityTest extends ShopTestBase {

    @Test
    public void feedbackIsSentAndAcknowledged() {
        FeedbackActivity feedback = start(FeedbackActivity.class);
        send(feedback, "洗车等待时间太长了");
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void emptyOrBlankTextIsRefused() {
        FeedbackActivity feedback = start(FeedbackActivity.class);
        send(feedback, "");
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        // The toast is reset between the two sends, so the second assertion can pass only on a
        // fresh refusal of the blank text.
        ShadowToast.reset();
        send(feedback, "   ");
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
    }

    /**
     * Sets the text, taps send and settles so the server's answer has been handled before the
     * checks.
     */
    private static void send(FeedbackActivity feedback, String text) {
        ((EditText) feedback.findViewById(R.id.et_content)).setText(text);
        feedback.findViewById(R.id.tv_sure).performClick();
        settle();
    }
}
