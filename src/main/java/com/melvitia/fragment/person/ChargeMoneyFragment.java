/*
 * Lets the user pick a payment method for a recharge and start the payment. The AliPayRequest
 * arrives as a parcelable argument under KEY_CHARGE and supplies both the amount shown and the
 * signed order string. The three PayItem views act as a single-choice group kept by onClick, with
 * Alipay checked by default. The confirm button routes to whichever method is checked. After the
 * Alipay task reports back through ChargePayCallback, loadUserInfo refetches member data, which
 * UserInfoCallback uses to update the stored balance and close the activity.
 */
package com.melvitia.fragment.person;

import android.view.View;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.pay.AliPayRequest;
import com.melvitia.fragment.BaseFragment;
import com.melvitia.view.PayItem;

import http.HttpClient;
import pay.AliPayTask;
import app.util.ToastUtil;

public class ChargeMoneyFragment extends BaseFragment implements View.OnClickListener {
    public  static  final  String TAG="ChargeMoneyFragment";
    public static final  String KEY_CHARGE="key_charge";
    private TextView amountText;
    private  PayItem aliItem,weixinItem,bankItem;
    /**
     * The three codes are consecutive: 0x1001, 0x1002 and 0x1003.
     */
    private static final int CODE_ALI=0x1001;
    private static final int CODE_WEIXIN=CODE_ALI+1;
    private static final int CODE_BANK=CODE_WEIXIN+1;
    private AliPayRequest payRequest;

    /**
     * Checks the items in fixed order, Alipay first. With none checked it only shows a toast
     * asking for a method.
     */
    private void submitPayment() {
        if(aliItem.isChecked()){
            startAliPay();
        }else if (weixinItem.isChecked()){
            startWeixinPay();
        }else if (bankItem.isChecked()){
            startBankPay();
        }else {
            ToastUtil.showToast("先选择支付方式");
        }
    }

    private void startAliPay() {
        AliPayTask task = new AliPayTask(getActivity());
        task.setListener(new ChargePayCallback(this));
        // Single quotes in the sign string become double quotes before it reaches the payment
        // task, e.g. 'x' turns into "x".
        task.pay(payRequest.getSign().replace("'", "\""));

    }

    /**
     * Package-private so ChargePayCallback can call it once the payment task returns.
     */
    final void loadUserInfo() {
        HttpClient.get("https://www.shop.example/shop/index.php?act=member&op=json_load_member_info&json=1", new UserInfoCallback(this));
    }
    private void startWeixinPay() {

    }


    private void startBankPay() {
    }

    /**
     * Called before one item is set checked, so at most one method is ever selected.
     */
    private void uncheckAllPayItems() {
        aliItem.setChecked(false);
        weixinItem.setChecked(false);
        bankItem.setChecked(false);
    }

    @Override
    protected void initView(View root) {
        amountText = (TextView) root.findViewById(R.id.tv_money);
        aliItem=(PayItem)root.findViewById(R.id.pi_ali);
        aliItem.setChecked(true);
        aliItem.setOnClickListener(this);
        weixinItem=(PayItem)root.findViewById(R.id.pi_weixin);
        weixinItem.setOnClickListener(this);
        bankItem = (PayItem)root.findViewById(R.id.pi_bank);
        bankItem.setOnClickListener(this);
        root.findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_charge_money;
    }

    @Override
    protected void initData() {

        // A missing argument only shows a failure toast, and the amount text then stays unset.
        payRequest = getArguments().getParcelable(KEY_CHARGE);
        if (payRequest == null) {
            ToastUtil.showToast("支付失败");

        } else {
            // The amount gets a yuan suffix, e.g. 50 is shown as "50元".
            amountText.setText(payRequest.getAmount() + "元");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_sure:
                submitPayment();
                break;
            case R.id.pi_ali:
                uncheckAllPayItems();
                aliItem.setChecked(true);
                break;
            case R.id.pi_weixin:
                uncheckAllPayItems();
                weixinItem.setChecked(true);
                break;
            case R.id.pi_bank:

                uncheckAllPayItems();
                bankItem.setChecked(true);
                break;
        }
    }
}
