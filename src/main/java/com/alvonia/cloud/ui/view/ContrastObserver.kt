/*
 * Calls applyContrastRecursive on the RecyclerView 100 ms after construction and after each
 * onChanged, but only while ContrastManager reports the flag enabled.
 */
package com.alvonia.cloud.ui.view

import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView的高对比度观察者
 * 当RecyclerView数据发生变化时，自动应用高对比度效果
 */
class ContrastObserver(private val recyclerView: RecyclerView) : RecyclerView.AdapterDataObserver() {

    init {
        // 初始化时应用一次高对比度（处理初始状态）
        if (ContrastManager.isEnabled) {
            recyclerView.postDelayed({
                refreshRecyclerView()
            }, 100)
        }
    }

    override fun onChanged() {
        super.onChanged()
        // 数据变化时，延迟应用高对比度
        if (ContrastManager.isEnabled) {
            // The flag is checked when the change arrives, not when the delayed call runs.
            recyclerView.postDelayed({
                refreshRecyclerView()
            }, 100)
        }
    }

    private fun refreshRecyclerView() {
        applyContrastRecursive(recyclerView)
    }
}
