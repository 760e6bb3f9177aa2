/*
 * Draws a horizontal row of numbered step icons joined by lines that stretch to fill the space,
 * and moves one highlight along the row. setTotalStep rebuilds the row and must run before
 * lastStep or nextStep. Those two only shift the step by one through setStep, which redraws the
 * new step and the one just left.
 */
package com.alvonia.cloud.ui.quick

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import app.cloud.DensityHelper
import app.cloud.IconTitleBinding
import com.alvonia.cloudapp.R

class StepProcessView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 总步数和当前步数
    private var totalStep: Int = 0
    private var currentStep: Int = 1

    private var stepViewList: MutableList<IconTitleBinding> = mutableListOf()
    /**
     * This list holds totalStep - 1 lines. Index i - 1 is the line to the right of step i.
     */
    private var lineViewList: MutableList<AppCompatImageView> = mutableListOf()

    init {
        // 设置水平排列
        orientation = HORIZONTAL
        // 垂直居中
        gravity = Gravity.CENTER_VERTICAL
    }

    private fun setStep(step: Int) {
        // Moves out of range do nothing. With 5 steps, nextStep at 5 asks for 6 and lastStep at 1
        // asks for 0, and neither call changes anything.
        if (step < 1 || step > totalStep) return
        val lastStep = currentStep
        // 赋值
        currentStep = step

        // 更新新步骤图标和标题
        stepViewList[step - 1].apply {
            this.titleText.text = ""
            this.iconImage.setImageResource(R.mipmap.r1)
            // The last step has no line to its right, so getOrNull returns null and nothing is
            // recoloured.
            lineViewList.getOrNull(step - 1)?.background = context.getDrawable(R.color.c)
        }
        when {
            currentStep > lastStep -> {
                // 步数+1
                // 上一步完成
                stepViewList[lastStep - 1].apply {
                    this.iconImage.setImageResource(R.mipmap.s1)
                }
            }
            // Example of moving back from 3 to 2: step 2's title is cleared and its right-hand
            // line recoloured. Step 3 gets its number back and its right-hand line is reset.
            currentStep < lastStep -> {
                // 步数-1
                // 离开的步骤恢复显示序号
                stepViewList[lastStep - 1].apply {
                    this.iconImage.setImageResource(R.mipmap.t1)
                    this.titleText.text = "$lastStep"
                    lineViewList.getOrNull(lastStep - 1)?.background = context.getDrawable(R.color.l)
                }
            }
        }
    }

    fun lastStep() {
        setStep(currentStep - 1)
    }

    fun nextStep() {
        setStep(currentStep + 1)
    }

    fun setTotalStep(total: Int) {
        // 先移除之前添加的所有 ItemView
        removeAllViews()
        stepViewList.clear()
        lineViewList.clear()
        totalStep = total
        for (i in 1..total) {
            // 创建新的 ItemView 实例
            val viewBinding = IconTitleBinding.inflate(LayoutInflater.from(context))
            stepViewList.add(viewBinding)

            // 为每个 ItemView 设置参数
            // 设置 ItemView 的布局参数（例如宽高）
            addView(
                viewBinding.root,
                LayoutParams(
                    DensityHelper.dp2px(context, 32),
                    DensityHelper.dp2px(context, 32)
                )
            )
            viewBinding.titleText.text = "$i"

            if (i < total) {
                // 小圆点中间连线
                val viewLine = AppCompatImageView(context).apply {
                    background = context.getDrawable(R.color.l)
                }
                val params = LayoutParams(0, DensityHelper.dp2px(context, 2), 1f)
                lineViewList.add(viewLine)
                addView(viewLine, params)
            }
        }
        // 步数重置，刷新到第一步
        currentStep = 1
        // currentStep is already 1 here, so neither branch in setStep runs and only step 1 is
        // marked. With a total of 0 the range check rejects the call and the row stays empty.
        setStep(1)
    }
}
