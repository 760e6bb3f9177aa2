/*
 * Tells DiffUtil when two device rows are one device and when that row must be redrawn.
 */
package app.cloud

import androidx.recyclerview.widget.DiffUtil
import com.alvonia.cloud.ui.main.CommonDeviceInfo

/**
 * Compares the device list's rows: the same device when its local or cloud record matches, the
 * same contents when the entries are equal and show the same mesh count.
 */
object CommonDeviceDiffCallback : DiffUtil.ItemCallback<CommonDeviceInfo>() {
    override fun areItemsTheSame(oldItem: CommonDeviceInfo, newItem: CommonDeviceInfo): Boolean =
        oldItem.matchesDevice(newItem.localDevice, newItem.cloudDevice)

    override fun areContentsTheSame(oldItem: CommonDeviceInfo, newItem: CommonDeviceInfo): Boolean =
        oldItem == newItem && oldItem.meshNum == newItem.meshNum
}
