/*
 * Lists the goods of one category with paging, a brand or service filter, and a sort choice.
 * initData reads the title and an optional tyre parameter. initEvent reads the category id, sets
 * up the list and requests the brands for the title; it does not call loadGoods itself. Every
 * goods request is built from SEARCH_URL plus the current filter and tyre fragments. A change of
 * filter or sort resets the page to 1, empties the list and reloads with isRefresh true. Much of
 * the state is package-private so classes in this package holding the activity can use it.
 */
package com.melvitia.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapter.WashCarAdapter;

import app.base.BaseTitleActivity;
import app.util.LogUtil;
import app.util.ProgressDialogUtil;

import com.melvitia.AppConfig;
import com.melvitia.R;
import com.melvitia.bean.car.BrandKeyWord;
import com.melvitia.bean.goods.GoodsItemBean;
import com.melvitia.view.SelectPopup;
import com.melvitia.view.xlistview.XListView;

import http.HttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部分类中点击的item
 */
public class CategoryItemActivity extends BaseTitleActivity implements View.OnClickListener,
        XListView.OnXListViewListener{

    /**
     * Optional extra; a non-empty value is sent to the server as an extra luntai parameter on
     * every goods request.
     */
    public static final String CAR_LUNTAI_KEY = "key_car_luntai";

    XListView goodsList;
    List<GoodsItemBean> goods;
    WashCarAdapter goodsAdapter;

    private String categoryId;

    private String title;

    /**
     * Null, empty, or the ready-made fragment &luntai=value built once in initData.
     */
    private String luntaiParam;

    /** 搜索参数 */
    String filterParam;

    /** 排序 */
    int sortType, sortOrder;

    /** 页码 */
    int page = 1;

    private ImageView goTopButton;

    /** 筛选 */
    String[] selectItems;
    TextView selectText;
    private LinearLayout selectLayout;
    private SelectPopup selectPopup;
    int selectIndex = 0;

    /** 排序 */
    String[] orderItems;
    TextView orderText;
    private LinearLayout orderLayout;
    private SelectPopup orderPopup;
    int orderIndex = 0;

    /**
     * Stays null until initBrandFilter runs. Whether it is null decides if the filter popup lists
     * brands or services.
     */
    List<BrandKeyWord> brands;
    /**
     * Service ids offset by one from the popup labels: the label at position p (p > 0) maps to
     * serveIds[p-1], and position 0 means no filter.
     */
    private String[] serveIds;

    @Override
    protected void initView(View view) {
        goodsList = (XListView) findViewById(R.id.lv_category);

        goTopButton = (ImageView) view.findViewById(R.id.iv_go_head);
        goTopButton.setOnClickListener(this);

        selectText = (TextView) view.findViewById(R.id.tv_select);
        selectLayout = (LinearLayout) view.findViewById(R.id.ll_select);
        selectLayout.setOnClickListener(this);

        orderText = (TextView) view.findViewById(R.id.tv_order);
        orderLayout = (LinearLayout) view.findViewById(R.id.ll_order);
        orderLayout.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_item;
    }

    @Override
    protected void initData() {
        title = getIntent().getStringExtra(AppConfig.LIST_TITLE_KEY);
        getTitleView().setText(title);

        luntaiParam = getIntent().getStringExtra(CAR_LUNTAI_KEY);
        // The prefix is added only to a non-empty value, so loadGoods can append the field
        // unchanged whenever it is non-empty.
        if(!TextUtils.isEmpty(luntaiParam)){
            luntaiParam = "&luntai="+luntaiParam;
        }
    }

    @Override
    protected void initEvent() {
        categoryId = getIntent().getStringExtra(AppConfig.GOODS_ID_KEY);

        // Without a category id the screen closes silently, before any list or request is set up.
        if (TextUtils.isEmpty(categoryId)) {
            finish();
            return;
        }

        LogUtil.logWarn("tag", "goodsName:" + title + ",mGoodsId:" + categoryId);

        goods = new ArrayList<>();
        goodsAdapter = new WashCarAdapter(goods);
        goodsList.setAdapter(goodsAdapter);
        goodsList.setPullLoadEnable(true);
        goodsList.setXListViewListener(this);

        loadBrands();
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        goodsList.setOnItemClickListener(new CategoryItemClickListener(this));
    }

    /**
     * 加载商品列表
     * @param page 页码
     * @param filter 搜索条件
     * @param key 排序字段
     * @param order 排序方式
     * @param isRefresh 是否刷新
     */
    final void loadGoods(int page, String filter, int key, int order, boolean isRefresh) {
        ProgressDialogUtil.show(this);
        // With categoryId "5", page 1, key 3, order 2, filter "&b_id=9" and tyre "&luntai=205",
        // the URL ends in cate_id=5&json=true&curpage=1&key=3&order=2&b_id=9&luntai=205. The
        // filter always comes before the tyre fragment.
        String classifyUrl = String.format(AppConfig.SEARCH_URL, categoryId, page, key, order);
        if(!TextUtils.isEmpty(filter)){
            classifyUrl+=filter;
        }
        if(!TextUtils.isEmpty(luntaiParam)){
            classifyUrl+=luntaiParam;
        }
        LogUtil.logWarn("tag", "requestGoodsClassify url:" + classifyUrl);
        HttpClient.request(classifyUrl,
                new CategoryItemGoodsCallback(this, isRefresh));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_go_head:
                goodsList.smoothScrollToPosition(0);
                break;
            case R.id.ll_select:
                // The popup is built once, on first click, from whatever selectItems holds then.
                // If brands are still null, the labels come from the service arrays in resources.
                if (selectPopup == null) {
                    if(!hasBrands()){
                        selectItems = getResources().getStringArray(R.array.list_select_serve);
                        serveIds = getResources().getStringArray(R.array.list_select_serve_ids);
                    }
                    selectPopup = new SelectPopup(this, selectItems);
                }
                selectPopup.show(selectLayout, new CategoryItemBrandListener(this));
                break;
            case R.id.ll_order:
                if (orderPopup == null) {
                    // The order popup is likewise built once from the list_order resource array.
                    orderItems = getResources().getStringArray(R.array.list_order);
                    orderPopup = new SelectPopup(this, orderItems);
                }
                orderPopup.show(orderLayout, new CategoryItemOrderListener(this));
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadGoods(page, filterParam, sortType, sortOrder, true);
    }

    @Override
    public void onLoadMore() {
        page++;
        loadGoods(page, filterParam, sortType, sortOrder, false);
    }

    /**
     * 按所选的品牌或服务重新加载
     * @param position
     */
    void applyFilter(int position) {
        // Position 0 clears the filter. With brands, position 2 gives &b_id= plus the second
        // brand's id; without brands, it gives &a_id= plus serveIds[1].
        if(position > 0){
            if(hasBrands()){
                filterParam = "&b_id="+brands.get(position-1).getBrand_id();
            } else {
                filterParam = "&a_id="+serveIds[position-1];
            }
        } else {
            filterParam = null;
        }

        // Page and list are reset before reloading, so results from the new filter replace the old
        // ones instead of being appended.
        page = 1;
        goods.clear();
        goodsAdapter.notifyDataSetChanged();
        loadGoods(page, filterParam, sortType, sortOrder, true);
    }

    /**
     * 按所选的排序重新加载
     * @param position
     */
    final void applySort(int position) {
        // Both values are zeroed first, so position 0 and any position above 5 fall back to key 0
        // and order 0. Positions 1 and 4 also give (0,0), 2 gives (3,2), 3 gives (3,1) and 5 gives
        // (2,1). The current filter is kept.
        page = 1;
        sortType = 0;
        sortOrder = 0;
        goods.clear();
        goodsAdapter.notifyDataSetChanged();
        switch (position) {
            case 1:
                sortType = 0;
                sortOrder = 0;
                break;
            case 2:
                sortType = 3;
                sortOrder = 2;
                break;
            case 3:
                sortType = 3;
                sortOrder = 1;
                break;
            case 4:
                sortType = 0;
                sortOrder = 0;
                break;
            case 5:
                sortType = 2;
                sortOrder = 1;
                break;
            default:
                break;
        }
        loadGoods(page, filterParam, sortType, sortOrder, true);
    }

    /**
     * 加载品牌信息
     */
    private void loadBrands() {
        ProgressDialogUtil.show(this);
        // The list title, not the category id, fills the class_name placeholder.
        String brandUrl = String.format(AppConfig.CLASS_BRAND_URL, title);
        HttpClient.request(brandUrl, new CategoryItemBrandCallback(this));
    }

    /**
     * Replaces brands with an empty list, which makes hasBrands true. It also sets selectItems to
     * a single label and shows it on the filter text.
     */
    final void initBrandFilter() {
        brands = new ArrayList<>();

        selectItems = new String[1];
        selectItems[0] = "品牌";
        selectText.setText(selectItems[0]);
    }

    /**
     * Is true once initBrandFilter has run, even if the brand list is still empty.
     */
    private boolean hasBrands() {
        return brands != null;
    }
}
