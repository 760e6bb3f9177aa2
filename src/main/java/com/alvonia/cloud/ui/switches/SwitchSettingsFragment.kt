/*
 * Builds the switch settings menu at run time by adding card rows, separated by 1dp dividers, to a
 * LinearLayout, then routes taps to activities or a reboot dialog. In mode 1, initViews prepares
 * the full feature catalogue and waits for the shared view model's featureLiveData. applyFeatures
 * then keeps the vlan and PoE entries only when the device reports support for them. applyFeatures
 * stops as soon as the list has children, so the menu is built once per view. Navigation goes
 * through the host activity, which is held only between onAttach and onDetach.
 */
package com.alvonia.cloud.ui.switches

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import app.cloud.Analytics
import app.cloud.BaseBindingFragment
import app.cloud.CardBinding
import app.cloud.ConfirmDialogFragment
import app.cloud.DensityHelper
import app.cloud.FragmentSwitchSettingsBinding
import com.alvonia.cloud.data.switches.FeatureGet
import com.alvonia.cloud.ui.main.SettingItem
import com.alvonia.cloudapp.R

/**
 * Settings menu built as a vertical list of cards. Mode 1 shows feature items filtered by the
 * device's capabilities; any other mode, including null, shows account, IP settings and reboot.
 */
@SuppressLint("UseCompatLoadingForDrawables")
class SwitchSettingsFragment : BaseBindingFragment<SwitchViewModel, FragmentSwitchSettingsBinding>() {

    /**
     * Set only by newInstance. Null behaves like any value other than 1.
     */
    private var mode: Int? = null
    /**
     * Non-null only while attached to a SwitchHomeActivity; any other host leaves it null.
     */
    private var homeActivity: SwitchHomeActivity? = null
    /**
     * featureItems is the full mode-1 catalogue, and currentItems is what addItemViews draws.
     */
    private var featureItems: List<SettingItem>? = null
    private var currentItems: List<SettingItem>? = null

    override fun createViewModel(): SwitchViewModel {
        // activityViewModels shares one SwitchViewModel with the host activity.
        return activityViewModels<SwitchViewModel>().value
    }

    override fun createBinding(inflater: LayoutInflater): FragmentSwitchSettingsBinding {
        return FragmentSwitchSettingsBinding.inflate(inflater)
    }

    override fun initViews() {
        if (mode != 1) {
            applyFeatures()
        } else {
            loadFeatureItems()
            // A null feature is skipped. The first non-null value builds the menu, and later
            // values are ignored by applyFeatures' child-count check.
            viewModel.featureLiveData.observe(this) { feature ->
                if (feature != null) {
                    applyFeatures(feature)
                }
            }
        }
    }

    private fun createItemView(item: SettingItem): View {
        return CardBinding.inflate(layoutInflater).apply {
            // The toggle is hidden because these rows only open another screen.
            root.background = requireContext().getDrawable(R.drawable.bg_setting_item)
            setShowSwitch(false)
            setTitle(item.name)
            root.setOnClickListener { openSetting(item) }
        }.root
    }

    private fun addItemViews() {
        val items = currentItems
        if (items.isNullOrEmpty()) {
            return
        }

        // A divider goes before every item except the first, so n items add 2n - 1 children. For
        // example, the three basic items add 5 views.
        items.forEachIndexed { index, item ->
            if (index > 0) {
                val line = View(requireContext()).apply {
                    background = requireContext().getDrawable(R.color.divider)
                }
                binding.settingsList.addView(
                    line,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityHelper.dpToPx(requireContext(), 1)
                    ).apply {
                        marginStart = DensityHelper.dpToPx(requireContext(), 16)
                        marginEnd = DensityHelper.dpToPx(requireContext(), 16)
                    }
                )
            }
            binding.settingsList.addView(createItemView(item))
        }
    }

    fun loadFeatureItems() {
        // The catalogue is built once and its order is the menu order. Later calls keep the
        // existing list.
        if (featureItems.isNullOrEmpty()) {
            featureItems = listOf(
                SettingItem(getStringSafe(R.string.port_settings), "ports"),
                SettingItem(getStringSafe(R.string.vlan), "vlan"),
                SettingItem(getStringSafe(R.string.speed_limit), "speed"),
                SettingItem(getStringSafe(R.string.storm_control), "storm"),
                SettingItem(getStringSafe(R.string.jumbo_frame), "jumbo"),
                SettingItem(getStringSafe(R.string.loop_prevention), "loop"),
                SettingItem(getStringSafe(R.string.poe_config), "poe"),
                SettingItem(getStringSafe(R.string.poe_watchdog), "watchdog")
            )
        }
    }

    fun applyFeatures(feature: FeatureGet? = null) {
        // Once any row exists, every further call returns here, even if a later feature reports
        // different capabilities.
        if (binding.settingsList.childCount != 0) {
            return
        }
        if (mode != 1) {
            currentItems = listOf(
                SettingItem(getStringSafe(R.string.account), "account"),
                SettingItem(getStringSafe(R.string.ip_setting), "ip"),
                SettingItem(getStringSafe(R.string.reboot), "reboot")
            )
            binding.basicHeaderIcon.setImageResource(R.mipmap.ic_switch_header)
        } else {
            val visible = mutableListOf<SettingItem>()
            // If featureItems is null, nothing is shown.
            featureItems?.forEach { item ->
                when (item.id) {
                    "vlan" -> {
                        // For example, a device with VLAN support but no PoE shows 6 rows. A null
                        // feature leaves only the 5 rows that need no capability.
                        if (feature?.supportVlan() == true) {
                            visible.add(item)
                        }
                    }
                    "poe", "watchdog" -> {
                        if (feature?.supportPoe() == true) {
                            visible.add(item)
                        }
                    }
                    else -> {
                        visible.add(item)
                    }
                }
            }
            currentItems = visible
            binding.featureHeaderIcon.setImageResource(R.mipmap.ic_switch_header)
        }
        addItemViews()
    }

    private fun openSetting(item: SettingItem) {
        // Logging runs for every tap before navigation. The ip and reboot ids have no event and
        // log nothing.
        logSettingClick(item.id)
        // Every activity route is a no-op while homeActivity is null. Reboot instead asks for
        // confirmation in a child dialog.
        when (item.id) {
            "account" -> homeActivity?.openActivity(AccountSettingActivity::class.java)
            "loop" -> homeActivity?.openActivity(LoopPreventionActivity::class.java)
            "jumbo" -> homeActivity?.openActivity(JumboFrameActivity::class.java)
            "speed" -> homeActivity?.openActivity(SpeedLimitActivity::class.java)
            "storm" -> homeActivity?.openActivity(StormControlActivity::class.java)
            "ip" -> homeActivity?.openActivity(IpSettingActivity::class.java)
            "vlan" -> homeActivity?.openActivity(VlanSettingActivity::class.java)
            "ports" -> homeActivity?.openActivity(PortSettingActivity::class.java)
            "poe" -> homeActivity?.openActivity(PoeConfigActivity::class.java)
            "watchdog" -> homeActivity?.openActivity(WatchDogSettingActivity::class.java)
            // The dialog's primary button, the one that runs onPrimaryClick, shows negativeLabelRes.
            "reboot" -> ConfirmDialogFragment.FACTORY.create(
                message = getString(R.string.reboot_tips),
                positiveLabelRes = R.string.cancel,
                negativeLabelRes = R.string.confirm,
                onPrimaryClick = { rebootDevice() }
            ).show(childFragmentManager, "reboot_tips")
        }
    }

    private fun rebootDevice() {
        // The host activity is finished only when the view model runs this callback.
        viewModel.reboot { finishHost() }
    }

    private fun finishHost() {
        // Does nothing if the fragment has already been detached.
        homeActivity?.finish()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is SwitchHomeActivity) {
            homeActivity = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        homeActivity = null
    }

    fun logSettingClick(id: String) {
        val event = when (id) {
            "account" -> "switch_set_account"
            "loop" -> "switch_set_loop"
            "jumbo" -> "switch_set_jumbo"
            "speed" -> "switch_set_speed"
            "storm" -> "switch_set_storm"
            "vlan" -> "switch_set_vlan"
            "ports" -> "switch_set_port"
            "poe" -> "switch_set_poe_config"
            "watchdog" -> "switch_set_poe_watchdog"
            else -> null
        }
        // Only the ids mapped above send an event; ip, reboot and unknown ids send none.
        if (event != null) {
            Analytics.logEvent(event)
        }
    }

    companion object {
        /**
         * Mode is stored as a plain field on the new instance before it is shown.
         */
        fun newInstance(mode: Int): SwitchSettingsFragment {
            return SwitchSettingsFragment().apply {
                this.mode = mode
            }
        }
    }
}
