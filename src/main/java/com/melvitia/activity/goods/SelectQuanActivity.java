/*
 * Shows a list of coupons passed in as JSON and lets the user pick one. initEvent parses the
 * EXTRA_QUAN_LIST extra with Gson, using CouponListTypeToken to get the element type, and gives
 * the list to the adapter. Item clicks go to SelectQuanClickListener, which gets this activity.
 */
package com.melvitia.activity.goods;

import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.melvitia.R;
import app.base.BaseTitleActivity;
import app.cart.CouponAdapter;
import app.util.ToastUtil;
import com.melvitia.bean.person.CouponPacketItem;

import java.util.List;

public class SelectQuanActivity extends BaseTitleActivity {

    public static final String EXTRA_QUAN_LIST = "key_quan_list";

    private ListView listView;

    /**
     * Package-visible so other classes in this package can read the parsed list.
     */
    List<CouponPacketItem> quanList;

    private CouponAdapter adapter;

    @Override
    protected void initView(View v) {
        listView = (ListView) findViewById(R.id.lv_quan);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seleect_quan;
    }

    @Override
    protected void initData() {
        getTitleView().setText("选择优惠券");
    }

    @Override
    protected void initEvent() {
        String quanData = getIntent().getStringExtra(EXTRA_QUAN_LIST);
        Gson gson = new Gson();
        // Gson returns null when the extra is missing, and the else branch then closes the screen.
        quanList = gson.fromJson(quanData, new CouponListTypeToken().getType());
        if (quanList != null) {
            adapter = new CouponAdapter(quanList);
            listView.setAdapter(adapter);

            listView.setOnItemClickListener(new SelectQuanClickListener(this));
        } else {
            ToastUtil.showToast("优惠券为空");
            finish();
        }
    }
}
