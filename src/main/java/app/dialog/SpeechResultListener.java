/*
 * Collects speech recognition output and hands one final string to a callback. Each onResult
 * appends the raw JSON chunk to results. When isLast is set, or on error, deliverResult dismisses
 * the recognizer dialog and reports. An error reports false with the error text; otherwise each
 * stored chunk is parsed and the first candidate word of every segment is joined in order and
 * reported with true.
 */
package app.dialog;

import android.text.TextUtils;

import app.callback.BooleanMessageCallback;

import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.melvitia.bean.RecordResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明：语音识别结果监听器
 */
final class SpeechResultListener implements RecognizerDialogListener {

    final RecognizerDialog dialog;
    final BooleanMessageCallback callback;
    /**
     * Raw chunks in arrival order; they are never cleared here, so the list keeps growing across
     * results.
     */
    public List<String> results;

    SpeechResultListener(RecognizerDialog recognizerDialog, BooleanMessageCallback callback) {
        this.dialog = recognizerDialog;
        this.callback = callback;
        this.results = new ArrayList<>();
    }

    @Override
    public void onResult(RecognizerResult results, boolean isLast) {
        String result = null;
        if (results != null) {
            result = results.getResultString();
            this.results.add(result);
        }

        if (isLast) {//最终结果返回
            deliverResult(null);
        }

    }

    @Override
    public void onError(SpeechError speechError) {
        deliverResult(speechError.toString());
    }

    /**
     * A null or empty error means success. For example, chunks whose segments have first
     * candidates "ni" and "hao" yield "nihao".
     */
    private void deliverResult(String error) {
        dialog.dismiss();
        if (!TextUtils.isEmpty(error)) {
            if (callback != null) callback.onBooleanMessage(false, error);
        } else {
            Gson gson = new Gson();
            Type recordResultType = new RecordResultType(this).getType();
            RecordResult recordResult;

            StringBuffer buffer = new StringBuffer();
            String res;
            for (int i = 0; i < results.size(); i++) {
                res = results.get(i);
                // Empty or null chunks are skipped before parsing.
                if (!TextUtils.isEmpty(res)) {
                    recordResult = gson.fromJson(res, recordResultType);
                    List<RecordResult.WsEntity> ws = recordResult.getWs();
                    for (int j = 0; j < ws.size(); j++) {
                        // Only the first candidate of each segment is used.
                        buffer.append(ws.get(j).getCw().get(0).getW());
                    }
                }
            }

            if (callback != null) callback.onBooleanMessage(true, buffer.toString());
        }
    }
}
