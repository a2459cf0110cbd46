/*
 * Shows a paged, pull-to-refresh list of goods for one category id taken from the launching
 * Intent, with a filter popup and a sort popup above it. Every load goes through requestGoods: the
 * first load, refresh, load-more, filter changes and sort changes. requestGoods builds the search
 * URL from the shared fields categoryId, page, categoryParam, sortType and sortOrder and hands the
 * reply to HomeServeCallback. Filter and sort changes set page back to 1 and empty the list before
 * requesting.
 */
package com.melvitia.activity;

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

import app.base.BaseTitleActivity;
import http.HttpClient;
import app.util.LogUtil;
import app.util.ProgressDialogUtil;
import adapter.WashCarAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeServeActivity extends BaseTitleActivity implements
    View.OnClickListener, XListView.OnXListViewListener {

  // xlistview上的go to head 按钮
  private ImageView goTopButton;
  // 分类筛选参数
  private String categoryParam;
  // 分类
  TextView selectText;
  private LinearLayout selectLayout;


  // 排序option
  TextView orderText;
  private LinearLayout orderLayout;
  private SelectPopup orderPopup;
  String[] orderItems;
  // 列表
  XListView goodsList;
  // 数据
  List<GoodsItemBean> goodsItems;
  // 列表适配器
  WashCarAdapter goodsAdapter;
  // 列表标题
  private String listTitle;
  // 分页
  private int page = 1;
  // 分类id
  private String categoryId;

  // 请求参数key
  private int sortType;

  // 请求参数order
  private int sortOrder;

  int selectPosition = 0;
  int orderPosition = 0;

  private List<BrandKeyWord> brandKeyWords;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_category_item;
  }

  @Override
  protected void initData() {
    // 获取标题名称
    listTitle = getIntent().getStringExtra("key_list_title");
    getTitleView().setText(listTitle);

  }

  @Override
  protected void initView(View root) {
    // 列表View
    goodsList = (XListView) findViewById(R.id.lv_category);
    // 回滚置顶
    goTopButton = (ImageView) root.findViewById(R.id.iv_go_head);
    goTopButton.setOnClickListener(this);

    // 分类筛选
    selectText = (TextView) root.findViewById(R.id.tv_select);
    selectLayout = (LinearLayout) root.findViewById(R.id.ll_select);
    selectLayout.setOnClickListener(this);

    // 排序
    orderText = (TextView) root.findViewById(R.id.tv_order);
    orderLayout = (LinearLayout) root.findViewById(R.id.ll_order);
    orderLayout.setOnClickListener(this);
  }

  @Override
  protected void initEvent() {
    // 获取分类id
    categoryId = getIntent().getStringExtra("goods_id");
    // Without a category id nothing is set up: finish() plus return skips creating the list and
    // the adapter, so goodsItems and goodsAdapter stay null.
    if (TextUtils.isEmpty(categoryId)) {
      finish();
      return;
    }

    LogUtil.logWarn("tag", "goodsName:" + listTitle + ",mGoodsId:" + categoryId);

    // The same goodsItems list handed to the adapter here is later cleared by applySelect and
    // applyOrder before they call notifyDataSetChanged.
    goodsItems = new ArrayList<GoodsItemBean>();
    goodsAdapter = new WashCarAdapter(goodsItems);
    goodsList.setAdapter(goodsAdapter);

    // Enabling pull-load and registering this activity routes XListView's pull gestures to
    // onRefresh and onLoadMore.
    goodsList.setPullLoadEnable(true);
    goodsList.setXListViewListener(this);

    // 请求数据
    requestGoods(page, categoryParam, sortType, sortOrder, true);
  }

  @Override
  protected void afterInit() {
    super.afterInit();

    goodsList.setOnItemClickListener(new HomeServeItemClickListener(this));

  }

  private SelectPopup selectPopup;
  String[] selectItems;

  /**
   * Ids that line up with selectItems, loaded together on the first filter tap; applySelect reads
   * selectIds[index-1], and this is the only place in the class that fills it.
   */
  private String[] selectIds;

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.iv_go_head:
      goodsList.smoothScrollToPosition(0);
      break;

    case R.id.ll_select:
      // Both arrays and the popup are created on the first tap and reused afterwards.
      if (selectPopup == null) {
        selectItems = getResources().getStringArray(R.array.list_select_serve);
        selectIds = getResources().getStringArray(R.array.list_select_serve_ids);
        selectPopup = new SelectPopup(this, selectItems);
      }
      selectPopup.show(selectLayout, new HomeServeSelectListener(this));
      
      break;

    case R.id.ll_order:
      if (orderPopup == null) {
        orderItems = getResources().getStringArray(R.array.list_order);
        orderPopup = new SelectPopup(this, orderItems);
      }
      orderPopup.show(orderLayout, new HomeServeOrderListener(this));
      break;
    }
  }

  /**
   * Shows the progress dialog and builds the URL from categoryId and the three ints. It then
   * appends filter verbatim, so filter must start with "&". For page 2, key 3 and order 1 the
   * query ends in curpage=2&key=3&order=1, followed by &a_id=... when a filter is set. The
   * parameters shadow the fields of the same name, and reset goes to HomeServeCallback; only
   * onLoadMore passes false.
   */
  private void requestGoods(int page, String filter, int sortType,
      int sortOrder, boolean reset) {
    ProgressDialogUtil.show(this);
    String url = String.format("https://www.shop.example/shop/index.php?act=search&op=index&cate_id=%s&json=true&curpage=%d&key=%d&order=%d", categoryId, page,
        sortType, sortOrder);

    if (!TextUtils.isEmpty(filter)) {
      url += filter;
    }

    LogUtil.logWarn("tag", "requestGoodsClassify url:" + url);
    HttpClient.request(url, new HomeServeCallback(this, reset));
  }

  @Override
  public void onRefresh() {
    // 重新加载
    page = 1;
    requestGoods(page, categoryParam, sortType, sortOrder, true);
  }

  @Override
  public void onLoadMore() {
    // 加载下一页
    page++;
    // page is incremented before the request, so the first load-more asks for curpage=2.
    requestGoods(page, categoryParam, sortType, sortOrder, false);
  }

  void applySelect(int index) {
    // Index 0 clears the filter, and index n > 0 uses selectIds[n-1]; for example, index 2 gives
    // "&a_id=" + selectIds[1].
    if (index > 0) {
      categoryParam = "&a_id=" + selectIds[index-1];
    } else {
      categoryParam = null;
    }

    // Returns to the first page with an empty list before requesting with reset true.
    page = 1;
    goodsItems.clear();
    goodsAdapter.notifyDataSetChanged();
    requestGoods(page, categoryParam, sortType, sortOrder, true);
  }

  final void applyOrder(int index) {
    // Both sort values are zeroed first. Index 0, 1, 4 or any index without a case therefore sends
    // key=0&order=0.
    page = 1;
    sortType = 0;
    sortOrder = 0;
    goodsItems.clear();
    goodsAdapter.notifyDataSetChanged();

    // sortType is sent as key= and sortOrder as order=. The mappings are: 2 gives (3, 2), 3 gives
    // (3, 1), 5 gives (2, 1).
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
    }

    requestGoods(page, categoryParam, sortType, sortOrder, true);
  }
}
