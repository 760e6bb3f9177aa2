/*
 * Shows one setup step with a device's model name and an image chosen from the model, ROM and
 * hardware strings in the fragment arguments. The companion factory attaches the argument bundle
 * before the fragment is shown, and initViews reads those keys back. The image is loaded only
 * while the fragment has a context.
 */
package com.alvonia.cloud.ui.quick

import android.os.Bundle
import android.view.LayoutInflater
import app.cloud.DeviceInfoBinding
import com.alvonia.cloud.utils.DeviceImageHelper
import com.alvonia.cloudapp.R

class DeviceInfoFragment : BaseStepFragment<DeviceInfoBinding>() {

    companion object {
        val factory = DeviceInfoFactory()
    }



    override fun initViews() {
        val model = arguments?.getString("device_model")
        val rom = arguments?.getString("device_rom")
        val hardware = arguments?.getString("device_hardware")
        binding.modelText.text = model

        context?.let { ctx ->
            DeviceImageHelper.loadDeviceImage(
                ctx,
                binding.deviceImage,
                model,
                rom,
                hardware)
        }


    }


    /**
     * Returns true unconditionally, unlike WifiJoinFragment, which returns false while nothing is
     * selected.
     */
    override fun isDirtyCheckEnabled(): Boolean {
        return true
    }

    override fun getTitleResId(): Int? =
        R.string.device_info_title

    override fun createBinding(inflater: LayoutInflater): DeviceInfoBinding {
        return DeviceInfoBinding.inflate(inflater)
    }

    class DeviceInfoFactory {
        fun newInstance(data: Bundle?): DeviceInfoFragment {
            val fragment = DeviceInfoFragment()
            fragment.arguments = data;
            return fragment
        }
    }


}
