/*
 * Lists a shop's service goods in a pull-to-refresh XListView, with popups for a category filter
 * and a sort order. Each load goes through requestGoods, which builds the store goods URL from the
 * intent's store id, the page, the sort key and order, the optional category filter and
 * extraParams, and passes a ServeGoodsCallback to HttpClient. Refresh, filter and sort changes go
 * back to page 1 and replace the list, while load-more moves to the next page and appends. The two
 * select listeners write selectedIndex and orderIndex here before calling filterByCategory or
 * sortByOption.
 */
package com.melvitia.activity.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.goods.GoodsItemBean;
import com.melvitia.view.SelectPopup;
import com.melvitia.view.xlistview.XListView;

import adapter.WashCarAdapter;
import app.base.BaseTitleActivity;
import http.HttpClient;
import app.util.LogUtil;
import app.util.ProgressDialogUtil;

import java.util.ArrayList;
import java.util.List;

public class ShopServeListActivity extends BaseTitleActivity implements View.OnClickListener, XListView.OnXListViewListener {

    public static final String GC_ID_KEY = "key_gc_id";
    /**
     * Sent as curpage. It starts at 1, refresh, filter and sort set it back to 1, and each
     * load-more raises it by one.
     */
    private int pageNumber = 1;

    private ImageView goHeadButton;
    private LinearLayout selectLayout;
    private LinearLayout orderLayout;
    TextView selectText;
    TextView orderText;
    String[] selectItems;
    private SelectPopup selectPopup;
    /**
     * Pairs with selectItems offset by one, so the label at position n uses selectIds[n-1].
     */
    private String[] selectIds;
    private SelectPopup orderPopup;
    String[] orderItems;
    int selectedIndex = 0;
    int orderIndex = 0;

    /**
     * Query fragment "&a_id=" plus the picked category id, or null when no category is picked.
     */
    private String filterParam;
    /**
     * Suffix built once in initEvent with type and the optional gc_id, and appended to every
     * request URL after the filter.
     */
    private String extraParams;
    /**
     * sortType and sortOrder are sent as the key and order query parameters, and both start at 0.
     */
    private int sortType;
    private int sortOrder;


    XListView listView;

    List<GoodsItemBean> goodsList;
    WashCarAdapter goodsAdapter;

    @Override
    protected int getLayoutId() {
        getTitleView().setText(getIntent().getStringExtra("key_list_title"));
        return R.layout.activity_category_item;
    }
    @Override
    protected void initView(final View v) {
        listView = (XListView) findViewById(R.id.lv_category);
        goHeadButton = (ImageView) v.findViewById(R.id.iv_go_head);
        goHeadButton.setOnClickListener(this);
        selectText = (TextView)v.findViewById(R.id.tv_select);
        selectLayout = (LinearLayout) v.findViewById(R.id.ll_select);
        selectLayout.setOnClickListener(this);

        orderText = (TextView) v.findViewById(R.id.tv_order);

        orderLayout = (LinearLayout) v.findViewById(R.id.ll_order);
        orderLayout.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getTitleView().setText(getIntent().getStringExtra("key_list_title"));

    }

    @Override
    protected void initEvent() {
        goodsList = new ArrayList<>();
        goodsAdapter = new WashCarAdapter(goodsList);
        listView.setAdapter(goodsAdapter);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        // Rebuilt on every initEvent call, so the category id from the intent is appended once per
        // build, never twice.
        extraParams = "&type=1";
        String categoryId = getIntent().getStringExtra(GC_ID_KEY);
        if(!TextUtils.isEmpty(categoryId)){
            extraParams += "&gc_id=" + categoryId;
        }
        // The first load uses page 1, no filter and sort 0/0, and replaces the list.
        requestGoods(pageNumber, filterParam, sortType, sortOrder, true);
    }

    private void requestGoods(int pno, String filter, int sort, int order, boolean clear){
        // ServeGoodsCallback dismisses this dialog when the response arrives.
        ProgressDialogUtil.show(this);
        // Only page, sort and order go through format, printed as decimals: for page 2, sort 3 and
        // order 1 the URL ends in curpage=2&key=3&order=1.
        String theUrl = String.format("https://www.shop.example/shop/index.php?act=show_store&op=getStoreGoodsList&store_id="
                + getIntent().getStringExtra(ShopDetailActivity.KEY_STORE_ID) + "&curpage=%s&key=%s&order=%s", pno, sort, order);
        // The filter goes before extraParams, so a filtered URL ends in &order=…&a_id=…&type=1.
        if(!TextUtils.isEmpty(filter)){
            theUrl += filter;
        }
        theUrl += extraParams;
        LogUtil.logWarn("tag", "requestGoodsClassify url:" + theUrl);

        HttpClient.get(theUrl, new ServeGoodsCallback(this, clear));
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        // Row taps open goods detail through ServeItemClickListener, which shifts past the header
        // row.
        listView.setOnItemClickListener(new ServeItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_go_head:
                listView.smoothScrollToPosition(0);
                break;
            case R.id.ll_select:
                // Labels and ids are read from resources together on the first tap and the popup
                // is reused afterwards, with a new listener on each show.
                if (selectPopup == null) {
                    selectItems = getResources().getStringArray(R.array.list_select_serve);
                    selectIds = getResources().getStringArray(R.array.list_select_serve_ids);
                    selectPopup = new SelectPopup(this, selectItems);
                }
                selectPopup.show(selectLayout, new ServiceSelectListener(this));

                break;
            case R.id.ll_order:
                // The order labels are loaded on the first tap, and sortByOption's position cases
                // refer to this array.
                if (orderPopup == null) {
                    orderItems = getResources().getStringArray(R.array.list_order);
                    orderPopup = new SelectPopup(this, orderItems);
                }
                orderPopup.show(orderLayout, new ServeOrderSelectListener(this));

                break;
        }
    }

    /**
     * For example, position 2 sets filterParam to "&a_id=" plus selectIds[1], and position 0
     * clears it.
     */
    void filterByCategory(int position){
        // position 0 means no category filter; ids are offset by one
        if (position > 0) {
            filterParam = "&a_id=" + selectIds[position - 1];
        } else {
            filterParam = null;
        }

        // The list is emptied and redrawn before the request, so old rows disappear at once; the
        // callback also clears because the flag is true.
        pageNumber = 1;
        goodsList.clear();
        goodsAdapter.notifyDataSetChanged();
        requestGoods(pageNumber, filterParam, sortType, sortOrder, true);
    }

    /**
     * Maps a sort position to key and order: 2 gives 3/2, 3 gives 3/1 and 5 gives 2/1, while 0, 1,
     * 4 and any other position keep the 0/0 set just below.
     */
    final void sortByOption(int position) {
        pageNumber = 1;
        sortType = 0;
        sortOrder = 0;
        goodsList.clear();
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
        }
        requestGoods(pageNumber, filterParam, sortType, sortOrder, true);
    }

    @Override
    public void onRefresh() {
        // A refresh keeps the current filter and sort but returns to page 1 and replaces the list.
        pageNumber = 1;
        requestGoods(pageNumber, filterParam, sortType, sortOrder, true);

    }

    @Override
    public void onLoadMore() {
        // The page moves forward before the request is sent, and the false flag makes the callback
        // append the new items.
        pageNumber = pageNumber + 1;
        requestGoods(pageNumber, filterParam, sortType, sortOrder, false);
    }
}
