/*
 * Stands in for iflytek's SpeechUtility, which sets up the speech service for an app id. The
 * stand-in recogniser (ui.RecognizerDialog) reads typed words, so there is no service to set up.
 */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
