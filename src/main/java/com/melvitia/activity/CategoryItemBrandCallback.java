/*
 * Builds the brand filter options for CategoryItemActivity from the brand response, then always
 * starts the first goods load with the activity's current page, filter and sort. State 1 with data
 * fills brands and selectItems. State 1 without data, or any state other than 1 and 2, falls back
 * to initBrandFilter. State 2 leaves the filter as it was.
 */
package com.melvitia.activity;

import com.melvitia.bean.base.StateData;
import com.melvitia.bean.car.BrandKeyWord;

import app.callback.JsonCallback;

/**
 * 分类列表界面的筛选回调
 */
class CategoryItemBrandCallback extends JsonCallback<StateData<BrandKeyWord>> {

    final CategoryItemActivity activity;

    CategoryItemBrandCallback(CategoryItemActivity categoryItemActivity) {
        super();
        activity = categoryItemActivity;
    }

    @Override
    public void onSuccess(StateData<BrandKeyWord> stateData) {
        if (stateData != null) {
            int state = stateData.getState();
            if (state == 2) {
                // 状态为2时不处理筛选数据
            } else if (state == 1) {
                activity.brands = stateData.getData();
                if (activity.brands != null) {
                    final int itemCount = activity.brands.size();
                    // Slot 0 holds the "品牌" label, so brand i sits at i + 1; with 3 brands the
                    // array has 4 entries.
                    activity.selectItems = new String[itemCount + 1];
                    activity.selectItems[0] = "品牌";
                    for (int i = 0; i < itemCount; i++) {
                        activity.selectItems[i + 1] = activity.brands.get(i).getBrand_name();
                    }
                    activity.selectText.setText(activity.selectItems[0]);
                } else {
                    activity.initBrandFilter();     // 初始化品牌筛选数据
                }
            } else {
                activity.initBrandFilter(); // 初始化品牌筛选数据
            }
        }
        // Runs even when stateData is null, so goods load whether or not brands arrived.
        activity.loadGoods(activity.page, activity.filterParam, activity.sortType, activity.sortOrder, true);
    }
}
