/*
 * Base for screens with a title bar. onCreate sets the shared frame, looks up the bar, back, title
 * and right views, wires back to finish, inflates the subclass layout, and inserts it at index 1
 * of the root with weight 1. It then calls initData, initView, initEvent and afterInit in that
 * order. The getters hand the bar views to subclasses.
 */
package app.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvitia.R;

/**
 * activity_base.xml
 * 带标题的Activity
 */
public abstract class BaseTitleActivity extends FragmentActivity {
    protected final String tag = this.getClass().getSimpleName();
    private TextView backView;
    private RelativeLayout titleBar;
    private TextView titleView;
    private LinearLayout rootLayout;
    private TextView rightView;

//========================== Override ============================

    protected abstract void initView(View layout);

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initEvent();

    protected void afterInit() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        rootLayout = (LinearLayout) findViewById(R.id.ll_parent);

        // init top bar
        titleBar = (RelativeLayout) findViewById(R.id.base_rl_top);
        backView = (TextView) findViewById(R.id.base_tv_back);
        backView.setOnClickListener(new BaseTitleBackListener(this));
        titleView = (TextView) findViewById(R.id.base_tv_title);
        rightView = (TextView) findViewById(R.id.base_tv_right);

        // 加载子类布局
        View layout = View.inflate(this, getLayoutId(), null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        layout.setLayoutParams(params);
        rootLayout.addView(layout, 1);

        // 初始化顺序
        initData();
        // This runs after initData, so data prepared there is ready when the views are bound, but
        // views are not yet available inside initData.
        initView(layout);
        initEvent();
        afterInit();
    }

//======================= public variables =========================

    public RelativeLayout getTitleBar() {
        return this.titleBar;
    }

    public TextView getBackView() {
        return this.backView;
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    public TextView getRightView() {
        // Fetching the right view makes it visible each time, which overrides any visibility set
        // on it before the call.
        this.rightView.setVisibility(View.VISIBLE);
        return this.rightView;
    }
}
