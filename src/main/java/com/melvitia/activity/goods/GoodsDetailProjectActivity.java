/*
 * Shows the activity_goods_detail_project layout with no data of its own; its tv_back view gets a
 * CloseClickListener built with this activity.
 */
package com.melvitia.activity.goods;

import android.app.Activity;
import android.os.Bundle;

import com.melvitia.R;

public class GoodsDetailProjectActivity extends Activity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail_project);
        findViewById(R.id.tv_back).setOnClickListener(new CloseClickListener(this));
    }
}
