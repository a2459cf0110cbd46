/*
 * Fills the red-packet fragment's list when the coupon request answers. The progress spinner is
 * dismissed first, whatever the outcome. A successful, non-empty list gets a new RedPacketAdapter.
 * A failed, empty or missing answer leaves the list and its previous adapter as they were.
 */
package com.melvitia.fragment.person;

import com.melvitia.bean.base.CommonData;
import com.melvitia.bean.person.CouponPacketItem;

import app.adapter2.RedPacketAdapter;
import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ResponseUtil;

import java.util.List;

class RedPacketCallback extends JsonCallback<CommonData<CouponPacketItem>> {
    final RedPacketFragment fragment;

    RedPacketCallback(RedPacketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CommonData<CouponPacketItem> response) {
        ProgressDialogUtil.dismiss();
        List<CouponPacketItem> list = ResponseUtil.unwrapCommonData(response);
        if (list != null && list.size() > 0) {
            // The adapter is stored in the fragment's own field, so the fragment works on the same
            // adapter the list shows.
            fragment.adapter = new RedPacketAdapter(list);
            fragment.listView.setAdapter(fragment.adapter);
        }
    }
}
