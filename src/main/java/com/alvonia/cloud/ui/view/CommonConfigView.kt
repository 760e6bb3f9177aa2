/*
 * Shows one configuration card: an optional title with either an arrow or a switch, followed by
 * one row per ConfigItem. initUIAndAction must run first. It stores the CommonConfigViewData,
 * wires the click and switch callbacks, and inflates one binding per item into llItems. updateData
 * later rewrites the title and pushes new values into those same bindings by position, and
 * updateItemView is the shared step that fills one row from one item.
 */
package com.alvonia.cloud.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.ViewDataBinding
import com.alvonia.cloudapp.R
import app.cloud.BooleanFieldModel
import app.cloud.ConfigViewBinding
import app.cloud.DensityHelper
import app.cloud.PasswordItemBinding
import app.cloud.TitleItemBinding

class CommonConfigView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    private val binding: ConfigViewBinding = ConfigViewBinding.inflate(LayoutInflater.from(context))
    /**
     * Row bindings kept in the same order as data.dataList; updateData relies on this index match.
     */
    private val viewBindingList = ArrayList<ViewDataBinding>()
    private var mData: CommonConfigViewData? = null
    val data get() = mData

    init {
        addView(binding.getRoot(), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun initUIAndAction(
        data: CommonConfigViewData, switchAction: ((CommonConfigViewData,Boolean) -> Unit)? = null, action: (CommonConfigViewData,CommonConfigView) -> Unit) {
        mData = data
        if(!data.title.isNullOrEmpty()){
            binding.tvTitle.visibility = View.VISIBLE
            binding.tvTitle.text = data.title
            // Width reserved beside the title, in dp: 60 without an arrow, 88 with one, 110 with a
            // switch. On a 1080 px screen at density 3, a switch card gets 1080 - 330 = 750 px.
            var maxWLen = if(data.noJump) 60 else 88
            if(data.switchValue != -1) maxWLen = 88+22
            binding.tvTitle.maxWidth = DensityHelper.getScreenWidth(context) - DensityHelper.dp2px(context,maxWLen)
        }else{
            binding.tvTitle.visibility = View.GONE
            binding.ivArrow.visibility = View.GONE
        }

        // A switchValue of -1 means no switch; any other value shows the switch in place of the
        // arrow, checked only when it is 1.
        if(data.switchValue!=-1){
            binding.ivArrow.visibility = View.GONE
            binding.switchButton.visibility = View.VISIBLE
            binding.switchButton.isChecked = data.switchValue == 1
            // switchAction fires only for presses by the user, so setSwitchChecked skips it, yet
            // switchValue is updated in both cases.
            binding.switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
                if (buttonView.isPressed && switchAction != null) {
                    switchAction(this.mData!!,isChecked)
                }
                this.mData?.switchValue = if(isChecked) 1 else 0
            }
        } else if (data.noJump) {
            binding.ivArrow.visibility = View.GONE
        } else {
            // Only cards with no switch and noJump false get these clicks; both handlers pass the
            // current mData, which updateData may have changed since.
            binding.ivArrow.setOnClickListener {
                action(this.mData!!,this)
            }
            binding.tvTitle.setOnClickListener {
                action(this.mData!!,this)
            }
        }
        // Password takes priority over isDetail, and every other item uses BooleanFieldModel; a
        // null dataList adds no rows.
        data.dataList?.forEachIndexed { index, item ->
            // 密码项
            val itemBinding: ViewDataBinding = if (item.isPwd) {
                PasswordItemBinding.inflate(LayoutInflater.from(context)).apply {
                    // The eye keeps the ConfigItem in its tag, and toggling flips pwdVisible on
                    // that same item, so later updateItemView calls show the same state.
                    this.ivEye.tag = item
                    this.ivEye.setOnClickListener {
                        if (it.tag != null) {
                            val bean = it.tag as ConfigItem
                            bean.pwdVisible = !bean.pwdVisible
                            if (bean.pwdVisible) {
                                this.tvValue.text = bean.value
                                this.ivEye.setImageResource(R.mipmap.ic_eye_open)
                            } else {
                                this.tvValue.text = "******"
                                this.ivEye.setImageResource(R.mipmap.ic_eye_close)
                            }
                        }
                    }
                }
            } else if (item.isDetail) {
                TitleItemBinding.inflate(LayoutInflater.from(context)).apply {
                    // Detail and plain rows report clicks through the same action callback as the
                    // title.
                    binding.llItems.setOnClickListener{
                        action(this@CommonConfigView.mData!!,this@CommonConfigView)
                    }
                }
            } else {
                BooleanFieldModel.inflate(LayoutInflater.from(context)).apply {
                    binding.llItems.setOnClickListener{
                        action(this@CommonConfigView.mData!!,this@CommonConfigView)
                    }
                }
            }
            viewBindingList.add(itemBinding)

            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            // Adds a 16 dp gap above every row except the first.
            if(index>0){
                params.topMargin = DensityHelper.dp2px(context,16)
            }
            binding.llItems.addView(itemBinding.getRoot(),params)
            updateItemView(item,itemBinding)
        }
    }

    fun setSwitchChecked(isChecked:Boolean){
        binding.switchButton.isChecked = isChecked
    }

    fun updateData(title: String?, list: List<ConfigItem>?, configId: String? = null) {
        if(!configId.isNullOrEmpty()){
            mData?.configId = configId
        }
        mData?.title = title
        binding.tvTitle.text = title
        binding.tvTitle.visibility = if(title.isNullOrEmpty()) View.GONE else View.VISIBLE


        if(!title.isNullOrEmpty()){
            binding.tvTitle.visibility = View.VISIBLE
            // The arrow is shown whenever mData is null or noJump is false.
            if(mData == null || mData?.noJump == false){
                binding.ivArrow.visibility = View.VISIBLE
            }
        }else{
            binding.tvTitle.visibility = View.GONE
            binding.ivArrow.visibility = View.GONE
        }
        // A null or empty list stops here, keeping the previous rows and dataList.
        if(list.isNullOrEmpty()) return
        mData?.dataList = list
        // Only indexes that already have a binding are refreshed; extra entries get no new row.
        list.forEachIndexed { index, item ->
            if(index < viewBindingList.size) {
                updateItemView(item, viewBindingList[index])
            }
        }
    }

    //绑定数据
    private fun updateItemView(item: ConfigItem, itemBinding: ViewDataBinding) {
        // Each branch also checks the binding type, so an item whose flags disagree with its row
        // falls to the next matching branch or is skipped.
        if (item.isPwd && itemBinding is PasswordItemBinding) {
            itemBinding.ivEye.tag = item
            if (item.pwdVisible) {
                itemBinding.tvValue.text = item.value
                itemBinding.ivEye.setImageResource(R.mipmap.ic_eye_open)
            } else {
                itemBinding.tvValue.text = "******"
                itemBinding.ivEye.setImageResource(R.mipmap.ic_eye_close)
            }
        }else if(itemBinding is TitleItemBinding){
            itemBinding.tvValue.text = item.value
        } else if (itemBinding is BooleanFieldModel) {
            itemBinding.tvName.text = item.name
            itemBinding.tvValue.text = item.value
        }
    }
}
