/*
 * Helpers that the settings page tests share for opening pages, waiting on their fragments,
 * driving dialogs and selection sheets, and reading the model's config and the texts on screen.
 * Each waiting helper polls through RouterPages.until before it touches a view, so the callers
 * never act on views that are not yet made. The tag lookups expect the selection sheet under
 * "select_dialog" in the activity's manager and message dialogs under the tag the caller passes.
 */
package com.alvonia.cloud.ui.settings

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.cloud.AppUtils
import app.cloud.ConfirmDialogFragment
import app.cloud.SelectionDialogFragment
import com.alvonia.cloud.RouterPages
import com.alvonia.cloud.ui.main.SettingItem
import com.alvonia.cloud.ui.view.SelectionView
import com.google.gson.JsonObject

/** Every text the views under [view] show, depth first. */
fun textsOf(view: View): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
    else -> emptyList()
}

/** Lays a list out at phone size, so its rows exist, and taps the row at [position]. */
fun RecyclerView.tapRow(position: Int) {
    // Width is exactly 1080 and height at most 1920, so only the rows that fit are laid out; a
    // position past them has no view holder, and the !! below throws.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
    // The layout after the measure places the rows, without which findViewHolderForAdapterPosition
    // finds no holder.
    layout(0, 0, 1080, measuredHeight)
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
}

/**
 * Opens the page AllSettingsActivity opens for a tapped settings row: the full-screen page for
 * the built-in ids, the bottom sheet for the others, with the row as "setting_type".
 */
fun RouterPages.openSetting(id: String, name: String = id, extras: Intent.() -> Unit = {}): AppCompatActivity {
    val item = SettingItem(name, id)
    // isBuiltIn decides the activity, and name falls back to id, so openSetting("dhcp") sends a
    // row named "dhcp".
    val cls = if (item.isBuiltIn()) DeviceSettingFullActivity::class.java else DeviceSettingActivity::class.java
    return open(cls) {
        putExtra("setting_type", item)
        // Every page gets cellular_router_lan_wan_mode "wan", and extras runs last, so a caller's
        // extras can replace both values under the same keys.
        putExtra("cellular_router_lan_wan_mode", "wan")
        extras()
    }
}

/** The setting fragment [page] hosts, once it is added and its views are made. */
inline fun <reified T : Fragment> RouterPages.settingFragment(page: AppCompatActivity): T {
    // The wait needs both a fragment of type T and its view, so any binding read after this call
    // exists.
    until { page.supportFragmentManager.fragments.any { it is T && it.view != null } }
    // If the page hosts several fragments of type T, the first in the manager's list is returned.
    return page.supportFragmentManager.fragments.first { it is T } as T
}

/** Taps the confirming button of the message dialog shown under [tag]. */
fun RouterPages.confirm(manager: FragmentManager, tag: String) {
    // The wait is for a resumed dialog, not just an added one, so its binding and buttons are
    // ready to be clicked.
    until { (manager.findFragmentByTag(tag) as? ConfirmDialogFragment)?.isResumed == true }
    val dialog = (manager.findFragmentByTag(tag) as ConfirmDialogFragment).binding
    // The dialog shows one of three button layouts. The single button is checked first and the
    // stacked primary second, and the inline primary is clicked when neither of those is visible.
    when {
        dialog.singleActionButton.visibility == View.VISIBLE -> dialog.singleActionButton.performClick()
        dialog.stackedButtonLayout.visibility == View.VISIBLE -> dialog.stackedPrimaryButton.performClick()
        else -> dialog.inlinePrimaryButton.performClick()
    }
}

/** A section of the device's config (conf.get_all [pkg, section]). */
fun RouterPages.section(pkg: String, name: String): JsonObject =
    model.get("conf.get_all")!!.asJsonObject[pkg].asJsonObject[name].asJsonObject

/** Taps [view] on [page] and, in the selection sheet it opens, the row of the option [value]. */
fun RouterPages.choose(page: AppCompatActivity, view: SelectionView, value: String) {
    view.performClick()
    until { (page.supportFragmentManager.findFragmentByTag("select_dialog") as? SelectionDialogFragment)?.isResumed == true }
    val list = (page.supportFragmentManager.findFragmentByTag("select_dialog") as SelectionDialogFragment).binding.selectionList
    // Options are matched by their display string through AppUtils.toDisplayString. If none
    // matches, position is -1 and no view holder ever exists for it.
    val position = view.items!!.indexOfFirst { AppUtils.toDisplayString(it) == value }
    until { list.findViewHolderForAdapterPosition(position) != null }
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    // Waits until the sheet is gone, so the next choose finds a new "select_dialog" rather than
    // this one.
    until { page.supportFragmentManager.findFragmentByTag("select_dialog") == null }
}
