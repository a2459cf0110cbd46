/*
 * Fills the wallet list of WalletActivity from the server answer. The dialog is closed, and the
 * item list is unwrapped from the common response. A non-null list is shown through a new
 * WalletAdapter.
 */
package com.melvitia.activity.person;

import android.view.View;

import com.melvitia.bean.base.CommonData;
import com.melvitia.bean.person.WalletItem;

import app.adapter2.WalletAdapter;
import app.callback.JsonCallback;
import app.util.ProgressDialogUtil;
import app.util.ResponseUtil;

import java.util.List;

class WalletLoadCallback extends JsonCallback<CommonData<WalletItem>>
{
    final WalletActivity activity;

    WalletLoadCallback(WalletActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommonData<WalletItem> data)
    {
        ProgressDialogUtil.dismiss();

        List<WalletItem> walletItems = ResponseUtil.unwrapCommonData(data);

        if (walletItems != null)
        {
            WalletAdapter walletAdapter = new WalletAdapter(walletItems);
            activity.walletList.setAdapter(walletAdapter);
        }
        else
        {
            // A missing list hides the view entirely, while an empty but non-null list still gets
            // an adapter and stays visible.
            activity.walletList.setVisibility(View.GONE);
        }
    }
}
