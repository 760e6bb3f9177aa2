/*
 * A plain View that draws a 3-pixel-high bar from the left edge, colored from the webview_progress
 * resource unless setProgressColor overrides it. setProgress stores a percentage and invalidates,
 * and onDraw scales the view width by it.
 */
package com.alvonia.cloud.ui.view.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.alvonia.cloudapp.R;

public class WebViewProgressBar extends View {

    private static final int HEIGHT = 3;
    private static final int[] colors = new int[]{};
    private Paint paint;
    /**
     * Percentage from 0 to 100; the starting value of 1 draws a tiny sliver before any update.
     */
    private int progress = 1;

    public WebViewProgressBar(Context context) {
        this(context, null);
    }

    public WebViewProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebViewProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.DITHER_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(HEIGHT);
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.webview_progress));
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Integer math, e.g. a 1080-pixel width at 40 gives 432; values above 100 would draw past
        // the view's width.
        int width = (getWidth() * progress) / 100;
        canvas.drawRect(0, 0, width, HEIGHT, paint);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressColor(int color) {
        paint.setColor(color);
    }
}
