/*
 * Binds each band item to a text row and keeps the selection state in the items themselves, so the
 * selected-band getters read the list rather than any view. With the primary constructor, toggling
 * is left to the onClick callback. The three-argument constructor makes a tap flip the item first
 * and redraw its row.
 */
package app.cloud

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.alvonia.cloudapp.R

/**
 * The band choice of the MLO and SSID pages: one row per band (2.4G, 5G, 6G), shown selected while
 * its item is. A tap hands the item to onClick, which toggles it and refreshes the list.
 */
class BandAdapter(val items: List<WifiBandItem>, private val onClick: (WifiBandItem) -> Unit) :
    RecyclerView.Adapter<BandAdapter.BandViewHolder>() {

    /** True for the cellular band lists, where a tap itself ticks or unticks the band. */
    private var toggles = false

    /**
     * The cellular APN page's band list: a tap ticks or unticks its band, then [onChange] runs
     * with it.
     */
    constructor(context: Context, items: List<WifiBandItem>, onChange: (WifiBandItem) -> Unit) : this(items, onChange) {
        // context is not used; toggles is the only difference from the primary constructor.
        toggles = true
    }

    class BandViewHolder(val text: AppCompatTextView) : RecyclerView.ViewHolder(text)

    /** The selected bands' values joined by spaces ("wlan0 wlan1"); null when none is selected. */
    val selectedBand: String?
        get() = items.filter { it.isSelected }.joinToString(" ") { it.band.value }.ifEmpty { null }

    /** The ticked cellular bands ("1 3 28"); null when none is ticked. */
    fun selectedBands(): String? = selectedBand

    /** The MLO interface's member bands, the same as [selectedBand]. */
    fun selectedIface(): String? = selectedBand

    /**
     * The layout's root must be an AppCompatTextView, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BandViewHolder =
        BandViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_band_option, parent, false) as AppCompatTextView)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: BandViewHolder, position: Int) {
        val item = items[position]
        holder.text.text = item.band.name
        holder.text.isSelected = item.isSelected
        holder.text.setOnClickListener {
            if (toggles) {
                // The item holds the state, so selectedBand sees the flip at once. ifEmpty makes
                // an empty selection read as null, never as an empty string.
                item.isSelected = !item.isSelected
                // bindingAdapterPosition is read at tap time, so it stays correct if the row has
                // moved since it was bound.
                notifyItemChanged(holder.bindingAdapterPosition)
            }
            onClick(item)
        }
    }
}
