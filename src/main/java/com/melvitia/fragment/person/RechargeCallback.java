package com.melvitia.fragment.person;

import android.os.Bundle;

import com.melvitia.R;
import com.melvitia.bean.base.CommonBean;
import com.melvitia.bean.pay.AliPayRequest;

import app.callback.JsonCallback;
import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;
import app.util.ResponseUtil;

/**
 * The recharge order is created: the pay page replaces the amount page, with the order as its
 * argument. No order means the session is gone, so login opens.
 */
class RechargeCallback extends JsonCallback<CommonBean<AliPayRequest>> {
    final FillMoneyFragment fragment;

    RechargeCallback(FillMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(CommonBean<AliPayRequest> response) {
        // Dismissed first, so the dialog closes on every outcome, including the login redirect.
        ProgressDialogUtil.dismiss();
        AliPayRequest request = ResponseUtil.unwrapCommonBean(response);
        // A null order means no valid session, so the pay page is never opened.
        if (request == null) {
            IntentForwarder.forwardToLogin();
            return;
        }
        Bundle args = new Bundle();
        args.putParcelable(ChargeMoneyFragment.KEY_CHARGE, request);
        ChargeMoneyFragment chargeFragment = new ChargeMoneyFragment();
        chargeFragment.setArguments(args);
        // replace removes the amount page; with no addToBackStack, Back does not return to it.
        fragment.getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, chargeFragment, ChargeMoneyFragment.TAG).commit();
    }
}
