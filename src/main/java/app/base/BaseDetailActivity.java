/*
 * Base for detail screens. onCreate sets a shared frame whose top bar holds the back, title,
 * collect and cart views, inflates the subclass layout from getLayoutId, and inserts it at index 1
 * of the root linear layout with weight 1. It then calls initView with that layout, then initData,
 * then afterInit. The cart badge starts hidden, and setCartCount shows and formats it.
 */
package app.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvitia.R;

/**
 * 商品详情Activity的基类
 */
public abstract class BaseDetailActivity extends Activity {
    /**
     * getClass() returns the runtime type, so this holds the concrete subclass's simple name.
     */
    protected final String tag = this.getClass().getSimpleName();
    private ImageView backImage;
    private TextView titleView;
    private ImageView collectImage;
    private LinearLayout rootLayout;
    protected RelativeLayout cartLayout;
    private TextView cartNumView;

//======================= public variables =========================

    public ImageView getCollectView() {
        return this.collectImage;
    }

//====================== Helper Methods =======================

    public void setCartCount(int count) {
        // Shows the badge first, then each range sets its text. For example, 5 becomes " 5 "
        // padded with spaces, 42 stays "42", and 150 becomes "99+". 0 or any negative count hides
        // the badge again.
        cartNumView.setVisibility(View.VISIBLE);
        if (count > 0 && count < 10) {
            cartNumView.setText(" " + count + " ");
        } else if (count > 9 && count < 100) {
            cartNumView.setText(String.valueOf(count));
        } else if (count > 99) {
            cartNumView.setText("99+");
        }  else {
            cartNumView.setVisibility(View.GONE);
        }
    }

//====================== Override ======================

    protected abstract void initView(View layout);

    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * Writes to the bar's own title view. This overloads Activity.setTitle(CharSequence), so a
     * call with a CharSequence that is not a String goes to Activity's version instead.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    protected void afterInit() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        rootLayout = (LinearLayout) findViewById(R.id.ll_parent);

        // init top bar
        backImage = (ImageView) findViewById(R.id.iv_base_back);
        backImage.setOnClickListener(new BaseDetailBackListener(this));
        titleView = (TextView) findViewById(R.id.tv_base_title);
        collectImage = (ImageView) findViewById(R.id.iv_collect);
        cartLayout = (RelativeLayout) findViewById(R.id.rl_cart);
        cartNumView = (TextView) findViewById(R.id.tv_cart_num);
        cartNumView.setVisibility(View.GONE);

        // 加载子类布局
        View layout = View.inflate(this, getLayoutId(), null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        layout.setLayoutParams(params);
        // Index 1 places the subclass layout after the root's first child. The root must already
        // hold at least one child, or addView rejects the index.
        rootLayout.addView(layout, 1);

        // 初始化顺序
        initView(layout);
        // initView has already run by this point, so data loading here can use the views the
        // subclass looked up.
        initData();
        afterInit();
    }
}
