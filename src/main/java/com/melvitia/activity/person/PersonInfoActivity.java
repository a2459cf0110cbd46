/*
 * Personal center screen. onCreate wires the click handling for many menu entries to this
 * activity, and onResume reloads the first stored UserInfo row through LitePal to choose between
 * the logged-in header and the logged-out header. onClick does one of several things: starts a
 * detail screen, shows a toast for entries that have no screen, starts voice recognition, or
 * returns a PAGER_INDEX result and finishes. nickName, set in onResume, is passed on to the
 * settings screen.
 */
package com.melvitia.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dialog.VoiceInputHelper;
import app.util.ImageUtil;
import app.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.melvitia.R;
import com.melvitia.activity.AboutActivity;
import com.melvitia.activity.car.LoveCarActivity;
import com.melvitia.bean.db.UserInfo;

import org.litepal.crud.DataSupport;

/**
 * 个人信息
 */
public class PersonInfoActivity extends Activity implements View.OnClickListener {

	private TextView nicknameView;
	private TextView vipView;
	private TextView gradeView;

	private ImageView avatarView;

	/**
	 * Set from the stored user in onResume. It is null when logged out or when no true name is
	 * stored, and it is sent to SettingActivity as the nick_name extra.
	 */
	private String nickName;

	private LinearLayout headLayout;
	private LinearLayout noLoginHeadLayout;

	public static final String TAG = "PersonInfoActivity";

	private void initViews() {
		findViewById(R.id.tv_main).setOnClickListener(this);
		findViewById(R.id.tv_discover).setOnClickListener(this);
		findViewById(R.id.tv_login).setOnClickListener(this);
		findViewById(R.id.tv_setting).setOnClickListener(this);
		findViewById(R.id.tv_wallet).setOnClickListener(this);
		findViewById(R.id.tv_coupon).setOnClickListener(this);
		findViewById(R.id.tv_collect).setOnClickListener(this);
		findViewById(R.id.tv_my_order).setOnClickListener(this);
		findViewById(R.id.pi_love_car).setOnClickListener(this);
		findViewById(R.id.pi_comment).setOnClickListener(this);
		findViewById(R.id.pi_record).setOnClickListener(this);
		findViewById(R.id.iv_voice).setOnClickListener(this);
		findViewById(R.id.pi_feedback).setOnClickListener(this);
		findViewById(R.id.pi_about).setOnClickListener(this);
		findViewById(R.id.pi_sold_serve).setOnClickListener(this);
		findViewById(R.id.pi_recommend_award).setOnClickListener(this);

		nicknameView = (TextView) findViewById(R.id.tv_nickname);
		vipView = (TextView) findViewById(R.id.tv_vip);
		gradeView = (TextView) findViewById(R.id.tv_grade);
		avatarView = (ImageView) findViewById(R.id.iv_avatar);

		headLayout = (LinearLayout) findViewById(R.id.ll_head);
		noLoginHeadLayout = (LinearLayout) findViewById(R.id.ll_head_no_login);

	}

	/**
	 * 语音搜索
	 */
	private void startVoiceSearch() {
		// Recognition results arrive in a SearchVoiceListener bound to this activity.
		VoiceInputHelper.startRecognition(this, new SearchVoiceListener(this));
	}

	@Override
	public void onClick(View v) {
		// One shared Intent serves every case that calls setClass. The home and discover cases
		// build their own result Intents instead.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv_login: // 去登录
			intent.setClass(this, LoginActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_voice: // 语音
			startVoiceSearch();
			break;
		case R.id.tv_main: // 首页
			// Returns RESULT_OK with PAGER_INDEX 0 for home or 1 for discover. The result reaches
			// the caller only if it started this screen with startActivityForResult.
			Intent homeResult = new Intent();
			homeResult.putExtra("PAGER_INDEX", 0);
			setResult(RESULT_OK, homeResult);
			finish();
			break;
		case R.id.tv_discover: // 发现
			Intent discoverResult = new Intent();
			discoverResult.putExtra("PAGER_INDEX", 1);
			setResult(RESULT_OK, discoverResult);
			finish();
			break;
		case R.id.tv_wallet: // 我的钱包
			intent.setClass(this, WalletActivity.class);
			startActivity(intent);
			break;

		case R.id.tv_collect:// 我的收藏
			intent.setClass(this, CollectionActivity.class);
			startActivity(intent);
			break;

		case R.id.tv_setting:// 设置
			intent.setClass(this, SettingActivity.class);
			// nickName may be null, and then the extra holds a null String.
			intent.putExtra("nick_name", nickName);
			startActivity(intent);
			break;

		case R.id.tv_coupon:// 优惠券/红包
			intent.setClass(this, CouponRedPacketActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_my_order: // 我的订单
			intent.setClass(this, MyOrderActivity.class);
			startActivity(intent);
			break;

		case R.id.pi_love_car:// 我的爱车
			intent.setClass(this, LoveCarActivity.class);
			startActivity(intent);
			break;
		case R.id.pi_comment: // 我的评价
			intent.setClass(this, CommentActivity.class);
			startActivity(intent);
			break;
		case R.id.pi_record: // 我的记录
			intent.setClass(this, RecordActivity.class);
			startActivity(intent);
			break;
		case R.id.pi_sold_serve: // 已(售)出服务
			// This entry and the recommend-award entry only show a toast and open no screen.
			ToastUtil.showToast("您没有符合条件的订单");
			break;
		case R.id.pi_recommend_award:// 我的推荐奖励
			ToastUtil.showToast("敬请期待");
			break;
		case R.id.pi_feedback: // 意见反馈
			startActivity(new Intent(this, FeedbackActivity.class));
			break;
		case R.id.pi_about: // 关于
			startActivity(new Intent(this, AboutActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_person);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// findFirst returns the first stored row, or null when the table is empty. The row is read
		// again on every resume, so changes saved while another screen was on top show up on
		// return.
		UserInfo info = DataSupport.findFirst(UserInfo.class);
		// A row counts as logged in only when its member_pwd is non-empty. A missing row, or one
		// with a null or empty password, shows the logged-out header.
		if (info != null && !TextUtils.isEmpty(info.getMember_pwd())) {
			headLayout.setVisibility(View.VISIBLE);
			noLoginHeadLayout.setVisibility(View.GONE);

			nickName = info.getMember_truename();
			// A null true name shows as 未设置, while an empty string is shown as it is, leaving just
			// the prefix.
			nicknameView.setText("昵称: "
					+ (nickName == null ? "未设置" : nickName));
			vipView.setText(info.getMember_level());
			gradeView.setText("积分:" + info.getMember_points());
			// Universal Image Loader loads the avatar asynchronously, using the shared display
			// options from ImageUtil.
			ImageLoader.getInstance().displayImage(info.getMember_avatar(), avatarView,
					ImageUtil.getDisplayOptions());
		} else {
			// Cleared so a logged-out user does not pass an old name on to the settings screen.
			nickName = null;
			headLayout.setVisibility(View.GONE);
			noLoginHeadLayout.setVisibility(View.VISIBLE);
		}
	}
}
