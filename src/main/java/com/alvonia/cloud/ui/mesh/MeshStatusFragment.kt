/*
 * Shows an icon and a line of text. newInstance stores both on the new instance, and initViews
 * copies each one into its view only when it is non-null.
 */
package com.alvonia.cloud.ui.mesh

import android.view.LayoutInflater
import app.cloud.BaseBindingFragment
import app.cloud.MeshStatusBinding
import app.cloud.PhoneBoundViewModel

class MeshStatusFragment : BaseBindingFragment<PhoneBoundViewModel, MeshStatusBinding>() {
    private var iconRes:Int? = null
    private var content:String? = null
    override fun createViewModel(): PhoneBoundViewModel {
        return obtainViewModel()
    }

    override fun createBinding(inflater: LayoutInflater) = MeshStatusBinding.inflate(inflater)

    override fun initViews() {
        iconRes?.let { binding.iconView.setImageResource(it) }
        content?.let { binding.contentView.text = it }
    }

    companion object {
        /**
         * i is a drawable resource id passed to setImageResource. Without this factory both fields
         * stay null, and the views keep their layout contents.
         */
        fun newInstance(i:Int, content:String): MeshStatusFragment {
            val fragment = MeshStatusFragment()
            fragment.iconRes = i
            fragment.content = content
            return fragment
        }
    }
}
