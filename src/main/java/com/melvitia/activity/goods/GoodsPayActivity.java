/*
 * Loads the payment details for buying a quantity of one goods item, shows the total, coupon
 * discount, payable amount and account balance, and submits the order with the payment method the
 * user picks. The goods id and quantity come from the launching intent. initEvent starts the
 * detail request, and goodsPayDetail and quanList must be filled before paying or picking a coupon
 * does anything useful. The chosen coupon lives in preferMoneyView: its text shows the discount
 * and its tag holds the voucher id sent with the order. Balance and Alipay payments post to the
 * same step-three endpoint and differ in their flags and in the callback that gets the response.
 */
package com.melvitia.activity.goods;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvitia.R;
import com.melvitia.bean.db.UserInfo;
import app.base.BaseTitleActivity;
import http.HttpClient;
import pay.AliPayTask;
import app.util.IntentForwarder;
import app.util.JsonUtil;
import app.util.LogUtil;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;
import com.melvitia.bean.goods.GoodsPayDetail;
import com.melvitia.bean.person.CouponPacketItem;
import com.melvitia.view.PayItem;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class GoodsPayActivity extends BaseTitleActivity implements View.OnClickListener {

    /**
     * Optional buyer message, added to the order post only when it is non-empty.
     */
    public static final String EXTRA_BUYER_MSG = "key_buyer_msg";
    /**
     * Same key that loadPayDetail reads, where a missing value defaults to 1.
     */
    public static final String EXTRA_BUY_NUM = "buy_num";
    /**
     * Request code that onActivityResult matches to recognise a result from the coupon picker.
     */
    private static final int REQUEST_SELECT_QUAN = 4097;

    private TextView goodsTitleView;
    private TextView totalMoneyView;
    private TextView preferMoneyView;
    private TextView actualMoneyView;
    private TextView restMoneyView;
    private PayItem restPayItem;
    private PayItem aliPayItem;
    private PayItem weixinPayItem;
    private PayItem bankPayItem;
    /**
     * Always prints two decimals, so 85 becomes "85.00" and 12.5 becomes "12.50".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    private String goodsId;
    private int buyNum;
    GoodsPayDetail goodsPayDetail;
    private List<CouponPacketItem> quanList;

    /**
     * Preselects the first coupon in the list. For a total of 100 and a discount of 15, the
     * payable amount shows "￥85.00" and the discount shows "-￥15". With no coupons the payable
     * amount equals the total and the discount view keeps no tag.
     */
    void showDetail(GoodsPayDetail goodsPayDetail) {
        goodsTitleView.setText("订单商品: " + goodsPayDetail.getGoods_name());
        totalMoneyView.setText("￥" + priceFormat.format(goodsPayDetail.getGoods_total()));

        quanList = goodsPayDetail.getQuan();
        if (quanList != null && quanList.size() > 0) {
            CouponPacketItem quan = quanList.get(0);
            actualMoneyView.setText("￥" + priceFormat.format(goodsPayDetail.getGoods_total() - quan.getDikou()));
            preferMoneyView.setText("-￥" + quan.getDikou());
            preferMoneyView.setTag(quan.getVoucher_id());
        } else {
            actualMoneyView.setText("￥" + priceFormat.format(goodsPayDetail.getGoods_total()));
        }

        restMoneyView.setText("￥" + priceFormat.format(goodsPayDetail.getAvailable_predeposit()));
    }

    /**
     * Opens the order detail screen for the paid order, then closes this screen.
     */
    void paySuccess(String orderId) {
        IntentForwarder.forwardOrderDetail(this, orderId);
        ToastUtil.showToast("支付成功");
        finish();
    }

    /**
     * Hands the server's pay string to the Alipay task, and the listener is told which order the
     * payment belongs to.
     */
    void showPayDialog(String result, String orderId) {
        AliPayTask task = new AliPayTask(this);
        task.setListener(new GoodsPayDialogListener(this, orderId));
        task.pay(result);
    }

    private void loadPayDetail() {
        goodsId = getIntent().getStringExtra("goods_id");
        buyNum = getIntent().getIntExtra("buy_num", 1);

        // goodsId is formatted with %s, so a missing extra is sent as the text "null".
        String url = String.format("https://www.mall.example/shop/index." +
                "php?act=buy_virtual&op=buy_step1&goods_id=%s&quantity=%d&json=1", goodsId, buyNum);
        LogUtil.logWarn("tag", "url:" + url);
        ProgressDialogUtil.show(this);
        HttpClient.get(url, new GoodsPayDetailCallback(this));
    }

    /**
     * Unchecks all four payment items so each click handler can then check just one, which makes
     * them act like a radio group.
     */
    private void clearPaySelection(){
        restPayItem.setChecked(false);
        aliPayItem.setChecked(false);
        weixinPayItem.setChecked(false);
        bankPayItem.setChecked(false);
    }

    /**
     * Only one item can be checked at a time. WeChat and bank card show a toast and post nothing.
     */
    private void submitPay() {
        if (restPayItem.isChecked()) {
            payByBalance();
        } else if (aliPayItem.isChecked()) {
            payByAlipay();
        } else if (weixinPayItem.isChecked()) {
            ToastUtil.showToast("微信支付");
        } else if (bankPayItem.isChecked()) {
            ToastUtil.showToast("银行卡支付");
        }

    }

    private void payByAlipay(){
        Map<String, String> postData = new HashMap<>();
        postData.put("goods_id", goodsId);
        // Quantity and buyer phone are taken from the loaded details rather than from the intent.
        postData.put("quantity", goodsPayDetail.getQuantity());
        postData.put("buyer_phone", goodsPayDetail.getMember_name());
        postData.put("alipay", "1");

        String buyMsg = getIntent().getStringExtra(EXTRA_BUYER_MSG);
        if (!TextUtils.isEmpty(buyMsg)) {
            postData.put("buyer_msg", buyMsg);
        }
        // A tag is present only after a coupon was preselected or picked, so orders without a
        // coupon send no voucher field.
        if (preferMoneyView.getTag() != null) {
            postData.put("voucher", preferMoneyView.getTag().toString());
        }

        ProgressDialogUtil.show(this);

        HttpClient.post("https://www.mall.example/shop/index.php?act=buy_virtual&op=buy_step3&json=1",
                postData, new GoodsAliPayCallback(this));
    }

    private void payByBalance() {
        try {
            // Reads the payable amount back from its view. For example, "￥85.00" becomes 85.0,
            // which is then compared with the balance. If the text cannot be parsed, the method
            // returns without any message.
            float cost = Float.parseFloat(actualMoneyView.getText().toString().replace("￥", ""));
            if (cost > goodsPayDetail.getAvailable_predeposit()) {
                ToastUtil.showToast("余额不足，请先充值或者使用第三方支付");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A locally stored user is required because the stored password is sent with the order.
        // Without one, the user is sent to log in.
        UserInfo userInfo = DataSupport.findFirst(UserInfo.class);
        if (userInfo == null) {
            IntentForwarder.forwardToLogin();
            return;
        }

        Map<String, String> postData = new HashMap<>();
        postData.put("goods_id", goodsId);
        postData.put("quantity", String.valueOf(buyNum));
        postData.put("buyer_phone", goodsPayDetail.getMember_name());
        postData.put("pd_pay", "1");
        postData.put("password", userInfo.getMember_pwd());
        postData.put("password_callback", "1");

        String buyMsg = getIntent().getStringExtra(EXTRA_BUYER_MSG);
        if (!TextUtils.isEmpty(buyMsg)) {
            postData.put("buyer_msg", buyMsg);
        }
        if (preferMoneyView.getTag() != null) {
            postData.put("voucher", preferMoneyView.getTag().toString());
        }

        ProgressDialogUtil.show(this);

        HttpClient.post("https://www.mall.example/shop/index.php?act=buy_virtual&op=buy_step3&json=1",
                postData, new GoodsPayResultCallback(this));
    }

    @Override
    protected void initView(View v) {
        goodsTitleView = (TextView) v.findViewById(R.id.tv_title);
        totalMoneyView = (TextView) v.findViewById(R.id.tv_total_money);
        preferMoneyView = (TextView) v.findViewById(R.id.tv_prefer_money);
        preferMoneyView.setOnClickListener(this);
        actualMoneyView = (TextView) v.findViewById(R.id.tv_actual_money);
        restMoneyView = (TextView) v.findViewById(R.id.tv_rest_money);
        restPayItem = (PayItem) v.findViewById(R.id.pi_rest);
        // Balance is the default payment method.
        restPayItem.setChecked(true);
        restPayItem.setOnClickListener(this);
        aliPayItem = (PayItem) v.findViewById(R.id.pi_ali);
        aliPayItem.setOnClickListener(this);
        weixinPayItem = (PayItem) v.findViewById(R.id.pi_weixin);
        weixinPayItem.setOnClickListener(this);
        bankPayItem = (PayItem) v.findViewById(R.id.pi_bank);
        bankPayItem.setOnClickListener(this);
        v.findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_pay;
    }

    @Override
    protected void initData() {
        getTitleView().setText("付款");
    }

    @Override
    protected void initEvent() {
        loadPayDetail();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Replaces the coupon only when the picker returns RESULT_OK with JSON that parses. A
        // cancelled picker leaves the earlier choice as it was.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_QUAN && resultCode == RESULT_OK) {
            if (data != null){
                String result = data.getStringExtra("key_select_quan");
                CouponPacketItem quan = JsonUtil.fromJson(result, CouponPacketItem.class);
                if (quan != null){
                    // Always recomputed from the full total, so a new coupon replaces the old one
                    // instead of stacking. A total of 10 with a discount of 15 shows "￥-5.00",
                    // which the submit check rejects.
                    actualMoneyView.setText("￥" + priceFormat.format(goodsPayDetail.getGoods_total()
                            - quan.getDikou()));
                    preferMoneyView.setText("-￥" + quan.getDikou());
                    preferMoneyView.setTag(quan.getVoucher_id());
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_sure:
                // a coupon larger than the total leaves a negative amount
                if (goodsPayDetail != null
                        && ! actualMoneyView.getText().toString().contains("-")){
                    submitPay();
                } else {
                    ToastUtil.showToast("支付金额不正确");
                }
                break;
            case R.id.tv_prefer_money:
                if (quanList != null && quanList.size() >= 1) {
                    Intent intent = new Intent(this, SelectQuanActivity.class);
                    // Passes the whole coupon list as JSON, and SelectQuanActivity parses it back
                    // under the same key.
                    intent.putExtra(SelectQuanActivity.EXTRA_QUAN_LIST, new Gson().toJson(quanList));
                    startActivityForResult(intent, REQUEST_SELECT_QUAN);
                } else {
                    ToastUtil.showToast("没有可用的优惠券");
                }
                break;
            case R.id.pi_rest:
                clearPaySelection();
                restPayItem.setChecked(true);
                break;
            case R.id.pi_ali:
                clearPaySelection();
                aliPayItem.setChecked(true);
                break;
            case R.id.pi_weixin:
                clearPaySelection();
                weixinPayItem.setChecked(true);
                break;
            case R.id.pi_bank:
                clearPaySelection();
                bankPayItem.setChecked(true);
                break;
        }
    }
}
