/*
 * Shows the linked meshes held by the activity-scoped MeshViewModel in a divided list and forwards
 * item taps to the host activity. The host is used only if it implements OnMeshActionListener.
 * Each linkedMeshes update refreshes the adapter's items along with the current count of
 * unreported meshes.
 */
package com.alvonia.cloud.ui.mesh

import android.content.Context
import android.view.LayoutInflater
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.cloud.BaseBindingFragment
import app.cloud.EmptyStateController
import app.cloud.MeshViewModel
import app.cloud.MeshesAdapter
import app.cloud.MeshesBinding
import com.alvonia.cloud.data.Mesh
import com.alvonia.cloud.ui.view.ContrastObserver
import com.alvonia.cloudapp.R

class MeshesFragment : BaseBindingFragment<MeshViewModel, MeshesBinding>() {

    private var meshesAdapter: MeshesAdapter? = null

    /**
     * Set only while attached, and only when the host implements the interface; otherwise taps do
     * nothing.
     */
    private var listener: OnMeshActionListener? = null

    // ── Lifecycle ──────────────────────────────────────────────

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnMeshActionListener) listener = context
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    // ── Action ──────────────────────────────────────────────────

    private fun onMeshClicked(mesh: Mesh?) {
        // A null item routes to gotoOfflineMesh instead of clickItem.
        if (mesh != null) listener?.clickItem(mesh)
        else listener?.gotoOfflineMesh()
    }

    private fun onMeshListChanged(list: List<Mesh>?) {
        meshesAdapter?.let {
            // Reads the unreported count at the moment linked meshes change, using 0 when no value
            // is set; a change to unreportedMeshes alone does not reach this method.
            val unreported = viewModel.unreportedMeshes.value
            it.setUnreportedCount(unreported?.size ?: 0)
        }
        // A null list keeps the existing items but still redraws with the new count.
        list?.let { meshesAdapter?.setItems(it) }
        meshesAdapter?.notifyDataSetChanged()
    }

    // ── Setup ───────────────────────────────────────────────────

    override fun initViews() {
        val divider = DividerItemDecoration(context, RecyclerView.VERTICAL)
        divider.setDrawable(context?.getDrawable(R.drawable.divider)!!)


        binding.recyclerView.addItemDecoration(divider)
        binding.recyclerView.setHasFixedSize(true)

        val emptyState = EmptyStateController(binding.recyclerView, binding.layoutEmpty.root)
        // Starts with no items and a zero count until the first linkedMeshes value arrives; both
        // observers are registered before the adapter is attached.
        meshesAdapter = MeshesAdapter(emptyList(), 0) { mesh -> onMeshClicked(mesh) }
        meshesAdapter?.registerAdapterDataObserver(emptyState)
        meshesAdapter?.registerAdapterDataObserver(ContrastObserver(binding.recyclerView))
        binding.recyclerView.adapter = meshesAdapter

        viewModel.linkedMeshes.observe(this) { list ->
            onMeshListChanged(list)
        }


    }

    // ── Fragment ───────────────────────────────────────────────

    override fun createBinding(inflater: LayoutInflater) = MeshesBinding.inflate(inflater)

    /**
     * activityViewModels returns the instance scoped to the host activity, so this fragment shares
     * its data with that activity and its other fragments.
     */
    override fun createViewModel(): MeshViewModel = activityViewModels<MeshViewModel>().value

    // ── Companion ──────────────────────────────────────────────

    companion object {
        fun newInstance() = MeshesFragment()
    }
}
