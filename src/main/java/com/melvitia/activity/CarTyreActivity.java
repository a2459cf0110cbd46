/*
 * Shows a tyre list backed by TyreAdapter, with a button that smoothly scrolls back to the first
 * row. The origin and brand buttons each show a toast. The list's scroll listener is attached in
 * afterInit, after the base class's own afterInit work.
 */
package com.melvitia.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import adapter.TyreAdapter;

import app.base.BaseTitleActivity;
import app.util.ToastUtil;

import com.melvitia.R;

/**
 * 轮胎列表
 */
public class CarTyreActivity extends BaseTitleActivity implements View.OnClickListener {

    private ListView tyreList;

    /**
     * Package-private, unlike tyreList, so classes in this package that hold the activity can
     * reach it.
     */
    ImageView goTopButton;

    @Override
    protected void initView(View view) {
        tyreList = (ListView) findViewById(R.id.lv_car_tyre);

        goTopButton = (ImageView) view.findViewById(R.id.iv_go_head);
        goTopButton.setOnClickListener(this);


        view.findViewById(R.id.ll_origin).setOnClickListener(this);
        view.findViewById(R.id.ll_brand).setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_tyre;
    }

    @Override
    protected void initData() {
        getTitleView().setText("轮胎");
    }

    @Override
    protected void initEvent() {
        tyreList.setAdapter(new TyreAdapter());
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        tyreList.setOnScrollListener(new CarTyreScrollListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_origin:
                ToastUtil.showToast("原配选择");
                break;
            case R.id.ll_brand:
                ToastUtil.showToast("品牌选择");
                break;
            case R.id.iv_go_head:
                // Position 0 is the first row; the smooth scroll animates there instead of
                // jumping.
                tyreList.smoothScrollToPosition(0);
                break;
        }
    }
}
