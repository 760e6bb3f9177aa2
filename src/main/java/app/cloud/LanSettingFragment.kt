/*
 * Gives the settings base fragment its FragmentLanBinding and does nothing else: initViews sets
 * nothing up, and onDataReceived ignores whatever data arrives.
 */
package app.cloud

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.alvonia.cloud.ui.settings.BaseSettingFragment
import com.alvonia.cloudapp.R

/**
 * The LAN page (setting id "lan") of a device in client work mode, where the LAN address comes from
 * the upstream network; it saves nothing.
 */
class LanSettingFragment : BaseSettingFragment<FragmentLanBinding>() {

    override fun createBinding(inflater: LayoutInflater): FragmentLanBinding {
        // Inflated with no parent and not attached, so the root comes back on its own.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_lan, null, false)
    }

    override fun initViews() {
    }

    override fun onDataReceived(data: Any?) {
    }
}
