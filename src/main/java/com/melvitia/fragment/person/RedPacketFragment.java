/*
 * Shows the user's vouchers in a plain list, reusing the coupon packet layout. The request is sent
 * from onLazyLoad and its result goes to RedPacketCallback. listView and adapter are
 * package-private, so that callback can reach them.
 */
package com.melvitia.fragment.person;

import android.view.View;
import android.widget.ListView;

import com.melvitia.R;
import com.melvitia.fragment.BaseFragment;

import app.adapter2.RedPacketAdapter;
import http.HttpClient;
import app.util.ProgressDialogUtil;

public class RedPacketFragment extends BaseFragment {

    ListView listView;
    RedPacketAdapter adapter;


    @Override
    protected void onLazyLoad() {

        ProgressDialogUtil.show(getActivity());
        // Unlike CouponFragment's request, this URL carries no type parameter.
        HttpClient.get("https://www.shop.example/shop/index.php?act=member_voucher&op=index&json=true", new RedPacketCallback(this));
    }
    @Override
    protected void initView(View view) {
        listView = (ListView) view.findViewById(R.id.lv_coupon_packet);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon_packet;
    }

    @Override
    protected void initData() {

    }
}
