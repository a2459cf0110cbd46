/*
 * Starts a recognizer dialog set to Mandarin Chinese, with asr_ptt set to 0. It routes results and
 * errors to SpeechResultListener, which holds the dialog so it can dismiss it, and then reports
 * one string to the callback.
 */
package app.dialog;

import android.content.Context;

import app.callback.BooleanMessageCallback;

import com.iflytek.cloud.ui.RecognizerDialog;

/**
 * 说明：语音识别功能
 */
public class VoiceInputHelper {


    public static void startRecognition(Context context, final BooleanMessageCallback callback) {
        final RecognizerDialog recognizerDialog = new RecognizerDialog(context, new EmptyInitListener());
        recognizerDialog.setParameter("language", "zh_cn");
        recognizerDialog.setParameter("accent", "mandarin");
        recognizerDialog.setParameter("asr_ptt", "0");
        recognizerDialog.setListener(new SpeechResultListener(recognizerDialog, callback));
        recognizerDialog.show();
    }
}
