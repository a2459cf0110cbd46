/*
 * Wallet home screen. It shows the available pre-deposit balance from the stored UserInfo row,
 * loads the account log list through WalletLoadCallback, and opens ChargeActivity for a result.
 * Without a stored user it sends the user to login and finishes. After a successful charge it
 * reads the balance again from the database.
 */
package com.melvitia.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;
import com.melvitia.R;
import com.melvitia.bean.db.UserInfo;
import com.melvitia.view.BlankView;
import http.HttpClient;

import org.litepal.crud.DataSupport;

/**
 * <p> com.melvitia.activity.person</p>
 * <p> 钱包首页</p>
 */
public class WalletActivity extends Activity implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to a return from ChargeActivity.
     */
    public static final int REQUEST_CHARGE = 0x1001;
    // 余额
    private TextView restText;
    // 账单
    ListView walletList;
    private TextView chargeText;
    private BlankView blankView;
    private View walletView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        initViews();
        loadBalance();
    }

    private void initViews() {
        findViewById(R.id.tv_back).setOnClickListener(this);
        restText = (TextView) findViewById(R.id.tv_rest);
        chargeText = (TextView) findViewById(R.id.tv_charge);
        chargeText.setOnClickListener(this);
        walletList = (ListView) findViewById(R.id.lv_wallet);
        // This header holds a BlankView that targets the wallet layout. A second tip header is
        // added after it, so both sit above the log rows.
        View header = View.inflate(this, R.layout.view_wallet_head, null);
        blankView = (BlankView) header.findViewById(R.id.blank_view);
        walletView = findViewById(R.id.ll_wallet);
        blankView.setTargetView(walletView);
        walletList.addHeaderView(header);
        walletList.addHeaderView(View.inflate(this, R.layout.wallet_head_tip, null));
    }

    /**
     * 加载余额
     */
    private void loadBalance() {
        UserInfo userInfo = DataSupport.findFirst(UserInfo.class);
        if (userInfo != null) {
            // The stored value is appended as-is after the ￥ sign.
            restText.setText(new StringBuilder("￥").append(userInfo.getAvailable_predeposit()));
            ProgressDialogUtil.show(this);
            HttpClient.get("https://www.mall.example/shop/index.php?act=predeposit&op=pd_log_list&json=1", new WalletLoadCallback(this));
        } else {
            IntentForwarder.forwardToLogin();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHARGE) {
           // 重新加载余额
            if (resultCode == RESULT_OK) {
                UserInfo userInfo = DataSupport.findFirst(UserInfo.class);
                if (userInfo != null) {
                    restText.setText(new StringBuilder("￥").append(userInfo.getAvailable_predeposit()));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back: {
                finish();
            }
            break;
            case R.id.tv_charge: {
                // getChildAt(0) is the first visible row, not list position 0.
                View topView = walletList.getChildAt(0);// 取第一个可见的item

                if (topView != null) {
                    // A negative top means the list is scrolled. The click then scrolls to the top
                    // instead of opening the charge screen: a top of -40 scrolls, while 0 opens
                    // it.
                    if (topView.getTop() < 0) {
                        walletList.smoothScrollToPosition(0);
                        break;
                    }
                }

                // 显示充值界面
                startActivityForResult(new Intent(this, ChargeActivity.class), REQUEST_CHARGE);
            }
            break;
        }
    }
}
