/*
 * Holds the high-contrast flag in memory and persists it under the key high_contrast. isEnabled
 * stays false until loadHighContrast or saveHighContrast runs.
 */
package com.alvonia.cloud.ui.view

import android.content.Context
import app.cloud.IntentExtras

/**
 * 高对比度管理器
 * 统一管理高对比度状态
 */
object ContrastManager {
    private var enabled: Boolean = false

    val isEnabled: Boolean
        get() = enabled

    /**
     * 保存高对比度设置状态
     */
    fun saveHighContrast(context: Context, enable: Boolean) {
        enabled = enable
        IntentExtras.putBoolean(context, "high_contrast", enable)
    }

    /**
     * 从SharedPreferences加载高对比度设置状态
     */
    fun loadHighContrast(context: Context) {
        enabled = IntentExtras.getBoolean(context, "high_contrast", false)
    }
}
