/*
 * Runs a cellular (4g) setup step: it binds the view model to the layout, loads a stored cellular
 * config and, on each config it gets, creates one or two child SIM fragments, chosen by whether a
 * SIM slot is present, and hands each its per-SIM settings. The sim1Fragment and sim2Fragment
 * fields and viewModel.cellularConfig are the shared state. Entering the step builds a new config
 * from the panel selections and the SIM fragments' values. Leaving the step clears that config.
 * The dirty check defers to the SIM fragments only when the left selection is "manual".
 */
package app.cloud

import android.view.LayoutInflater
import android.view.View
import com.alvonia.cloud.data.CellularConfig
import com.alvonia.cloud.ui.quick.BaseStepFragment
import com.alvonia.cloudapp.R

class CellularSetupFragment : BaseStepFragment<ActivityMainBinding>() {

    private var sim1Fragment: SimFragment? = null
    private var sim2Fragment: SimFragment? = null

    override fun getTitleResId(): Int? = R.string.cellular_setup_title

    override fun createBinding(
        inflater: LayoutInflater
    ): ActivityMainBinding {
        val binding = ActivityMainBinding.inflate(
            layoutInflater
        )

        viewModel.initSystemInfo(requireContext())

        binding.setVariable(
            59,
            viewModel
        )

        return binding
    }

    override fun initViews() {

        viewModel.loadCellularConfig()

        // Every value set on cellularConfig comes through here, including the null from
        // onStepLeave, which applyCellularConfig ignores.
        viewModel.cellularConfig.observe(this) { config ->
            applyCellularConfig(config)
        }

        binding.leftPanel.selectedName.setOnSelectionListener { position ->
            onSimSelected(position)
        }
    }

    private fun applyCellularConfig(config: CellularConfig?) {

        if (config == null) return

        // Both calls read simSlotPresent at this moment, so a later change takes effect only when
        // another config arrives.
        config.pickSimConfig(
            viewModel.simSlotPresent.value == true
        )

        setupSimSlots(
            viewModel.simSlotPresent.value == true
        )

        // A SIM fragment whose config is null keeps whatever it showed before.
        sim1Fragment?.let { fgm ->
            config.simConfig1?.let { cfg ->
                fgm.bindSimConfig(cfg)
            }
        }

        sim2Fragment?.let { fgm ->
            config.simConfig2?.let { cfg ->
                fgm.bindSimConfig(cfg)
            }
        }
    }

    /**
     * Null fragments never compare equal to false, so a missing fragment never blocks. For
     * example, with "manual" selected, sim1 reporting true and sim2 absent, the result is true.
     */
    override fun isDirtyCheckEnabled(): Boolean {

        if (AppUtils.getSelectionText(binding.leftPanel.selectedName) == "manual") {

            if (
                sim1Fragment?.isDirtyCheckEnabled() == false ||
                sim2Fragment?.isDirtyCheckEnabled() == false
            ) return false
        }

        return true
    }

    override fun onCloseRequested() {

        sim1Fragment?.clearValueFocus()

        sim2Fragment?.clearValueFocus()
    }

    /**
     * sim1Fragment is created and added on the first call only. The right panel, sim2Fragment and
     * the labels, such as "<label> 1" and "<label> 2", exist only for dual SIM.
     */
    private fun setupSimSlots(dualSim: Boolean) {

        // Hiding the panel does not remove a sim2Fragment that was already added.
        binding.rightPanel.root.visibility =
            if (dualSim)
                View.VISIBLE
            else
                View.GONE

        if (sim1Fragment == null) {

            sim1Fragment = SimFragment()

            childFragmentManager.beginTransaction()
                .add(
                    R.id.sim1_container,
                    sim1Fragment!!
                )
                .commit()
        }

        if (dualSim) {

            if (sim2Fragment == null) {

                sim2Fragment = SimFragment()

                childFragmentManager.beginTransaction()
                    .add(
                        R.id.sim2_container,
                        sim2Fragment!!
                    )
                    .commit()
            }

            binding.labelView.text =
                "${getString(R.string.sim_slot_label)} 1"

            binding.valueView.text =
                "${getString(R.string.sim_slot_label)} 2"
        }
    }

    private fun onSimSelected(index: Int) {

        // This is true only when the entry at the chosen position has the value "manual"; a null
        // brandInfo gives false.
        viewModel.manualIsp.value =
            viewModel.brandInfo.value?.get(index)?.value == "manual"
    }

    override fun onStepEnter() {

        // Setting a new value also fires the observer from initViews, so applyCellularConfig runs
        // again with this config.
        viewModel.cellularConfig.value = CellularConfig().apply {

            iface = "4g"

            disabled = 0

            // Without a slot, simslot keeps the default that CellularConfig gives it.
            if (viewModel.simSlotPresent.value == true) {

                simslot = AppUtils.getSelectionText(binding.rightPanel.selectedName)
            }

            isp = AppUtils.getSelectionText(binding.leftPanel.selectedName)

            // An absent SIM fragment passes null for its slot.
            setSimConfigs(
                sim1Fragment?.readSimConfig(),
                sim2Fragment?.readSimConfig()
            )
        }
    }

    override fun onStepLeave() {

        super.onStepLeave()

        // When no view model is available, the stored config is left untouched.
        if (hasViewModel()) {

            viewModel.cellularConfig.value = null
        }
    }
}
