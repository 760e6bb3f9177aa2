package app.cloud

import com.alvonia.cloud.data.Mesh

/**
 * A row of the firmware page's mesh list: a mesh node and whether its firmware is being upgraded.
 */
class MeshVersionItem(val mesh: Mesh, var upgrading: Boolean)
