/*
 * A dialog that shows the text to share and, on the share button, sends it as plain text through
 * the system chooser. Both buttons close it first, which also fires the dismiss listener given at
 * construction.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melvitia.R;

/**
 * 分享弹窗：显示分享的文字，点"分享"交给系统的分享选择
 */
public class ShareDialog extends Dialog implements View.OnClickListener {
    private String text;

    public ShareDialog(Context context, String text, DialogInterface.OnDismissListener dismissListener) {
        super(context, R.style.FullScreenDialog);
        // Kept so the click handler can put it into the share intent.
        this.text = text;
        setContentView(R.layout.dialog_share);
        setOnDismissListener(dismissListener);
        ((TextView) findViewById(R.id.tv_text)).setText(text);
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_share) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_TEXT, text);
            getContext().startActivity(Intent.createChooser(send, "分享到"));
        }
    }
}
