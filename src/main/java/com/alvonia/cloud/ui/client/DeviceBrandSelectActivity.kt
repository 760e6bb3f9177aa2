/*
 * Lets the user pick a brand for a client device, saves it through the view model, and returns the
 * pick as an activity result. Intent extras supply the MAC and the current type. A DeviceCatalog
 * built off the main thread feeds BrandAdapter, and the search box switches between the full brand
 * list and the catalog's filtered matches. A brand tap or the undefined-brand row calls
 * renameDevice, and the callback passed to it posts BooleanState(false) on EventBus, sets
 * RESULT_OK with a DeviceTypeItem and finishes.
 */
package com.alvonia.cloud.ui.client

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

import app.cloud.BaseViewBinding
import app.cloud.BooleanState
import app.cloud.DeviceBrandSelectBinding
import app.cloud.ClientViewModel

import com.chad.library.adapter4.BaseQuickAdapter
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloudapp.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

class DeviceBrandSelectActivity : BaseActivity<ClientViewModel,DeviceBrandSelectBinding>() {
    /**
     * Client MAC from the intent; while it is null, neither a brand tap nor the undefined-brand
     * row sends anything.
     */
    private var mac: String? = null
    private var deviceName2: String? = null
    private var deviceType: String? = null
    private var deviceBrand: String? = null
    /**
     * Stays null until the background load in initDeviceControl finishes; a search typed before
     * then submits null and shows the empty view.
     */
    private var brandList: DeviceCatalog? = null
    private var adapter: BrandAdapter? = null

    override fun loadDeviceInfo() {
        super.loadDeviceInfo()
        // These extra keys are the same ones DeviceTypeSelectActivity reads, and
        // client_device_brand is also the key of the result this screen sends back.
        mac = intent.getStringExtra("client_mac")
        deviceName2 = intent.getStringExtra("client_name")
        deviceType = intent.getStringExtra("client_device_type")
        deviceBrand = intent.getStringExtra("client_device_brand")
    }

    override fun createViewModel(): ClientViewModel {
        return ViewModelProvider(this).get(ClientViewModel::class.java)
    }

    override fun createBinding(): DeviceBrandSelectBinding {
        return DeviceBrandSelectBinding.inflate(layoutInflater)
    }

    override fun initDeviceControl() {
        super.initDeviceControl()
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        // The !! fails at once if getDrawable returns null for the divider resource.
        divider.setDrawable(getDrawable(R.drawable.divider)!!)
        binding.recyclerView.addItemDecoration(divider)
        binding.recyclerView.setHasFixedSize(true)
        adapter = BrandAdapter().apply {
            // getItem may return null for the position, and a null mac also skips the call; the
            // rename sends an empty name, keeps the current type and sets the tapped brand id, and
            // the result is returned only from the callback.
            setOnItemClickListener { _, _, position ->
                getItem(position)?.let { item ->
                    mac?.let { mac ->
                        viewModel.renameDevice("", mac, deviceType, item.id) {
                            returnBrandResult(item)
                        }
                    }
                }
            }
        }
        binding.recyclerView.adapter = adapter
        binding.undefinedBrand.setOnClickListener {
            mac?.let {
                // Sends the literal brand id undefined, which matches the id of the placeholder
                // item that returnUnknownBrand hands back.
                viewModel.renameDevice("", it, deviceType, "undefined") { returnUnknownBrand() }
            }
        }
        binding.inputSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Empty text restores the full list and the undefined-brand row; other text hides that
            // row and shows the empty view when the catalog returns null or no matches, as it does
            // while the catalog is still loading.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) {
                    binding.clearSearch.visibility = View.GONE
                    binding.emptyView.visibility = View.GONE
                    binding.undefinedBrand.visibility = View.VISIBLE
                    adapter?.submitList(brandList?.getBrands())
                } else {
                    binding.clearSearch.visibility = View.VISIBLE
                    binding.undefinedBrand.visibility = View.GONE
                    val filtered = brandList?.searchBrands(this@DeviceBrandSelectActivity, s.toString())
                    adapter?.submitList(filtered)
                    binding.emptyView.visibility =
                        if (filtered.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }
        })
        // Setting null text fires afterTextChanged with an empty string, so clearing also restores
        // the full list and the undefined-brand row.
        binding.clearSearch.setOnClickListener { binding.inputSearch.setText(null) }

        CoroutineScope(Dispatchers.Main).launch {
            // The catalog is built on the IO dispatcher, then the list is submitted back on the
            // main thread, where the adapter is updated.
            brandList = withContext(Dispatchers.IO) { DeviceCatalog(this@DeviceBrandSelectActivity) }
            adapter?.submitList(brandList?.getBrands())
        }

    }

    private fun returnBrandResult(item: DeviceTypeItem) {
        // This is the same event that returnUnknownBrand and DeviceTypeSelectActivity post after a
        // rename.
        EventBus.getDefault().post(BooleanState(false))
        Intent().apply {
            // Reuses the incoming client_device_brand key, but the value is now the whole
            // DeviceTypeItem rather than a string.
            putExtra("client_device_brand", item)
        }.also {
            setResult(RESULT_OK, it)
            finish()
        }
    }

    private fun returnUnknownBrand() {
        EventBus.getDefault().post(BooleanState(false))
        Intent().apply {
            // Placeholder with type 0, the localized undefined-brand label and id undefined.
            putExtra("client_device_brand",
                DeviceTypeItem("0", getString(R.string.brand_undefined), "undefined"))
        }.also {
            setResult(RESULT_OK, it)
            finish()
        }
    }

    class BrandAdapter : BaseQuickAdapter<DeviceTypeItem, BrandAdapter.BrandViewHolder>() {

        /**
         * Inflated with attachToRoot false so that the RecyclerView attaches the row itself.
         */
        class BrandViewHolder(
            parent: ViewGroup,
            val binding: BaseViewBinding = BaseViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        ) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): BrandViewHolder = BrandViewHolder(parent)

        override fun onBindViewHolder(
            holder: BrandViewHolder,
            position: Int,
            item: DeviceTypeItem?
        ) {
            /**
             * A null item binds nothing, so the holder keeps whatever it last showed.
             */
            item?.let {
                // The cn package shows the brand name resolved by the catalog
                if (context.packageName.contains("cn.cudy.cloudapp")) {
                    // In that package the label is a string resource id chosen by the helper from
                    // the brand id; otherwise the item's own name is shown.
                    holder.binding.brandName.setText(
                        DeviceCatalog.helper.getDeviceNameResId(context, it.id)
                    )
                } else {
                    holder.binding.brandName.text = it.name
                }
                // In both cases the icon resource is looked up by brand id.
                holder.binding.brandImage.setImageResource(
                    DeviceCatalog.helper.getBrandIcon(context, it.id)
                )
            }
        }
    }
}
