/*
 * Reads the amount typed into FillMoneyFragment and submits a recharge only when the field is
 * non-empty. Otherwise it shows a toast asking for an amount.
 */
package com.melvitia.fragment.person;

import android.text.TextUtils;
import android.view.View;

import app.util.ToastUtil;

class FillMoneyClickListener implements View.OnClickListener{
    final FillMoneyFragment fragment;

    FillMoneyClickListener(FillMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String amount = fragment.amountInput.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            ToastUtil.showToast("请输入充值金额");
        } else {
            fragment.submitRecharge(amount);
        }
    }
}
