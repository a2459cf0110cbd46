/*
 * Draws a vertical strip of 27 index labels, '#' then A to Z, each in an equal row of the view's
 * height, and turns touches into letter callbacks. onSizeChanged stores the width and row height
 * that both onDraw and onTouchEvent rely on. lastIndex remembers the row last reported, so during
 * a drag the listener is called only when the finger crosses into a new row.
 */
package com.melvitia.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.ScreenUtil;

public class QuickIndexBar extends View {

    private static final String TAG = "TAG";

    private static final String[] LETTERS = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private int viewWidth;
    private float itemHeight;

    int lastIndex = -1;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangeListener listener;

    public QuickIndexBar(Context context) {
        this(context, null);
    }

    public QuickIndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint.setTextSize(ScreenUtil.spToPx(15.0F));
        paint.setColor(Color.BLACK);
    }

    public interface OnLetterChangeListener {
        void onLetterChanged(String letter);
    }

    public OnLetterChangeListener getListener() {
        return listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < LETTERS.length; i++) {
            String letter = LETTERS[i];
            float textWidth = paint.measureText(letter);
            // The label is centred horizontally in the width. Vertically, the baseline sits at the
            // row's middle plus half the glyph bounds height, which roughly centres the letter
            // within row i.
            int textX = (int) ((viewWidth / 2.0f) - (textWidth / 2.0f));
            Rect bounds = new Rect();
            paint.getTextBounds(letter, 0, letter.length(), bounds);
            int textHeight = bounds.height();
            int textY = (int) ((textHeight / 2.0f) + (itemHeight / 2.0f) + (i * itemHeight));
            paint.setColor(Color.GRAY);
            canvas.drawText(letter, textX, textY, paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        itemHeight = getMeasuredHeight() * 1.0F / LETTERS.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = MotionEventCompat.getActionMasked(event);
        switch (action) {
            case MotionEvent.ACTION_UP:
                // Releasing clears lastIndex, so the next touch reports its letter even when it
                // lands on the same row as before.
                lastIndex = -1;
                break;

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Truncating y by the row height gives the row index. With height 540 each row is
                // 20 px, so y = 105 is row 5, 'E'. Touches above or below the strip fall outside
                // 0–26 and are ignored.
                int currentIndex = (int) (event.getY() / itemHeight);
                if (currentIndex >= 0 && currentIndex < LETTERS.length) {
                    if (currentIndex != lastIndex) {
                        if (listener != null) {
                            listener.onLetterChanged(LETTERS[currentIndex]);
                        }
                        lastIndex = currentIndex;
                    }
                }
                break;
        }
        invalidate();
        return true;
    }

    public void setListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }
}
