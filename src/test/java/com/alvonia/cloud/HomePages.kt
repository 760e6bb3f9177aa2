package com.alvonia.cloud

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cloud.QuickAdapter
import com.alvonia.cloud.ui.main.DeviceHomeActivity
import com.alvonia.cloud.ui.settings.textsOf
import com.alvonia.cloudapp.R

/**
 * The device's home page, opened as the dashboard opens it, once it has read what the device
 * supports (the settings lists depend on it) and drawn its tiles and rows.
 */
fun RouterPages.openHome(): DeviceHomeActivity {
    val before = App.f().support
    val home = open(DeviceHomeActivity::class.java)
    until { App.f().support !== before && home.findViewById<ViewGroup>(R.id.setting_list).childCount > 0 }
    return home
}

/** Taps the home page's tile [id] ("clients", "wifi", "host_network" ...) once it is drawn. */
fun RouterPages.tapTile(home: DeviceHomeActivity, id: String) {
    val list = home.findViewById<RecyclerView>(R.id.quick_list)
    var tile: View? = null
    until {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        val position = (list.adapter as QuickAdapter).items.indexOfFirst { it.id == id }
        tile = if (position < 0) null else list.findViewHolderForAdapterPosition(position)?.itemView
        tile != null
    }
    tapView(tile!!)
}

/** Taps the row showing [title] in the list [listId] of [page] (the home page's rows, the full settings list). */
fun RouterPages.tapRow(page: Activity, listId: Int, title: String) {
    val list = page.findViewById<ViewGroup>(listId)
    var row: View? = null
    until {
        row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { title in textsOf(it) }
        row != null
    }
    tapView(row!!)
}
