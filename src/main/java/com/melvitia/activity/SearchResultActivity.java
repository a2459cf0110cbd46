/*
 * Lists goods matching a keyword passed in the Intent, as a pull-to-refresh, paged list with a
 * filter popup and a sort popup. After setup it first asks for brands matching the keyword through
 * BrandListCallback. initBrandFilter switches the filter from category ids to brands by creating
 * brandList. requestGoods builds every goods query from keyword, page, filterParam, sortType and
 * sortOrder. Refresh, load-more, filter changes and sort changes all call it, each with its own
 * page and reset values.
 */
package com.melvitia.activity;

import android.net.Uri;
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

public class SearchResultActivity extends BaseTitleActivity implements
    View.OnClickListener, XListView.OnXListViewListener {

  private ImageView goTopButton;
  /**
   * Intent extra key that SearchActivity uses to pass the word.
   */
  public static final String KEY_KEYWORD = "key_key_word";

  TextView selectText;
  private LinearLayout selectLayout;
  private SelectPopup orderPopup;
  String[] orderItems;
  private LinearLayout orderLayout;
  TextView orderText;
  XListView goodsList;
  List<GoodsItemBean> goodsItems;
  WashCarAdapter goodsAdapter;
  private String keyword;
  int page = 1;
  String filterParam;
  int sortType;
  int sortOrder;
  int selectPosition = 0;
  int orderPosition = 0;
  /**
   * Null until initBrandFilter creates it; whether it exists, not its size, decides which filter
   * mode applySelect and onClick use.
   */
  List<BrandKeyWord> brandList;

  final void requestGoods(int page, String filter, int sortType,
      int sortOrder, boolean reset) {
    ProgressDialogUtil.show(this);
    // The keyword is percent-encoded, but filter is appended raw and must start with "&". For page
    // 1, key 2 and order 1 the query ends in curpage=1&key=2&order=1.
    String url = String.format("https://www.shop.example/shop/index.php?act=search&op=index&keyword=%s&json=true&curpage=%d&key=%d&order=%d", Uri.encode(keyword), page,
        sortType, sortOrder);

    if (!TextUtils.isEmpty(filter)) {
      // filter:&b_id= 品牌，&a_id= 分类
      url += filter;
    }

    LogUtil.logWarn("tag", "requestGoodsClassify url:" + url);
    HttpClient.request(url, new SearchResultGoodsCallback(this, reset));
  }

  void applySelect(int index) {
    // Index 0 clears the filter. With brands, index n sends b_id taken from the brand id of
    // brandList.get(n-1); otherwise it sends a_id=selectIds[n-1]. So index 1 picks the first
    // entry.
    if (index > 0) {
      if (hasBrands()) {
        filterParam = "&b_id=" + brandList.get(index - 1).getBrand_id();
      } else {
        filterParam = "&a_id=" + selectIds[index - 1];
      }

    } else {
      filterParam = null;
    }

    // Returns to the first page with an empty list before requesting with reset true.
    page = 1;
    goodsItems.clear();
    goodsAdapter.notifyDataSetChanged();
    requestGoods(page, filterParam, sortType, sortOrder, true);
  }

  final void applyOrder(int index) {
    // Because both values are zeroed first, indexes 0, 1, 4 and unlisted values send
    // key=0&order=0; only 2, 3 and 5 set other pairs.
    page = 1;
    sortType = 0;
    sortOrder = 0;
    goodsItems.clear();
    goodsAdapter.notifyDataSetChanged();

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

    requestGoods(page, filterParam, sortType, sortOrder, true);
  }

  private SelectPopup selectPopup;
  String[] selectItems;

  private String[] selectIds;

  private boolean hasBrands() {
    // True as soon as brandList exists, even when it is empty.
    return brandList != null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_category_item;
  }

  @Override
  protected void initData() {
    keyword = getIntent().getStringExtra(KEY_KEYWORD);
    // An empty or missing keyword closes the screen instead of searching.
    if (!TextUtils.isEmpty(keyword)) {
      getTitleView().setText(keyword);
    } else {
      finish();
    }
  }

  @Override
  protected void initView(View root) {
    goodsList = (XListView) findViewById(R.id.lv_category);
    goTopButton = (ImageView) root.findViewById(R.id.iv_go_head);
    goTopButton.setOnClickListener(this);

    selectText = (TextView) root.findViewById(R.id.tv_select);
    selectLayout = (LinearLayout) root.findViewById(R.id.ll_select);
    selectLayout.setOnClickListener(this);

    orderText = (TextView) root.findViewById(R.id.tv_order);
    orderLayout = (LinearLayout) root.findViewById(R.id.ll_order);
    orderLayout.setOnClickListener(this);
  }

  @Override
  protected void initEvent() {
    LogUtil.print("mKeyword:" + keyword);
    goodsItems = new ArrayList<GoodsItemBean>();
    goodsAdapter = new WashCarAdapter(goodsItems);
    goodsList.setAdapter(goodsAdapter);
    goodsList.setPullLoadEnable(true);
    goodsList.setXListViewListener(this);
    // 请求品牌
    requestBrands();
  }

  private void requestBrands() {
    ProgressDialogUtil.show(this);
    // The keyword is percent-encoded, so '&', '#', '+' and spaces stay part of it.
    String url = String.format("https://www.shop.example/shop/index.php?act=brand&op=listclassbrand&class_name=%s", Uri.encode(keyword));
    HttpClient.request(url, new BrandListCallback(this));
  }

  final void initBrandFilter() {
    // Creating brandList makes hasBrands true. The one-item selectItems array becomes the popup's
    // entries only if the popup has not been built yet.
    brandList = new ArrayList<BrandKeyWord>();
    selectItems = new String[1];
    selectItems[0] = "品牌";
    selectText.setText(selectItems[0]);
  }

  @Override
  protected void afterInit() {
    super.afterInit();
    goodsList.setOnItemClickListener(new GoodsItemClickListener(this));
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.iv_go_head:
      goodsList.smoothScrollToPosition(0);
      break;

    case R.id.ll_select:
      // The popup is built once, from whatever selectItems holds at the first tap. The resource
      // arrays are loaded only if no brand list exists by then.
      if (selectPopup == null) {
        if (!hasBrands()) {
          selectItems = getResources().getStringArray(R.array.list_select_serve);
          selectIds = getResources().getStringArray(R.array.list_select_serve_ids);
        }
        selectPopup = new SelectPopup(this, selectItems);
      }
      selectPopup.show(selectLayout, new BrandTabListener(this));
      break;

    case R.id.ll_order:
      if (orderPopup == null) {
        orderItems = getResources().getStringArray(R.array.list_order);
        orderPopup = new SelectPopup(this, orderItems);
      }
      orderPopup.show(orderLayout, new SortTabListener(this));
      break;
    }
  }

  @Override
  public void onRefresh() {
    page = 1;
    requestGoods(page, filterParam, sortType, sortOrder, true);
  }

  @Override
  public void onLoadMore() {
    // page grows before the request, and reset is false only on this path.
    page++;
    requestGoods(page, filterParam, sortType, sortOrder, false);
  }
}
