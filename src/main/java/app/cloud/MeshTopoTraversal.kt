/*
 * Adapts the tree view's ITraversal callback: each visited object is cast to NodeModel and passed,
 * with the fragment and the shared counter, to MeshTopoFragment.onTraverseNode.
 */
package app.cloud

import com.alvonia.cloud.ui.mesh.MeshTopoFragment
import com.gyso.treeview.model.ITraversal
import com.gyso.treeview.model.NodeModel
import java.io.Serializable
import kotlin.jvm.internal.Ref.IntRef

class MeshTopoTraversal(val fragment: MeshTopoFragment, val counter: IntRef) : ITraversal, Serializable {

    override fun next(o: Any?) {
        MeshTopoFragment.onTraverseNode(fragment, counter, o as NodeModel)
    }
}
