/*
 * Runs the shopping cart screen: it loads the cart from the server and lets the user select all
 * items, check out the selected ones or delete every item. Cart data lives in cartGroups, a list
 * of item lists. The select-all, checkout and clear actions all walk that structure and do nothing
 * while it is null or empty. Loading and deleting show a progress dialog and hand the response to
 * cart callbacks built with this activity. Checkout opens the payment screen for a result and
 * closes the cart once payment reports success.
 */
package com.melvitia.activity.goods;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.goods.BuyG1Info;
import com.melvitia.bean.goods.GoodsCart;

import app.base.BaseTitleActivity;
import app.cart.GoodsCartAdapter;
import http.HttpClient;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsCartActivity extends BaseTitleActivity implements View.OnClickListener {

    ImageView selectAllIcon;

    ListView cartList;

    GoodsCartAdapter adapter;

    TextView moneyText;

    /**
     * Flipped before each select-all call, and it also decides which icon setAllChecked shows.
     */
    private boolean allSelected;

    /**
     * Pairs the payment launch in checkout with the check in onActivityResult.
     */
    private static final int REQUEST_CODE_PAY = 0x1001;

    List<List<GoodsCart>> cartGroups;

    // Joins the ids of all cart items into a comma-separated list.
    private String joinCartIds(List<List<GoodsCart>> groups) {
        // Returns null when there are no groups and an empty string when the groups hold no items,
        // and the clear action skips both; for groups [[3, 7], [9]] it returns 3,7,9.
        String ids = null;
        if (cartGroups != null && cartGroups.size() > 0) {
            StringBuilder builder = new StringBuilder();
            boolean first = true;
            int size = cartGroups.size();
            for (int i = 0; i < size; i++) {
                List<GoodsCart> childList = cartGroups.get(i);
                if (childList != null) {
                    for (int j = 0; j < childList.size(); j++) {
                        // The first flag keeps a comma from leading the list.
                        if (first) {
                            first = false;
                            builder.append(childList.get(j).getCart_id());
                        } else {
                            builder.append(",").append(childList.get(j).getCart_id());
                        }
                    }
                }
            }
            ids = builder.toString();
        }
        return ids;
    }

    private void deleteCarts(String ids) {
        ProgressDialogUtil.show(this);
        // The joined ids go straight into the cart_id query parameter, so every listed cart item
        // is deleted in one request.
        HttpClient.get(String.format("https://www.carshop.example/shop/index.php?act=cart&op=del&cart_id=%s", ids), new CartDeleteCallback(this));
    }

    private void setAllChecked(boolean checked) {
        if (cartGroups != null && adapter != null) {
            if (cartGroups.size() >= 1) {
                // Unchecking leaves the total at 0, while checking sums each item's goods_total
                // parsed as a float; totals of 12.5 and 7.5 display as ￥20.0.
                float totalPrice = 0f;
                int size = cartGroups.size();
                for (int i = 0; i < size; i++) {
                    List<GoodsCart> carts = cartGroups.get(i);
                    if (carts != null && carts.size() > 0) {
                        for (int j = 0; j < carts.size(); j++) {
                            carts.get(j).setChecked(checked);
                            if (checked)
                                totalPrice += Float.parseFloat(carts.get(j).getGoods_total());
                        }
                    }
                }
                moneyText.setText("￥" + totalPrice);
                adapter.notifyDataSetChanged();
                // The icon follows the allSelected field rather than the checked argument; onClick
                // sets that field first, so the two agree.
                if (allSelected)
                    selectAllIcon.setImageResource(R.drawable.icon_register_agree);
                else
                    selectAllIcon.setImageResource(R.drawable.icon_register_agree_default);
            }
        }
    }

    private void loadCart() {
        ProgressDialogUtil.show(this);
        HttpClient.get("https://www.carshop.example/shop/index.php?act=cart&json=1", new CartListCallback(this));
    }

    private void checkout() {
        if (cartGroups != null && cartGroups.size() >= 1) {
            List<GoodsCart> checkedGoods = new ArrayList<>();
            int groupSize = cartGroups.size();
            for (int i = 0; i < groupSize; i++) {
                List<GoodsCart> carts = cartGroups.get(i);
                if (carts != null && carts.size() > 0) {
                    for (int j = 0; j < carts.size(); j++) {
                        GoodsCart cart = carts.get(j);
                        if (cart.isChecked())
                            checkedGoods.add(cart);
                    }
                }
            }

            // Each checked item becomes a pair keyed cart_id[i] with the value id|quantity, so
            // cart 35 holding 2 units at index 0 gives cart_id[0] and 35|2.
            if (checkedGoods.size() > 0) {
                ArrayList<BuyG1Info> buyInfos = new ArrayList<>();
                for (int i = 0; i < checkedGoods.size(); i++) {
                    GoodsCart cart = checkedGoods.get(i);
                    BuyG1Info g1Info = new BuyG1Info("cart_id[" + i + "]", cart.getCart_id() + "|" +cart.getGoods_num());
                    buyInfos.add(g1Info);
                }
                Intent intent = new Intent(this, GoodsCartPayActivity.class);
                intent.putParcelableArrayListExtra("key_all_goods", buyInfos);
                startActivityForResult(intent, REQUEST_CODE_PAY);
            } else {
                ToastUtil.showToast("请选择想购买的商品");
            }
        }
    }

    @Override
    protected void initView(View contentView) {
        cartList = (ListView) contentView.findViewById(R.id.lv_cart);
        contentView.findViewById(R.id.iv_clear).setOnClickListener(this);
        moneyText = (TextView) contentView.findViewById(R.id.tv_money);
        selectAllIcon = (ImageView) contentView.findViewById(R.id.iv_all_select);
        selectAllIcon.setOnClickListener(this);
        contentView.findViewById(R.id.tv_all_select).setOnClickListener(this);
        contentView.findViewById(R.id.tv_buy).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_cart;
    }

    @Override
    protected void initData() {
        getTitleView().setText("我的购物车");
    }

    @Override
    protected void initEvent() {
        loadCart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Payment success finishes the cart screen; any other result leaves it open.
        if (requestCode == REQUEST_CODE_PAY && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_all_select:
            case R.id.tv_all_select:
                allSelected = !allSelected;
                setAllChecked(allSelected);
                break;
            case R.id.tv_buy:
                checkout();
                break;
            case R.id.iv_clear:
                // Clear removes every cart item, checked or not, since the ids come from all
                // groups.
                String ids = joinCartIds(cartGroups);
                if (!TextUtils.isEmpty(ids)) {
                    deleteCarts(ids);
                }
                break;
        }
    }

    /**
     * Exposes the total label to code outside the activity.
     */
    public TextView getMoneyText() {
        return moneyText;
    }
}
