/*
 * Walks the user through a mesh troubleshooting guide, one page at a time. loadDeviceInfo picks
 * one page for "reset" or three otherwise, and initDeviceControl builds a MeshStatusFragment per
 * page, keyed by step from 1. The next button and the back key move currentStep and the fragment
 * back stack together, while updateNextButton keeps the last page behind the agree checkbox.
 */
package com.alvonia.cloud.ui.mesh

import android.view.KeyEvent
import android.view.View
import app.cloud.MeshTroubleBinding
import app.cloud.PhoneBoundViewModel
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloudapp.R

class MeshTroubleActivity : BaseActivity<PhoneBoundViewModel, MeshTroubleBinding>() {
    /**
     * Step of the visible page, from 1 once the first page is shown; 0 before that.
     */
    private var currentStep = 0

    private var troubleType: String? = null

    /**
     * Read by initGuideFragments and the buttons, so loadDeviceInfo must assign it before
     * initDeviceControl runs.
     */
    lateinit var guideData: List<Map<String, Any>>
    val fragmentsByStep: MutableMap<Int, MeshStatusFragment> = mutableMapOf()
    private fun initGuideFragments() {
        guideData.forEachIndexed { index, data ->
            val step = index + 1
            val image = data["image"] as Int
            val content = data["content"] as String
            fragmentsByStep[step] = MeshStatusFragment.newInstance(image, content)
        }

        // Step 1 also goes on the back stack, but goBack never pops it; it finishes instead.
        currentStep++
        supportFragmentManager.beginTransaction().add(R.id.j3, fragmentsByStep[currentStep]!!).addToBackStack(currentStep.toString()).commitAllowingStateLoss()
    }

    private fun goBack() {
        // E.g. on step 3 of 3, back pops to step 2, which hides the checkbox and enables next.
        if (currentStep > 1) {
            supportFragmentManager.popBackStack()
            currentStep--
            updateNextButton()
        } else {
            finish()
        }
    }

    override fun closeActivity() {
        goBack()
    }

    override fun createViewModel(): PhoneBoundViewModel = obtainActivityViewModel()

    override fun createBinding(): MeshTroubleBinding = MeshTroubleBinding.inflateGuide(layoutInflater)

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        this.troubleType = intent.getStringExtra(extraKey)

        if (troubleType == "reset") {
            val imageRes = R.mipmap.e1
            val content = getString(R.string.i7)
            this.guideData = listOf(
                mapOf(
                    "image" to imageRes, "content" to content
                )
            )
        } else {
            this.guideData = listOf(
                mapOf(
                    "image" to R.mipmap.b1, "content" to getString(R.string.e7)
                ), mapOf(
                    "image" to R.mipmap.c1, "content" to getString(R.string.f7)
                ), mapOf(
                    "image" to R.mipmap.d1, "content" to getString(R.string.g7)
                )
            )
        }
    }

    override fun initDeviceControl() {
        super.initDeviceControl()

        val isReset = troubleType == "reset"
        if (isReset) {
            setPageTitle(getString(R.string.E2))
        } else {
            setPageTitle(getString(R.string.h7))
        }

        initGuideFragments()
        updateNextButton()

        binding.nextButton.setOnClickListener {
            // Otherwise the next page is added over the current one, which is hidden, and the
            // entry lets back pop it.
            if (currentStep == guideData.size) {
                finish()
            } else {
                currentStep++
                val fragment = fragmentsByStep[currentStep]!!
                supportFragmentManager.beginTransaction()
                    .add(R.id.j3, fragment)
                    .addToBackStack(currentStep.toString())
                    .show(fragment)
                    .hide(fragmentsByStep[currentStep - 1]!!)
                    .commit()

                updateNextButton()
            }
        }

        binding.agreeCheckBox.setOnCheckedChangeListener { _, isChecked -> // 根据勾选状态启用/禁用按钮
            binding.nextButton.isEnabled = isChecked
        }
    }

    private fun updateNextButton() {
        // For "reset" the single page is already the last, so the checkbox shows at once and next
        // stays disabled until it is checked.
        if (currentStep == guideData.size) {
            binding.agreeCheckBox.visibility = View.VISIBLE
            binding.nextButton.isEnabled = binding.agreeCheckBox.isChecked
        } else {
            binding.agreeCheckBox.visibility = View.GONE
            binding.nextButton.isEnabled = true
        }
    }

    /**
     * The back key takes the same step-by-step path as closeActivity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        private val extraKey = "mesh_trouble_type"

        /**
         * Exposes the extra key for callers that start this activity.
         */
        val troubleTypeKey: String
            get() = extraKey
    }
}
