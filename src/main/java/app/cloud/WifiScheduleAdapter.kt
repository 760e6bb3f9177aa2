/*
 * Lists WiFi schedules as rows, each with a time range, an enable switch and a small grid of
 * weekdays. Switch changes go to the constructor callback together with the row's item. Each row's
 * day grid is a nested DaysAdapter, created on the first bind and reused through setDays on later
 * binds of the recycled holder.
 */
package app.cloud

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.alvonia.cloud.data.WifiSchedule
import com.alvonia.cloud.ui.view.GridItemDecoration
import com.alvonia.cloud.utils.Constant
import com.alvonia.cloudapp.R

/**
 * Called with the schedule and the switch's new state, only when that state differs from the
 * item's enable value.
 */
class WifiScheduleAdapter(val onCheckChangedListener: (schedule: WifiSchedule?, isChecked: Boolean) -> Unit) :
    BaseQuickAdapter<WifiSchedule, WifiScheduleAdapter.ScheduleViewHolder>() {

    /**
     * The default binding is inflated against parent without attaching, so RecyclerView can attach
     * the root itself.
     */
    class ScheduleViewHolder(
        parent: ViewGroup,
        val binding: ScheduleItemBinding = ScheduleItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ScheduleViewHolder, position: Int, item: WifiSchedule?) {
        holder.binding.apply {
            timeText.text = AppUtils.keepFirstTwoColonParts(item?.starttime) + " - " + AppUtils.keepFirstTwoColonParts(item?.stoptime)
            // Clearing the listener first keeps the listener from an earlier item on this recycled
            // holder from firing when isChecked is set in code.
            enableSwitch.setOnCheckedChangeListener(null)
            // Only the string "1" counts as enabled, and a null item shows unchecked.
            enableSwitch.isChecked = item?.enable=="1"
            // The comparison keeps the callback quiet when the switch already matches the item.
            enableSwitch.setOnCheckedChangeListener { _, isChecked -> if(item != null && item.enable == "1" != isChecked) onCheckChangedListener(item,isChecked) }
            // daysofweek is split on single spaces, so "mon wed fri" gives three day cells and
            // null gives none.
            setDays(daysList, item?.daysofweek?.split(" ") ?: emptyList())
            // Returning the root's result means the grid consumes the touch only when the row
            // does.
            daysList.setOnTouchListener { _, event ->
                holder.binding.root.onTouchEvent(event) // Reenviar o evento à holder principal
            }
        }
    }

    fun setDays(recyclerView: RecyclerView, list: List<String>){
        if(recyclerView.adapter != null){
            (recyclerView.adapter as DaysAdapter).submitList(list)
        }else{
            // Seven columns fit a whole week on one line. The decoration is added only on this
            // first bind, so its spacing does not pile up on rebinds.
            recyclerView.layoutManager = GridLayoutManager(context, 7)
            recyclerView.addItemDecoration(GridItemDecoration(6f, 0f, 0f))
            recyclerView.adapter = DaysAdapter().apply { submitList(list) }
        }
    }

    class DaysAdapter : BaseQuickAdapter<String, QuickViewHolder>() {
        /**
         * Stays null until the first holder is created, and is filled again on each
         * onCreateViewHolder.
         */
        private var days: List<SelectItem>? = null

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
            // Falls back to the first two letters in uppercase when no day item matches, so "sat"
            // shows "SA".
            val day = days?.find { it.value == item }
            (holder.getView(R.id.day_name) as AppCompatTextView).text = day?.name ?: item?.uppercase()?.take(2)
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            days = Constant.Week.getDays(context)
            return QuickViewHolder(R.layout.day_item, parent)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): ScheduleViewHolder {
        return ScheduleViewHolder(parent)
    }

}
