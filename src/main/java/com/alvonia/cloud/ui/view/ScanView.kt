/*
 * Draws a scanner overlay: a centered square frame sized to 60% of the view's width, a translucent
 * mask over everything outside it, and white L-shaped marks at its four corners. onDraw recomputes
 * all geometry from the current width and height on every draw and stores the frame in frameRect.
 * One shared paint is switched from fill to stroke partway through each draw.
 */
package com.alvonia.cloud.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

class ScanView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val maskColor = 0x88000000.toInt()
    private val cornerColor = Color.WHITE
    private val lineColor = Color.WHITE

    private val cornerRadius = dp(16f)
    private val cornerLength = dp(32f)
    private val cornerStroke = dp(4f)


    private var lineY = 0f
    private val frameRect = RectF()

    init {

        linePaint.strokeWidth = dp(3f)
        linePaint.color = lineColor
    }

    /**
     * Converts density-independent pixels to pixels for this display. The size fields call it in
     * their initializers, so those sizes are fixed once, when the view is built.
     */
    private fun dp(v: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            v,
            resources.displayMetrics
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val screenWidth = width.toFloat()
        val screenHeight = height.toFloat()

        // The frame size depends only on width. Example: a 1000×2000 view gives frameSize 600,
        // left 200, top 700, right 800 and bottom 1300. top goes negative when the height is under
        // 0.6 of the width.
        val frameSize = screenWidth * 0.6f
        val left = (screenWidth - frameSize) / 2
        val top = (screenHeight - frameSize) / 2
        val right = left + frameSize
        val bottom = top + frameSize

        frameRect.set(left, top, right, bottom)

        paint.color = maskColor
        paint.style = Paint.Style.FILL
        // The top and bottom bands span the full width, while the side bands cover only the rows
        // from top to bottom. The translucent mask therefore never overlaps itself, and it darkens
        // every area evenly.
        canvas.drawRect(0f, 0f, screenWidth, top, paint)
        canvas.drawRect(0f, bottom, screenWidth, screenHeight, paint)
        canvas.drawRect(0f, top, left, bottom, paint)
        canvas.drawRect(right, top, screenWidth, bottom, paint)

        paint.color = cornerColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = cornerStroke

        // Each corner gets two strokes of cornerLength that run inward along the frame's edges
        // from the corner point.
        canvas.drawLine(left, top, left + cornerLength, top, paint)
        canvas.drawLine(left, top, left, top + cornerLength, paint)
        canvas.drawLine(right, top, right - cornerLength, top, paint)
        canvas.drawLine(right, top, right, top + cornerLength, paint)
        canvas.drawLine(left, bottom, left + cornerLength, bottom, paint)
        canvas.drawLine(left, bottom, left, bottom - cornerLength, paint)
        canvas.drawLine(right, bottom, right - cornerLength, bottom, paint)
        canvas.drawLine(right, bottom, right, bottom - cornerLength, paint)
    }
}
