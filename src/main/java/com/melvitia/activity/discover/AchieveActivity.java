/*
 * Builds the member-achievement screen: a list view whose header holds the member's profile, five
 * level-rule rows, five privilege links and a featured grid, with recommended goods as the list
 * rows. Creation binds the header views, starts one HTTP request whose callback is given this
 * activity, and then attaches the click listeners. bindAchieve spreads a response over the header
 * and the list. The header views must be bound before it runs, since every show method writes into
 * them.
 */
package com.melvitia.activity.discover;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvitia.R;
import com.melvitia.activity.WebViewActivity;
import com.melvitia.bean.discover.Achieve;
import com.melvitia.bean.goods.GoodsItemBean;
import com.melvitia.view.CircleImageView;

import app.achieve.AchieveRecommendAdapter;
import app.achieve.VipSelectAdapter;
import http.HttpClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import app.util.ImageUtil;
import app.util.ProgressDialogUtil;
import app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 成就界面
 *
 * Shows the member's level, points and privileges, plus a grid of featured items and a list of
 * recommended goods.
 */
public class AchieveActivity extends Activity implements View.OnClickListener {

    private ListView listView;
    private CircleImageView avatarView;
    private TextView levelView;
    private TextView nicknameView;
    private TextView scoreView;
    private TextView orderNumView;
    private AchieveRecommendAdapter recommendAdapter;
    private List<TextView> vipTitleViews;
    private List<TextView> vipTipViews;
    private GridView gridView;

    /**
     * Package-private, so other classes of this package can read these lists; each is filled only
     * when its part of the response is non-empty.
     */
    List<Achieve.JingxuanEntity> jingxuanList;
    List<GoodsItemBean> recommendList;

    private VipSelectAdapter jingxuanAdapter;

    /**
     * Clickable privilege rows, in the same order as the comma-separated links they receive in
     * bindLinks.
     */
    private List<View> vipItemViews;

    /**
     * 初始化视图
     */
    private void initViews() {
        findViewById(R.id.tv_back).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.lv_achieve);

        View header = View.inflate(this, R.layout.view_discover_achieve_head, null);
        bindHeadViews(header);
        // The header is attached before any adapter is set, and the adapter stays null until
        // showRecommended sets one.
        listView.addHeaderView(header);

        listView.setAdapter(null);

        loadData();
    }

    /**
     * 绑定头部的view
     */
    private void bindHeadViews(View header) {
        avatarView = (CircleImageView) header.findViewById(R.id.iv_photo);
        levelView = (TextView) header.findViewById(R.id.tv_level);
        nicknameView = (TextView) header.findViewById(R.id.tv_nickname);
        scoreView = (TextView) header.findViewById(R.id.tv_score);
        orderNumView = (TextView) header.findViewById(R.id.tv_order_num);

        // The five title views and five tip views pair by index with the level rules in
        // showLevelRules.
        vipTitleViews = new ArrayList<TextView>();
        vipTitleViews.add((TextView) header.findViewById(R.id.tv_vip_title_first));
        vipTitleViews.add((TextView) header.findViewById(R.id.tv_vip_title_second));
        vipTitleViews.add((TextView) header.findViewById(R.id.tv_vip_title_three));
        vipTitleViews.add((TextView) header.findViewById(R.id.tv_vip_title_four));
        vipTitleViews.add((TextView) header.findViewById(R.id.tv_vip_title_five));

        vipTipViews = new ArrayList<TextView>();
        vipTipViews.add((TextView) header.findViewById(R.id.tv_vip_tip_first));
        vipTipViews.add((TextView) header.findViewById(R.id.tv_vip_tip_second));
        vipTipViews.add((TextView) header.findViewById(R.id.tv_vip_tip_three));
        vipTipViews.add((TextView) header.findViewById(R.id.tv_vip_tip_four));
        vipTipViews.add((TextView) header.findViewById(R.id.tv_vip_tip_five));

        vipItemViews = new ArrayList<>();
        vipItemViews.add(header.findViewById(R.id.pli_vip));
        vipItemViews.add(header.findViewById(R.id.pli_identify));
        vipItemViews.add(header.findViewById(R.id.pli_reward));
        vipItemViews.add(header.findViewById(R.id.pli_birth));
        vipItemViews.add(header.findViewById(R.id.pli_festival));

        gridView = (GridView) header.findViewById(R.id.gv_select);
    }

    /**
     * 成就绑定
     */
    void bindAchieve(Achieve achieve) {
        levelView.setText(achieve.getMember_level());
        nicknameView.setText("昵称："+achieve.getMember_truename());
        scoreView.setText("我的积分: "+achieve.getMember_points());
        orderNumView.setText("购买次数: "+achieve.getMember_order());
        // The image loader fetches the avatar in the background and then shows it in the circular
        // view.
        ImageLoader.getInstance().displayImage(achieve.getMember_avatar(), avatarView,
                ImageUtil.getDisplayOptions(0));

        // Each part of the response is shown by its own method, and each of these methods checks
        // its own input for null or empty.
        showLevelRules(achieve.getLevel_rule());

        bindLinks(achieve.getTequan_url());

        showJingxuan(achieve.getJingxuan());
        showRecommended(achieve.getRecommended());
    }

    private void bindLinks(String links) {
        if (!TextUtils.isEmpty(links)) {
            // Example: "a,b" tags the first two privilege rows and leaves the other three without
            // a listener; any links past the fifth are dropped by the min with the view count.
            String[] linkArray = links.split(",");
            if (linkArray != null && linkArray.length >= 1) {
                int count = Math.min(linkArray.length, vipItemViews.size());
                for (int i = 0; i < count; i++) {
                    View item = vipItemViews.get(i);
                    item.setOnClickListener(this);
                    item.setTag(linkArray[i]);
                }
            }
        }
    }

    /**
     * The adapter is replaced only when at least one recommendation arrives; otherwise the list
     * shows the header alone.
     */
    private void showRecommended(List<GoodsItemBean> recommended) {
        if (recommended != null && recommended.size() >= 1) {
            recommendList = recommended;
            recommendAdapter = new AchieveRecommendAdapter(recommendList);
            listView.setAdapter(recommendAdapter);
        }
    }

    private void bindListeners() {
        gridView.setOnItemClickListener(new AchieveItemClickListener(this));
        listView.setOnItemClickListener(new AchieveGoodsClickListener(this));
    }

    /**
     * 精选
     */
    private void showJingxuan(List<Achieve.JingxuanEntity> bannerList) {
        if (bannerList != null && bannerList.size() >= 1) {
            int size = bannerList.size();
            // pad with empty entries so the grid rows of five are filled
            int blanks = (5 - size % 5) % 5;
            // Example: 7 entries give (5 - 7 % 5) % 5 = 3 blanks, for 10 cells, and 10 entries
            // give 0 blanks; the blanks are added to the list that was passed in.
            for (int i = 0; i < blanks; i++) {
                bannerList.add(new Achieve.JingxuanEntity());
            }
            jingxuanList = bannerList;
            jingxuanAdapter = new VipSelectAdapter(jingxuanList);
            gridView.setAdapter(jingxuanAdapter);
            // The row count passed on is size / 5 + 1, so ten cells pass 3.
            int rows = (jingxuanList.size() / 5) + 1;
            ScreenUtil.setListViewHeight(gridView, 5, rows);
        } else {
            // Without featured entries, the grid is hidden rather than left empty.
            gridView.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        // The dialog is shown before the request, and the response goes to an AchieveCallback that
        // holds this activity.
        ProgressDialogUtil.show(this);
        HttpClient.get("https://www.carshop.example/shop/index.php?act=member&op=achievement", new AchieveCallback(this));
    }

    private void showLevelRules(List<Achieve.LevelRuleEntity> levelRule) {
        if (levelRule != null && levelRule.size() >= 1) {
            // Rules beyond the five header rows are ignored, and rows without a rule keep their
            // layout text.
            int count = Math.min(levelRule.size(), vipTitleViews.size());
            for (int i = 0; i < count; i++) {
                Achieve.LevelRuleEntity ruleEntity = levelRule.get(i);
                vipTitleViews.get(i).setText(ruleEntity.getName());
                vipTipViews.get(i).setText(ruleEntity.getDesc());
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.pli_vip:
            case R.id.pli_identify:
            case R.id.pli_reward:
            case R.id.pli_birth:
            case R.id.pli_festival:
                // The tag is the link stored by bindLinks, and it opens in the in-app web view.
                if (view.getTag() != null) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra(WebViewActivity.EXTRA_URL, view.getTag().toString());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discover_achieve);
        // 初始化视图
        initViews();
        // Listeners are attached after initViews, so the data request has already been sent by
        // this point.
        bindListeners();
    }

}
