/*
 * Takes a recharge amount from the user and posts it as a recharge form. FillMoneyClickListener
 * checks the field for emptiness before calling submitRecharge, and RechargeCallback receives the
 * reply.
 */
package com.melvitia.fragment.person;

import android.view.View;
import android.widget.EditText;

import com.melvitia.R;
import com.melvitia.fragment.BaseFragment;

import http.HttpClient;
import app.util.ProgressDialogUtil;

import java.util.HashMap;
import java.util.Map;

public class FillMoneyFragment extends BaseFragment {
    public static final String TAG="FillMoneyFragment";
    /**
     * Package-private so the click listener can read the typed text.
     */
    EditText amountInput;

    /**
     * Sends the amount exactly as typed, alongside fixed form_submit=ok and alipay=1 fields. The
     * progress dialog is shown just before the post.
     */
    void submitRecharge(String amount) {
        Map<String, String> params = new HashMap<>();
        params.put("form_submit", "ok");
        params.put("pdr_amount", amount);
        params.put("alipay", "1");
        ProgressDialogUtil.show(getActivity());
        HttpClient.post("https://www.shop.example/shop/index.php?json=true&act=predeposit&op=recharge_add", params,
                new RechargeCallback(this));
    }

    @Override
    protected void initView(View root) {
        amountInput=(EditText)root.findViewById(R.id.et_money);
        root.findViewById(R.id.tv_save).setOnClickListener(new FillMoneyClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fill_money;
    }

    @Override
    protected void initData() {
    }
}
