/*
 * A TextView that always reports itself focused, so marquee scrolling runs without focusable
 * attributes in the layout. Any other code that checks isFocused also sees true.
 */
package com.alvonia.cloud.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

@SuppressLint("AppCompatCustomView")
class MarqueeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int? = 0
) : AppCompatTextView(context, attrs, defStyleAttr ?: 0) {

    // 若要设成跑马灯效果，只需要把当前的方法返回值改为true，而非每次在布局文件中编写属性 android:focusable="true"
    override fun isFocused(): Boolean {
        return true
    }
}
