/*
 * Home screen. onActivityCreated finds the header and shortcut views, builds four banner pages in
 * onLazyLoad, then requests the home config, whose reply goes to HomeDataCallback. The
 * package-visible fill methods put HomeItem lists into the banner, product grid, recommendation
 * and guess-you-like slots. Every filled view gets its HomeItem as a tag and this fragment as its
 * click listener, so onClick reads the tag back and handleItemClick routes by item type. The
 * banner auto-advances through AutoScrollHandler between onResume and onPause.
 */
package com.melvitia.fragment;

import android.annotation.Nullable;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.adapter.BannerPagerAdapter;
import app.dialog.AddPopupDialog;
import dialog.ShareDialog;
import app.util.ImageUtil;
import app.util.IntentForwarder;
import app.util.ProgressDialogUtil;
import app.util.ToastUtil;

import com.melvitia.AppConfig;
import com.melvitia.R;
import com.melvitia.activity.AllCategoryActivity;
import com.melvitia.activity.CategoryItemActivity;
import com.melvitia.activity.HomeServeActivity;
import com.melvitia.activity.MainActivity;
import com.melvitia.activity.SearchActivity;
import com.melvitia.activity.WashCarActivity;
import com.melvitia.activity.WebViewActivity;
import com.melvitia.activity.car.CareServeActivity;
import com.melvitia.activity.car.SelectCarTyreActivity;
import com.melvitia.activity.person.PersonInfoActivity;
import com.melvitia.bean.HomeItem;
import com.melvitia.view.MainGuessLike;
import com.melvitia.view.MainItem;
import com.melvitia.view.MainRecm;
import com.melvitia.view.MainSlideView;

import com.nostra13.universalimageloader.core.ImageLoader;

import http.HttpClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面
 */
public class MainFragment extends Fragment implements View.OnClickListener {
    /**
     * Kept across view recreation so setup happens once per fragment instance.
     */
    private View rootView;
    private boolean initialized; // 记录是否初始化

    /**
     * Package-visible because AutoScrollHandler reads and advances it.
     */
    ViewPager adPager; // 广告轮播器
    /**
     * The four banner pages; onClick also uses this list to tell banner clicks apart from other
     * tagged views.
     */
    List<View> adViews; // 广告图片视图列表
    /**
     * Set in a field initialiser, so the handler exists before the first onResume posts to it.
     */
    Handler autoScrollHandler = new AutoScrollHandler(this);
    private AddPopupDialog addMenuPopup; // 添加菜单
    private ShareDialog shareDialog;//分享弹窗
    private BannerPagerAdapter adPagerAdapter;//轮播图适配器

    /**
     * Shared with AutoScrollHandler, which posts it again after each step.
     */
    public static final int autoScrollMessage = 0x1001;// 自动轮播消息
    /**
     * Request code for the profile screen; its result may carry the pager index under
     * pagerIndexKey.
     */
    public static final int pagerRequestCode = 0x1002;
    public static final String pagerIndexKey = "PAGER_INDEX";

    MainSlideView slideView;

    /**
     * 初始化所有的views.
     */
    protected void initView(View rootView) {

        /*** 设置监听 */
        //标题栏
        rootView.findViewById(R.id.iv_user).setOnClickListener(this);
        rootView.findViewById(R.id.iv_add).setOnClickListener(this);
        rootView.findViewById(R.id.rl_search).setOnClickListener(this);
        //活动栏
        rootView.findViewById(R.id.mi_wash_car).setOnClickListener(this);
        rootView.findViewById(R.id.mi_custom_maintain).setOnClickListener(this);
        rootView.findViewById(R.id.mi_car_tyre).setOnClickListener(this);
        rootView.findViewById(R.id.mi_breakout).setOnClickListener(this);

        /** 广告ViewPager */
        adPager = (ViewPager) rootView.findViewById(R.id.vp_main_ad);

        //滑动视图
        slideView = (MainSlideView) rootView.findViewById(R.id.sdv_main);

    }

    /***
     * 各组件的点击事件
     */
    @Override
    public void onClick(View v) {
        // One Intent is built up front, and only the shortcut cases fill and start it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_user:// 用户
                intent.setClass(getActivity(), PersonInfoActivity.class);
                // Started for a result so onActivityResult can switch MainActivity's tab when the
                // profile screen returns.
                startActivityForResult(intent, pagerRequestCode);
                break;
            case R.id.iv_add:// 添加
                // The menu dialog is built on first use and reused afterwards.
                if (addMenuPopup == null) {
                    /** 创建添加菜单 */
                    addMenuPopup = new AddPopupDialog(getActivity(), new MenuClickListener(this));
                }
                addMenuPopup.show(); /*** 显示 */
                break;
            case R.id.rl_search:// 搜索
                intent.setClass(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.mi_wash_car://一键洗车
                intent.setClass(getActivity(), WashCarActivity.class);
                startActivity(intent);
                break;
            case R.id.mi_custom_maintain://定制养护
                intent.setClass(getActivity(), CareServeActivity.class);
                startActivity(intent);
                break;
            case R.id.mi_car_tyre://汽车轮胎
                intent.setClass(getActivity(), SelectCarTyreActivity.class);
                startActivity(intent);
                break;
            case R.id.mi_breakout://紧急救援
                IntentForwarder.callPhone(getActivity(), AppConfig.SERVICE_PHONE);
                break;
            default:
                break;
        }
        // Runs after the id switch on every click; the home item views are told apart by class,
        // not id, and their HomeItem is read from the tag the fill methods set.
        if (v instanceof MainItem) {
            handleItemClick((HomeItem) ((MainItem) v).getTv().getTag());
        } else if (v instanceof MainRecm) {
            handleItemClick((HomeItem) ((MainRecm) v).getTitle().getTag());
        } else if (v instanceof MainGuessLike) {
            handleItemClick((HomeItem) ((MainGuessLike) v).getTitle().getTag());
        } else if (v.getTag() != null && adViews.contains(v)) {
            if (v.getTag() instanceof HomeItem) { //轮播图
                handleItemClick((HomeItem) v.getTag());
            }
        }
    }

    /**
     * 根据点击事件的不同执行跳转
     * 1, 分类商品列表
     * 2, 网页链接
     * 3, 全部分类
     * 4, 提示文字
     * 5, 服务列表
     *
     * @param homeItem 被点击的首页项
     */
    private void handleItemClick(HomeItem homeItem) {
        // The tag is null when the view was never filled, so such clicks do nothing.
        if (homeItem == null) {
            return;
        }
        Intent intent;
        switch (homeItem.getType()) {
            // Types 1 and 5 pass the same title and id extras, only to different screens.
            case 1:
                intent = new Intent(getActivity(), CategoryItemActivity.class);
                intent.putExtra("key_list_title", homeItem.getName());
                intent.putExtra("goods_id", homeItem.getData());
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra(WebViewActivity.EXTRA_URL, homeItem.getData());
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(getActivity(), AllCategoryActivity.class);
                startActivity(intent);
                break;
            case 4:
                ToastUtil.showToast(homeItem.getData());
                break;
            case 5:
                intent = new Intent(getActivity(), HomeServeActivity.class);
                intent.putExtra("key_list_title", homeItem.getName());
                intent.putExtra("goods_id", homeItem.getData());
                startActivity(intent);
                break;
            // Unknown types are ignored.
            default:
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same layout is returned on each call, so views set up earlier keep their state.
        if (rootView == null) {
            // 填充布局
            rootView = inflater.inflate(R.layout.fragment_main, null);

            // 重置初始化标志
            this.initialized = false;
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 仅当第一次时才做初始化
        if (!initialized) {
            this.initialized = true;

            // Order matters: initView finds adPager, onLazyLoad gives it the banner pages, and
            // only then is the config requested, since fillAdBanner writes into adViews and
            // notifies adPagerAdapter.
            initView(rootView);
            onLazyLoad();
            loadHomeConfig();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == pagerRequestCode && resultCode == Activity.RESULT_OK) {
            // A missing result intent or extra falls back to tab 0; the cast below requires the
            // host to be MainActivity, and false switches tabs without the smooth-scroll
            // animation.
            int index = data == null ? 0 : data.getIntExtra(pagerIndexKey, 0);
            ((MainActivity) getActivity()).getViewPager().setCurrentItem(index, false);
        }
    }

    /** 加载首页配置信息 */
    private void loadHomeConfig() {
        // The reply is handled by HomeDataCallback, built with this fragment.
        ProgressDialogUtil.show(getActivity());
        HttpClient.get("https://www.carshop.example/shop/index.php?act=index&op=indexconfig",
                new HomeDataCallback(this));
    }

    /***
     * 设置广告配图位
     */
    final void fillAdBanner(List<HomeItem> ads) {
        // With no ads, the whole banner area is hidden instead of showing empty pages.
        if (ads == null || ads.size() < 1) {
            rootView.findViewById(R.id.rl_ad).setVisibility(View.GONE);
        } else {
            // 广告
            final int size = ads.size();
            // All four pages are always filled. With fewer than four ads they repeat by index
            // modulo size, e.g. three ads fill pages 0 to 3 with ads 0, 1, 2, 0; with four or
            // more, only the first four are used.
            for (int i = 0; i < 4; i++) {
                if (size < 4) {
                    ImageLoader.getInstance().displayImage(ads.get(i % size).getIcon(),
                            ((ImageView) adViews.get(i).findViewById(R.id.iv_icon)), ImageUtil.getOptions());
                    adViews.get(i).setTag(ads.get(i % size));
                } else {
                    ImageLoader.getInstance().displayImage(ads.get(i).getIcon(),
                            ((ImageView) adViews.get(i).findViewById(R.id.iv_icon)), ImageUtil.getOptions());
                    adViews.get(i).setTag(ads.get(i));
                }
            }

            // The adapter is told the pages changed so the pager picks up their new content.
            adPagerAdapter.notifyDataSetChanged();

        }
    }


    /***
     * 分享弹框
     */
    final void showShareDialog() {
        // Built once with fixed share text and reused.
        if (shareDialog == null) {
            String title = "分享标题：【重磅出击】养车难，难于上青天！别再纠结去哪里找养车地点啦分享内容：\n" +
                    "还在纠结您的爱车该去哪里清洗么？还在迷茫什么时候该换配件么？你想了解更多的汽车资讯么？快来下载车友帮APP吧，我们什么都知道～\n" +
                    "下载网址：http://www.carshop.example";
            /*** 创建分享弹框 */
            shareDialog = new ShareDialog(getActivity(), title, null);
        }
        // Avoids showing the same dialog twice on repeated clicks.
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }

    protected void onLazyLoad() {
        // Creates the four banner pages that fillAdBanner later fills; each page's clicks reach
        // onClick through the listener set below.
        adViews = new ArrayList<>();

        for (int i = 0; i < 4; i++) {
            View view = View.inflate(getActivity(),
                    R.layout.view_pager_iv, null);
            view.setOnClickListener(this);
            adViews.add(view);
        }
        adPagerAdapter = new BannerPagerAdapter(adViews);
        adPager.setAdapter(adPagerAdapter);
        // Starts at position 1073741824 (1024 cubed); AutoScrollHandler then adds one to the
        // current position on each tick, and which page that shows depends on BannerPagerAdapter.
        adPager.setCurrentItem(1024 * 1024 * 1024);
        adPager.setOnPageChangeListener(new BannerPageChangeListener(this));
    }

    /***
     * 产品项
     */
    final void fillProductItems(List<HomeItem> productItems) {
        // A null or empty list leaves the grid as laid out.
        if (productItems == null || productItems.size() < 1) {
        } else {
            final List<MainItem> views = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                // Slots are found by the tags MainItem0 to MainItem7; a missing tag or a view of
                // another class is skipped, so later slots shift forward.
                View view = rootView.findViewWithTag("MainItem" + i);
                if (view instanceof MainItem) {
                    views.add((MainItem) view);
                }
            }
            // Only as many items as there are found slots are shown, e.g. ten items and eight
            // slots show the first eight.
            int size = Math.min(productItems.size(), views.size());
            for (int i = 0; i < size; i++) {
                HomeItem item = productItems.get(i);
                MainItem view = views.get(i);
                view.getTv().setText(item.getName());
                // onClick reads the HomeItem back from this text view's tag.
                view.getTv().setTag(item);
                ImageLoader.getInstance().displayImage(item.getIcon(), view.getIv(),
                        ImageUtil.getOptions());
                view.setOnClickListener(this);
            }
        }
    }

    /***
     * 推荐位
     */
    void fillRecommend(List<HomeItem> recommends) {
        if (recommends == null || recommends.size() < 1) {
        } else {
            final List<MainRecm> views = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                View view = rootView.findViewWithTag("MainRecm" + i);
                if (view instanceof MainRecm) {
                    views.add((MainRecm) view);
                }
            }
            int size = Math.min(recommends.size(), views.size());
            for (int i = 0; i < size; i++) {
                HomeItem item = recommends.get(i);
                MainRecm v = views.get(i);
                // An item without a name shows as a bare image in the icon view; a named item
                // shows the title, description and image block.
                if (TextUtils.isEmpty(item.getName())) {
                    v.getIcon().setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(item.getIcon(), v.getIcon(),
                            ImageUtil.getOptions());
                } else {
                    v.getRlParent().setVisibility(View.VISIBLE);
                    v.getTitle().setText(item.getName());
                    v.getText().setText(item.getDesc());
                    ImageLoader.getInstance().displayImage(item.getIcon(), v.getIv(),
                            ImageUtil.getOptions());
                }
                // The tag is set on the title in both branches because onClick reads it from
                // there.
                v.getTitle().setTag(item);
                v.setOnClickListener(this);
            }
        }
    }

    /***
     * 猜你喜欢
     */
    final void fillGuessLike(List<HomeItem> likes) {
        if (likes == null || likes.size() < 1) {
        } else {
            final List<MainGuessLike> views = new ArrayList<>();
            // Up to six slots, tagged MainGuessLike0 to MainGuessLike5, are matched to items by
            // position.
            for (int i = 0; i < 6; i++) {
                View view = rootView.findViewWithTag("MainGuessLike" + i);
                if (view instanceof MainGuessLike) {
                    views.add((MainGuessLike) view);
                }
            }
            int size = Math.min(likes.size(), views.size());
            for (int i = 0; i < size; i++) {
                HomeItem item = likes.get(i);
                MainGuessLike v = views.get(i);
                v.getTitle().setText(item.getName());
                v.getTitle().setTag(item);
                v.getText().setText(item.getDesc());
                ImageLoader.getInstance().displayImage(item.getIcon(), v.getIv(),
                        ImageUtil.getOptions());
                v.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending message breaks the re-posting chain, so the banner stops while the
        // fragment is paused.
        autoScrollHandler.removeMessages(autoScrollMessage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the chain with one message; because onPause removed the old one, only one chain
        // runs.
        autoScrollHandler.sendEmptyMessageDelayed(autoScrollMessage,
                3000);
    }

}
