/*
 * Shows a list of IPTV profiles in a selector and, for the chosen profile, renders either a
 * read-only summary of its VLAN ids and port roles or an editable form used for the custom and
 * bridge modes. Setting iptvModes fills the selector and renders its current item through
 * setConfigInfoUI, and setMode later jumps to a profile by its iptv_mode string. In the editable
 * form, each port's role selector is kept in portSelectionViewMap by port number, and the has*
 * flags decide which VLAN and priority rows are shown. checkInput validates only the VLAN fields
 * those flags enable, and getIptvConfig reads the same flags and selectors to build a
 * SetIPTVConfig. User edits are reported through modeSelectionListener.
 */
package com.alvonia.cloud.ui.settings

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import app.cloud.AppUtils
import app.cloud.DensityHelper
import app.cloud.FieldValidator
import app.cloud.InputValidator
import app.cloud.LayoutIptvBinding
import app.cloud.StatusBinding

import com.alvonia.cloud.data.IPTVConfig
import com.alvonia.cloud.data.Option
import com.alvonia.cloud.data.Port
import com.alvonia.cloud.data.SetIPTVConfig
import com.alvonia.cloud.ui.view.SelectionView
import com.alvonia.cloudapp.R

import kotlin.jvm.JvmOverloads

class IptvViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated without a parent; init attaches the root with full width and wrapped height.
     */
    private val binding = LayoutIptvBinding.inflate(LayoutInflater.from(context))

    /**
     * Port number to role selector, filled only for ports that offer options in the editable form;
     * it is emptied on every editable render so getIptvConfig and setIptvVoIPVlanId read only the
     * current profile's ports.
     */
    private val portSelectionViewMap = HashMap<Int, SelectionView>()

    /**
     * Receives the selector position when the profile changes, and 0 for every edit made inside
     * the editable form.
     */
    var modeSelectionListener: ((Int) -> Unit)? = null

    /**
     * A null value changes nothing on screen; a non-null list makes the profile area visible,
     * fills selector C and renders its current item.
     */
    var iptvModes: List<IPTVConfig>? = null
        set(value) {
            field = value
            value?.let {
                binding.B.visibility = View.VISIBLE
                // Profiles whose iptv_profile is not a key of the translation map keep their
                // existing iptv_profile_name; the list's objects are modified in place.
                it.forEach { mode ->
                    LabelTranslator.profileNames()[mode.iptv_profile]?.let { id ->
                        mode.iptv_profile_name =
                            context.getString(id)
                    }
                }

                binding.C.setSelectItems(
                    it,
                    context.getString(R.string.v7)
                )
                // pos indexes the list captured from this assignment, so a later assignment
                // installs a listener over the new list.
                binding.C.setOnSelectionListener { pos ->
                    selectedMode = it[pos]
                    setConfigInfoUI(selectedMode!!)
                    modeSelectionListener?.invoke(pos)
                }
                // Requires the selector to hold an IPTVConfig right after setSelectItems; this
                // renders the initial profile before any user choice.
                selectedMode = binding.C.getSelection() as IPTVConfig
                setConfigInfoUI(selectedMode!!)
            }
        }

    private var selectedMode: IPTVConfig? = null

    /**
     * iptv_mode value of the user-defined profile; isCustom also treats BRIDGE as editable.
     */
    private val CUSTOM = "custom"

    /**
     * iptv_mode value for bridge, which shows the editable form but hides the VLAN inputs and
     * sends no VLAN fields.
     */
    private val BRIDGE = "bridge"

    object LabelTranslator {
        /**
         * Keyed by the exact iptv_profile string; the value is the string resource shown as the
         * profile's name.
         */
        private val profileNameIds = mapOf(
            "Singapore-Singtel" to R.string.b6,
            "Malaysia-Unifi" to R.string.V5,
            "Malaysia-Maxis1" to R.string.W5,
            "Malaysia-Maxis2" to R.string.X5,
            "Malaysia-Celcom" to R.string.U5,
            "Vietnam-Viettel" to R.string.e6,
            "Portugal-Meo" to R.string.Z5,
            "Portugal-Vodafone" to R.string.a6,
            "Australia-NBN" to R.string.Q5,
            "New Zealand-UFB" to R.string.Y5,
            "Deutsche Telecom(Default)" to R.string.S5,
            "Deutsche Telecom(VLAN 8)" to R.string.T5,
            "Thailand-AIS" to R.string.c6,
            "USA-CenturyLink" to R.string.d6,
            "Bridge" to R.string.R5,
            "Custom" to R.string.a2,
        )

        fun profileNames(): Map<String, Int> = profileNameIds

        /**
         * Only "Internet" and "Port 1" to "Port 4" are localized, e.g. "Port 3" becomes the e9
         * string followed by " 3"; any other label, including null, is returned unchanged.
         */
        fun translate(context: Context, label: String?): String? = when (label) {
            "Internet" -> context.getString(R.string.K5)
            "Port 1" -> context.getString(R.string.e9) + " 1"
            "Port 2" -> context.getString(R.string.e9) + " 2"
            "Port 3" -> context.getString(R.string.e9) + " 3"
            "Port 4" -> context.getString(R.string.e9) + " 4"
            else -> label // Return the original label if no translation found
        }
    }

    init {

        // Titles and validators are set up before the inflated root is attached to this layout.
        initUI()

        addView(
            binding.root,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        )

    }

    /**
     * Fills the static titles of both the read-only rows (F) and the editable rows (E), and makes
     * the three VLAN inputs numeric with an InputValidator watching each.
     */
    private fun initUI() {

        binding.F.h.c.text =
            resources.getString(R.string.N5)
        binding.F.h.b.visibility = View.VISIBLE
        binding.F.c.c.text =
            resources.getString(R.string.O5)

        binding.F.e.c.text =
            resources.getString(R.string.g6)
        binding.F.j.c.text =
            resources.getString(R.string.Ve)

        binding.E.firstInput.titleView.text = resources.getString(R.string.O5)

        binding.E.secondInput.titleView.text = resources.getString(R.string.g6)

        binding.E.thirdInput.titleView.text =
            resources.getString(R.string.Ve)

        // The three priority titles join a localized word or a fixed prefix with the localized f6
        // string.
        binding.E.firstSelection.setTitle(resources.getString(R.string.K5) + " VLAN " + resources.getString(R.string.f6))
        binding.E.secondSelection.setTitle("IPTV VLAN " + resources.getString(R.string.f6))
        binding.E.thirdSelection.setTitle("VoIP VLAN " + resources.getString(R.string.f6))

        // TYPE_CLASS_NUMBER limits the keyboard to digits.
        binding.E.firstInput.inputView.inputType = InputType.TYPE_CLASS_NUMBER
        val inetWatcher = InputValidator(binding.E.firstInput.inputView)
        inetTextWatcher = inetWatcher
        binding.E.firstInput.inputView.addTextChangedListener(inetWatcher)

        binding.E.secondInput.inputView.inputType = InputType.TYPE_CLASS_NUMBER
        val iptvWatcher = InputValidator(binding.E.secondInput.inputView)
        iptvTextWatcher = iptvWatcher
        binding.E.secondInput.inputView.addTextChangedListener(iptvWatcher)

        binding.E.thirdInput.inputView.inputType = InputType.TYPE_CLASS_NUMBER
        val voipWatcher = InputValidator(binding.E.thirdInput.inputView)
        voipTextWatcher = voipWatcher
        binding.E.thirdInput.inputView.addTextChangedListener(voipWatcher)

    }

    /**
     * True when the internet VLAN input counts: it is shown, validated by checkInput and sent by
     * getIptvConfig.
     */
    private var hasInetVlan = false

    /**
     * True when the profile carries an internet priority; the priority row shows only when this
     * and hasInetVlan are both true.
     */
    private var hasInetVlanPrio = false

    /**
     * Derived from port roles in setIptvVoIPVlanId, not from the profile itself.
     */
    private var hasIptvVlan = false

    private var hasIptvVlanPrio = false

    /**
     * Like hasIptvVlan, set only when a non-bridge port selector has the VoIP role.
     */
    private var hasVoipVlan = false

    private var hasVoipVlanPrio = false


    /**
     * Non-custom profiles get the read-only summary F with each VLAN row shown only if its id is
     * non-empty; custom and bridge profiles get form E with inputs, switch, priorities and port
     * selectors.
     */
    private fun setConfigInfoUI(mode: IPTVConfig) {
        if (!isCustom(mode)) {
            binding.F.root.visibility = View.VISIBLE
            binding.E.root.visibility = View.GONE

            // The internet block uses a header row, the value row and divider b; all three hide
            // together when the profile has no internet VLAN.
            if (!mode.inet_vlan.isNullOrEmpty()) {
                binding.F.h.root.visibility = View.VISIBLE
                binding.F.c.root.visibility = View.VISIBLE
                binding.F.c.d.text = mode.inet_vlan
                binding.F.b.visibility = View.VISIBLE
            } else {
                binding.F.h.root.visibility = View.GONE
                binding.F.c.root.visibility = View.GONE
                binding.F.b.visibility = View.GONE
            }
            if (!mode.iptv_vlan.isNullOrEmpty()) {
                binding.F.e.root.visibility = View.VISIBLE
                binding.F.e.d.text = mode.iptv_vlan
                binding.F.d.visibility = View.VISIBLE
            } else {
                binding.F.e.root.visibility = View.GONE
                binding.F.d.visibility = View.GONE
            }
            if (!mode.voip_vlan.isNullOrEmpty()) {
                binding.F.j.root.visibility = View.VISIBLE
                binding.F.j.d.text = mode.voip_vlan
                binding.F.i.visibility = View.VISIBLE
            } else {
                binding.F.j.root.visibility = View.GONE
                binding.F.i.visibility = View.GONE
            }

            // Rows are rebuilt from scratch so switching profiles does not stack port rows from
            // the previous one.
            binding.F.g.removeAllViews()
            mode.ports?.forEach {
                addPortView(
                    binding.F.g,
                    it
                )
            }

        } else {
            binding.F.root.visibility = View.GONE
            binding.E.root.visibility = View.VISIBLE

            // Switch rules: inet_tag_force 1 locks it on, 0 locks it off, any other value follows
            // inet_tag; e.g. force null with inet_tag 1 gives a checked switch and a visible
            // input.
            if (!mode.inet_vlan.isNullOrEmpty()) {
                binding.E.modeSwitch.root.visibility = View.VISIBLE
                binding.E.firstInput.inputView.setText(mode.inet_vlan)
                when {
                    mode.inet_tag_force == 1 -> {
                        binding.E.modeSwitch.toggle.isEnabled = false
                        binding.E.modeSwitch.toggle.isChecked = true
                        hasInetVlan = true
                        binding.E.firstInput.root.visibility = View.VISIBLE
                    }

                    mode.inet_tag_force == 0 -> {
                        binding.E.modeSwitch.toggle.isEnabled = false
                        binding.E.modeSwitch.toggle.isChecked = false
                        hasInetVlan = false
                        binding.E.firstInput.root.visibility = View.GONE
                    }

                    else -> {
                        if (mode.inet_tag == 1) {
                            binding.E.modeSwitch.toggle.isChecked = true
                            hasInetVlan = true
                            binding.E.firstInput.root.visibility = View.VISIBLE
                        } else {
                            binding.E.modeSwitch.toggle.isChecked = false
                            hasInetVlan = false
                            binding.E.firstInput.root.visibility = View.GONE
                        }

                        // The switch is only user-toggleable when the tag is not forced
                        binding.E.modeSwitch.toggle.setOnCheckedChangeListener { _, isChecked: Boolean ->
                            hasInetVlan = isChecked
                            // Turning the switch on shows the input and, if the profile has a
                            // priority, the priority row too.
                            binding.E.firstInput.root.visibility =
                                if ((isChecked)) View.VISIBLE else View.GONE
                            setPriorityUI(
                                hasInetVlan && hasInetVlanPrio,
                                binding.E.firstSelection
                            )

                            modeSelectionListener?.invoke(0)
                        }
                    }
                }
            } else {
                // With no internet VLAN in the profile, neither the switch nor the input is shown.
                binding.E.modeSwitch.root.visibility = View.GONE
                binding.E.firstInput.root.visibility = View.GONE
            }

            // The priority row depends on both flags, so it is re-evaluated here after hasInetVlan
            // has been settled above.
            hasInetVlanPrio = !mode.inet_prio.isNullOrEmpty()
            binding.E.firstSelection.setValue(mode.inet_prio)
            setPriorityUI(
                hasInetVlan && hasInetVlanPrio,
                binding.E.firstSelection
            )


            // IPTV and VoIP inputs are always filled; whether they appear is decided later from
            // the port roles.
            binding.E.secondInput.inputView.setText(mode.iptv_vlan)

            hasIptvVlanPrio = !mode.iptv_prio.isNullOrEmpty()
            binding.E.secondSelection.setValue(mode.iptv_prio)

            binding.E.thirdInput.inputView.setText(mode.voip_vlan)
            hasVoipVlanPrio = !mode.voip_prio.isNullOrEmpty()
            binding.E.thirdSelection.setValue(mode.voip_prio)

            initPrioritySelectionListener()

            // Selectors from the previous profile must go before new ports register, or their
            // roles would still be counted.
            if (portSelectionViewMap.isNotEmpty()) {
                portSelectionViewMap.clear()
            }
            binding.E.inputLayout.removeAllViews()
            mode.ports?.forEach { port ->
                addCustomPortView(
                    binding.E.inputLayout,
                    port,
                    isBridge(mode)
                )
            }

            // The IPTV and VoIP flags, rows and priority rows are only updated once this runs,
            // half a second after the render, reading each port selector's current selection.
            postDelayed({
                setIptvVoIPVlanId(isBridge(mode))
            }, 500)

            addInputChangedListener()

        }
    }

    /**
     * Each of the three inputs reports 0 to modeSelectionListener after every change to its text.
     */
    private fun addInputChangedListener() {
        binding.E.firstInput.inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                modeSelectionListener?.invoke(0)
            }
        })

        binding.E.secondInput.inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                modeSelectionListener?.invoke(0)
            }
        })

        binding.E.thirdInput.inputView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                modeSelectionListener?.invoke(0)
            }
        })
    }

    /**
     * Any priority choice is reported as 0, the same as a text edit.
     */
    private fun initPrioritySelectionListener() {
        binding.E.firstSelection.selectedName.setOnSelectionListener {
            modeSelectionListener?.invoke(0)
        }
        binding.E.secondSelection.selectedName.setOnSelectionListener {
            modeSelectionListener?.invoke(0)
        }
        binding.E.thirdSelection.selectedName.setOnSelectionListener {
            modeSelectionListener?.invoke(0)
        }
    }

    /**
     * Resets both flags, then in non-bridge mode scans every port selector; e.g. port 1 on IPTV
     * and port 2 on internet shows the IPTV row and hides the VoIP row. In bridge mode both stay
     * false and both rows hide.
     */
    private fun setIptvVoIPVlanId(isBridge: Boolean) {
        hasIptvVlan = false
        hasVoipVlan = false

        if (!isBridge) {
            portSelectionViewMap.forEach {
                // Expects every registered selector to hold an Option; a port tested as IPTV is
                // not tested for VoIP.
                val port = it.value.getSelection() as Option
                if (port.isIptvPort()) {
                    hasIptvVlan = true
                } else if (port.isVoIPPort()) {
                    hasVoipVlan = true
                }
            }
        }

        binding.E.secondInput.root.visibility =
            if (hasIptvVlan) View.VISIBLE else View.GONE
        binding.E.thirdInput.root.visibility =
            if (hasVoipVlan) View.VISIBLE else View.GONE

        setPriorityUI(
            hasIptvVlan && hasIptvVlanPrio,
            binding.E.secondSelection
        )
        setPriorityUI(
            hasVoipVlan && hasVoipVlanPrio,
            binding.E.thirdSelection
        )
    }

    /**
     * A null config counts as neither bridge nor custom.
     */
    private fun isBridge(config: IPTVConfig?): Boolean {
        return config?.iptv_mode == BRIDGE
    }

    /**
     * Bridge is grouped with custom because both use the editable form.
     */
    private fun isCustom(config: IPTVConfig?): Boolean {
        return config?.iptv_mode == CUSTOM || config?.iptv_mode == BRIDGE
    }

    private fun setPriorityUI(prioritySet: Boolean, view: StatusBinding) {
        view.root.visibility = if (prioritySet) View.VISIBLE else View.GONE
    }

    /**
     * Ports without options become a fixed label and role row; ports with options become a role
     * selector that is registered in portSelectionViewMap and preselected with port.role.
     */
    private fun addCustomPortView(parent: ViewGroup, port: Port, isBridge: Boolean) {
        val portLayoutInflater = LayoutInflater.from(context)
        if (port.option == null) {
            // Inflated without a parent; layout params with a 16 dp top margin are passed to
            // addView instead.
            val view = portLayoutInflater.inflate(R.layout.h3, null)
            val title: TextView = view.findViewById(R.id.m4)
            val value: TextView = view.findViewById(R.id.r4)
            title.text = LabelTranslator.translate(context, port.label)
            value.text = LabelTranslator.translate(context, port.role)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.topMargin = DensityHelper.dp(context, 16)
            parent.addView(view, params)
        } else {
            val priorityItemBinding = StatusBinding.inflate(portLayoutInflater)
            priorityItemBinding.setTitle(
                LabelTranslator.translate(context, port.label)
            )
            // Each option's display name is its translated port value, or the Td string when the
            // port value is null.
            port.option.forEach {
                it.display_name =
                    LabelTranslator.translate(context, it.getPortValue()) ?: context.getString(R.string.Td)
            }
            priorityItemBinding.selectedName.setSelectItems(
                port.option,
                port.label
            )
            // Changing a port's role can add or remove the IPTV and VoIP rows, so visibility is
            // recomputed before the change is reported.
            priorityItemBinding.selectedName.setOnSelectionListener {
                setIptvVoIPVlanId(isBridge)
                modeSelectionListener?.invoke(0)
            }
            priorityItemBinding.setValue(port.role)
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.topMargin = DensityHelper.dp(context, 16)
            parent.addView(priorityItemBinding.root, params)
            // A repeated port.num replaces the earlier selector, so only the last one is read.
            portSelectionViewMap[port.num] = priorityItemBinding.selectedName
        }
    }

    /**
     * Adds a 1 dp divider inset 16 dp on each side, then a label and role row, so every port row,
     * the first included, has a divider above it.
     */
    private fun addPortView(parent: ViewGroup, port: Port) {
        val line = View(context)
        // A color resource is used as the divider's background drawable.
        line.background = resources.getDrawable(R.color.i)
        val size = DensityHelper.dp(context, 1)
        val lineParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            size
        )
        lineParams.setMarginStart(DensityHelper.dp(context, 16))
        lineParams.setMarginEnd(DensityHelper.dp(context, 16))
        parent.addView(line, lineParams)

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.h3, null)
        val title: TextView = view.findViewById(R.id.m4)
        val value: TextView = view.findViewById(R.id.r4)
        title.text = LabelTranslator.translate(context, port.label)
        value.text = LabelTranslator.translate(context, port.role)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        parent.addView(view, params)
    }

    /**
     * Validator for the internet VLAN input, consulted by checkInput and read by getIptvConfig.
     */
    private var inetTextWatcher: FieldValidator? = null

    private var iptvTextWatcher: FieldValidator? = null

    private var voipTextWatcher: FieldValidator? = null

    /**
     * Selects and renders every profile whose iptv_mode equals mode, so with several matches the
     * last one wins; no match or a null list leaves the view as it is.
     */
    fun setMode(mode: String?) {
        iptvModes?.forEachIndexed { index, iptvConfig ->
            if (iptvConfig.iptv_mode == mode) {
                binding.C.setSelection(index)
                selectedMode = iptvConfig
                setConfigInfoUI(iptvConfig)
            }
        }
    }

    /**
     * Read-only profiles always pass. Otherwise IPTV, then internet, then VoIP are checked, each
     * only if its flag is set; the first invalid input takes focus and the result is false.
     */
    fun checkInput(): Boolean {
        if (!isCustom(selectedMode)) {
            return true
        } else {
            if (hasIptvVlan && iptvTextWatcher != null && !iptvTextWatcher!!.isValid()) {
                iptvTextWatcher!!.getInputView().requestFocus()
                return false
            }

            if (hasInetVlan && inetTextWatcher != null && !inetTextWatcher!!.isValid()) {
                inetTextWatcher!!.getInputView().requestFocus()
                return false
            }

            if (hasVoipVlan && voipTextWatcher != null && !voipTextWatcher!!.isValid()) {
                voipTextWatcher!!.getInputView().requestFocus()
                return false
            }
            return true
        }
    }

    /**
     * Non-custom profiles send only the mode; bridge adds just the port lists; custom adds VLAN
     * ids, priorities and port lists.
     */
    fun getIptvConfig(): SetIPTVConfig {

        val rsp = SetIPTVConfig(1, selectedMode?.iptv_mode)

        if (isCustom(selectedMode)) {

            if (!isBridge(selectedMode)) {
                // The force value is copied from the profile, not taken from the switch.
                rsp.inet_tag_force = selectedMode?.inet_tag_force

                if (hasInetVlan) {
                    rsp.inet_tag = 1
                    // Empty or non-numeric text becomes null.
                    rsp.inet_vlan = inetTextWatcher?.getInputView()?.text?.toString()?.toIntOrNull()
                    if (hasInetVlanPrio) {
                        // A priority is sent only when the profile carries one and its VLAN is
                        // enabled.
                        rsp.inet_prio = AppUtils.getSelectionText(binding.E.firstSelection.selectedName)?.toIntOrNull()
                    }
                } else {
                    rsp.inet_tag = 0
                }

                if (hasIptvVlan) {
                    rsp.iptv_vlan = iptvTextWatcher?.getInputView()?.text?.toString()?.toIntOrNull()
                    if (hasIptvVlanPrio) {
                        rsp.iptv_prio = AppUtils.getSelectionText(binding.E.secondSelection.selectedName)?.toIntOrNull()
                    }
                }

                if (hasVoipVlan) {
                    rsp.voip_vlan = voipTextWatcher?.getInputView()?.text?.toString()?.toIntOrNull()
                    if (hasVoipVlanPrio) {
                        rsp.voip_prio = AppUtils.getSelectionText(binding.E.thirdSelection.selectedName)?.toIntOrNull()
                    }
                }
            }

            // Each role collects space-separated port numbers, e.g. ports 1 and 3 on IPTV give "1
            // 3"; the order follows the map's iteration, and a role with no ports stays an empty
            // string.
            var inetPorts = ""
            var iptvPorts = ""
            var voipPorts = ""

            portSelectionViewMap.forEach {
                val port = it.value.getSelection()
                // Selectors whose selection is not an Option are skipped; one option can add its
                // port to more than one list if it reports more than one role.
                if (port is Option) {
                    if (port.isInetPort()) {
                        inetPorts = if (inetPorts.isEmpty()) {
                            it.key.toString()
                        } else {
                            inetPorts + " " + it.key
                        }
                    }
                    if (port.isIptvPort()) {
                        iptvPorts = if (iptvPorts.isEmpty()) {
                            it.key.toString()
                        } else {
                            iptvPorts + " " + it.key
                        }
                    }
                    if (port.isVoIPPort()) {
                        voipPorts = if (voipPorts.isEmpty()) {
                            it.key.toString()
                        } else {
                            voipPorts + " " + it.key
                        }
                    }
                }

            }

            // The three lists are set even when empty, for both custom and bridge.
            rsp.inet_ports = inetPorts
            rsp.iptv_ports = iptvPorts
            rsp.voip_ports = voipPorts
        }


        return rsp
    }


}
