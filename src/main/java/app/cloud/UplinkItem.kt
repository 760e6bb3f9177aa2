package app.cloud

import com.alvonia.cloud.data.Uplink
import com.alvonia.cloud.ui.mesh.MeshStatus

/**
 * A row of the uplink list: a node the mesh node can connect up to, and whether it is the present
 * uplink (ADD_SUCCESS), being switched to (ADDING) or offered (ADD).
 */
data class UplinkItem(val uplink: Uplink, var status: MeshStatus)
