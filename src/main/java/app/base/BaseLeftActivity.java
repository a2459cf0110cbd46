/*
 * Base for screens whose top bar has only a back button. onCreate sets the shared frame, wires the
 * back view to finish the activity, inflates the subclass layout, and adds it at index 1 of the
 * root with weight 1. It then calls initData, initView, initEvent and afterInit in that order, so
 * initData runs before any view has been looked up.
 */
package app.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.melvitia.R;

/**
 * activity_left.xml
 * 只有返回按钮的Activity
 */
public abstract class BaseLeftActivity extends FragmentActivity {
    protected final String tag = this.getClass().getSimpleName();
    private TextView backView;
    private LinearLayout rootLayout;

//========================== Override ============================

    protected abstract void initView(View layout);

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initEvent();

    protected void afterInit() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_left);

        rootLayout = (LinearLayout) findViewById(R.id.ll_parent);

        // init top bar
        backView = (TextView) findViewById(R.id.tv_back);
        backView.setOnClickListener(new BaseLeftBackListener(this));

        // 加载子类布局
        View layout = View.inflate(this, getLayoutId(), null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.weight = 1.0f;
        layout.setLayoutParams(params);
        rootLayout.addView(layout, 1);

        // 初始化顺序
        initData();
        // The layout passed in is already attached to the root, so findViewById on it resolves the
        // subclass's views.
        initView(layout);
        initEvent();
        afterInit();
    }

//======================= public variables =========================

    public TextView getTitleView() {
        // Returns the back TextView, the only top-bar view this base looks up.
        return this.backView;
    }
}
