package app.cloud

import android.view.LayoutInflater
import com.alvonia.cloud.ui.settings.BaseSettingFragment

/**
 * Setting fragment that only inflates its binding; it sets up no views and saves nothing.
 */
class SimpleSettingFragment : BaseSettingFragment<SettingBinding>() {

    override fun createBinding(inflater: LayoutInflater): SettingBinding {
        return SettingBinding.inflate(inflater)
    }

    override fun initViews() {
    }

    /**
     * Incoming data is ignored, so this page never saves anything.
     */
    override fun onDataReceived(data: Any?) {
    }
}
