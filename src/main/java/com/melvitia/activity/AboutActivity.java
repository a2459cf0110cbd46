/*
 * Shows the about screen. Tapping either telephone text starts a call to the number it displays,
 * and tapping the agreement entry opens AGREEMENT_URL in the web view. The base class supplies the
 * layout hooks and the title view.
 */
package com.melvitia.activity;

import android.view.View;
import android.widget.TextView;

import app.base.BaseTitleActivity;
import app.util.IntentForwarder;

import com.melvitia.AppConfig;
import com.melvitia.R;

public class AboutActivity extends BaseTitleActivity implements View.OnClickListener{

    private TextView clientTelView;
    private TextView businessTelView;
    @Override
    protected void initView(View view) {
        clientTelView = (TextView) findViewById(R.id.tv_client_tel);
        clientTelView.setOnClickListener(this);

        businessTelView = (TextView) findViewById(R.id.tv_business_tel);
        businessTelView.setOnClickListener(this);

        findViewById(R.id.tv_agreement).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initData() {
        getTitleView().setText("关于我们");
    }

    /**
     * Nothing to do here; all click listeners are set in initView.
     */
    @Override
    protected void initEvent() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_client_tel:
                // The number is read from the view's text at click time, so editing that text in
                // the layout changes the number dialed.
                IntentForwarder.callPhone(this, clientTelView.getText().toString());
                break;
            case R.id.tv_agreement:
                IntentForwarder.forwardWebView(this, AppConfig.AGREEMENT_URL);
                break;
            case R.id.tv_business_tel:
                IntentForwarder.callPhone(this, businessTelView.getText().toString());
                break;
            default:break;
        }
    }
}
