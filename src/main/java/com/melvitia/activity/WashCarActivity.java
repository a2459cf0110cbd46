/*
 * Lists car-wash goods page by page in a pull-to-refresh XListView. Each load builds a search URL
 * from the current category id, page number, sort type and sort order, appends any filter
 * parameter and hands the request to WashCarGoodsCallback, which fills goodsList. The four wash
 * buttons switch category, the filter popup sets a filter parameter and the order popup sets the
 * sort pair; each of these restarts from page 1. WashCarSelectListener and WashCarOrderListener
 * write selectIndex and orderIndex back into this class before calling applySelect or applyOrder.
 */
package com.melvitia.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.BaseTitleActivity;
import http.HttpClient;
import app.util.LogUtil;
import app.util.ProgressDialogUtil;

import adapter.WashCarAdapter;

import com.melvitia.R;
import com.melvitia.bean.goods.GoodsItemBean;
import com.melvitia.view.SelectPopup;
import com.melvitia.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

public class WashCarActivity extends BaseTitleActivity implements XListView.OnXListViewListener, View.OnClickListener {

    XListView goodsListView; // 商品列表
    /**
     * Shared with WashCarAdapter and the callback, which changes it in place. It must stay the
     * same list instance the adapter was built with.
     */
    List<GoodsItemBean> goodsList; // 保存商品数据
    WashCarAdapter goodsAdapter;
    /**
     * Starts at 1. onRefresh and every filter, sort or category change reset it, and onLoadMore
     * advances it.
     */
    private int pageNum = 1; // 页码
    private String cateId = "1109";    // 分类id
    private String filterParam;    // 过滤参数

    private LinearLayout selectLayout;   // 筛选布局
    TextView selectText;                 // 筛选标签文本
    private SelectPopup selectPopup;     // 筛选弹窗
    /**
     * Filled from resources on the first filter click. Index 0 means no filter, and entry k pairs
     * with selectIds[k - 1].
     */
    String[] selectItems;          // 选项集合
    private String[] selectIds;    // 筛选项id集合
    int selectIndex = 0;           // 筛选项索引

    private LinearLayout orderLayout;    // 排序布局
    TextView orderText;                  // 排序标签文本
    private SelectPopup orderPopup;      // 排序弹窗
    String[] orderItems;           // 选项集合

    private ImageView goTopView;        // 回到头部按钮
    private int sortType; // 排序类型
    private int sortOrder; // 排序方式
    int orderIndex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wash_car;
    }

    @Override
    protected void initData() {
        getTitleView().setText("洗车");
    }

    @Override
    protected void initEvent() {
        // Builds the list and the adapter and sends the first page-1 load; needs goodsListView
        // already bound by initView.
        goodsList = new ArrayList<>();
        goodsAdapter = new WashCarAdapter(goodsList);
        goodsListView.setAdapter(goodsAdapter);
        goodsListView.setPullLoadEnable(true);
        goodsListView.setXListViewListener(this);
        loadGoods(pageNum, filterParam, sortType, sortOrder, true);
    }

    @Override
    protected void initView(View view) {
        goodsListView = (XListView) findViewById(R.id.lv_wash_car);

        goTopView = (ImageView) view.findViewById(R.id.iv_go_head);
        goTopView.setOnClickListener(this);

        selectText = (TextView) view.findViewById(R.id.tv_select);
        selectLayout = (LinearLayout) view.findViewById(R.id.ll_select);
        selectLayout.setOnClickListener(this);

        orderText = (TextView) view.findViewById(R.id.tv_order);
        orderLayout = (LinearLayout) view.findViewById(R.id.ll_order);
        orderLayout.setOnClickListener(this);

        view.findViewById(R.id.tv_normal_wash).setOnClickListener(this);
        view.findViewById(R.id.tv_refine_wash).setOnClickListener(this);
        view.findViewById(R.id.tv_decorate_wash).setOnClickListener(this);
        view.findViewById(R.id.tv_zero_wash).setOnClickListener(this);
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        goodsListView.setOnItemClickListener(new WashCarItemClickListener(this));
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadGoods(pageNum, filterParam, sortType, sortOrder, true);
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request. refresh is false, so the callback appends the new
        // page instead of clearing.
        pageNum++;
        loadGoods(pageNum, filterParam, sortType, sortOrder, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_go_head:
                goodsListView.smoothScrollToPosition(0);
                break;
            case R.id.ll_select:
                // Each popup and its arrays are built once on first use and then reused; the
                // listener is recreated on every show.
                if (selectPopup == null) {
                    selectItems = getResources().getStringArray(R.array.list_select_serve);
                    selectIds = getResources().getStringArray(R.array.list_select_serve_ids);
                    selectPopup = new SelectPopup(this, selectItems);
                }
                selectPopup.show(selectLayout, new WashCarSelectListener(this));
                break;
            case R.id.ll_order:
                if (orderPopup == null) {
                    orderItems = getResources().getStringArray(R.array.list_order);
                    orderPopup = new SelectPopup(this, orderItems);
                }
                orderPopup.show(orderLayout, new WashCarOrderListener(this));
                break;
            // Each wash button swaps in its own category id and reloads page 1 with refresh set,
            // keeping the current filter and sort. The old rows stay until a response clears them.
            case R.id.tv_normal_wash:
                cateId = "1111";
                pageNum = 1;
                loadGoods(pageNum, filterParam, sortType, sortOrder, true);
                break;
            case R.id.tv_refine_wash:
                cateId = "1112";
                pageNum = 1;
                loadGoods(pageNum, filterParam, sortType, sortOrder, true);
                break;
            case R.id.tv_decorate_wash:
                cateId = "1113";
                pageNum = 1;
                loadGoods(pageNum, filterParam, sortType, sortOrder, true);
                break;
            case R.id.tv_zero_wash:
                cateId = "1110";
                pageNum = 1;
                loadGoods(pageNum, filterParam, sortType, sortOrder, true);
                break;
        }
    }

    /**
     * The parameters hide the fields of the same names, but cateId is still read from the field.
     * The progress dialog shown here is closed by the callback.
     */
    private void loadGoods(int pageNum, String filterParam, int sortType, int sortOrder, final boolean refresh) {
        ProgressDialogUtil.show(this);
        // sortType goes into key and sortOrder into order; for example category 1111, page 2, type
        // 3 and order 1 give cate_id=1111, curpage=2, key=3, order=1.
        String url = String.format("https://mall.example/shop/index.php?act=search&op=index&cate_id=%s&json=true&curpage=%d&key=%d&order=%d", cateId, pageNum, sortType, sortOrder);
        if (!TextUtils.isEmpty(filterParam)) {
            // filterParam already starts with "&", as applySelect builds it, so it is appended as
            // is.
            url += filterParam;
        }
        LogUtil.logWarn("tag", "requestGoodsClassify url:" + url);
        HttpClient.request(url, new WashCarGoodsCallback(this, refresh));
    }

    /**
     * 应用筛选获取数据
     */
    void applySelect(int index) {
        // For example, index 2 gives "&a_id=" + selectIds[1], and index 0 removes the filter.
        if (index > 0) {
            filterParam = "&a_id=" + selectIds[index - 1];
        } else {
            filterParam = null;
        }
        pageNum = 1;
        // The list is emptied and redrawn before the request, so old results do not show under the
        // new filter.
        goodsList.clear();
        goodsAdapter.notifyDataSetChanged();
        loadGoods(pageNum, filterParam, sortType, sortOrder, true);
    }

    /**
     * 应用排序获取数据
     */
    final void applyOrder(int index) {
        pageNum = 1;
        // Reset to (0, 0) first, so index 0 and any unlisted index fall back to that pair.
        sortType = 0;
        sortOrder = 0;
        goodsList.clear();
        goodsAdapter.notifyDataSetChanged();
        // Index to (sortType, sortOrder): 1 and 4 give (0, 0), 2 gives (3, 2), 3 gives (3, 1) and
        // 5 gives (2, 1).
        switch (index) {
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
        loadGoods(pageNum, filterParam, sortType, sortOrder, true);
    }
}
