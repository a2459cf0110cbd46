/*
 * Turns taps on the child stars of ll_parent into a score in half-star steps and passes it to
 * callback. Each child's tag holds its StarState. The tag starts as the String "0" and is later
 * replaced by Integer values, so onClick reads it through toString and parseInt, which handles
 * both.
 */
package com.melvitia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.callback.ResultCallback;
import com.melvitia.R;

/**
 * 用户评分
 */
public class RatingView extends LinearLayout implements View.OnClickListener {

    private LinearLayout container;
    private ImageView currentStar;

    private ResultCallback callback;

    public RatingView(Context context) {
        this(context, null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_rating, this);
        initViews();
    }

    private void initViews() {
        container = (LinearLayout) findViewById(R.id.ll_parent);
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            child.setOnClickListener(this);
            child.setTag(String.valueOf(StarState.STATE_EMPTY));
        }
    }

    @Override
    public void onClick(View v) {
        float selected = 0.0F;
        for (int i = 0; i < container.getChildCount(); i++) {
            currentStar = (ImageView) container.getChildAt(i);
            currentStar.setImageResource(R.drawable.star_empty);

            // The tapped star keeps its old tag so its previous state can be read below. Every
            // other star is reset to empty.
            if (currentStar != v) {
                currentStar.setTag(StarState.STATE_EMPTY);
            }
        }

        //设置点击Star之前的所有star状态
        for (int i = 0; i < container.getChildCount(); i++) {
            currentStar = (ImageView) container.getChildAt(i);
            if (currentStar == v) {
                break;
            }
            currentStar.setImageResource(R.drawable.star_full);
            currentStar.setTag(StarState.STATE_FULL);
            selected++;
        }

        currentStar = (ImageView) v;

        //设置当前Star的状态
        String tag = v.getTag().toString();
        int state = Integer.parseInt(tag);
        // The tapped star cycles empty → half → full → empty, adding 0.5, 1 or 0 to the count of
        // full stars before it. Tapping the third of five stars from empty gives 2.5, again gives
        // 3.0, and again gives 2.0. A star left full by an earlier tap goes straight to empty.
        switch (state) {
            case StarState.STATE_EMPTY:
                currentStar.setImageResource(R.drawable.star_half);
                currentStar.setTag(StarState.STATE_HALF);
                selected += 0.5;
                break;
            case StarState.STATE_HALF:
                currentStar.setImageResource(R.drawable.star_full);
                currentStar.setTag(StarState.STATE_FULL);
                selected += 1;
                break;
            case StarState.STATE_FULL:
                currentStar.setImageResource(R.drawable.star_empty);
                currentStar.setTag(StarState.STATE_EMPTY);
                break;
            default:
                break;
        }

        if (callback != null) {
            callback.onResult(selected);
        }
    }

    private interface StarState {
        int STATE_EMPTY = 0;
        int STATE_HALF = 1;
        int STATE_FULL = 2;
    }

    public void setCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void setImageView(ImageView currentStar) {
        this.currentStar = currentStar;
    }

    /**
     * Replacing container changes which children onClick walks, but initViews registered click
     * listeners only on the inflated one.
     */
    public void setLlParent(LinearLayout container) {
        this.container = container;
    }
}
