/*
 * Shows every goods category as a tappable title followed by a four-column grid. initEvent creates
 * the empty categories list and requests CATEGORY_URL behind a progress dialog, handing the
 * response to AllCategoryCallback. buildCategoryViews turns the categories list into views. The
 * lists and buildCategoryViews are package-private, so other classes in this package can reach
 * them.
 */
package com.melvitia.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.CategoryAdapter;
import app.base.BaseTitleActivity;
import app.util.ProgressDialogUtil;
import app.util.ScreenUtil;

import com.melvitia.AppConfig;
import com.melvitia.R;
import com.melvitia.bean.AllCategory;

import http.HttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部分类
 */
public class AllCategoryActivity extends BaseTitleActivity {
    private LinearLayout categoryContainer;

    List<AllCategory> categories;

    /**
     * Passed whole to every grid's adapter, together with that grid's parent gc_id.
     */
    List<AllCategory> categoryData;

    @Override
    protected void initView(View view) {
        categoryContainer = (LinearLayout) findViewById(R.id.ll_category);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_category;
    }

    @Override
    protected void initData() {
        getTitleView().setText("全部分类");
    }

    @Override
    protected void initEvent() {
        categories = new ArrayList<>();

        loadCategories();
    }

    private void loadCategories() {
        ProgressDialogUtil.show(this);
        HttpClient.request(AppConfig.CATEGORY_URL, new AllCategoryCallback(this));
    }

    /**
     * Only appends: for n categories it adds 2n children (a title, then its grid) to the container
     * and never clears it, so each further call adds another full set.
     */
    final void buildCategoryViews() {
        int count = categories.size();
        AllCategory item;
        View title;
        GridView grids;

        for (int i = 0; i < count; i++) {
            item = categories.get(i);

            // 标题
            title = View.inflate(this, R.layout.view_category_title, null);
            ((TextView) title.findViewById(R.id.tv_title)).setText(item.getGc_name());
            categoryContainer.addView(title);

            // 子内容
            grids = new GridView(this);
            grids.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            grids.setBackgroundColor(Color.parseColor("#ffffff"));
            grids.setNumColumns(4);

            grids.setSelector(android.R.color.transparent);
            grids.setAdapter(new CategoryAdapter(categoryData, item.getGc_id()));

            // Passes 4, the same number used for setNumColumns above.
            ScreenUtil.setListViewHeightByRows(grids, 4);

            // The title carries its own grid as a tag, so a click listener that receives only the
            // clicked title view can reach the matching grid.
            title.setTag(grids);
            grids.setOnItemClickListener(new AllCategoryItemClickListener(this));
            title.setOnClickListener(new AllCategoryToggleListener(this));
            categoryContainer.addView(grids);
        }
    }
}
