/*
 * Shows the linked meshes as a tree diagram and fills in each node's client count before the tree
 * appears. When the shared view model publishes a non-empty mesh list, showMeshTree installs a new
 * adapter and layout manager. buildTree then counts every non-root mesh node in pendingCount,
 * settling each one at once or after a staggered count request. The tree model reaches the adapter
 * only when that counter drops to zero. Taps on nodes go to the host through OnMeshActionListener,
 * which is held only between attach and detach.
 */
package com.alvonia.cloud.ui.mesh

import android.content.Context
import android.os.Handler
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import app.cloud.BaseBindingFragment
import app.cloud.Logger2
import app.cloud.MeshTopoBinding
import app.cloud.MeshViewModel
import app.cloud.ObservableValue
import com.alvonia.cloud.data.Mesh
import com.alvonia.cloud.utils.runDelayed
import com.alvonia.cloudapp.R
import com.gyso.treeview.TreeViewEditor
import com.gyso.treeview.layout.BoxDownTreeLayoutManager
import com.gyso.treeview.layout.TreeLayoutManager
import com.gyso.treeview.line.BaseLine
import com.gyso.treeview.line.SmoothLine
import com.gyso.treeview.listener.TreeViewControlListener
import com.gyso.treeview.model.NodeModel

class MeshTopoFragment : BaseBindingFragment<MeshViewModel, MeshTopoBinding>() {

    /**
     * Set when a count request answers notSupport; later traversals then settle nodes that have no
     * count without requesting one.
     */
    private var clientNumFetchFailed = false
    private var treeAdapter: MeshTreeViewAdapter? = null

    private var actionListener: OnMeshActionListener? = null;
    private var selectedMeshId: String? = null

    // number of nodes whose client count is still being loaded
    private val pendingCount = ObservableValue<Int>(null)

    companion object {
        // The id is stored on the instance; it sets the line's flag and is handed to every new
        // adapter.
        fun newInstance(meshId: String?) = MeshTopoFragment().apply {
            this.selectedMeshId = meshId
        }
    }

    override fun createViewModel(): MeshViewModel {
        return activityViewModels<MeshViewModel>().value
    }

    override fun createBinding(inflater: LayoutInflater): MeshTopoBinding {
        return MeshTopoBinding.inflate(inflater)
    }

    private val uiHandler = Handler()
    override fun initViews() {
        // Null or empty lists are ignored, so the previous tree stays; each non-empty list
        // rebuilds adapter and tree.
        viewModel.linkedMeshes.observe(this) { meshList ->
            if (meshList != null && meshList.isNotEmpty()) {
                showMeshTree(meshList)
            }
        }
    }

    private fun createLine(): BaseLine {
        return SmoothLine(!this.selectedMeshId.isNullOrEmpty(), R.mipmap.Q0)
    }

    private fun createTreeLayoutManager(): TreeLayoutManager {
        val line = createLine()
        return BoxDownTreeLayoutManager(requireContext(), 14, 24, line)
    }

    fun bindTreeEvents(editor: TreeViewEditor, adapter: MeshTreeViewAdapter) {
        binding.focusButton.setOnClickListener {
            editor.focusMidLocation()
        }

        // The tapped node's Mesh reaches the host only when a listener was attached; otherwise the
        // tap is dropped.
        adapter.setOnItemClickListener { view, node ->
            val mesh = node.value as Mesh?
            actionListener?.clickItem(mesh!!)
        }

        // A fresh token per binding lets each scaling event cancel just this binding's pending
        // hide.
        val token = Any()
        val hideRunnable = Runnable {
            binding.zoomHint.visibility = View.GONE
        }

        binding.treeView.setTreeViewControlListener(object : TreeViewControlListener {
            override fun onScaling(type: Int, percent: Int) {
                Logger2.d("onScaling: $type  ${percent}")
                binding.zoomHint.visibility = View.VISIBLE
                // Type -1 prefixes MIN, 1 prefixes MAX, and any other type shows only the percent,
                // e.g. 150 gives "150%".
                when (type) {
                    -1 -> binding.zoomHint.text = "MIN - $percent%"
                    1 -> binding.zoomHint.text = "MAX - $percent%"
                    else -> {
                        binding.zoomHint.text = "$percent%"
                    }
                }
                //延迟取消显示
                uiHandler.removeCallbacksAndMessages(token)
                // The older hide is removed first, so the hint vanishes 2000 ms after the last
                // scaling event, not the first.
                uiHandler.postAtTime(hideRunnable, token, SystemClock.uptimeMillis() + 2000)
            }

            override fun onDragMoveNodesHit(
                draggingNode: NodeModel<*>?, hittingNode: NodeModel<*>?,
                draggingView: View?, hittingView: View?
            ) {
                Logger2.d("onDragMoveNodesHit: draging[$draggingNode]hittingNode[$hittingNode]")
            }
        })
    }

    fun showMeshTree(meshList: List<Mesh>) {
        treeAdapter = MeshTreeViewAdapter(selectedMeshId)
        val manager = createTreeLayoutManager()

        binding.treeView.adapter = treeAdapter
        binding.treeView.treeLayoutManager = manager

        buildTree(meshList)

        val editor = binding.treeView.editor
        bindTreeEvents(editor, treeAdapter!!)
    }

    fun buildTree(meshList: List<Mesh>) {
        val requestCount = meshList.size

        val treeModel = viewModel.buildMeshTree(meshList)
        if (requestCount > 0) {
            var index = 0
            treeModel.doTraversalNodes { node ->
                val mesh = node.value
                // The root node is skipped and never adds to pendingCount.
                if (mesh is Mesh && mesh.id != "root") {
                    // Zero values during the traversal go unseen, because the observer below is
                    // registered only after it.
                    var pendingValue = pendingCount.value ?: 0
                    pendingValue += 1
                    pendingCount.value = pendingValue

                    val clientNum = mesh.clientNum
                    //已经有值则直接剪裁pending
                    if (!clientNum.isNullOrEmpty()) {
                        decrementPending()
                    } else {
                        // The flag is read here, while traversing, so a notSupport reply affects
                        // only later builds; requests already scheduled in this pass still run.
                        if (!clientNumFetchFailed) {
                            // stagger the requests, one per node
                            runDelayed(++index * 100L) {
                                // index grows only for nodes that need a request, so the first
                                // three start after 100, 200 and 300 ms; success and notSupport
                                // each settle one pending entry.
                                viewModel.loadMeshDevices(
                                    mesh.id,
                                    success = { count ->
                                        mesh.clientNum = count.toString()
                                        //计数
                                        decrementPending()
                                        return@loadMeshDevices
                                    },
                                    notSupport = {
                                        //关闭后续请求
                                        clientNumFetchFailed = true
                                        decrementPending()
                                        return@loadMeshDevices
                                    }
                                )
                            }
                        } else {
                            decrementPending()
                        }
                    }
                }
            }

            // At zero the loading layout is hidden and the adapter receives the model with the
            // fetched counts.
            pendingCount.observe(this@MeshTopoFragment) {
                if (it != null && it == 0) {
                    binding.zoomHintLayout.root.visibility = View.GONE
                    treeAdapter?.setTreeModel(treeModel)
                }
            }
        }
    }

    fun decrementPending() {
        // A null counter reads as 0, and the value never drops below 0.
        var value = pendingCount.value ?: 0
        if (value > 0) {
            value -= 1
            pendingCount.value = value
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnMeshActionListener) {
            this.actionListener = context
        }
    }


    override fun onDetach() {
        super.onDetach()
        this.actionListener = null
    }
}
