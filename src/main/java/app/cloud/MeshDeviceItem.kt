package app.cloud

import com.alvonia.cloud.data.MeshItem
import com.alvonia.cloud.ui.mesh.MeshStatus

/**
 * A row of the node scan: the node found by smart pairing and how far adding it has got.
 */
data class MeshDeviceItem(val item: MeshItem, var status: MeshStatus)
