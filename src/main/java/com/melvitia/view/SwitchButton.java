/*
 * Draws a toggle switch whose thumb slides over a back rectangle, with the float process (0 to 1)
 * as the only record of thumb position. initAttributes reads sizes and colours once, and
 * measureWidth/measureHeight size the view from them. computeLayout turns those sizes into
 * thumbRect, backRect and the travel range, and onDraw shifts the thumb by process times the
 * travel width. Drags write process directly; release performs a click or settles the checked
 * state. setChecked animates process through an ObjectAnimator bound to the "process" property,
 * and onDraw swaps the back drawable resource when process reaches 0 or 1.
 */
package com.melvitia.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CompoundButton;

import com.melvitia.R;

import android.animation.ObjectAnimator;
import util.ColorStateUtil;

public class SwitchButton extends CompoundButton {


    /**
     * 动画和拖拽渲染所需要的值
     */  private ObjectAnimator processAnimator;
    /**
     * @see #getProcess()
     */
    private float process;         // 滑块的位置，取值0-1，0为关，1为开
    private float downX, downY;    // checkBox被点击时开始点击的x坐标和y坐标，坐标是在SwitchButton里的坐标
    private float lastX;           // 拖拽时最后一次手指所在的x坐标，也是checkBox内部的坐标
    private int touchSlop;    // 拖动的时候，最小灵敏距离，即手指在x轴方向拖动的距离至少要大于这个值SwitchButton才能认为是在拖动
    private int clickTimeout; // 判断为点击的超时时间
    private boolean drawDebugRect = false;

    private Drawable thumbDrawable;
    private ColorStateList thumbColors;
    /**
     * Fill colour of a thumb drawn without a drawable; drawableStateChanged re-resolves it from
     * thumbColors.
     */
    private int thumbCurrentColor;
    private float thumbCornerRadius;
    private int backDefaultColor;
    private int backCheckedColor;
    private boolean animateBackState; // 背景切换的时候是否有动画，前提背景为StateListDrawable，这个属性才能生效

    /**
     * Back width as a multiple of thumb width. The default 1.8 with a 20 dp thumb gives a 36 dp
     * back and 16 dp of travel.
     */
    private float thumbWidthRatio;

    private ColorStateList backColors;

    /**
     * Chooses between drawing thumbDrawable and a round rect filled with thumbCurrentColor; the
     * setters keep it in step with thumbDrawable.
     */
    private boolean hasThumbDrawable;
    /**
     * Chooses between the back drawable path and the backDefaultColor fill in onDraw.
     */
    private boolean hasBackDrawable;


    /**
     * Gap between thumb and back edge on each side. It stays 0 when built without attributes and
     * otherwise defaults to 2 dp per side.
     */
    private RectF margins;
    private float backCornerRadius; // 背景圆角大小
    private Paint strokePaint;      // 背景边框的画笔
    private Paint fillPaint;        // 滑块的画笔
    /**
     * Only left and right are used. Left is the thumb's left edge at process 0 and right its left
     * edge at process 1, so width() is the full travel.
     */
    private RectF thumbTravelRange; // 按钮活动范围
    private RectF thumbRect;        // 滑块的边界
    private PointF thumbSize;       // thumb的大小
    private RectF thumbDrawRect;    // 滑块最终所在的位置，数值是渐变的，在onDraw里会修改该值，用来绘制滑块
    private RectF backRect;         // 背景矩形区域，包括边框的

    private Drawable backDrawable;
    private long animationDuration; // 动画时长
    private int tintColor; // 定制主色调
    private Drawable backUncheckedDrawable;
    private Drawable backCheckedDrawable;

    /**
     * State set for looking up the checked back colour, and for the state list drawable in
     * drawableStateChanged.
     */
    private static int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked,
            android.R.attr.state_enabled,
            android.R.attr.state_pressed
    };

    /**
     * The negated attribute matches only states without state_checked.
     */
    private static int[] UNCHECKED_STATE_SET = {
            -android.R.attr.state_checked,
            android.R.attr.state_enabled,
            android.R.attr.state_pressed
    };


    /**
     * Starts at -1, so a first draw at process 0 keeps the back drawable while a first draw at
     * process 1 swaps it.
     */
    private int lastState = -1;//1-checked,0-moving,-1-unchecked;

    public static final int DEFAULT_ANIMATION_DURATION = 250; // 默认的动画的时长
    public static final int DEFAULT_THUMB_SIZE = 20; // 默认的圆形按钮的大小,单位DP
    public static final int DEFAULT_TINT_COLOR = 3309506; // 主色调：蓝色
    public static final float DEFAULT_THUMB_RATIO = 1.8f; // 默认的thumb的拉伸倍数，乘以宽度等于最终的宽度
    public static final int DEFAULT_PADDING = 2; // 默认的和控件之间的padding，单位DP，这是防止backDrawable设置的圆角矩形有圆角的时候，圆形图标溢出

    public SwitchButton(Context context) {
        super(context);
        // Without an AttributeSet every size falls back to the dp defaults and margins stay zero.
        initAttributes(null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * 测量宽度
     *
     * @param measureSpec 测量标志
     * @return measured width
     */
    private int measureWidth(int measureSpec) {
        int widthSize = View.MeasureSpec.getSize(measureSpec);
        int widthMode = View.MeasureSpec.getMode(measureSpec);
        int backMinWidth = (int) (thumbSize.x * thumbWidthRatio); // 背景的最少宽度就是不考虑边距情况下的控件宽度
        if (hasBackDrawable) {
            backMinWidth = Math.max(backMinWidth, backDrawable.getMinimumWidth()); // 取计算的和背景宽度最大值作为背景的宽度
        }
        // 下面主要是调整padding，如果背景的内边距比较大，就按照背景的边距为准，如何小就按照默认的内边距为准
        int contentWidth = Math.max(backMinWidth, (int) (backMinWidth + margins.left + margins.right));
        // Negative margins or padding never shrink the size. A 20 dp thumb at ratio 1.8 with 2 dp
        // margins gives 36 + 4 = 40 dp before padding.
        int contentMinWidth = Math.max(contentWidth, contentWidth + getPaddingLeft() + getPaddingRight());
        int minWidth = Math.max(contentMinWidth, getSuggestedMinimumWidth());
        int result = minWidth;

        // EXACTLY still grows to the minimum, so a 30 dp exact width gives 40 dp. AT_MOST takes
        // the smaller value and UNSPECIFIED keeps the minimum.
        if (widthMode == View.MeasureSpec.EXACTLY) {
            result = Math.max(minWidth, widthSize);
        } else if (widthMode == View.MeasureSpec.AT_MOST) {
            result = Math.min(minWidth, widthSize);
        }

        return result;
    }

    /**
     * 初始化各种属性值
     *
     * @param attrs 属性集合
     */
    private void initAttributes(AttributeSet attrs) {
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        touchSlop = configuration.getScaledTouchSlop();
        // A release counts as a click only if it comes within the pressed-state duration plus the
        // tap timeout after the down event.
        clickTimeout = ViewConfiguration.getPressedStateDuration() + ViewConfiguration.getTapTimeout();


        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(getResources().getDisplayMetrics().density * 1);

        thumbRect = new RectF();
        backRect = new RectF();
        thumbTravelRange = new RectF();
        thumbSize = new PointF();
        margins = new RectF();

        // The animator calls setProcess by the property name "process", so setProcess and
        // getProcess must keep those names and stay public.
        processAnimator = ObjectAnimator.ofFloat(this, "process", 0, 0).setDuration(DEFAULT_ANIMATION_DURATION);
        processAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        thumbDrawRect = new RectF();

        // 在没有大小的情况下，默认的控件大小等于圆形按钮大小和安全区域，安全区域主要针对圆角矩形背景选取的时候，不让圆形按钮溢出控件，默认为2dp
        float default_padding = getResources().getDisplayMetrics().density * DEFAULT_PADDING;
        float default_thumb_size = getResources().getDisplayMetrics().density * DEFAULT_THUMB_SIZE;
        float default_thumb_width = default_thumb_size;
        float default_thumb_height = default_thumb_size;
        float default_back_width = default_thumb_width; // 默认控件的宽度等于圆形按钮宽度
        // Default back height is the thumb plus 2 dp above and below, 24 dp, so the default corner
        // radius is min(20, 24) / 2 = 10 dp.
        float default_back_height = default_thumb_height + 2 * default_padding;
        float backRectRadius = Math.min(default_back_width, default_back_height) / 2; // 默认和背景Drawable的圆角大小

        float thumbLeftMargin = 0;
        float thumbTopMargin = 0;
        float thumbRightMargin = 0;
        float thumbBottomMargin = 0;
        float thumbWidth = default_thumb_width;          // 圆形按钮宽度
        float thumbHeight = default_thumb_height;       // 圆形按钮高度
        float thumbRadius = backRectRadius;             // 圆形按钮圆角大小，默认等于宽度和高度最小值一半
        Drawable backDrawable = null;  // 背景Drawable，但是有些时候该Drawable可能是xml文件，可能代表不同状态下的不同背景
        ColorStateList backColor = null;//背景的颜色列表
        float thumbRatio = DEFAULT_THUMB_RATIO;
        int animationDuration = DEFAULT_ANIMATION_DURATION;
        boolean animateBackState = true;
        // Integer.MIN_VALUE marks that no tint was given; it is replaced by DEFAULT_TINT_COLOR
        // below.
        int tintColor = Integer.MIN_VALUE;

        // The numeric indices below are positions in the R.styleable.SwitchButton array, not
        // attribute ids.
        TypedArray typedArray = (attrs == null ? null : getContext().obtainStyledAttributes(attrs, R.styleable.SwitchButton)); // 取出Styleable里的属性

        if (typedArray != null) {
            thumbDrawable = typedArray.getDrawable(0);
            thumbColors = typedArray.getColorStateList(1);
            // One margin value seeds all four sides, and each side attribute can override it on
            // its own.
            float thumbMargin = typedArray.getDimension(2, default_padding);
            thumbLeftMargin = typedArray.getDimension(5, thumbMargin);
            thumbTopMargin = typedArray.getDimension(3, thumbMargin);
            thumbRightMargin = typedArray.getDimension(6, thumbMargin);
            thumbBottomMargin = typedArray.getDimension(4, thumbMargin);
            thumbWidth = typedArray.getDimension(7, default_thumb_width);
            thumbHeight = typedArray.getDimension(8, default_thumb_height);
            float buttonShortEdge = Math.min(thumbWidth, thumbHeight);
            thumbRadius = typedArray.getDimension(9, buttonShortEdge / 2);
            // Default back radius is the thumb radius plus 2 dp, e.g. 10 + 2 = 12 dp for a 20 dp
            // thumb. computeLayout later caps it at half the back's short side.
            backRectRadius = typedArray.getDimension(10, default_padding + thumbRadius);
            backDrawable = typedArray.getDrawable(11);
            backColor = typedArray.getColorStateList(12);
            thumbRatio = typedArray.getFloat(14, DEFAULT_THUMB_RATIO);
            animationDuration = typedArray.getInteger(15, DEFAULT_ANIMATION_DURATION);
            animateBackState = typedArray.getBoolean(13, true);
            tintColor = typedArray.getColor(16, Integer.MIN_VALUE);
            typedArray.recycle();
        }

        // Thumb drawable and colours come from the fields set above; without attributes both stay
        // null.
        this.thumbDrawable = thumbDrawable;
        this.thumbColors = thumbColors;
        this.hasThumbDrawable = this.thumbDrawable != null;
        this.tintColor = tintColor;
        if (this.tintColor == Integer.MIN_VALUE) {
            this.tintColor = DEFAULT_TINT_COLOR;
        }
        // Generated colours are used only when neither a drawable nor a colour list was given, and
        // thumbCurrentColor starts at their default.
        if (!this.hasThumbDrawable && this.thumbColors == null) {
            this.thumbColors = ColorStateUtil.createThumbColors(this.tintColor);
            this.thumbCurrentColor = thumbColors.getDefaultColor();
        }
        // A thumb drawable can enlarge the configured thumb size but never shrink it.
        if (this.hasThumbDrawable) {
            thumbWidth = Math.max(thumbWidth, thumbDrawable.getMinimumWidth());  // 取宽度的最大值
            thumbHeight = Math.max(thumbHeight, thumbDrawable.getMinimumHeight());
        }
        thumbSize.set(thumbWidth, thumbHeight);

        this.backDrawable = backDrawable;
        this.backColors = backColor;
        this.hasBackDrawable = this.backDrawable != null;
        // Like the thumb, the back gets generated colours only when neither a drawable nor a
        // colour list was supplied.
        if (!this.hasBackDrawable && this.backColors == null) {
            this.backColors = ColorStateUtil.createBackColors(this.tintColor);
            backDefaultColor = backColors.getDefaultColor();
            backCheckedColor = backColors.getColorForState(CHECKED_STATE_SET, backDefaultColor);
        }

        margins.set(thumbLeftMargin, thumbTopMargin, thumbRightMargin, thumbBottomMargin);

        // RectF.width() is right minus left, so a ratio below 1 is raised to 1 only when the right
        // margin is at least the left one.
        thumbWidthRatio = margins.width() >= 0 ? Math.max(thumbRatio, 1) : thumbRatio;

        this.thumbCornerRadius = thumbRadius;
        this.backCornerRadius = backRectRadius;

        this.animationDuration = animationDuration;
        this.animateBackState = animateBackState;
        processAnimator.setDuration(this.animationDuration);

        setFocusable(true); // 获得焦点
        setClickable(true); // 触屏响应

        // A view created checked starts with the thumb at the far end, with no animation.
        if (isChecked()) { // 如果初始化就选中，则设置process等于1
            setProcess(1);
        }
    }

    /**
     * 测量高度
     *
     * @param measureSpec 测量说明
     * @return 实际的高度
     */
    private int measureHeight(int measureSpec) {
        int heightMode = View.MeasureSpec.getMode(measureSpec);
        int heightSize = View.MeasureSpec.getSize(measureSpec);
        int minHeight = (int) (Math.max(thumbSize.y, thumbSize.y + margins.top + margins.bottom)); // 滑块高度加上上下边距
        minHeight = Math.max(minHeight, getSuggestedMinimumHeight()); // 在minHeight和建议的最小高度中选择最大的高度
        minHeight = Math.max(minHeight, minHeight + getPaddingTop() + getPaddingBottom()); // 调整padding

        int result = minHeight;

        // Same rules as width: EXACTLY never goes below the minimum, AT_MOST never above the
        // offered size, and UNSPECIFIED keeps the minimum.
        switch (heightMode) {
            case View.MeasureSpec.AT_MOST:
                result = Math.min(minHeight, heightSize);
                break;

            case View.MeasureSpec.EXACTLY:
                result = Math.max(minHeight, heightSize);
                break;
        }


        return result;
    }

    /**
     * 计算出thumbRect，即滑块的真实rect，如果有ThumbDrawable，根据ThumbDrawable的真实大小设置，其他情况下按照设置的宽和高的大小设置。
     * 背景区域等于滑块区域加上边距
     */
    private void computeLayout() {
        float newTop = getPaddingTop() + Math.max(0, margins.top); // 向下
        float newLeft = getPaddingLeft() + Math.max(0, margins.left); // 向右
        if (hasThumbDrawable) {
            thumbSize.x = Math.max(thumbSize.x, thumbDrawable.getMinimumWidth());
            thumbSize.y = Math.max(thumbSize.y, thumbDrawable.getMinimumHeight());
        }
        // The thumb sits at padding plus margin from the top-left; with 2 dp margins and no
        // padding it spans 2 to 22 dp both ways.
        thumbRect.set(newLeft, newTop, thumbSize.x + newLeft, newTop + thumbSize.y);

        float backLeft = thumbRect.left - margins.left; // 背景的左边等于滑块左边减去左边距
        // The back starts at the padding edge and spans both margins plus thumb width times the
        // ratio. In the example it runs 0 to 40 dp wide and 0 to 24 dp tall.
        backRect.set(backLeft, (thumbRect.top - margins.top), (margins.left + backLeft + thumbSize.x * thumbWidthRatio + margins.right), (thumbRect.bottom + margins.bottom));

        // Travel ends where the thumb touches the right margin: 40 − 2 − 20 = 18 dp, so from 2 dp
        // the width is 16 dp.
        thumbTravelRange.set(thumbRect.left, 0, backRect.right - margins.right - thumbRect.width(), 0);

        float realRoundRadius = Math.min(backRect.width(), backRect.height()) / 2;
        // The radius is capped at half the back's short side, 12 dp in the example, so the ends
        // are at most semicircles.
        backCornerRadius = Math.min(realRoundRadius, backCornerRadius);

        // Only the back drawable gets bounds here; the thumb drawable's bounds are set on every
        // draw.
        if (backDrawable != null) {
            backDrawable.setBounds((int) backRect.left, (int) backRect.top, (int) backRect.right, (int) backRect.bottom);
        }

    }

    /**
     * 按下时请求父View不要拦截触摸事件
     */
    private void requestParentNoIntercept() {
        ViewParent parent = getParent();
        if (parent != null) {
            // Keeps scrolling parents from taking over the horizontal drag after ACTION_DOWN.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private int getCurrentState() {
        // Maps process to -1 at exactly 0, 1 at exactly 1 and 0 in between. setProcess clamps, so
        // drags past the ends still reach the exact values.
        return getProcess() == 0 ? -1 : getProcess() == 1 ? 1 : 0;
    }

    /**
     * 手指点击控件后抬起，根据process的值判断应该处于关，还是开，0-0.5之间为关，0.5-1之间为开
     *
     * @return 选择的状态，true表示开，false表示关
     */
    private boolean getStatusBasedOnPos() {
        // Exactly 0.5 counts as off.
        return getProcess() > 0.5f;
    }

    /**
     * 设置Drawable状态
     *
     * @param drawable 需要更改的Drawable
     */
    private void setDrawableState(Drawable drawable) {
        if (drawable != null) {
            drawable.setState(getDrawableState());
            invalidate(); // 重绘，重绘本身就会调用onDraw
        }
    }

    /**
     * 切换选中状态，直接设置，不执行动画
     */
    public void toggleImmediately() {
        setCheckedImmediately(!isChecked());
    }

    /**
     * 根据check的不同，执行不同的动画
     *
     * @param checked 是否选中
     */
    protected void animateToChecked(boolean checked) {
        // The null check covers setChecked calls made by CompoundButton's constructor before
        // initAttributes creates the animator.
        if (processAnimator != null) {
            if (processAnimator.isRunning()) {
                processAnimator.cancel(); // 取消动画，使用新动画替换
            }

            processAnimator.setDuration(animationDuration); // 设置动画时长
            if (checked) { // 根据不同的值设置动画
                // Starting from the current process lets a reversed toggle continue from
                // mid-track. A short remaining distance still takes the full duration.
                processAnimator.setFloatValues(process, 1);
            } else {
                processAnimator.setFloatValues(process, 0);
            }

            processAnimator.start();
        }
    }

    public boolean isDrawDebugRect() {
        return drawDebugRect;
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (!hasThumbDrawable && thumbColors != null) {
            // Keeps the previous colour when the state set has no match.
            thumbCurrentColor = thumbColors.getColorForState(getDrawableState(), thumbCurrentColor);
        } else { // 设置ThumbDrawable的状态
            setDrawableState(thumbDrawable);
        }

        int[] states;
        // The opposite state is looked up. When checked, backCheckedColor and backCheckedDrawable
        // hold the unchecked look, and onDraw cross-fades the pair by process.
        if (isChecked()) {
            states = UNCHECKED_STATE_SET;
        } else {
            states = CHECKED_STATE_SET;
        }
        if (!hasBackDrawable && backColors != null) {
            backDefaultColor = backColors.getColorForState(getDrawableState(), backDefaultColor);
            backCheckedColor = backColors.getColorForState(states, backDefaultColor);
        } else { // 根据不同的状态，获得不同的Drawable
            // Without a StateListDrawable, or with animateBackState off, backCheckedDrawable is
            // null and onDraw draws backDrawable as is.
            if (backDrawable instanceof StateListDrawable && animateBackState) {
                backDrawable.setState(states);
                // The drawable is first set to the opposite state to capture that child.
                // setDrawableState then restores the real state, so getCurrent below returns the
                // current child. mutate keeps alpha changes from reaching other users of the same
                // drawable.
                backCheckedDrawable = backDrawable.getCurrent().mutate();
            } else {
                backCheckedDrawable = null;
            }

            setDrawableState(backDrawable);

            if (backDrawable != null) {
                backUncheckedDrawable = backDrawable.getCurrent().mutate();
            }
        }
    }

    /**
     * @return 当前动画的时长
     */
    public long getAnimationDuration() {
        return animationDuration;
    }

    public Drawable getBackDrawable() {
        return backDrawable;
    }


    /**
     * @return 当前滑块的状态，取值为0-1
     */
    public final float getProcess() {
        return process;
    }


    public Drawable getThumbDrawable() {
        return thumbDrawable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasBackDrawable) { // 只有有背景的情况下才会绘制
            if (animateBackState && backUncheckedDrawable != null && backCheckedDrawable != null) {
                // The current-state drawable is opaque when process agrees with isChecked and
                // fades as the thumb moves away. Checked at process 0.25 gives it alpha 63 and the
                // opposite drawable 192.
                int alpha = (int) (255 * (isChecked() ? getProcess() : (1 - getProcess())));
                backUncheckedDrawable.setAlpha(alpha);
                backUncheckedDrawable.draw(canvas);

                backCheckedDrawable.setAlpha(255 - alpha);
                backCheckedDrawable.draw(canvas);
            } else {
                backDrawable.setAlpha(255);
                backDrawable.draw(canvas);
            }
        } else {
            // Without a back drawable the back is drawn in the generated color of the current state.
            fillPaint.setColor(backDefaultColor);
            canvas.drawRoundRect(backRect, backCornerRadius, backCornerRadius, fillPaint);
        }

        // 获取滑块的最终rect，包括滑块以及安全区域
        float leftOffset = process * thumbTravelRange.width();
        // thumbDrawRect is rebuilt from thumbRect on each draw; process 0.5 with 16 dp of travel
        // shifts the thumb 8 dp right.
        thumbDrawRect.set(thumbRect);

        thumbDrawRect.offset(leftOffset, 0);

        if (hasThumbDrawable) {
            thumbDrawable.setBounds((int) thumbDrawRect.left, (int) thumbDrawRect.top, (int) thumbDrawRect.right, (int) thumbDrawRect.bottom);
            thumbDrawable.draw(canvas);
        } else {

            //绘制按钮
            fillPaint.setColor(thumbCurrentColor);
            canvas.drawRoundRect(thumbDrawRect, thumbCornerRadius, thumbCornerRadius, fillPaint);

        }

        // The back resource is swapped only when process first reaches 0 or 1. setBackDrawable
        // relayouts and invalidates, and lastState is updated after it, so the next draw does not
        // swap again.
        int currentState = getCurrentState();
        if (currentState != lastState && currentState == -1) {
            setBackDrawableRes(R.drawable.icon_setting_switch);
        } else if (currentState != lastState && currentState == 1) {
            setBackDrawableRes(R.drawable.icon_setting_switch_press);
        }
        lastState = currentState;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = measureWidth(widthMeasureSpec);
        int heightSize = measureHeight(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // computeLayout needs the final size and padding. Until the first size change or drawable
        // setter, the rects are all zero.
        if (w != oldw || h != oldh) {
            computeLayout();
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !isClickable()) { // 无效状态的按钮不能拖动，不能点击
            return false;
        }

        int action = event.getAction();

        // Deltas are taken against the previous down point before it is updated, so on ACTION_DOWN
        // they are not used.
        float deltaX = event.getX() - downX;
        float deltaY = event.getY() - downY;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                requestParentNoIntercept();
                downX = event.getX();
                downY = event.getY();
                lastX = downX;
                setPressed(true);
                break;

            case MotionEvent.ACTION_MOVE:
                float currentX = event.getX();
                // A drag moves process by finger movement over travel width; 4 dp of movement over
                // 16 dp of travel adds 0.25.
                setProcess(getProcess() + (currentX - lastX) / thumbTravelRange.width());
                lastX = currentX;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setPressed(false);
                boolean newStatus = getStatusBasedOnPos(); // 通过process判断应该打开还是关闭
                float time = event.getEventTime() - event.getDownTime();

                // A short, still touch is a click. CompoundButton's performClick toggles the
                // state, which animates through setChecked.
                if (Math.abs(deltaX) < touchSlop && Math.abs(deltaY) < touchSlop && time < clickTimeout) { // 这种认为是点击
                    performClick();
                } else {
                    // After a drag the thumb settles on the side it is nearer. A changed state
                    // goes through setChecked, which animates; an unchanged one just animates
                    // back.
                    if (newStatus != isChecked()) { // 检查一下是否已经是 checked 或者 unChecked.
                        playSoundEffect(SoundEffectConstants.CLICK);
                        setChecked(newStatus);
                    } else {
                        animateToChecked(newStatus);
                    }
                }
                break;

        }

        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }



    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * 设置checkbox的动画时长
     *
     * @param animationDuration 动画时长
     */
    public void setAnimationDuration(long animationDuration) {
        // Takes effect on the next animateToChecked, which re-applies the duration before
        // starting.
        this.animationDuration = animationDuration;
    }

    /**
     * 设置背景图
     *
     * @param backDrawable 背景图
     */
    public void setBackDrawable(Drawable backDrawable) {
        this.backDrawable = backDrawable;
        hasBackDrawable = this.backDrawable != null;

        // computeLayout gives the new drawable its bounds first. refreshDrawableState then
        // rebuilds the cross-fade drawables through drawableStateChanged.
        computeLayout();
        refreshDrawableState(); // 刷新背景状态
        requestLayout();
        invalidate();
    }

    /**
     * 根据资源设置背景图
     *
     * @param resId 资源id
     */
    public void setBackDrawableRes(int resId) {
        Drawable drawable = getContext().getDrawable(resId);
        setBackDrawable(drawable);
    }

    @Override
    public void setChecked(boolean checked) {
        // Animates only on a real change and before super updates the flag, so the animation
        // starts from the current process.
        if (isChecked() != checked) {
            animateToChecked(checked);
        }
        super.setChecked(checked);
    }

    /**
     * 不带动画，直接更换状态
     *
     * @param checked 按钮的状态
     */
    public void setCheckedImmediately(boolean checked) {
        super.setChecked(checked);
        // A running animation is cancelled before process is set, or its next frame would
        // overwrite the jump.
        if (processAnimator != null && processAnimator.isRunning()) {
            processAnimator.cancel();
        }
        setProcess(checked ? 1 : 0);
        invalidate();
    }

    /**
     * 设置调试矩形标记并重绘
     *
     * @param drawDebugRect 是否需要画出测试的矩形
     */
    public void setDrawDebugRect(boolean drawDebugRect) {
        this.drawDebugRect = drawDebugRect;
        invalidate();
    }


    public final void setProcess(float process) {
        // Clamping makes drags and animations end exactly at 0 or 1, which getCurrentState relies
        // on.
        if (process > 1.0f) {
            process = 1.0f;
        } else if (process < 0.0f) {
            process = 0.0f;
        }

        this.process = process;
        invalidate();
    }

    /**
     * 设置圆形按钮的drawable
     *
     * @param thumbDrawable 按钮drawable
     */
    public void setThumbDrawable(Drawable thumbDrawable) {
        this.thumbDrawable = thumbDrawable;
        hasThumbDrawable = this.thumbDrawable != null;

        // computeLayout only grows thumbSize, so a smaller replacement drawable keeps the earlier
        // size.
        computeLayout();
        refreshDrawableState();
        requestLayout();
        invalidate();
    }

    /**
     * 根据资源设置圆形按钮的drawable
     *
     * @param resId 资源id
     */
    public void setThumbDrawableRes(int resId) {
        Drawable drawable = getContext().getDrawable(resId);
        setThumbDrawable(drawable);
    }


}
