/*
 * Parses the brand lookup response into the search result activity's brand filter, then starts a
 * goods load. A state of 1 with a list fills selectItems and the label. State 2 changes nothing.
 * Any other state, or state 1 without a list, resets the filter through initBrandFilter.
 */
package com.melvitia.activity;

import com.melvitia.bean.base.StateData;
import com.melvitia.bean.car.BrandKeyWord;

import app.callback.JsonCallback;

/**
 * 查找品牌列表, 加载商品列表
 */
class BrandListCallback extends JsonCallback<StateData<BrandKeyWord>> {

    final SearchResultActivity activity;

    BrandListCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(StateData<BrandKeyWord> data) {
        if (data != null) {
            int state = data.getState();
            // For state 1, a list of three brands gives a selectItems of length four: index 0
            // holds the brand label and the brands fill 1 to 3, matching the index
            // BrandTabListener receives.
            switch (state) {
                case 1:
                    activity.brandList = data.getData();
                    if (activity.brandList != null) {
                        int brandSize = activity.brandList.size();
                        activity.selectItems = new String[brandSize + 1];
                        activity.selectItems[0] = "品牌";
                        for (int i = 0; i < brandSize; i++) {
                            activity.selectItems[i + 1] = activity.brandList.get(i).getBrand_name();
                        }
                        activity.selectText.setText(activity.selectItems[0]);
                    } else {// 查询品牌失败
                        activity.initBrandFilter();
                    }
                    break;
                case 2:
                    break;
                default:// 其他，查询品牌失败
                    activity.initBrandFilter();
                    break;
            }
        }
        // Runs even when data is null or the brand lookup failed, so goods are requested whatever
        // the brand result was, with refresh set to true.
        activity.requestGoods(activity.page, activity.filterParam, activity.sortType,
                activity.sortOrder, true);
    }
}
