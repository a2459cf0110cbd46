/*
 * Stands in for iflytek's RecognizerDialog, which listens and turns speech into text. Here the
 * words are typed into the dialog; on confirm they go to the listener as one last result in the
 * dictation JSON shape {"ws":[{"cw":[{"w":"..."}]}]}.
 */
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;

import java.util.Collections;

public class RecognizerDialog extends Dialog implements View.OnClickListener {

    private final EditText input;
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        input = new EditText(context);
        input.setHint("请输入要说的话");
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(this);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(input);
        layout.addView(confirm);
        setContentView(layout);
        initListener.onInit(0);
    }

    /**
     * Language, accent and punctuation settings of the speech engine; typed words need none.
     */
    public void setParameter(String key, String value) {
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Object word = Collections.singletonMap("w", input.getText().toString());
        Object wordSet = Collections.singletonMap("cw", Collections.singletonList(word));
        String json = new Gson().toJson(Collections.singletonMap("ws", Collections.singletonList(wordSet)));
        // Typed text, even empty, comes as one last result, while iflytek's dialog may send
        // several and reports silence by onError.
        listener.onResult(new RecognizerResult(json), true);
    }
}
