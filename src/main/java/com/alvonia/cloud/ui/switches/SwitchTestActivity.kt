/*
 * Lets the user pick a cloud device, edit a JSON request and send it to that device through the
 * view model, showing the reply or an error in a response field. initDeviceControl loads the
 * device list into the selector, puts the request template in the editor, then wires the send and
 * fill buttons, which both reuse that template.
 */
package com.alvonia.cloud.ui.switches

import androidx.activity.viewModels
import com.alvonia.cloud.base.BaseActivity
import com.alvonia.cloud.data.cloud.CloudDevice
import app.cloud.SwitchTestBinding
import app.cloud.ToastUtil

class SwitchTestActivity : BaseActivity<SwitchViewModel, SwitchTestBinding>() {

    /**
     * Skeleton with an empty method and params array; it is shown on start and restored by the
     * fill button.
     */
    private val requestTemplate = """
        {
          "method": "",
          "params": [
          ]
        }
    """.trimIndent()

    override fun getTitleBarBackground() = defaultTitleBarBackground

    override fun createViewModel(): SwitchViewModel {
        val model: SwitchViewModel by viewModels()
        return model
    }

    override fun createBinding() = SwitchTestBinding.inflate(layoutInflater)

    override fun initDeviceControl() {
        super.initDeviceControl()
        viewModel.fetchDeviceList(success = {
            binding.deviceSelector.selectedName.setSelectItems(it.devices)
        }, failed = { errorCode, errorMessage ->

        })

        binding.inputEdit.setText(requestTemplate)

        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.sendButton.setOnClickListener {
            val device = binding.deviceSelector.selectedName.getSelection()
            // The type check also smart-casts the selection to CloudDevice, so devid can be read
            // below.
            if (device == null || device !is CloudDevice){
                ToastUtil.showToastByLength(this,"no device id!")
                return@setOnClickListener
            }

            // Only empty text is rejected; whitespace or invalid JSON is still sent as typed.
            if (binding.inputEdit.text.toString().length > 0){
                viewModel.postToDevice(device.devid!!, binding.inputEdit.text.toString(),{
                    binding.responseText.setText(it)
                },{ errorCode, errorMessage ->
                    binding.responseText.setText("Error\n{\n\"ret\":${errorCode}\n\"msg\":${errorMessage}\n\n}")
                })
                // Clears the previous reply once the request has been handed to the view model.
                binding.responseText.setText(null)
            }else{
                ToastUtil.showToastByLength(this,"input request is null!")
            }
        }
        binding.fillButton.setOnClickListener {
            binding.inputEdit.setText(requestTemplate)
        }
    }
}
