/*
 * Clips a LinearLayout's children to a rounded rectangle. The radius is read once in init from the
 * radius attribute, falling back to the default_radius dimension. dispatchDraw then clips the
 * canvas before the children draw.
 */
package com.alvonia.cloud.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.LinearLayout
import com.alvonia.cloudapp.R

@SuppressLint("CustomViewStyleable")
class AutoFixLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int? = 0
) : LinearLayout(context, attrs, defStyleAttr ?: 0) {
    /**
     * Corner radius in pixels, fixed after construction; a radius of 0 gives a plain rectangular
     * clip.
     */
    private var mRadius: Int

    init {
        // 从xml文件中获取设置的圆角大小，这里AutoFixLayout就是自定义属性的名称
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AutoFixLayout)
        //获取radius属性值
        mRadius = typedArray.getDimensionPixelSize(R.styleable.AutoFixLayout_radius,resources.getDimensionPixelSize(R.dimen.default_radius))
    }

    /**
     * 重写dispatchDraw函数，裁剪ViewGroup
     */
    override fun dispatchDraw(canvas: Canvas) {
        val path = Path()
        val rect = RectF()
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(rect, mRadius.toFloat(), mRadius.toFloat(), Path.Direction.CW)
        //裁剪掉 ViewGroup 的 四个角使其呈现圆角
        canvas.clipPath(path)
        // Must come after clipPath so the children are drawn inside the rounded path.
        super.dispatchDraw(canvas)
    }
}
