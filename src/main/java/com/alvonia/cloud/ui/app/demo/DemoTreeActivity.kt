/*
 * Shows a fixed sample tree in a zoomable tree view and reacts to node taps, a focus button and
 * zoom changes. initDeviceControl hands off to initTree, which attaches the adapter and layout
 * manager, loads a hard-coded TreeModel into that adapter, then binds listeners through the view's
 * editor. The scaling callback and hideScaleHint share the handler and the scale text: each zoom
 * step shows the percentage and reschedules the hide.
 */
package com.alvonia.cloud.ui.app.demo

import android.os.Handler
import android.os.SystemClock
import android.view.View
import android.widget.Toast
import app.cloud.DemoTreeBinding
import app.cloud.Logger2 as Logger
import app.cloud.PhoneBoundViewModel
import app.cloud.TreeNodeData as TreeItem
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.ui.app.demo.base.AnimalTreeViewAdapter
import com.alvonia.cloudapp.R
import com.gyso.treeview.TreeViewEditor
import com.gyso.treeview.layout.BoxDownTreeLayoutManager
import com.gyso.treeview.layout.TreeLayoutManager
import com.gyso.treeview.line.BaseLine
import com.gyso.treeview.line.SmoothLine
import com.gyso.treeview.listener.TreeViewControlListener
import com.gyso.treeview.model.NodeModel
import com.gyso.treeview.model.TreeModel

class DemoTreeActivity : BaseActivity<PhoneBoundViewModel, DemoTreeBinding>() {

    /**
     * Used only to delay hiding the scale text; its posts carry a token so they can be cancelled
     * as a group.
     */
    private val handler = Handler()

    private var selectedNode: NodeModel<TreeItem>? = null

    override fun createViewModel(): PhoneBoundViewModel = obtainActivityViewModel()

    override fun createBinding(): DemoTreeBinding = DemoTreeBinding.inflate(layoutInflater)

    override fun initDeviceControl() {
        super.initDeviceControl()
        initTree()
    }

    /**
     * The adapter gets its model only after it is attached, and the editor is fetched last; the
     * non-null assertion throws if the tree view returns no editor.
     */
    private fun initTree() {
        val adapter = AnimalTreeViewAdapter()
        val layoutManager = createLayoutManager()
        binding.treeView.adapter = adapter
        binding.treeView.setTreeLayoutManager(layoutManager)

        populateTree(adapter)
        val editor = binding.treeView.editor!!
        bindListeners(editor, adapter)
    }

    /**
     * Builds the tree from the root down with addNode(parent, children...): WAN holds M3000(Main),
     * which holds sub02 to sub04; sub02 holds sub07 and sub08, sub03 holds sub09 and sub10, and
     * sub08 holds sub11. The model reaches the adapter only after every node is attached.
     */
    private fun populateTree(adapter: AnimalTreeViewAdapter) {
        val nodeA = NodeModel(TreeItem(R.mipmap.tree_node_icon, "WAN"))
        val treeModel = TreeModel(nodeA)

        val nodeA_1 = NodeModel(TreeItem(R.mipmap.tree_node_icon, "M3000(Main)"))
        treeModel.addNode(nodeA, nodeA_1)

        val nodeA_1_1 = NodeModel(TreeItem(R.mipmap.tree_node_icon, "sub01"))
        val nodeA_1_2 = NodeModel(TreeItem(R.mipmap.tree_node_icon, "sub02"))
        val nodeA_1_3 = NodeModel(TreeItem(R.mipmap.tree_node_icon, "sub03"))
        val nodeA_1_4 = NodeModel(TreeItem(R.mipmap.tree_node_icon, "sub04"))
        treeModel.addNode(nodeA_1, nodeA_1_2, nodeA_1_3, nodeA_1_4)

        val nodeA_1_2_1 = NodeModel(TreeItem(R.mipmap.tree_node_icon, "sub07"))
        val nodeA_1_2_2 = NodeModel(TreeItem(R.mipmap.tree_node_icon, "sub08"))
        treeModel.addNode(nodeA_1_2, nodeA_1_2_1, nodeA_1_2_2)

        val nodeA_1_3_1 = NodeModel(TreeItem(R.mipmap.tree_node_icon, "sub09"))
        val nodeA_1_3_2 = NodeModel(TreeItem(R.mipmap.tree_node_icon, "sub10"))
        treeModel.addNode(nodeA_1_3, nodeA_1_3_1, nodeA_1_3_2)

        val nodeA_1_2_2_1 = NodeModel(TreeItem(R.mipmap.tree_node_icon, "sub11"))
        treeModel.addNode(nodeA_1_2_2, nodeA_1_2_2_1)
        val nodeA_1_2_2_1_1 = NodeModel(TreeItem(R.mipmap.tree_node_icon, "sub12"))
        val nodeA_1_2_2_1_2 = NodeModel(TreeItem(R.mipmap.tree_node_icon, "sub13"))

        selectedNode = nodeA_1_1
        adapter.setTreeModel(treeModel)
    }

    private fun createLayoutManager(): TreeLayoutManager {
        val line = createLine()
        return BoxDownTreeLayoutManager(
            this,
            14,
            24,
            line
        )
    }

    private fun createLine(): BaseLine {
        return SmoothLine()
    }

    private fun bindListeners(
        editor: TreeViewEditor,
        adapter: AnimalTreeViewAdapter
    ) {
        binding.focusButton.setOnClickListener { focusEditorMiddle(editor, it) }

        adapter.setOnItemClickListener { view, node ->
            onNodeHeadClick(view, node)
        }

        // Only its identity matters: tagging the delayed hide with it lets
        // removeCallbacksAndMessages(token) cancel just that post.
        val token = Any()
        // One runnable, reused for every post, so each zoom event reschedules the same hide.
        val hideRunnable = Runnable { hideScaleHint() }
        val listener = object : TreeViewControlListener {
            override fun onDragMoveNodesHit(
                draging: NodeModel<*>?,
                hittingNode: NodeModel<*>?,
                view: View?,
                view1: View?
            ) {
                Logger.d("onDragMoveNodesHit: draging[$draging]hittingNode[$hittingNode]")
            }

            override fun onScaling(zoomIn: Int, scaleRate: Int) {
                Logger.d("onScaling: $zoomIn  $scaleRate")

                binding.scaleText.visibility = View.VISIBLE
                // zoomIn 1 is labelled MAX and -1 MIN; for example zoomIn 1 with scaleRate 300
                // shows "MAX - 300%", any other zoomIn shows just "300%".
                when (zoomIn) {
                    1 -> binding.scaleText.text = "MAX - $scaleRate%"
                    -1 -> binding.scaleText.text = "MIN - $scaleRate%"
                    else -> binding.scaleText.text = "$scaleRate%"
                }
                // Hide the scale hint two seconds after the last change.
                handler.removeCallbacksAndMessages(token)
                // postAtTime expects an uptime base, so the deadline is built from uptimeMillis
                // rather than wall-clock time.
                handler.postAtTime(hideRunnable, token, SystemClock.uptimeMillis() + 2000)
            }
        }
        binding.treeView.setTreeViewControlListener(listener)
    }

    /**
     * The toast shows the node's value in its string form; the view argument is unused.
     */
    private fun onNodeHeadClick(view: View, node: NodeModel<TreeItem>) {
        Toast.makeText(this, "you click the head of ${node.value}", Toast.LENGTH_SHORT).show()
    }

    private fun focusEditorMiddle(editor: TreeViewEditor, view: View) {
        editor.focusMidLocation()
    }


    /**
     * GONE rather than INVISIBLE, so the hint takes no layout space until the next zoom shows it.
     */
    private fun hideScaleHint() {
        binding.scaleText.visibility = View.GONE
    }
}
