/*
 * Draws a ring-shaped progress indicator: a full grey ring with a white arc on top whose length is
 * progress divided by maxProgress. onSizeChanged works out the centre, the radius and the arc
 * bounds from the view's size, and onDraw uses them. Each setter updates its state or the paint
 * colour and then calls invalidate to ask for a redraw.
 */
package com.alvonia.cloud.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.cloud.DensityHelper;

public class CircleProgressBar extends View {

    private Paint circlePaint;   // 画细圆环的画笔
    private Paint progressPaint; // 画进度圆环的画笔
    private int centerX;  // 圆心坐标
    private int centerY;  // 圆心坐标
    private int radius;   // 圆的半径
    private int progress = 0;  // 当前进度
    private int maxProgress = 100; // 最大值
    private int circleColor = Color.parseColor("#7B7B7B"); // 细圆环的颜色
    private int progressColor = Color.WHITE; // 进度圆环的颜色
    private RectF rectF; // 定义绘制圆环的范围

    // 构造函数
    public CircleProgressBar(Context context) {
        super(context);
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // 初始化画笔
    private void init() {
        // 初始化细圆环画笔
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.STROKE);
        // Both rings use a 6 dp stroke, which onSizeChanged relies on when it insets the radius.
        circlePaint.setStrokeWidth(DensityHelper.INSTANCE.dpToPx(getContext(), 6));

        // 初始化进度圆环画笔
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(DensityHelper.INSTANCE.dpToPx(getContext(), 6));
        progressPaint.setStrokeCap(Paint.Cap.ROUND); // 圆角效果
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制细圆环
        canvas.drawCircle(centerX, centerY, radius, circlePaint);

        // 绘制进度圆环
        float sweepAngle = progress * 360.0F / maxProgress;
        // Canvas angles run clockwise from the 3 o'clock position, so 90 starts the arc at the
        // bottom and it grows clockwise.
        canvas.drawArc(rectF, 90, sweepAngle, false, progressPaint); // 从底部(90度)开始绘制
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        // Subtracting 3 dp, half of the 6 dp stroke, keeps the stroke inside the smaller of width
        // and height; a 100 by 80 px view at density 1 gives radius 40 - 3 = 37.
        radius = Math.min(centerX, centerY) - DensityHelper.INSTANCE.dpToPx(getContext(), 3); // 圆环半径

        // 设置圆环的绘制范围
        rectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
    }

    // 设置进度
    public void setProgress(int progress) {
        // Out-of-range values are ignored and leave the previous progress in place.
        if (progress >= 0 && progress <= maxProgress) {
            this.progress = progress;
            invalidate(); // 重绘进度更新
        }
    }

    // 设置最大值
    public void setMaxProgress(int maxProgress) {
        // Zero or negative maximums are ignored, which keeps the division in onDraw away from
        // zero.
        if (maxProgress > 0) {
            this.maxProgress = maxProgress;
            invalidate();
        }
    }

    // 设置细圆环颜色
    public void setCircleColor(int color) {
        this.circleColor = color;
        circlePaint.setColor(color);
        invalidate();
    }

    // 设置进度圆环颜色
    public void setProgressColor(int color) {
        this.progressColor = color;
        progressPaint.setColor(color);
        invalidate();
    }
}
