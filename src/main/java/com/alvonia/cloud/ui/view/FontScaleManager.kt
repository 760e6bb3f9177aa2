/*
 * Keeps the chosen font scale, persisted under font_size, and applies it by wrapping a Context
 * with an adjusted configuration. init must run first to capture the system scale and the step
 * list. A stored scale of 0 means nothing was chosen, so wrapContext falls back to the system
 * scale.
 */
package com.alvonia.cloud.ui.view

import android.content.Context
import app.cloud.IntentExtras
import app.cloud.Logger2

/**
 * 字体大小管理器
 * 统一管理字体大小状态，支持应用上下文
 */
object FontScaleManager {
    var fontScale: Float = 0.0f
    var systemFontScale: Float? = null
    private var scaleSteps: List<Float>? = null

    /**
     * 初始化字体管理器
     */
    fun init(context: Context) {
        systemFontScale = context.resources.configuration.fontScale
        fontScale = IntentExtras.getFloat(context, "font_size", 0.0f)
        scaleSteps = listOf(0.8f, 1.0f, 1.2f, 1.4f, 1.6f, 1.8f, 2.0f)
    }

    /**
     * 判断是否为默认缩放值（0 或 0.0）
     */
    fun isDefaultScale(scale: Float?): Boolean {
        // A null scale is not counted as the default.
        return scale == 0f || scale == 0.0f
    }

    /**
     * 保存字体大小设置状态
     */
    fun saveFontScale(context: Context, scale: Float) {
        fontScale = scale
        IntentExtras.putFloat(context, "font_size", scale)
    }

    /**
     * 包装Context，应用字体大小配置
     */
    fun wrapContext(baseContext: Context): Context {
        val configuration = baseContext.resources.configuration
        // 如果读取失败或为默认值，使用系统默认字体大小
        val realScale : Float? = if (isDefaultScale(fontScale)) {
            systemFontScale
        } else {
            fontScale
        }
        Logger2.d("fontScale=${fontScale} realScale=$realScale config.fontScale=${configuration.fontScale}")
        //当前的读取到的值和应用的值不一致时才需要更新config
        if (configuration.fontScale != realScale) {
            // Reached only when fontScale is 0 and init never ran.
            if(realScale == null)  return baseContext
            configuration.fontScale = realScale
            val resources = baseContext.resources
            val metrics = resources.displayMetrics
            // With density 3 and scale 1.2, scaledDensity becomes 3.6.
            metrics.scaledDensity = configuration.fontScale * metrics.density
            return baseContext.createConfigurationContext(configuration)
        } else {
            return baseContext
        }
    }

    /**
     * 获取当前字体缩放值对应的索引，默认索引1
     */
    fun getFontScaleIndex(): Int {
        // Uses exact float equality, so 0 or any value not on the list maps to index 1 (the 1.0
        // step), while 1.4 maps to index 3.
        return scaleSteps?.indexOf(fontScale)?.takeIf { it != -1 } ?: 1 //默认1.0倍
    }

    /**
     * 根据索引获取字体缩放值
     */
    fun getScaleStep(index: Int): Float {
        // An index outside 0..6 throws from List.get; before init this returns 0.
        return scaleSteps?.get(index) ?: 0.0F
    }
}
