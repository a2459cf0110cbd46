/*
 * Receives the Alipay task's result for ChargeMoneyFragment and, only when the value is 1, reloads
 * the member info.
 */
package com.melvitia.fragment.person;

import app.callback.SelectionCallback;

class ChargePayCallback implements SelectionCallback {
    final ChargeMoneyFragment fragment;

    ChargePayCallback(ChargeMoneyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelected(int which) {
        if (which == 1) {
            fragment.loadUserInfo();
        }
    }
}
