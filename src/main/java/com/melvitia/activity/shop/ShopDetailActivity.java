/*
 * Shows one store's details. initData reads the store ID from the intent and finishes at once when
 * it is empty; otherwise it sets up the picture pager and requests the store info, handled by
 * ShopDetailCallback. bindShopDetail fills the name, address and comments, then the picture
 * carousel and the service, sales and recommended lists, each only when its data is present. Phone
 * and address are kept in view tags, and onClick routes the icons and bottom buttons to
 * collecting, the cart, calling, navigation, the category dialog and the full comment list.
 */
package com.melvitia.activity.shop;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.activity.AllShopCommentActivity;
import com.melvitia.activity.bdmap.BDLocationActivity;
import com.melvitia.activity.goods.GoodsCartActivity;
import com.melvitia.bean.car.BrandKeyWord;
import com.melvitia.bean.goods.GoodsDetail;
import com.melvitia.bean.goods.ShopDetail;
import com.melvitia.bean.person.CommentDetail;

import app.base.BaseDetailActivity;
import app.dialog.CategoryPickerDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import http.HttpClient;
import app.pager.ViewPagerAdapter;
import app.shop.RecommendAdapter;
import app.shop.ShopDetailAdapter;
import app.util.DateUtil;
import app.util.ImageUtil;
import app.util.IntentForwarder;
import app.util.LogUtil;
import app.util.ProgressDialogUtil;
import app.util.ResponseUtil;
import app.util.ScreenUtil;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店详情
 */
public class ShopDetailActivity extends BaseDetailActivity implements View.OnClickListener
{
    /**
     * Intent extra key for the store ID; openAllComments forwards the ID under the same key, and
     * ShopEntityListActivity reads it too.
     */
    public static final String KEY_STORE_ID = "store_id";
    private RelativeLayout pictureLayout;
    private ViewPager pictureViewPager;
    /**
     * Holds one dot ImageView per carousel picture and is rebuilt by bindShopPictures.
     */
    LinearLayout dotLayout;
    /**
     * This list backs pictureAdapter directly, so bindShopPictures adds pages to it and then
     * notifies the adapter.
     */
    private List<View> pictureViews;
    private ViewPagerAdapter pictureAdapter;
    private ImageView telIcon;
    private ImageView detailIcon;
    private TextView shopTitleView;
    private TextView addressView;
    private ImageView navigateIcon;
    private GridView recommendGrid;
    private ListView serveList;
    private ListView soldList;
    private TextView commentTotalView;
    private LinearLayout commentContainer;
    private String storeId;
    /**
     * Never assigned in this class; openCategory shows it when it is set and otherwise requests
     * the store's categories.
     */
    CategoryPickerDialog categoryPopup;
    /**
     * The recommended list as bound to the grid, already padded to an even size by
     * bindRecommended.
     */
    List<GoodsDetail> recommendGoods;
    /**
     * One listener shared by the view-all text and the more arrow created in bindComments.
     */
    private View.OnClickListener commentClickListener = new ShopCommentsOpenListener(this);

    /**
     * Fills one inflated comment row with the prefixed nickname, the add time as yyyy-MM-dd, the
     * content, a star row and the score text, and the avatar image.
     */
    private void fillCommentItem(View commentView, CommentDetail commentDetail)
    {
        ((TextView) commentView.findViewById(R.id.tv_nickname)).setText("昵称:  "
                + commentDetail.getGeval_frommembername());
        ((TextView) commentView.findViewById(R.id.tv_time)).setText(
                DateUtil.formatTimestamp(commentDetail.getGeval_addtime(), "yyyy-MM-dd"));
        ((TextView) commentView.findViewById(R.id.tv_comment)).setText(commentDetail.getGeval_content());
        // The same score drives both the star row and the text shown with the 分 suffix.
        ResponseUtil.setRatingStars((LinearLayout) (commentView.findViewById(R.id.ll_star)),
                commentDetail.getGeval_scores());
        ((TextView) commentView.findViewById(R.id.tv_score)).setText(commentDetail.getGeval_scores() + "分");
        ImageLoader.getInstance().displayImage(commentDetail.getAvatar(), (ImageView) commentView.findViewById(R.id.icon),
                ImageUtil.getDisplayOptions(10));
    }

    /**
     * Each bind step below does nothing when its data is null or empty. A store without pictures
     * therefore keeps the carousel hidden, as initView left it.
     */
    void bindShopDetail(ShopDetail shopDetail)
    {

        // 店铺名称、电话、地址
        shopTitleView.setText(shopDetail.getStore_name());

        addressView.setText(shopDetail.getLive_store_address());

        //tag存起来。电话和地址
        telIcon.setTag(shopDetail.getStore_phone());
        // These tags are the only source of the phone and address for onClick and navigateToShop.
        // Both stay null until this runs.
        navigateIcon.setTag(shopDetail.getLive_store_address());

        // 评论
        commentTotalView.setText("网友评论(" + shopDetail.getComments_num() + "条)");

        // At most the first two comments are shown inline.
        bindComments(shopDetail.getComments_list());
        //轮播图

        bindShopPictures(shopDetail.getStore_slide());

        // 开始绑定服务和销售列表

        bindServeGoods(shopDetail.getFuwu());

        bindSoldGoods(shopDetail.getShangpin(), shopDetail.getBrand());

        //底部推荐列表适配器

        bindRecommended(shopDetail.getRecommended());

    }

    private void bindRecommended(List<GoodsDetail> recommended)
    {
        // A null or empty list leaves the grid without an adapter.
        if (recommended != null && recommended.size() >= 1)
        {
            // An odd count gets one empty GoodsDetail appended, so 5 items become 6. The caller's
            // list is changed in place.
            if (recommended.size() % 2 == 1)
                recommended.add(new GoodsDetail());
            recommendGoods = recommended;
            recommendGrid.setAdapter(new RecommendAdapter(recommendGoods));
            ScreenUtil.setListViewHeightByRows(recommendGrid, 2);
            recommendGrid.setOnItemClickListener(new ShopGoodsItemClickListener(this));
        }
    }

    /**
     * The sales list and its more link appear only when there are sales goods. The brand list is
     * handed to ShopEntityOpenListener.
     */
    private void bindSoldGoods(List<GoodsDetail> shangpin, ArrayList<BrandKeyWord> brand)
    {
        if (shangpin != null && shangpin.size() >= 1)
        {
            soldList.setAdapter(new ShopDetailAdapter(shangpin));
            ScreenUtil.setListViewHeightByRows(soldList, 1);
            View viewMore = findViewById(R.id.tv_sold_more);
            viewMore.setVisibility(View.VISIBLE);
            viewMore.setOnClickListener(new ShopEntityOpenListener(this, brand));
        }
    }

    /**
     * slide is a comma-separated list of image URLs. For example, "a.jpg,b.jpg" gives two pages
     * and two dots, and each URL gets both a dot and a pager page.
     */
    private void bindShopPictures(String slide)
    {
        if (!TextUtils.isEmpty(slide))
        {
            pictureLayout.setVisibility(View.VISIBLE);
            String[] urlList = slide.split(",");

            // Old dots are removed before new ones are added, but pictureViews is only appended
            // to.
            dotLayout.removeAllViews();

            int length = urlList.length;
            for (int i = 0; i < length; i++)
            {
                ImageView dotView = new ImageView(this);
                dotView.setBackgroundResource(R.drawable.shape_goods_vp_dot_bg);
                dotLayout.addView(dotView);

                View itemView = View.inflate(this, R.layout.view_pager_iv, null);
                ImageView imageView = (ImageView) itemView.findViewById(R.id.iv_icon);
                ImageLoader.getInstance().displayImage(urlList[i], imageView, ImageUtil.getDisplayOptions());
                pictureViews.add(itemView);
            }

            // Once the adapter is notified, the first dot is given the current-page image.
            pictureAdapter.notifyDataSetChanged();

            ((ImageView) dotLayout.getChildAt(0)).setImageResource(R.drawable.shape_goods_vp_dot);

        }
    }

    private void bindServeGoods(List<GoodsDetail> fuwu)
    {
        // With no service goods, the list stays empty and its more link is left unchanged.
        if (fuwu != null && fuwu.size() >= 1)
        {
            serveList.setAdapter(new ShopDetailAdapter(fuwu));
            ScreenUtil.setListViewHeightByRows(serveList, 1);
            // 加载更多监听
            View viewMore = findViewById(R.id.tv_serve_more);
            viewMore.setVisibility(View.VISIBLE);
            viewMore.setOnClickListener(new ShopServeOpenListener(this));
        }
    }

    /**
     * Existing rows are removed first, and the first comment is always shown. When there are two
     * or more, the second is shown too, along with a view-all text and the more arrow, both using
     * commentClickListener.
     */
    private void bindComments(List<CommentDetail> commentList)
    {
        if (commentList != null && commentList.size() >= 1)
        {
            //  添加 评论

            commentContainer.removeAllViews();
            // 添加第一条评论
            View commentView = View.inflate(this, R.layout.detail_comment_item, null);
            commentContainer.addView(commentView);
            fillCommentItem(commentView, commentList.get(0));

            if (commentList.size() > 1)
            {
                commentView = View.inflate(this, R.layout.detail_comment_item, null);
                commentContainer.addView(commentView);
                fillCommentItem(commentView, commentList.get(1));

                // 查看全部评价>>
                TextView commentAll = new TextView(this);
                LayoutParams commentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                commentAll.setLayoutParams(commentParams);
                commentAll.setText("查看全部评价>>");
                commentAll.setTextSize(15f);
                commentAll.setPadding(0, ScreenUtil.dpToPx(10.0F), 0, ScreenUtil.dpToPx(10.0F));
                commentAll.setGravity(Gravity.CENTER);
                commentAll.setOnClickListener(commentClickListener);
                commentContainer.addView(commentAll);

                View arrowView = findViewById(R.id.iv_more_comment_arrow);
                arrowView.setVisibility(View.VISIBLE);
                arrowView.setOnClickListener(commentClickListener);
            }
        }
    }

    /**
     * Shows the progress dialog and requests the store info, with the store ID in the store_id
     * query parameter; ShopDetailCallback receives the answer.
     */
    private void loadShopInfo()
    {

        //加载条
        ProgressDialogUtil.show(this);

        // 请求参数
        StringBuilder stringBuilder = new StringBuilder("https://www.store.example/shop/index.php?");
        stringBuilder.append("act=show_store");
        stringBuilder.append("&op=get_store_info");
        stringBuilder.append("&store_id=%s");
        // storeId is inserted as-is. initData calls this only once the ID is non-empty.
        String url = String.format(stringBuilder.toString(), storeId);

        //log日志
        LogUtil.print(url);

        HttpClient.get(url, new ShopDetailCallback(this));

    }

    /**
     * Opens the full comment list for this store, passing the store ID under KEY_STORE_ID.
     */
    final void openAllComments()
    {
        Intent intent = new Intent(this, AllShopCommentActivity.class);
        intent.putExtra(KEY_STORE_ID, storeId);
        startActivity(intent);
    }

    /**
     * Asks the server to add this store to favorites, with the store ID sent as fid;
     * CollectResultCallback receives the answer.
     */
    private void collectShop()
    {
        ProgressDialogUtil.show(this);

        StringBuilder urlBuilder = new StringBuilder("https://www.store.example/shop/index.php?");
        urlBuilder.append("act=member_favorites");
        urlBuilder.append("&op=favoritesstore");
        urlBuilder.append("&fid=%s");

        String url = String.format(urlBuilder.toString(), storeId);
        HttpClient.get(url, new CollectResultCallback(this));
    }

    private void openCategory()
    {

        // Once the dialog is set it is shown again without a request. While it is null, each tap
        // shows the progress dialog and requests the store's goods categories.
        if (categoryPopup != null)
        {
            categoryPopup.showCategoryDialog();
        }
        else
        {

            // 加载条
            ProgressDialogUtil.show(this);

            StringBuilder urlBuilder = new StringBuilder("https://www.store.example/shop/index.php?");
            urlBuilder.append("act=show_store");
            urlBuilder.append("&op=getstoregoodscates");
            urlBuilder.append("&store_id=%s");

            String url = String.format(urlBuilder.toString(), storeId);
            HttpClient.get(url, new ShopCategoryCallback(this));
        }
    }

    private void navigateToShop()
    {
        // The address tag is null before the store info is bound, or when the store has no
        // address, and then only a toast is shown.
        if (navigateIcon.getTag() == null)
            ToastUtil.showToast("地址为空");
        else
        {
            LogUtil.print("startNavigate:" + navigateIcon.getTag().toString());

            Intent launchIntent = new Intent(this, BDLocationActivity.class);
            // BDLocationActivity gets the address text under key_address.
            launchIntent.putExtra("key_address", navigateIcon.getTag().toString());
            startActivity(launchIntent);
        }

    }

    /**
     * Looks up all views and makes this activity the click listener for the phone and navigate
     * icons, the four bottom buttons and the collect view. The carousel starts hidden until
     * pictures are bound.
     */
    @Override
    protected void initView(View view)
    {
        // 轮播图
        pictureLayout = (RelativeLayout) view.findViewById(R.id.rl_shop_pic);
        //默认不显示
        pictureLayout.setVisibility(View.GONE);

        //轮播图
        pictureViewPager = (ViewPager) view.findViewById(R.id.vp_shop_pic);
        //轮播图底部小点点
        dotLayout = (LinearLayout) view.findViewById(R.id.ll_dot);

        //电话和详情
        telIcon = (ImageView) view.findViewById(R.id.iv_shop_tel);
        telIcon.setOnClickListener(this);

        detailIcon = (ImageView) view.findViewById(R.id.iv_shop_detail);

        //店铺名称和地址
        shopTitleView = (TextView) view.findViewById(R.id.tv_shop_title);
        addressView = (TextView) view.findViewById(R.id.tv_address);

        // 导航
        navigateIcon = (ImageView) view.findViewById(R.id.iv_shop_navigate);
        navigateIcon.setOnClickListener(this);

        // 推荐商品
        recommendGrid = (GridView) view.findViewById(R.id.gv_recommend);

        // 服务列表
        serveList = (ListView) view.findViewById(R.id.lv_serve);
        // 商品列表
        soldList = (ListView) view.findViewById(R.id.lv_sold);

        // 网友评论头
        commentTotalView = (TextView) view.findViewById(R.id.tv_comment_total);
        commentContainer = (LinearLayout) view.findViewById(R.id.ll_comment_parent);

        view.findViewById(R.id.ll_bt_category).setOnClickListener(this);
        view.findViewById(R.id.ll_bt_comment).setOnClickListener(this);
        view.findViewById(R.id.ll_bt_navigate).setOnClickListener(this);
        view.findViewById(R.id.ll_bt_call).setOnClickListener(this);

        // The collect view comes from BaseDetailActivity, and its clicks go to onClick here.
        getCollectView().setOnClickListener(this);


    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_shop_detail;
    }

    @Override
    protected void initData()
    {
        //设置标题
        setTitle("门店详情");

        // 门店ID
        storeId = getIntent().getStringExtra(KEY_STORE_ID);

        // An empty ID finishes the activity before the pager adapter is created or any request is
        // sent.
        if (TextUtils.isEmpty(storeId))
        {
            ToastUtil.showToast("门店ID为空,该门店已经不存在了");
            finish();
        }
        else
        {
            // The adapter wraps pictureViews itself, which bindShopPictures fills later.
            pictureViews = new ArrayList<View>();
            pictureAdapter = new ViewPagerAdapter(pictureViews);

            // 轮播图 添加数据
            pictureViewPager.setAdapter(pictureAdapter);

            //加载
            loadShopInfo();
        }
    }

    @Override
    protected void afterInit()
    {
        // cartLayout comes from the base class; its taps reach onClick and open the cart.
        cartLayout.setOnClickListener(this);

        //轮播图 滑动事件
        pictureViewPager.setOnPageChangeListener(new DotPageChangeListener(this));
    }

    @Override
    public void onClick(View v)
    {
        // Icons and bottom-bar buttons share handlers, so the navigate icon and ll_bt_navigate
        // both call navigateToShop.
        switch (v.getId())
        {

            //收藏
            case R.id.iv_collect:
                collectShop();
                break;
            //购物车
            case R.id.rl_cart:
                startActivity(new Intent(this, GoodsCartActivity.class));
                break;
            //电话
            case R.id.iv_shop_tel:
            case R.id.ll_bt_call:
                // Both the icon and the bottom button dial the number stored in the tag. Before it
                // loads, or when the store has none, nothing is dialled.
                if (telIcon.getTag() != null)
                    IntentForwarder.callPhone(this, String.valueOf(telIcon.getTag()));
                break;

            //导航
            case R.id.iv_shop_navigate:
                navigateToShop();
                break;
            //分类
            case R.id.ll_bt_category:
                openCategory();
                break;
            //评论
            case R.id.ll_bt_comment:
                openAllComments();
                break;
            //导航
            case R.id.ll_bt_navigate:
                navigateToShop();
                break;

            default:
                break;
        }

    }

}
