/*
 * Fetches one goods order by the id in the launching intent and shows it in a ListView. The list's
 * header view holds the order fields and its rows are the order's codes. initView inflates the
 * header, binds its views and attaches it, showOrder fills it in, and showCodeList supplies the
 * rows. The shop phone number is stored as the tag on its view so that tapping it can dial.
 */
package com.melvitia.activity.goods;

import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitia.R;
import app.base.BaseTitleActivity;
import app.cart.VrCodeAdapter;
import http.HttpClient;
import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;
import com.melvitia.bean.goods.OrderDetailBean;
import com.melvitia.bean.goods.VrCodeBean;

import java.util.List;

public class OrderDetailActivity extends BaseTitleActivity implements View.OnClickListener {

    public static final String EXTRA_ORDER_ID = "key_order_id";

    private ListView lvOrderCode;

    private TextView tvName, tvPrice, tvNum, tvTotal, tvLocal, tvSn;
    private TextView tvState, tvShopName, tvShopTel, tvRequire;
    private TextView tvUserPhone;

    /**
     * Looks up views in the inflated header, not in the activity layout, so it must run on the
     * header before the header is added to the list.
     */
    private void bindViews(View parent) {
        tvName = (TextView) parent.findViewById(R.id.tv_name);
        tvPrice = (TextView) parent.findViewById(R.id.tv_price);
        tvNum = (TextView) parent.findViewById(R.id.tv_num);
        tvTotal = (TextView) parent.findViewById(R.id.tv_total);
        tvLocal = (TextView) parent.findViewById(R.id.tv_local);
        tvSn = (TextView) parent.findViewById(R.id.tv_sn);
        tvState = (TextView) parent.findViewById(R.id.tv_state);
        tvShopName = (TextView) parent.findViewById(R.id.tv_shop_name);
        tvShopTel = (TextView) parent.findViewById(R.id.tv_shop_tel);
        tvShopTel.setOnClickListener(this);
        tvRequire = (TextView) parent.findViewById(R.id.tv_require);
        tvUserPhone = (TextView) parent.findViewById(R.id.tv_user_phone);
    }

    /**
     * Also fills in the code rows and the order state from the same order object.
     */
    void showOrder(OrderDetailBean order) {
        tvName.setText("商品名称: " + order.getGoods_name());
        tvPrice.setText("订单价格: " + order.getGoods_price());
        tvNum.setText("购买数量: " + order.getGoods_num());
        tvTotal.setText("订单总额: " + order.getOrder_amount());
        tvLocal.setText("(余额支付 " + order.getPd_amount() + ")");
        tvSn.setText("订单编号: " + order.getOrder_sn());
        tvShopName.setText("店铺名称: " + order.getStore_name());
        tvShopTel.setTag(order.getStore_phone());
        // A message that is empty or the literal text "null" is shown as "none".
        if (TextUtils.isEmpty(order.getBuyer_msg())
                || "null".equals(order.getBuyer_msg())) {
            tvRequire.setText("服务要求: 无");
        } else {
            tvRequire.setText("服务要求: " + order.getBuyer_msg());
        }
        tvUserPhone.setText("用户手机: " + order.getBuyer_phone());
        showCodeList(order.getCode_list());
        // Only states 0, 10, 20, 35 and 40 are mapped. Any other value leaves the state text as it
        // is.
        switch (order.getOrder_state()){
            case 0:
                tvState.setText("订单状态: 已取消");
                break;
            case 10:
                tvState.setText("订单状态: 未付款");
                break;
            case 20:
                tvState.setText("订单状态: 待服务");
                break;
            case 35:
                tvState.setText("订单状态: 待评价");
                break;
            case 40:
                tvState.setText("订单状态: 已完成");
                break;
        }
    }

    /**
     * With a null or empty list, the adapter set in initView stays, so only the header shows.
     */
    private void showCodeList(List<VrCodeBean> codes) {
        if (codes != null && codes.size() >= 1) {
            lvOrderCode.setAdapter(new VrCodeAdapter(codes));
        }
    }

    @Override
    protected void initView(View v) {
        lvOrderCode = (ListView) findViewById(R.id.lv_order_code);
        View headerView = View.inflate(this, R.layout.view_order_detail_head, null);
        bindViews(headerView);
        // The header is added before any adapter is set. With a header present, ListView wraps
        // even a null adapter, so the header shows before any codes load.
        lvOrderCode.addHeaderView(headerView);
        lvOrderCode.setAdapter(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initData() {
        getTitleView().setText("订单详情");
    }

    @Override
    protected void initEvent() {
        String orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // Closes the screen at once when there is no id, and makes no request.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.showToast("订单ID为空");
            finish();
        } else {
            String url = String.format("https://www.mall.example/shop/index.php?act=member_vr_order&op=" +
                    "show_order&order_id=%s&json=1", orderId);
            ProgressDialogUtil.show(this);
            HttpClient.get(url, new OrderDetailCallback(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_shop_tel:
                // The tag stays null until showOrder runs, so a tap before the order loads just
                // shows a toast.
                if (tvShopTel.getTag() != null) {
                    IntentForwarder.callPhone(this, tvShopTel.getTag().toString());
                } else {
                    ToastUtil.showToast("电话号码为空");
                }
                break;
        }
    }
}
