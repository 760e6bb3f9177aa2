/*
 * Callbacks for opening the offline mesh view and for a tapped mesh.
 */
package com.alvonia.cloud.ui.mesh

import com.alvonia.cloud.data.Mesh

interface OnMeshActionListener {
    fun gotoOfflineMesh()
    fun clickItem(item:Mesh)
}
