/*
 * Lists the meshes passed in the mesh_list intent extra and lets the user delete one.
 * loadDeviceInfo stores the extra in meshList, and setupRecyclerView hands whatever meshList holds
 * at that point to the adapter. A delete request opens a confirmation dialog. On confirm the view
 * model marks the mesh disabled, and on success removeMesh posts a refresh event, closes the
 * dialog and drops the row from meshList and the adapter. The companion helpers take the activity
 * as a parameter and reach its private fields directly.
 */
package com.alvonia.cloud.ui.mesh

import android.annotation.SuppressLint
import android.os.Build
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import app.cloud.ActionDialogFragment
import app.cloud.DeviceRefreshEvent
import app.cloud.DismissableDialog
import app.cloud.EmptyStateController
import app.cloud.MeshAdapter
import app.cloud.MeshViewModel
import app.cloud.MeshesBinding
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.Mesh
import com.alvonia.cloud.ui.view.ContrastObserver
import com.alvonia.cloudapp.R
import org.greenrobot.eventbus.EventBus

/**
 * 离线的mesh设备列表
 */
@SuppressLint("UseCompatLoadingForDrawables")
class OfflineMeshActivity : BaseActivity<MeshViewModel, MeshesBinding>() {

    /**
     * Assigned in setupRecyclerView, and removeMesh reads it, so a deletion can only finish after
     * setup has run.
     */
    private lateinit var offlineAdapter: MeshAdapter
    /**
     * Null until loadDeviceInfo runs, or when the extra is absent. removeMesh replaces it with a
     * filtered copy.
     */
    private var meshList: List<Mesh>? = null
    override fun getTitleBarBackground() = defaultTitleBarBackground
    override fun createViewModel(): MeshViewModel {
        return ViewModelProvider(this)[MeshViewModel::class.java]
    }

    override fun createBinding() = MeshesBinding.inflate(layoutInflater)

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // The class-typed overload exists from API 33. Older releases use the untyped call.
        meshList = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableArrayListExtra(
                "mesh_list",
                Mesh::class.java
            )
        } else {
            intent.getParcelableArrayListExtra("mesh_list")
        }
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        // This hides emptyView, while the empty state below is driven through layoutEmpty by
        // EmptyStateController.
        binding.emptyView.root.setVisibility(View.GONE)
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val itemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val divider = getDrawable(R.drawable.list_divider)!!
        itemDecoration.setDrawable(divider)
        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.setHasFixedSize(true)
        // The delete lambda gets the row position with the mesh. removeMesh later filters meshList
        // by that index, so it must match the list the adapter shows.
        offlineAdapter = MeshAdapter(
            meshList,
            { onMeshClick(it) },
            { position, mesh -> showDeleteDialog(this, position, mesh) }
        )
        binding.recyclerView.setAdapter(offlineAdapter)
        // Both observers are registered on the adapter, so notifyDataSetChanged in removeMesh
        // reaches them.
        val control = EmptyStateController(binding.recyclerView, binding.layoutEmpty.root)
        offlineAdapter.registerAdapterDataObserver(control)
        offlineAdapter.registerAdapterDataObserver(ContrastObserver(binding.recyclerView))
    }

    companion object {
        fun showDeleteDialog(activity:OfflineMeshActivity, position:Int, meshItem:Mesh) {
            ActionDialogFragment.newInstance(meshItem.name, true) {
               confirmDelete(activity, meshItem, position, it)
            }.show(activity.supportFragmentManager, "delete_mesh")
        }

        fun confirmDelete(
            activity:OfflineMeshActivity,
            mesh: Mesh,
            position:Int,
            dialog: DismissableDialog,
        ) {
            // The list changes only in the success callback. On failure, the rows and the open
            // dialog are left as they are.
            activity.viewModel.setMeshDisabled(
                mesh.id,
                isDisabled = true,
                success = {
                    removeMesh(dialog, activity, position)
                },
                failed = {
                    onDeleteCancel()
                })
        }

        private fun removeMesh(dialog: DismissableDialog, activity:OfflineMeshActivity, position:Int) {
            EventBus.getDefault().post(DeviceRefreshEvent())
            dialog.dismissDialog()
            // Example: for [A, B, C] and position 1 this gives [A, C]. A null list becomes empty,
            // so the !! below cannot fail.
            activity.meshList = activity.meshList?.filterIndexed { index, _ ->
                index != position
            } ?: listOf()
            activity.offlineAdapter.items = activity.meshList!!
            // A full rebind of the adapter, which the registered observers also see.
            activity.offlineAdapter.notifyDataSetChanged()
        }

        private fun onDeleteCancel() {
        }

        private fun onMeshClick(it: Mesh) {
        }
    }

}
