/*
 * Shows one product's detail page. It takes goods_id from the intent, fetches the detail JSON, and
 * bindDetail fills in the title, prices, sales count, an image pager with dot indicators, up to
 * two comments, and either the tv_select entry or the llSelect block. bindDetail also puts the
 * store phone and store id on the contact and enter-shop view tags, so calling or entering the
 * store only shows a toast until the detail has arrived. The quantity in textBuyNum is kept
 * between 1 and maxBuyNum. It feeds add-to-cart, buy-now and the picture-text page. Network
 * replies arrive through callback objects built with this activity.
 */
package com.melvitia.activity.goods;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.activity.shop.ShopDetailActivity;
import com.melvitia.bean.goods.GoodsAttr;
import com.melvitia.bean.goods.GoodsDetail;
import com.melvitia.bean.goods.ServeGoods;
import com.melvitia.bean.person.CommentDetail;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import http.HttpClient;
import app.pager.ViewPagerAdapter;
import app.util.DateUtil;
import app.util.ImageUtil;
import app.util.IntentForwarder;
import app.util.LogUtil;
import app.util.ProgressDialogUtil;
import app.util.ResponseUtil;
import app.util.ScreenUtil;
import app.util.ToastUtil;

public class GoodsDetailActivity extends BaseDetailActivity implements View.OnClickListener
{
    /**
     * Holds one dot ImageView per pager image; bindImages rebuilds it.
     */
    LinearLayout dotLayout;
    int selectedIndex = 0;
    /**
     * Product id from the intent. Every request URL embeds it, and an empty id closes the screen
     * in initData.
     */
    String goodsId;
    private ViewPager            mViewPager;
    private TextView              textTitle;
    private TextView              textOriginPrice;
    private TextView              textPromotePrice;
    private TextView              textSold;
    private TextView              textComment;
    private LinearLayout          llParentComment;
    private LinearLayout          llSelect;
    private TextView              tvSelect;
    private ImageView             selectIcon;
    private TextView              textBuyNum;
    private LinearLayout          llContact;
    private LinearLayout          llEnterShop;
    /**
     * Detail body text, passed on unchanged to GoodsProductActivity.
     */
    private String                goodsBody;
    /**
     * Pages of the image pager. The adapter wraps this same list, so adding views and then calling
     * notifyDataSetChanged updates the pager.
     */
    private List<View>            pageViews;
    private ViewPagerAdapter      pagerAdapter;
    /**
     * Built only when the product has attributes; tapping tv_select does nothing while it is null.
     */
    private ServeGoods serveGoods;
    /**
     * Upper bound for the quantity; it stays 1 unless the detail's virtual_limit is above 1.
     */
    private int                   maxBuyNum             = 1;
    /**
     * One listener shared by the all-comments text and the arrow.
     */
    private View.OnClickListener  commentClickListener = new CommentClickListener(this);

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void initView(View view)
    {
        mViewPager = (ViewPager) view.findViewById(R.id.vp_goods_pic);
        dotLayout = (LinearLayout) view.findViewById(R.id.ll_dot);
        textTitle = (TextView) view.findViewById(R.id.tv_title);
        textOriginPrice = (TextView) view.findViewById(R.id.tv_origin_price);
        // ORs in the strike-through flag so the paint's other flags stay set.
        textOriginPrice.getPaint().setFlags(textOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        textPromotePrice = (TextView) view.findViewById(R.id.tv_promote_price);
        textSold = (TextView) view.findViewById(R.id.tv_sold);
        textComment = (TextView) view.findViewById(R.id.tv_comment_total);
        llParentComment = (LinearLayout) view.findViewById(R.id.ll_comment_parent);
        findViewById(R.id.tv_select).setOnClickListener(this);
        llSelect= (LinearLayout) findViewById(R.id.ll_select);
        tvSelect= (TextView) findViewById(R.id.tv_select);
        selectIcon = (ImageView) findViewById(R.id.iv_select_icon);
        findViewById(R.id.tv_minus).setOnClickListener(this);
        textBuyNum = (TextView) findViewById(R.id.tv_goods_num);
        findViewById(R.id.tv_plus).setOnClickListener(this);
        findViewById(R.id.ll_goods_detail).setOnClickListener(this);
        llContact = (LinearLayout) findViewById(R.id.ll_contact);
        llContact.setOnClickListener(this);
        llEnterShop = (LinearLayout) findViewById(R.id.ll_enter_shop);
        llEnterShop.setOnClickListener(this);
        findViewById(R.id.tv_add_cart).setOnClickListener(this);
        findViewById(R.id.tv_buy).setOnClickListener(this);
        findViewById(R.id.ll_serve_project).setOnClickListener(this);
    }

    @Override
    protected void initData()
    {
        setTitle("商品详情");
        goodsId = getIntent().getStringExtra("goods_id");
        // Without an id there is nothing to load, so the screen closes before the pager is set up.
        if (TextUtils.isEmpty(goodsId))
        {
            ToastUtil.showToast("商品ID为空,该商品已经不存在了");
            finish();
            return;
        }
        pageViews = new ArrayList<>();
        pagerAdapter = new ViewPagerAdapter(pageViews);
        mViewPager.setAdapter(pagerAdapter);
        loadDetail();
    }

    @Override
    protected void afterInit()
    {
        // cartLayout and the collect view are inherited from the base activity; onClick handles
        // their taps.
        cartLayout.setOnClickListener(this);
        getCollectView().setOnClickListener(this);
        mViewPager.setOnPageChangeListener(new GoodsPageChangeListener(this));
    }

    /**
     * Shows a progress dialog and fetches the detail as JSON; GoodsDetailCallback receives the
     * reply.
     */
    private void loadDetail()
    {
        ProgressDialogUtil.show(this);
        String goodsDetailUrl = String.format("https://www.mall.example/shop/index.php?act=goods&op=index&goods_id=%s&json=true", goodsId);
        LogUtil.logWarn("tag", "goods detail url:" + goodsDetailUrl);
        HttpClient.request(goodsDetailUrl, new GoodsDetailCallback(this));
    }

    /**
     * Adds this product to the member's favorites by id; CollectCallback handles the reply.
     */
    private void addFavorite()
    {
        ProgressDialogUtil.show(this);
        String addCollectUrl = String.format("https://www.mall.example/shop/index.php?act=member_favorites&op=favoritesgoods&fid=%s", goodsId);
        HttpClient.request(addCollectUrl, new CollectCallback(this));
    }

    /**
     * Reads the quantity from the label, where a non-numeric value would throw
     * NumberFormatException. The plus and minus handlers write only digits there. A quantity below
     * 1, such as 0, shows a toast and sends nothing.
     */
    private void addToCart()
    {
        String goodsNumStr = textBuyNum.getText().toString();
        int goodsNum = Integer.parseInt(goodsNumStr);
        if (goodsNum < 1)
        {
            ToastUtil.showToast("请选择购买数量");
            return;
        }
        ProgressDialogUtil.show(this);
        String addCartUrl = String.format("https://www.mall.example/shop/index.php?act=cart&op=add&goods_id=%s&quantity=%d", goodsId, goodsNum);
        HttpClient.request(addCartUrl, new AddCartCallback(this));
    }

    /**
     * The store id tag is set only by bindDetail, so before that a toast is shown. This screen
     * finishes after launching the shop.
     */
    private void enterShop()
    {
        if (llEnterShop.getTag() == null)
        {
            ToastUtil.showToast("抱歉，暂时无法进入该商家");
            return;
        }
        Intent intent = new Intent(this, ShopDetailActivity.class);
        intent.putExtra("store_id", String.valueOf(llEnterShop.getTag()));
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        startActivity(intent);
        finish();
    }

    /**
     * ACTION_CALL places the call directly rather than opening the dialer, and it needs the
     * CALL_PHONE permission. The number comes from the contact view's tag, which bindDetail sets.
     */
    private void callStore()
    {//llContact
        if (llContact.getTag() == null)
        {
            ToastUtil.showToast("商家号码不存在");
        }
        else
        {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + llContact.getTag()));
            startActivity(intent);
        }
    }

    /**
     * Uses the same quantity check as addToCart, then passes the id and quantity to the pay
     * screen.
     */
    private void buyNow()
    {//商品立即购买
        String goodsNumStr = textBuyNum.getText().toString();
        int goodsNum = Integer.parseInt(goodsNumStr);
        if (goodsNum < 1)
        {
            ToastUtil.showToast("请选择购买数量");
            return;
        }
        IntentForwarder.forwardGoodsPay(this, goodsId, goodsNum);
    }

    /**
     * For each image URL, adds one dot and one inflated page whose image ImageLoader loads
     * asynchronously; three URLs give three dots and three pages. After the adapter is notified,
     * the first dot gets the selected drawable as its image. With no images, the whole picture
     * area is hidden.
     */
    private void bindImages(List<String> images)
    {
        if (null != images && images.size() > 0)
        {
            dotLayout.removeAllViews();
            int imageSize = images.size();
            for (int i = 0; i < imageSize; i++)
            {
                ImageView imageDot = new ImageView(this);
                imageDot.setBackgroundResource(R.drawable.shape_goods_vp_dot_bg);
                dotLayout.addView(imageDot);

                View viewPage = View.inflate(this, R.layout.view_pager_iv, null);
                ImageView imageView = (ImageView) viewPage.findViewById(R.id.iv_icon);
                ImageLoader.getInstance().displayImage(images.get(i), imageView, ImageUtil.getDisplayOptions());
                pageViews.add(viewPage);
            }
            pagerAdapter.notifyDataSetChanged();
            ImageView firstDot = (ImageView) dotLayout.getChildAt(0);
            firstDot.setImageResource(R.drawable.shape_goods_vp_dot);
        }
        else
        {
            findViewById(R.id.rl_goods_pic).setVisibility(View.GONE);
        }
    }

    /**
     * Fills one comment row: nickname, timestamp formatted as yyyy-MM-dd, text, star row, numeric
     * score and avatar.
     */
    private void fillCommentView(View viewComment, CommentDetail detail)
    {
        ((TextView) viewComment.findViewById(R.id.tv_nickname)).setText("昵称:  " + detail.getGeval_frommembername());
        ((TextView) viewComment.findViewById(R.id.tv_time)).setText(DateUtil.formatTimestampWithPattern(detail.getGeval_addtime(), "yyyy-MM-dd"));
        ((TextView) viewComment.findViewById(R.id.tv_comment)).setText(detail.getGeval_content());
        ResponseUtil.setRatingStars((LinearLayout) viewComment.findViewById(R.id.ll_star), detail.getGeval_scores());
        ((TextView) viewComment.findViewById(R.id.tv_score)).setText(detail.getGeval_scores() + "分");
        ImageView imageView = (ImageView) viewComment.findViewById(R.id.icon);
        ImageLoader.getInstance().displayImage(detail.getAvatar(), imageView, ImageUtil.getDisplayOptions(10));
    }

    /**
     * Shows at most two comments. The centered all-comments text and the arrow appear, both wired
     * to commentClickListener, only when the list has more than one entry. A null or empty list
     * leaves the container untouched.
     */
    private void bindComments(List<CommentDetail> list)
    {
        if (null != list && list.size() >= 1)
        {
            llParentComment.removeAllViews();
            View viewComment = View.inflate(this, R.layout.detail_comment_item, null);
            llParentComment.addView(viewComment);
            fillCommentView(viewComment, list.get(0));
            if (list.size() > 1)
            {//多条评论
                viewComment = View.inflate(this, R.layout.detail_comment_item, null);
                llParentComment.addView(viewComment);
                fillCommentView(viewComment, list.get(1));

                TextView textMoreComment = new TextView(this);
                textMoreComment.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                textMoreComment.setText("查看全部评价>>");
                textMoreComment.setTextSize(15);
                textMoreComment.setPadding(0, ScreenUtil.dpToPx(10), 0, ScreenUtil.dpToPx(10));
                textMoreComment.setGravity(Gravity.CENTER);
                textMoreComment.setOnClickListener(commentClickListener);
                llParentComment.addView(textMoreComment);

                View viewArrow = findViewById(R.id.iv_more_comment_arrow);
                viewArrow.setVisibility(View.VISIBLE);
                viewArrow.setOnClickListener(commentClickListener);
            }
        }
    }

    /**
     * Binds the loaded detail; a null detail only shows a network-error toast.
     */
    void bindDetail(GoodsDetail goodsDetail)
    {
        if (null != goodsDetail)
        {
            int limit = goodsDetail.getVirtual_limit();
            // For example, virtual_limit 5 lets plus go up to 5, while 0 or 1 keeps the previous
            // bound.
            maxBuyNum = limit > 1 ? limit : maxBuyNum;
            textTitle.setText(goodsDetail.getGoods_name());
            goodsBody = goodsDetail.getGoods_body();
            textOriginPrice.setText("原价: " + goodsDetail.getGoods_marketprice());
            textSold.setText("已售: " + goodsDetail.getGoods_salenum());
            llContact.setTag(goodsDetail.getStore_phone());
            llEnterShop.setTag(goodsDetail.getStore_id());
            // A non-empty promotion price wins over the regular price; the same rule sets
            // ServeGoods' current price below.
            if (!TextUtils.isEmpty(goodsDetail.getGoods_promotion_price()))
            {
                textPromotePrice.setText(goodsDetail.getGoods_promotion_price());
            }
            else
            {
                textPromotePrice.setText(goodsDetail.getGoods_price());
            }
            bindImages(goodsDetail.getGoods_image_mobile());
            textComment.setText("网友评论(" + goodsDetail.getEvaluation_count() + ")");
            // Comments are bound only when the count is positive, so a zero count leaves the
            // comment area as the layout defines it.
            if (goodsDetail.getEvaluation_count() > 0)
            {
                bindComments(goodsDetail.getComments());
            }
            List<GoodsAttr> goodsAttrList=goodsDetail.getGoods_attr();
            // With no attributes, the select text is hidden and llSelect is shown. With attributes
            // it is the opposite, and a ServeGoods holding the id, image, name, prices and
            // attributes is prepared for ServeGoodsActivity.
            if(null==goodsAttrList||goodsAttrList.size()<=0){
                //无可选商品
                tvSelect.setVisibility(View.GONE);
                llSelect.setVisibility(View.VISIBLE);
            }else{
                serveGoods=new ServeGoods();
                serveGoods.setGoodsID(goodsDetail.getGoods_id());
                serveGoods.setGoodsUrl(goodsDetail.getGoods_image());
                serveGoods.setGoodsName(goodsDetail.getGoods_name());
                serveGoods.setOldPrice(goodsDetail.getGoods_marketprice());
                String specialPrice=goodsDetail.getGoods_promotion_price();
                serveGoods.setNowPrice(TextUtils.isEmpty(specialPrice)?goodsDetail.getGoods_price():specialPrice);
                serveGoods.setGoodsAttrs(goodsAttrList);
                tvSelect.setVisibility(View.VISIBLE);
                llSelect.setVisibility(View.GONE);
            }
        }
        else
        {
            ToastUtil.showToast("获取数据失败，请检查网络后重试");
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_buy://立即购买
                buyNow();
                break;
            case R.id.tv_select:
                if(null!=serveGoods){
                    Intent intent=new Intent(this, ServeGoodsActivity.class);
                    intent.putExtra("ServeGoods",serveGoods);
                    startActivity(intent);
                }
                break;
            case R.id.iv_collect:
                addFavorite();
                break;
            case R.id.rl_cart:
                startActivity(new Intent(this, GoodsCartActivity.class));
                break;
            case R.id.tv_minus:
                int buyNum = Integer.parseInt(textBuyNum.getText().toString());
                // Never goes below 1.
                if (buyNum > 1)
                {
                    buyNum -= 1;
                    textBuyNum.setText(String.valueOf(buyNum));
                }
                break;
            case R.id.tv_plus:
                // Reuses buyNum declared in the tv_minus case, because all cases share one switch
                // scope; moving that case below this one would not compile.
                buyNum = Integer.parseInt(textBuyNum.getText().toString());
                // Stops at maxBuyNum with a toast; return here has the same effect as break.
                if (buyNum < maxBuyNum)
                {
                    buyNum += 1;
                    textBuyNum.setText(String.valueOf(buyNum));
                }
                else
                {//达到上限，不能再购买了
                    ToastUtil.showToast("购买数量达上限了");
                    return;
                }
                break;
            case R.id.ll_goods_detail://查看图文详情
                Intent intent = new Intent(this, GoodsProductActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("goods_id", goodsId);
                bundle.putString("goods_body", goodsBody);
                buyNum = Integer.parseInt(textBuyNum.getText().toString());
                // The picture-text page always gets a quantity of at least 1.
                if (buyNum < 1)
                {
                    buyNum = 1;
                }
                bundle.putInt("buy_num", buyNum);
                intent.putExtra("key_bundle", bundle);
                startActivity(intent);
                break;
            case R.id.ll_serve_project:
                // Reuses the intent variable declared in the case above, since all cases share one
                // switch scope.
                intent=new Intent(this,GoodsDetailProjectActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_contact://联系商家
                callStore();
                break;
            case R.id.ll_enter_shop://进入商店
                enterShop();
                break;
            case R.id.tv_add_cart://加入购物车
                addToCart();
                break;
            default:
                break;
        }
    }
}
