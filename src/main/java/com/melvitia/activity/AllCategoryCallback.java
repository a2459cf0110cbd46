/*
 * Handles the all-category response. On a non-empty list it stores the full list on the activity,
 * copies the top-level entries (parent id 0) into the activity's categories list and asks the
 * activity to build its views; otherwise it shows a network-failure toast.
 */
package com.melvitia.activity;

import com.melvitia.bean.AllCategory;

import app.callback.JsonCallback;
import app.util.LogUtil;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

import java.util.List;

/**
 * 所有分类界面回调
 */
class AllCategoryCallback extends JsonCallback<List<AllCategory>> {

    final AllCategoryActivity activity;

    AllCategoryCallback(AllCategoryActivity allCategoryActivity) {
        super();
        activity = allCategoryActivity;
    }

    @Override
    public void onSuccess(List<AllCategory> allCategories) {
        // The progress dialog is closed first, so it goes away on both branches.
        ProgressDialogUtil.dismiss();
        LogUtil.logWarn("tag", "allCategories:" + allCategories);
        if (allCategories != null && allCategories.size() > 0) {
            // categoryData keeps every entry, child categories included; only categories is
            // filtered.
            activity.categoryData = allCategories;
            final int count = allCategories.size();
            // 筛选出父分类id=0的父分类
            for (int i = 0; i < count; i++) {
                AllCategory category = allCategories.get(i);
                if (category.getGc_parent_id() == 0) {
                    activity.categories.add(category);  // 保存父分类数据
                }
            }
            // 构建布局
            activity.buildCategoryViews();
        } else {
            ToastUtil.showToast("请求失败，请检查网络后重试");
        }
    }
}
