/*
 * Runs checkout for goods chosen from the cart. It reads the cart entries passed in the launching
 * intent, requests step one of a multi-item purchase, and shows the total, a preselected coupon
 * and the buyer's prepaid balance. The chosen coupon's voucher id is kept on the discount label's
 * tag. payByBalance and buildPayParams read the step-one data from buyG1Result, so it must be set
 * before paying. The four pay items act as one radio group; only balance and Alipay send an order,
 * and Alipay passes the returned order string to runAliPayTask.
 */
package com.melvitia.activity.goods;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.melvitia.R;
import com.melvitia.activity.person.MyOrderActivity;
import com.melvitia.bean.db.UserInfo;
import com.melvitia.bean.goods.BuyG1Info;
import com.melvitia.bean.goods.BuyG1Result;
import com.melvitia.bean.goods.GoodsDetail;
import com.melvitia.bean.person.CouponPacketItem;
import com.melvitia.view.PayItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

import app.base.BaseTitleActivity;
import http.HttpClient;
import pay.AliPayTask;
import app.util.IntentForwarder;
import app.util.JsonUtil;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

public class GoodsCartPayActivity extends BaseTitleActivity implements View.OnClickListener
{
    /**
     * Intent extra key under which the caller passes the ArrayList of parcelable cart entries;
     * loadBuyInfo closes the screen if it is missing or empty.
     */
    public static final  String KEY_ALL_GOODS        = "key_all_goods";
    /**
     * Request code for the coupon picker; onActivityResult acts only on results that carry it.
     */
    private static final int    REQUEST_CODE_SELECT_QUAN = 0x1001;
    /**
     * Always two decimal places, so 20 formats as 20.00.
     */
    private DecimalFormat            moneyFormat = new DecimalFormat("0.00");
    private UserInfo                 userInfo;
    private ArrayList<BuyG1Info> allGoodsInfo;
    private TextView      textTitle;
    private TextView      textTotalMoney;
    private TextView      textPreferMoney;
    private TextView      textActualMoney;
    private TextView      textRestMoney;
    private PayItem       piRest, piAli, piWeixin, piBank;
    /**
     * Sum of the per-store subtotals before any coupon. Each coupon choice recomputes the payable
     * amount from this value, not from the text on screen.
     */
    private float                    payMoneyTotal;
    /**
     * Step-one response; payByBalance reads the prepaid balance from it and buildPayParams reads
     * vat_hash.
     */
    BuyG1Result  buyG1Result;
    /**
     * Coupons offered by step one. The first is preselected, and the whole list is serialized to
     * the picker screen.
     */
    private List<CouponPacketItem> listCoupon;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_goods_pay;
    }

    @Override
    protected void initView(View view)
    {
        textTitle = (TextView) view.findViewById(R.id.tv_title);
        textTotalMoney = (TextView) view.findViewById(R.id.tv_total_money);
        textPreferMoney = (TextView) view.findViewById(R.id.tv_prefer_money);
        textPreferMoney.setOnClickListener(this);
        textActualMoney = (TextView) view.findViewById(R.id.tv_actual_money);
        textRestMoney = (TextView) view.findViewById(R.id.tv_rest_money);
        piRest = (PayItem) view.findViewById(R.id.pi_rest);
        // Balance payment is the default choice.
        piRest.setChecked(true);
        piRest.setOnClickListener(this);
        piAli = (PayItem) view.findViewById(R.id.pi_ali);
        piAli.setOnClickListener(this);
        piWeixin = (PayItem) view.findViewById(R.id.pi_weixin);
        piWeixin.setOnClickListener(this);
        piBank = (PayItem) view.findViewById(R.id.pi_bank);
        piBank.setOnClickListener(this);
        view.findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    /**
     * Adds each store subtotal to payMoneyTotal; for example, 12.5 and 7.5 show ￥20.00. If the
     * first coupon is worth 3, the payable amount shows ￥17.00. That coupon's voucher id is stored
     * on the label tag, where buildPayParams picks it up.
     */
    void bindPayResult(BuyG1Result result)
    {
        GoodsDetail goodsDetail = result.getOrder_goods_title();
        if (null != goodsDetail)
        {
            // Names only the first item and adds a suffix when more than one cart entry was passed
            // in.
            textTitle.setText("订单商品: " + goodsDetail.getGoods_name() + (allGoodsInfo.size() > 1 ? "等商品" : ""));
        }
        List<Float> listTotals = result.getStore_goods_total();
        if (null != listTotals)
        {
            for (int i = 0; i < listTotals.size(); i++)
            {
                payMoneyTotal += listTotals.get(i);
            }
        }
        textTotalMoney.setText("￥" + moneyFormat.format(payMoneyTotal));
        listCoupon = result.getQuan();
        if (null != listCoupon && listCoupon.size() > 0)
        {
            CouponPacketItem couponPacketItem = listCoupon.get(0);
            textActualMoney.setText("￥" + moneyFormat.format(payMoneyTotal - couponPacketItem.getDikou()));
            textPreferMoney.setText("-￥" + couponPacketItem.getDikou());
            textPreferMoney.setTag(couponPacketItem.getVoucher_id());
        }
        else
        {
            textActualMoney.setText("￥" + moneyFormat.format(payMoneyTotal));
        }
        // The prepaid balance is shown as the server sends it, without moneyFormat.
        textRestMoney.setText("￥" + result.getAvailable_predeposit());
    }

    @Override
    protected void initData()
    {
        getTitleView().setText("付款");
    }

    @Override
    protected void initEvent()
    {
        // Reads the first locally stored UserInfo row. If there is none, the user is sent to log
        // in and this screen closes without loading anything.
        userInfo = DataSupport.findFirst(UserInfo.class);
        if (null == userInfo)
        {
            IntentForwarder.forwardToLogin();
            finish();
        }
        else
        {
            loadBuyInfo();
        }
    }

    /**
     * Requests step one with ifcart=1 plus one parameter per cart entry, using the entry's key and
     * value. Entries with the same key collapse into one in the map. CartPayCallback handles the
     * reply.
     */
    private void loadBuyInfo()
    {
        allGoodsInfo = getIntent().getParcelableArrayListExtra(KEY_ALL_GOODS);
        if (null == allGoodsInfo || allGoodsInfo.size() < 1)
        {
            finish();
            return;
        }
        ProgressDialogUtil.show(this);
        Map<String, String> params = new HashMap<>();
        params.put("ifcart", "1");
        for (int i = 0; i < allGoodsInfo.size(); i++)
        {
            BuyG1Info buyG1Info = allGoodsInfo.get(i);
            params.put(buyG1Info.getCart_key(), buyG1Info.getCart_val());
        }
        String url = "https://www.mall.example/shop/index.php?act=buy_virtual&op=buy_muti_step1";
        HttpClient.requestWithParams(url, params, new CartPayCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and other request codes. The picked coupon arrives as JSON, and
        // the payable amount is recomputed from payMoneyTotal, so switching coupons replaces the
        // old discount instead of stacking it.
        if (requestCode == REQUEST_CODE_SELECT_QUAN && resultCode == RESULT_OK && null != data)
        {
            String couponStr = data.getStringExtra("key_select_quan");
            CouponPacketItem couponPacketItem = JsonUtil.fromJson(couponStr, CouponPacketItem.class);
            if (null != couponPacketItem)
            {
                textActualMoney.setText("￥" + moneyFormat.format(payMoneyTotal - couponPacketItem.getDikou()));
                textPreferMoney.setText("-￥" + couponPacketItem.getDikou());
                textPreferMoney.setTag(couponPacketItem.getVoucher_id());
            }
        }
    }

    @Override
    public void onClick(View v)
    {//tv_sure,tv_prefer_money,pi_ali,pi_rest,pi_weixin,pi_bank
        switch (v.getId())
        {
            case R.id.tv_sure:
                // A coupon larger than the total leaves a negative amount; for example, ￥5.00
                // minus 8 shows ￥-3.00, and that blocks submission.
                if(textActualMoney.getText().toString().contains("-")){
                    ToastUtil.showToast("支付金额不正确");
                }else{
                    submitPay();
                }
                break;
            case R.id.tv_prefer_money:
                if (null != listCoupon && listCoupon.size() >= 1)
                {
                    Intent intent = new Intent(this, SelectQuanActivity.class);
                    intent.putExtra("key_quan_list", new Gson().toJson(listCoupon));
                    startActivityForResult(intent, REQUEST_CODE_SELECT_QUAN);
                }
                else
                {
                    ToastUtil.showToast("没有可用的优惠券");
                }
                break;
            // Each pay item clears all four checks and then checks itself, so exactly one stays
            // selected.
            case R.id.pi_rest:
                clearPayChecks();
                piRest.setChecked(true);
                break;
            case R.id.pi_ali:
                clearPayChecks();
                piAli.setChecked(true);
                break;
            case R.id.pi_weixin:
                clearPayChecks();
                piWeixin.setChecked(true);
                break;
            case R.id.pi_bank:
                clearPayChecks();
                piBank.setChecked(true);
                break;
            default:
                break;
        }
    }

    private void clearPayChecks()
    {
        piRest.setChecked(false);
        piAli.setChecked(false);
        piWeixin.setChecked(false);
        piBank.setChecked(false);
    }


    /**
     * Dispatches on the checked pay item. WeChat and bank card only show a toast and send nothing.
     */
    private void submitPay()
    {
        if (piRest.isChecked())
        {//余额
            payByBalance();
        }
        else if (piAli.isChecked())
        {//阿里付款
            payByAli();
        }
        else if (piWeixin.isChecked())
        {
            ToastUtil.showToast("微信支付");
        }
        else if (piBank.isChecked())
        {
            ToastUtil.showToast("银行卡支付");
        }
    }

    /**
     * Sends the step-three order with alipay=1; CartAliPayCallback handles the reply.
     */
    private void payByAli()
    {//alipay=1
        ProgressDialogUtil.show(this);
        Map<String, String> params = buildPayParams();
        params.put("alipay", "1");
        HttpClient.requestWithParams("https://www.mall.example/shop/index.php?json=1", params, new CartAliPayCallback(this));
    }

    /**
     * Starts the Alipay flow on the given order string and reports the outcome to
     * CartPayDialogListener.
     */
    void runAliPayTask(String orderInfo)
    {
        AliPayTask aliPayTask = new AliPayTask(this);
        aliPayTask.setListener(new CartPayDialogListener(this));
        aliPayTask.pay(orderInfo);
    }

    /**
     * Parses the shown payable amount back to a number (for example, ￥17.00 becomes 17.0) and
     * stops with a toast if it exceeds the prepaid balance. A parse failure only prints the stack
     * trace and stops. Otherwise it sends step three with pd_pay=1 and the stored member password.
     */
    void payByBalance()
    {
        try
        {
            float actualMoney = Float.parseFloat(textActualMoney.getText().toString().replace("￥", ""));
            if (actualMoney > buyG1Result.getAvailable_predeposit())
            {
                ToastUtil.showToast("余额不足，请先充值或者使用第三方支付");
                return;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return;
        }
        ProgressDialogUtil.show(this);
        Map<String, String> params = buildPayParams();
        params.put("pd_pay", "1");
        params.put("password", userInfo.getMember_pwd());
        params.put("password_callback", "1");
        HttpClient.requestWithParams("https://www.mall.example/shop/index.php?json=1", params, new CartPayStateCallback(this));
    }

    /**
     * Opens the order list with page index 2, returns RESULT_OK to the screen that started this
     * one, and closes.
     */
    final void navigateToOrders()
    {
        Intent intent=new Intent(this, MyOrderActivity.class);
        intent.putExtra("key_current_page",2);
        startActivity(intent);
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Builds the step-three parameters shared by both pay paths. These are the same cart entries
     * as step one, plus fixed fields, step one's vat_hash and the buyer's phone. voucher is added
     * only when a coupon id sits on the discount label's tag.
     */
    private Map<String, String> buildPayParams()
    {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < allGoodsInfo.size(); i++)
        {
            BuyG1Info buyG1Info = allGoodsInfo.get(i);
            params.put(buyG1Info.getCart_key(), buyG1Info.getCart_val());
        }
        params.put("pay_message[1]", "");
        params.put("act", "buy_virtual");
        params.put("op", "buy_muti_step3");
        params.put("ifcart", "1");
        params.put("pay_name", "online");
        params.put("vat_hash", buyG1Result.getVat_hash());
        params.put("buyer_phone", userInfo.getMember_mobile());
        if (null != textPreferMoney.getTag())
        {
            params.put("voucher", textPreferMoney.getTag().toString());
        }
        return params;
    }
}
