/*
 * Returns the ViewModel factory of the fragment's host activity. The fragment field must be
 * assigned before invoke is called.
 */
package com.alvonia.cloud.ui.mesh

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class MeshManagerDialogInitViewModelFactoryProducer : () -> ViewModelProvider.Factory {
    lateinit var fragment: Fragment

    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
