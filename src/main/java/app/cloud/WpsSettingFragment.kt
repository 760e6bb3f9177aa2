/*
 * Supplies the WPS page's binding to BaseSettingFragment. The view setup and data hooks are empty,
 * so the page shows the layout as inflated, and any data it receives is ignored.
 */
package app.cloud

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.alvonia.cloud.ui.settings.BaseSettingFragment
import com.alvonia.cloudapp.R

/**
 * The WPS page (setting id "wps"). It opens without a done button and saves nothing.
 */
class WpsSettingFragment : BaseSettingFragment<FragmentWpsBinding>() {

    override fun createBinding(inflater: LayoutInflater): FragmentWpsBinding {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_wps, null, false)
    }

    override fun initViews() {
    }

    override fun onDataReceived(data: Any?) {
    }
}
