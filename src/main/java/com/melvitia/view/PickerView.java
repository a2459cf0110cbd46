/*
 * Draws a vertical wheel of strings with the item at selectedIndex in the middle, and neighbours
 * that shrink and fade with distance. Dragging adds to offset, and past half an item spacing the
 * list is rotated by one entry while offset wraps, so selectedIndex stays put and the content
 * moves past it. On release a Timer task posts to handler every 10 ms. Handler decays offset to
 * zero, redraws, and then reports the centred string.
 */
package com.melvitia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义滚动选择器
 */
public class PickerView extends View {

    public static final String TAG = "PickerView";
    /**
     * 文字之间的间隔和文体高度（包含文字与间隔）的比例。
     */
    public final static float ITEM_SPACE_RATIO = 2.8f;
    /**
     * 中间(选中位置)文字和头尾文字距离的比例
     */
    public final static float SCALE_FACTOR = 2.0F;


    private Timer timer;
    ScrollTask scrollTask;

    private List<String> items;

    /**
     * 中间(选中位置)文字大小
     */
    private float maxTextSize = 80;
    /**
     * 尾部文字大小
     */
    private float minTextSize = 40;
    /**
     * 中间(选中位置)文字对应的透明度
     */
    private float maxAlpha = 255;
    /**
     * 尾部文字对应的透明度
     */
    private float minAlpha = 120;

    private int viewWidth;
    private int viewHeight;

    private int selectedIndex;
    private int textColor = 0x333333;

    /**
     * Vertical shift of the whole wheel in pixels, positive downward. handleMove keeps it within
     * about half an item spacing and handler drives it back to 0.
     */
    float offset = 0;//滚动的偏移量
    private boolean measured = false;

    /**
     * 文字画笔
     */
    private Paint paint;

    private float lastY;

    private OnSelectListener listener;

    public PickerView(Context context) {
        super(context);
        init();
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public interface OnSelectListener {
        void onSelected(String selected);
    }

    /**
     * Parabolic weight 1 − (x/radius)² clamped at 0: it is 1 at the centre and 0 from one radius
     * out. With radius 175, x = 140 gives 1 − 0.64 = 0.36.
     */
    private float calcScale(float radius, float x) {
        float factor = (float) (1.0 - Math.pow(x / radius, 2));
        if (factor < 0) {
            return 0;
        }

        return factor;
    }

    final void notifySelected() {
        if (listener != null && items != null && items.size() > 0) {
            listener.onSelected(items.get(selectedIndex));
        }
    }

    private void drawItems(Canvas canvas) {
        if (items == null || items.size() < 1) {
            return;
        }

        // The radius is a quarter of the height. With height 700 (sizes 100 and 50), the centre
        // item at offset 0 gets size 100 and alpha 255. The neighbour 140 px away gets 50 + 0.36 ×
        // 50 = 68 and alpha 168.
        float scaleRadius = viewHeight / 4.0F;
        float scaleFactor = calcScale(scaleRadius, offset);
        float size = minTextSize + scaleFactor * (maxTextSize - minTextSize);
        paint.setTextSize(size);
        int alpha = (int) (minAlpha + scaleFactor * (maxAlpha - minAlpha));
        paint.setAlpha(alpha);

        float cx = (float) (viewWidth / 2.0);
        float cy = (float) ((viewHeight / 2.0) + offset);
        // Subtracting the mean of the font's top and bottom metrics moves the baseline, so the
        // glyphs are vertically centred on cy instead of resting on it.
        float cyR = (float) (cy - (paint.getFontMetricsInt().bottom / 2.0 + paint.getFontMetricsInt().top / 2.0));
        String s1 = (items.size() > 0 ? items.get(selectedIndex) : "");
        canvas.drawText(s1, cx, cyR, paint);

        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    private void drawItem(Canvas canvas, int distance, int direc) {
        if (items == null || items.size() < 1) {
            return;
        }

        // Distance from the centre for the item `distance` steps away, with direc −1 for up and +1
        // for down. Multiplying by direc again puts upper rows at centre − spacing·distance +
        // offset and lower rows at centre + spacing·distance + offset, so every row shifts by the
        // same offset.
        float totalOffset = (ITEM_SPACE_RATIO * minTextSize * distance) + (offset * direc);
        float scaleRadius = viewHeight / 4.0F;
        float scaleFactor = calcScale(scaleRadius, totalOffset);
        float size = minTextSize + scaleFactor * (maxTextSize - minTextSize);
        paint.setTextSize(size);
        int alpha = (int) (minAlpha + scaleFactor * (maxAlpha - minAlpha));
        paint.setAlpha(alpha);

        float cy = (float) (((viewHeight / 2.0) + (totalOffset * direc)));
        float cyR = (float) (cy - (paint.getFontMetricsInt().bottom / 2.0 + paint.getFontMetricsInt().top / 2.0));

        String s = items.get(selectedIndex + (direc * distance));
        canvas.drawText(s, (float) (viewWidth / 2.0), cyR, paint);
    }


    private void handleDown(MotionEvent event) {
        // Cancelling a running settle lets a new drag continue from the current offset instead of
        // competing with the timer.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastY = event.getY();
    }

    private void moveFirstToEnd() {
        if(items!=null && items.size()>0){
            String firstData = items.get(0);
            items.remove(0);
            items.add(firstData);
        }
    }

    private void handleMove(MotionEvent event) {
        float nowY = event.getY();
        offset = offset + (nowY - lastY);
        // The threshold is half an item spacing (minTextSize × 2.8). With minTextSize 50 the
        // spacing is 140, so an offset of 80 rotates the last item to the front as the new
        // selection. Offset then becomes −60, which keeps the text where it was on screen.
        if (offset > (minTextSize / 2.0f) * ITEM_SPACE_RATIO) {
            // 向下滑动超过半个item
            moveLastToFront();
            offset -= minTextSize * ITEM_SPACE_RATIO;
        } else if (offset < -(minTextSize / 2.0f * ITEM_SPACE_RATIO)) {
            // 向上滑动超过半个item
            moveFirstToEnd();
            offset += minTextSize * ITEM_SPACE_RATIO;
        }

        lastY = event.getY();
        invalidate();
    }

    private void moveLastToFront() {
        if(items!=null && items.size()>0){
            String lastData = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, lastData);
        }
    }

    class ScrollTask extends TimerTask {

        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            handler.sendMessage(handler.obtainMessage());
        }
    }

    private void handleUp(MotionEvent event) {
        // A release with practically no offset snaps to 0 and returns without scheduling, so no
        // selection is reported for it.
        if (Math.abs(offset) < 0.0001) {
            offset = 0;
            return;
        }

        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        // The Timer thread only posts messages, leaving every offset change and invalidate to
        // handler.
        scrollTask = new ScrollTask(handler);
        timer.schedule(scrollTask, 0, 10);
    }


    private void init() {
        timer = new Timer();
        items = new ArrayList<String>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }

    public String getCurrentData() {
        if (items == null || items.size() < 1) {
            return null;
        }
        return items.get(selectedIndex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (measured) {
            drawItems(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // 按照View的高度计算字体大小
        maxTextSize = viewHeight / 7f;
        minTextSize = maxTextSize / 2f;

        measured = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handleDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                break;
            case MotionEvent.ACTION_UP:
                handleUp(event);
                break;
        }
        return true;
    }


    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            final float LOOP_INTERVAL = 0.168f;

            // Each tick removes 16.8% of offset. From 60 it drops below 0.168 after about 32
            // ticks, then snaps to 0, stops the task and notifies once.
            if (Math.abs(offset) < LOOP_INTERVAL) {
                offset = 0;
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();
                }
            } else {
                offset = offset - offset * LOOP_INTERVAL;
            }
            invalidate();
        }
    };


    public void setData(List<String> items) {
        // The caller's list is kept and later reordered in place by the rotations. The selection
        // starts at the middle, for example index 2 of five items.
        this.items = items;
        if (this.items == null || items.size() < 1) {
            return;
        }
        selectedIndex = items.size() / 2;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setSelected(int selected) {
        if (items == null || items.size() < 1) {
            return;
        }
        this.selectedIndex = selected;
        // Rotates the list so the chosen entry lands at size/2 while the index follows it. For
        // [a,b,c,d,e] and selected 4, distance is −2, and two moveFirstToEnd calls give
        // [c,d,e,a,b] with index 2, still e.
        int distance = (items.size() / 2 - this.selectedIndex);

        if (distance < 0) {
            for (int i = 0; i < -distance; i++) {
                moveFirstToEnd();
                this.selectedIndex--;
            }
        } else if (distance > 0) {
            for (int i = 0; i < distance; i++) {
                moveLastToFront();
                this.selectedIndex++;
            }
        }
        invalidate();
    }

    public void setSelected(String selected) {
        if (items == null || items.size() < 1) {
            return;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(selected)) {
                setSelected(i);
                break;
            }
        }
    }
}
