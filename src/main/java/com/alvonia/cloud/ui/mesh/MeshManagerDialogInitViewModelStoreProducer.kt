/*
 * Returns the host activity's ViewModelStore, giving activity-scoped ViewModels. The fragment
 * field must be assigned first.
 */
package com.alvonia.cloud.ui.mesh

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class MeshManagerDialogInitViewModelStoreProducer : () -> ViewModelStore {
    lateinit var fragment: Fragment

    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
