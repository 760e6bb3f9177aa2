/*
 * Binds a list of WirelessItem to rows: onCreateViewHolder inflates R.layout.item_wireless for
 * every row, and onBindViewHolder writes the item's ssid into R.id.ssid_text.
 */
package app.cloud

import android.content.Context
import android.view.ViewGroup
import com.alvonia.cloud.data.WirelessItem
import com.alvonia.cloudapp.R
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder

/**
 * The SSIDs of one band on the multi-SSID page: each row shows the SSID name and a QR code button
 * (R.id.U0); the page listens for taps on the row and on the button.
 */
class WirelessItemAdapter : BaseQuickAdapter<WirelessItem, QuickViewHolder>() {

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: WirelessItem?) {
        // The item may be null, in which case a null ssid is passed to setText.
        holder.setText(R.id.ssid_text, item?.ssid)
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        // viewType is ignored, so every row uses the same layout.
        return QuickViewHolder(R.layout.item_wireless, parent)
    }
}
