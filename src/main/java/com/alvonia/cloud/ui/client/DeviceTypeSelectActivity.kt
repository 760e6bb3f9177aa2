/*
 * Shows device types in a three-column grid, highlights the current one, and saves each tap
 * through the view model straight away. loadDeviceTypes fills typeList from DeviceCatalog and
 * finds selectedIndex from the client_device_type extra, so deviceType must be read before
 * initDeviceControl builds the adapter. A tap moves the highlight in DeviceTypeAdapter, calls
 * renameDevice with the new type id and the unchanged brand, and posts BooleanState(false) from
 * the callback. On close, a position other than the starting one is sent back as a RESULT_OK
 * DeviceTypeItem.
 */
package com.alvonia.cloud.ui.client

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding

import app.cloud.BindingAdapterBase
import app.cloud.BaseItemViewHolder as BaseViewHolder
import app.cloud.BooleanState
import app.cloud.DensityHelper
import app.cloud.ItemLinearBinding
import app.cloud.DeviceTypeSelectBinding
import app.cloud.ClientViewModel

import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.ui.view.GridItemDecoration
import com.alvonia.cloudapp.R
import com.noober.background.drawable.DrawableCreator

import org.greenrobot.eventbus.EventBus

class DeviceTypeSelectActivity : BaseActivity<ClientViewModel, DeviceTypeSelectBinding>() {

    private var typeList: List<DeviceTypeItem>? = null
    private var mac: String? = null
    private var deviceType: String? = null
    private var deviceBrand: String? = null
    /**
     * Index of the type the screen opened with; nothing updates it later, so closeActivity
     * compares against that starting choice.
     */
    private var selectedIndex: Int? = null
    private var adapter: DeviceTypeAdapter? = null

    override fun createViewModel(): ClientViewModel {
        return ViewModelProvider(this).get(ClientViewModel::class.java)
    }

    override fun createBinding(): DeviceTypeSelectBinding {
        return DeviceTypeSelectBinding.inflate(layoutInflater)
    }

    private fun loadDeviceTypes() {
        // load the types and compute the initial selected index
        typeList = DeviceCatalog.getDeviceTypes(this)
        // The list filterIndexed returns is discarded; the call only scans every item, so with
        // duplicate ids the last match wins.
        typeList!!.filterIndexed { index, item ->
            if (item.id == deviceType) {
                selectedIndex = index
                return@filterIndexed true
            }
            return@filterIndexed false
        }
        if (selectedIndex == null) {
            // With no matching id the last entry is chosen; for example, six types and an unknown
            // extra give 5.
            selectedIndex = typeList!!.size - 1
        }
    }

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        mac = intent.getStringExtra("client_mac")
        deviceType = intent.getStringExtra("client_device_type")
        deviceBrand = intent.getStringExtra("client_device_brand")
    }

    override fun closeActivity() {
        // Only return selection if changed
        if (adapter?.getSelectedPosition() != selectedIndex) {
            val item = typeList!![adapter!!.getSelectedPosition()]
            Intent().apply {
                putExtra("client_device_type", item)
            }.also {
                setResult(Activity.RESULT_OK, it)
            }
        }
        // Runs in both cases, so closing with the starting type still selected leaves the result
        // unset.
        super.closeActivity()
    }

    override fun initDeviceControl() {
        super.initDeviceControl()

        loadDeviceTypes()

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(this@DeviceTypeSelectActivity, 3)
            addItemDecoration(GridItemDecoration(8f, 8f, 0f))
        }
        // The starting index is also the adapter's first highlight.
        adapter = DeviceTypeAdapter(typeList, selectedIndex, this::onTypeSelected)
        binding.recyclerView.adapter = adapter
    }

    private fun onTypeSelected(item: DeviceTypeItem) {
        // indexOf uses data-class equality, so the first item equal to the tapped one is chosen; a
        // null list gives 0.
        val position = typeList?.indexOf(item) ?: 0
        adapter?.setSelectedPosition(position)

        // Every tap is saved at once with an empty name, the newly selected type id and the brand
        // from the intent; with no MAC nothing is sent.
        mac?.let { mac ->
            viewModel.renameDevice(
                "",
                mac,
                typeList!![adapter!!.getSelectedPosition()].id,
                deviceBrand
            ) {
                postRefreshEvent()
            }
        }
    }

    private fun postRefreshEvent() {
        EventBus.getDefault().post(BooleanState(false))
    }
    class DeviceTypeAdapter(
        list: List<DeviceTypeItem>?,
        private var selectedPosition: Int?,
        onClick: (DeviceTypeItem) -> Unit) :
        BindingAdapterBase(
            list,
            onClick
        ) {
        override fun createBinding(context: Context): ViewBinding =
            ItemLinearBinding.inflate(LayoutInflater.from(context))

        override fun createViewHolder(
            view: View,
            onClick: (Any?) -> Unit
        ): BaseViewHolder =
            DeviceTypeViewHolder(view, onClick)

        override fun bindHolder(
            holder: BaseViewHolder,
            position: Int
        ) {
            // The cast holds because createViewHolder only builds DeviceTypeViewHolder.
            val typeHolder = holder as DeviceTypeViewHolder
            super.bindHolder(typeHolder, position)
            // Styling comes after the base bind, so every rebind applies the selected or plain
            // background again.
            typeHolder.setSelectedStyle(position == selectedPosition)
        }

        fun setSelectedPosition(position: Int) {
            // Only a real change calls notifyDataSetChanged, which rebinds every row so both the
            // old and the new highlight are updated.
            if (position != selectedPosition) {
                selectedPosition = position
                notifyDataSetChanged()
            }
        }

        /**
         * A null selection counts as the first position.
         */
        fun getSelectedPosition() = selectedPosition ?: 0
    }
    class DeviceTypeViewHolder(itemView: View, onClick: (DeviceTypeItem) -> Unit) :
        BaseViewHolder(itemView, onClick) {

        private lateinit var typeImage: AppCompatImageView
        private lateinit var typeName: AppCompatTextView

        override fun initViews(view: View) {
            typeImage = view.findViewById(R.id.type_image)
            typeName = view.findViewById(R.id.type_name)
        }


        override fun bind(data: Any?) {
            val item = data as DeviceTypeItem
            // The icon comes from the helper by id; the label is the item's name.
            typeImage.setImageResource(DeviceCatalog.helper.getDeviceIcon(itemView.context, item.id))
            typeName.setText(item.name)

        }

        override fun bindWithPosition(data: Any?, position: Int) {
            val item = data as DeviceTypeItem
            // Each rebind replaces the listener, so a reused view always reports the item it
            // currently shows.
            itemView.setOnClickListener { onItemClicked(this@DeviceTypeViewHolder, item) }
        }

        private fun onItemClicked(holder: DeviceTypeViewHolder, selectedItem: DeviceTypeItem) {
            holder.onClick.invoke(selectedItem)
        }

        fun setSelectedStyle(isSelected: Boolean) {
            if (isSelected) {
                // A new drawable with 12dp rounded corners is built on every bind; only the fill
                // colour differs between the two states.
                itemView.background = DrawableCreator.Builder()
                    .setCornersRadius(DensityHelper.dpToPx(itemView.context, 12f))
                    .setSolidColor(Color.parseColor("#D1EAFF"))
                    .build()
            } else {
                itemView.background = DrawableCreator.Builder()
                    .setCornersRadius(DensityHelper.dpToPx(itemView.context, 12f))
                    .setSolidColor(Color.parseColor("#FAFAFA"))
                    .build()
            }
        }
    }
}
