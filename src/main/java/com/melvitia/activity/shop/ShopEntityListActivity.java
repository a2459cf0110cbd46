/*
 * Lists a store's goods in an XListView with brand filtering, sorting and paging. initEvent
 * creates the rows and adapter and the fixed query tail, then loads brands, either from the
 * intent, which starts the first page at once, or from the server. Brand and sort changes reset to
 * page 1, clear the rows and reload with clearBeforeLoad true. Refresh reloads page 1 without
 * clearing first, and load-more requests the next page with false. EntityGoodsCallback receives
 * every goods answer.
 */
package com.melvitia.activity.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.bean.car.BrandKeyWord;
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

/**
 * 门店 销售列表
 */
public class ShopEntityListActivity extends BaseTitleActivity implements View.OnClickListener, XListView.OnXListViewListener
{
    public static final String KEY_GC_ID = "key_gc_id";
    public static final String KEY_BRANDS_FILTER = "key_brands_filter";
    /**
     * Brand popup labels: index 0 is the unfiltered 品牌 label, and index i names brands[i-1].
     */
    String[] selectOptions;
    private String[] filterLabels;
    List<BrandKeyWord> brands;
    /**
     * A ready-made query fragment of the form &b_id=..., or null for no brand filter.
     */
    String brandFilter;
    private LinearLayout selectLayout;
    TextView selectText;
    private SelectPopup orderPopup;
    String[] orderLabels;
    private LinearLayout orderLayout;
    TextView orderText;
    XListView goodsList;
    List<GoodsItemBean> goodsItems;
    WashCarAdapter goodsAdapter;

    private String classTitle;

    /**
     * Sent as the key parameter; sortGoods sets it to 0, 2 or 3.
     */
    int sortType;

    /**
     * Sent as the order parameter; sortGoods sets it to 0, 1 or 2.
     */
    int sortOrder;
    /**
     * The fixed query tail built in initEvent: &type=2, plus &gc_id when the intent has one. Every
     * request appends it.
     */
    private String extraParams;
    private ImageView backTopIcon;
    /**
     * Built on the first tap and set to null whenever brand options are refilled, so the next tap
     * rebuilds it from the current labels.
     */
    private SelectPopup selectPopup;

    /**
     * Current page, starting at 1. Refresh, filter and sort reset it to 1, and load-more advances
     * it.
     */
    int page = 1;
    int selectedIndex = 0;
    int orderIndex = 0;

    /**
     * Builds one goods request. brandFilter and extraParams are appended as ready-made query
     * fragments. clearBeforeLoad is passed through to the callback.
     */
    final void loadGoods(int page, String brandFilter, int sortType, int sortOrder,
            boolean clearBeforeLoad)
    {
        ProgressDialogUtil.show(this);

        StringBuilder urlBuilder = new StringBuilder("https://www.store.example/shop/index.php?");
        urlBuilder.append("act=show_store");
        urlBuilder.append("&op=getStoreGoodsList");
        // The store ID is read under ShopDetailActivity's key and inserted as-is.
        urlBuilder.append("&store_id=" + getIntent().getStringExtra(ShopDetailActivity.KEY_STORE_ID));
        urlBuilder.append("&curpage=%s&key=%s&order=%s");

        // The format fills curpage, key and order in that order; page 2 with sortType 3 and
        // sortOrder 1 gives curpage=2&key=3&order=1.
        String url = String.format(urlBuilder.toString(), page, sortType, sortOrder);

        if (!TextUtils.isEmpty(brandFilter))
        {
            url += brandFilter;
        }

        // extraParams is always appended last. initEvent sets it before loadBrands can first call
        // this.
        url += extraParams;

        LogUtil.logWarn("tag", "requestGoodsClassify url:" + url);

        HttpClient.get(url, new EntityGoodsCallback(this, clearBeforeLoad));
    }

    void filterByBrand(int position)
    {
        // 第0项是"品牌"，不按品牌筛选
        if (position > 0)
            brandFilter = "&b_id=" + brands.get(position - 1).getBrand_id();
        else
            brandFilter = null;
        // Rows are cleared and the adapter notified before the request, so the list stays empty
        // until the answer arrives.
        page = 1;
        goodsItems.clear();
        goodsAdapter.notifyDataSetChanged();
        loadGoods(page, brandFilter, sortType, sortOrder, true);
    }

    final void sortGoods(int position)
    {
        // Paging and sort are reset to page 1 and 0/0 first. Position 0 and any unlisted position
        // keep that default, and the current brand filter stays applied.
        page = 1;
        sortType = 0;
        sortOrder = 0;
        goodsItems.clear();
        goodsAdapter.notifyDataSetChanged();

        switch (position)
        {

            case 1:// 默认
                sortType = 0;
                sortOrder = 0;
                break;
            case 2:// 销售从高到低
                sortType = 3;
                sortOrder = 2;
                break;
            case 3:// 销售 从低到高
                sortType = 3;
                sortOrder = 1;
                break;
            case 4:// 默认
                sortType = 0;
                sortOrder = 0;
                break;
            case 5:// 价格从低到高
                sortType = 2;
                sortOrder = 1;
                break;
            default:
                break;
        }

        loadGoods(page, brandFilter, sortType, sortOrder, true);

    }

    /**
     * 直接加载品牌数据  
     */
    private void loadBrands()
    {
        // Brands passed by the opener skip the brand request, and goods are then requested at
        // once.
        brands = getIntent().getParcelableArrayListExtra(KEY_BRANDS_FILTER);
        if (brands != null)
        {
            fillBrandOptions();
            loadGoods(page, brandFilter, sortType, sortOrder, true);
        }
        else
        {
            // 加载条
            ProgressDialogUtil.show(this);

            // Otherwise the brand list is requested with the list title as class_name, and
            // BrandKeyWordCallback handles the answer.
            HttpClient.get(
                    String.format(
                            "https://www.store.example/shop/index.php?act=brand&op=listclassbrand&class_name=%s",
                            classTitle),
                    new BrandKeyWordCallback(this));
        }
    }

    final void fillBrandOptions()
    {
        // Builds one more label than there are brands, so three brands give four labels.
        int length = brands.size();
        selectOptions = new String[length + 1];
        selectOptions[0] = "品牌";
        for (int i = 0; i < length; i++)
        {
            selectOptions[i + 1] = brands.get(i).getBrand_name();
        }
        selectText.setText(selectOptions[0]);
        // Clearing the popup makes the next brand tap build a new one from these labels.
        selectPopup = null;
    }

    final void resetBrandOptions()
    {
        // Leaves an empty brand list and only the unfiltered label, so the rebuilt popup offers no
        // brand choice.
        brands = new ArrayList<BrandKeyWord>();
        selectOptions = new String[1];
        selectOptions[0] = "品牌";
        selectText.setText(selectOptions[0]);
        selectPopup = null;
    }

    @Override
    protected void initView(View view)
    {
        // 列表
        goodsList = (XListView) findViewById(R.id.lv_category);

        // 返回顶部
        backTopIcon = (ImageView) view.findViewById(R.id.iv_go_head);
        backTopIcon.setOnClickListener(this);

        // 品牌筛选
        selectText = (TextView) view.findViewById(R.id.tv_select);
        selectLayout = (LinearLayout) view.findViewById(R.id.ll_select);
        selectLayout.setOnClickListener(this);

        // 销售升/降序
        orderText = (TextView) view.findViewById(R.id.tv_order);
        orderLayout = (LinearLayout) view.findViewById(R.id.ll_order);
        orderLayout.setOnClickListener(this);

    }

    /**
     * Pull-to-refresh restarts from page 1 with the current filter and sort, and the answer replaces
     * the rows.
     */
    @Override
    public void onRefresh()
    {
        page = 1;
        loadGoods(page, brandFilter, sortType, sortOrder, true);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_category_item;
    }

    @Override
    protected void initData()
    {
        // 获取标题
        classTitle = getIntent().getStringExtra("key_list_title");
        getTitleView().setText(classTitle);
    }

    @Override
    protected void initEvent()
    {
        // goodsItems and goodsAdapter are created here, before loadBrands, and every reset in
        // filterByBrand and sortGoods clears and notifies them.
        goodsItems = new ArrayList<>();
        goodsAdapter = new WashCarAdapter(goodsItems);
        goodsList.setAdapter(goodsAdapter);
        goodsList.setPullLoadEnable(true);
        goodsList.setXListViewListener(this);

        extraParams = "&type=2";
        String gcId = getIntent().getStringExtra(KEY_GC_ID);
        if (!TextUtils.isEmpty(gcId))
            extraParams += ("&gc_id=" + gcId);

        loadBrands();
    }

    @Override
    protected void afterInit()
    {
        super.afterInit();
        goodsList.setOnItemClickListener(new EntityItemClickListener(this));

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {

            //返回顶部
            case R.id.iv_go_head:
                goodsList.smoothScrollToPosition(0);
                break;

            //品牌筛选
            case R.id.ll_select:
                // The brand popup is built from the selectOptions present at the tap and kept until
                // the options are filled again.
                if (selectPopup == null)
                {
                    selectPopup = new SelectPopup(this, selectOptions);
                }
                selectPopup.show(selectLayout, new EntityBrandSelectListener(this));
                break;

            //销售升/降序
            case R.id.ll_order:
                if (orderPopup == null)
                {
                    // The order labels are read and the popup built only on the first tap. Unlike
                    // the brand popup, it is never rebuilt.
                    orderLabels = getResources().getStringArray(R.array.list_order);
                    orderPopup = new SelectPopup(this, orderLabels);
                }
                orderPopup.show(orderLayout, new EntitySortSelectListener(this));
                break;

            default:
                break;
        }
    }

    @Override
    public void onLoadMore()
    {
        // The page is advanced before the request, and load-more is the only call that passes
        // false for clearBeforeLoad.
        page++;
        loadGoods(page, brandFilter, sortType, sortOrder, false);

    }
}
