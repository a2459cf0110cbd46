/*
 * Product-detail page: a WebView loads the URL passed as the goods_body argument. Its client shows
 * the shared progress dialog while a page loads and keeps followed links inside the WebView. Two
 * buttons either buy now or add to the cart through the host activity.
 */
package com.melvitia.fragment.goods;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvitia.R;
import com.melvitia.activity.goods.GoodsPayActivity;
import com.melvitia.activity.goods.GoodsProductActivity;
import com.melvitia.fragment.BaseFragment;

import app.util.ProgressDialogUtil;

public class GoodsDetailFragment extends BaseFragment implements View.OnClickListener {

    private WebView webView;
    private GoodsProductActivity productActivity;

    /**
     * Reads goods_id and buy_num from the fragment arguments and starts GoodsPayActivity with
     * them. A quantity below 1 becomes 1, so a missing buy_num (read as 0) is sent as 1. Unlike
     * initData, this path needs getArguments() to be non-null.
     */
    private void buyNow() {
        int num = getArguments().getInt("buy_num", 0);
        String goodsId = getArguments().getString("goods_id");
        if (num < 1) {
            num = 1;
        }

        Intent intent = new Intent(getActivity(),GoodsPayActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("buy_num", num);
        startActivity(intent);
    }

    @Override
    protected void initView( View view) {
        view.findViewById(R.id.tv_cart).setOnClickListener(this);
        view.findViewById(R.id.tv_buy).setOnClickListener(this);
        this.webView = (WebView)view.findViewById(R.id.web_view);
        this.webView.setWebViewClient(new GoodsDetailFragment.DetailWebViewClient());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail;
    }

    @Override
    protected void initData() {
        // Without arguments no page is loaded, but the WebViewClient below is still installed.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.webView.loadUrl(arguments.getString("goods_body"));
        }

        this.webView.setWebViewClient(new GoodsDetailFragment.DetailWebViewClient());
    }

    @Override
    public void onClick( View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                this.buyNow();
                break;
            case R.id.tv_cart:
                // The host activity is cast and cached on the first cart click, so this fragment
                // must live in a GoodsProductActivity for the cast to succeed.
                if (this.productActivity == null) {
                    this.productActivity = (GoodsProductActivity)this.getActivity();
                }

                this.productActivity.addToCart();
        }

    }

    /**
     * Ties the shared progress dialog to page loads: it is shown in onPageStarted and dismissed in
     * onPageFinished, so each navigation shows and hides it.
     */
    private class DetailWebViewClient extends WebViewClient {
        private DetailWebViewClient() {
        }

        @Override
        public void onPageFinished( WebView view,  String url) {
            ProgressDialogUtil.dismiss();
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted( WebView view,  String url,  Bitmap favicon) {
            ProgressDialogUtil.show(GoodsDetailFragment.this.getActivity());
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Loading the URL in the same view and returning true keeps every followed link inside
         * this WebView instead of passing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading( WebView view,  String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
