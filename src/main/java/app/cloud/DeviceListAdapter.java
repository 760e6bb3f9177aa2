/*
 * Shows a list of CommonDeviceInfo items in a RecyclerView and can add one footer row after them.
 * Each device row uses either the router-style layout (itemType 1) or the switch-style layout
 * (itemType 2). The footerState field is shared by getItemCount, getItemViewType and
 * onBindViewHolder: when it is non-empty, one extra position appears at the end and binds as a
 * loading or no-more footer. Each view holder keeps the device it last bound and passes that
 * device to the click or long-click callback given to the adapter.
 */
package app.cloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alvonia.cloud.data.DeviceInfo;
import com.alvonia.cloud.data.DeviceType;
import com.alvonia.cloud.data.cloud.CloudDevice;
import com.alvonia.cloud.ui.main.CommonDeviceInfo;
import com.alvonia.cloud.utils.DeviceImageHelper;
import com.alvonia.cloudapp.R;

import java.util.Optional;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Item diffing uses CommonDeviceDiffCallback.INSTANCE, which is passed to ListAdapter in the
 * constructor. Device items therefore come from the ListAdapter's own list, and the footer is not
 * one of them.
 */
public final class DeviceListAdapter extends ListAdapter<CommonDeviceInfo, RecyclerView.ViewHolder> {

    /**
     * Both callbacks are passed unchanged to every device and switch holder, which invoke them
     * with the CommonDeviceInfo they currently hold.
     */
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;

    /**
     * Besides null, an empty string also hides the footer, because the visibility checks test both
     * null and length zero. Assigning this field does not notify the RecyclerView.
     */
    public String footerState = null; // null = hidden, "loading", "nomore"

    /**
     * This view type is returned for every non-footer position. onCreateViewHolder builds device
     * rows only for 1 (router layout) and 2 (switch layout).
     */
    public int itemType = 1;

    // itemType defaults to 1
    public DeviceListAdapter(Function1<? super CommonDeviceInfo, Unit> onClick, Function1<? super CommonDeviceInfo, Unit> onLongClick) {
        this(onClick, onLongClick, 1);
    }


    public DeviceListAdapter(Function1<? super CommonDeviceInfo, Unit> onClick, Function1<? super CommonDeviceInfo, Unit> onLongClick, int itemType) {
        // Items are compared through CommonDeviceDiffCallback.INSTANCE, so submitted lists are
        // diffed and not fully rebound.
        super(CommonDeviceDiffCallback.INSTANCE);
        this.onItemClick = onClick;
        this.onItemLongClick=onLongClick;
        this.itemType=itemType;

    }



    /**
     * None of these footer setters tells the RecyclerView that anything changed. The caller has to
     * refresh the adapter for the footer row to appear, change or disappear.
     */
    public final void showLoading() {
        footerState = "loading";
    }


    public final void showNoMore() {
        footerState = "nomore";
    }


    public final void hideFooter() {
        footerState = null;
    }

    /**
     * hideFooter under the name the switch list calls it by.
     */
    public final void resetLoadingStatus() {
        hideFooter();
    }


    /**
     * A non-empty footerState adds one position after the list items. With 5 devices and
     * "loading", the count is 6 and the footer sits at position 5.
     */
    @Override
    public int getItemCount() {
        if ((footerState != null) && (footerState.length() != 0)) {
            return super.getItemCount() + 1;
        } else {
            return super.getItemCount();
        }
    }


    /**
     * getItemCount already includes the footer, so its last index is the footer slot. With 5
     * devices and a footer, position 5 returns view type 0 and positions 0 to 4 return itemType.
     */
    @Override
    public int getItemViewType(int position) {
        // 如果是最后一个位置，并且 footerState 不为 null，则返回 Footer 的 ViewType
        if ((this.footerState != null) && (this.footerState.length() != 0) && position == this.getItemCount() - 1) {
            return 0; // Footer 的 ViewType
        } else {
            return this.itemType; // 默认 ViewType
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // getItem is called only for the two device holder types, because the footer position lies
        // one past the end of the list.
        if (holder instanceof DeviceViewHolder) {
            ((DeviceViewHolder)holder).bind(this.getItem(position));
        }
        else if (holder instanceof SwitchViewHolder) {
            ((SwitchViewHolder)holder).bind(this.getItem(position));
        }
        else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder)holder).updateFooter(this.footerState);
        }

    }


    /**
     * View type 1 builds a router row and 2 builds a switch row. Any other value, including the
     * footer's 0, builds the footer.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == 1){
            // The binding is inflated without a parent, so the root has no RecyclerView layout
            // params until they are set on the next lines.
            ItemDeviceRouterBinding binding = ItemDeviceRouterBinding.inflate(LayoutInflater.from(parent.getContext()));

            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row fills the list width and is as
            // tall as its content.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
            binding.getRoot().setLayoutParams(params);

            View view = binding.getRoot();

            DeviceViewHolder holder = new DeviceViewHolder(view, this.onItemClick, this.onItemLongClick);
            return holder;
        }
        else if(viewType == 2){
            ItemDeviceSwitchBinding binding = ItemDeviceSwitchBinding.inflate(LayoutInflater.from(parent.getContext()));

            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
            binding.getRoot().setLayoutParams(params);

            View view = binding.getRoot();

            SwitchViewHolder holder = new SwitchViewHolder(view, this.onItemClick, this.onItemLongClick);
            return holder;

        }
        else {
            FooterBinding binding = FooterBinding.inflate(LayoutInflater.from(parent.getContext()));

            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(-1, -2);
            binding.getRoot().setLayoutParams(params);

            FrameLayout view = binding.getRoot();

            FooterViewHolder holder = new FooterViewHolder(view);
            return holder;
        }
    }



    /**
     * Router-style row showing an icon, name, optional mesh count, MAC, optional IP and, for cloud
     * devices, an online or offline icon.
     */
    public static final class DeviceViewHolder extends RecyclerView.ViewHolder {
        public final Function1 onClickListener;

        public final Function1 onLongClickListener;

        public final ImageView iconView;
        public final TextView nameView;

        public final TextView macView;
        public final TextView ipView;
        public final View ipDivider;

        public final TextView meshView;

        public final ImageView statusIcon;

        /**
         * Set by bind and read by the click handlers. It is null until the first bind, so taps
         * before then are ignored.
         */
        public CommonDeviceInfo device;

        public DeviceViewHolder(View itemView, Function1 onClick,Function1 onLongClick) {
            super(itemView);
            this.onClickListener = onClick;
            this.onLongClickListener=onLongClick;

            View findViewById = itemView.findViewById(R.id.iv_device_icon);
            this.iconView = (ImageView)findViewById;
            View findViewById2 = itemView.findViewById(R.id.tv_device_name);
            this.nameView = (TextView)findViewById2;
            View findViewById4 = itemView.findViewById(R.id.tv_device_ip);
            this.ipView = (TextView)findViewById4;
            View findViewById7 = itemView.findViewById(R.id.v_ip_divider);
            this.ipDivider = findViewById7;
            View findViewById5 = itemView.findViewById(R.id.tv_device_mac);
            this.macView = (TextView)findViewById5;
            View findViewById6= itemView.findViewById(R.id.tv_device_mesh);
            this.meshView=(TextView)findViewById6;
            View findViewById3 = itemView.findViewById(R.id.iv_device_status);
            this.statusIcon = (ImageView)findViewById3;
            // The listeners are attached once per holder and read device at click time. A recycled
            // holder therefore reports whichever item it was bound to last.
            itemView.setOnClickListener((v)->this.onItemClick(DeviceViewHolder.this, v));
            itemView.setOnLongClickListener((v)->this.onItemLongClick(DeviceViewHolder.this, v));
        }

        public static final void onItemClick(DeviceViewHolder this$0, View view) {
            // A tap is dropped when ClickUtils.isFastClick reports true. Long presses have no such
            // guard.
            if(ClickUtils.isFastClick()){
                return;
            }
            CommonDeviceInfo deviceInfo=this$0.device;
            if(deviceInfo!=null){
                this$0.onClickListener.invoke(deviceInfo);
            }
        }

        public static final boolean onItemLongClick(DeviceViewHolder this$0, View view) {
            CommonDeviceInfo deviceInfo=this$0.device;
            if(deviceInfo!=null){
                this$0.onLongClickListener.invoke(deviceInfo);
            }
            // Returning true consumes the long press, even when no device is bound, so Android
            // does not also deliver a click for it.
            return true;
        }

        public final void bind(CommonDeviceInfo deviceInfo) {
            this.device=deviceInfo;
            Context ctx=this.iconView.getContext();
            // The icon is chosen from model, ROM and hardware, with no device type passed.
            DeviceImageHelper.INSTANCE.loadDeviceImage(ctx,this.iconView,deviceInfo.getDeviceModel(),deviceInfo.getRom(),deviceInfo.getHardware(),null);
            this.nameView.setText(deviceInfo.getDeviceName());

            // A mesh count that is null or not above zero hides the mesh label and lets the name
            // use the wider max width. For example, a count of 3 shows "Mesh 3" and narrows the
            // name.
            if(deviceInfo.getMeshNum()!=null&&deviceInfo.getMeshNum()>0){
                this.meshView.setText("Mesh "+deviceInfo.getMeshNum());
                this.meshView.setVisibility(View.VISIBLE);
                this.nameView.setMaxWidth((int)nameView.getResources().getDimension(R.dimen.name_max_width_with_mesh));
            }else{
                this.meshView.setVisibility(View.GONE);
                this.nameView.setMaxWidth((int)nameView.getResources().getDimension(R.dimen.name_max_width));
            }
            // Cloud rows take the MAC from the cloud device with its colons removed, so
            // "AA:BB:CC:DD:EE:FF" becomes "MAC: AABBCCDDEEFF". A missing cloud device or MAC
            // produces the text "MAC: null" through string concatenation.
            if(device.isCloud()){
                macView.setText("MAC: "+ Optional.ofNullable(deviceInfo.getCloudDevice())
                        .map(CloudDevice::getMac)
                        .map(mac -> mac.replaceAll(":", ""))
                        .orElse(null));
                this.statusIcon.setVisibility(View.VISIBLE);
                // Only a connstatus equal to 1 shows the online icon; any other value, including
                // null, shows offline. Comparing through Integer.valueOf(1).equals avoids unboxing
                // a null status.
                if(Integer.valueOf(1).equals(device.getCloudDevice().getConnstatus())){
                    this.statusIcon.setImageResource(R.mipmap.ic_device_online);
                }else{
                    this.statusIcon.setImageResource(R.mipmap.ic_device_offline);
                }
            }else{
                // Local rows hide the status icon and read the MAC from the local device's service
                // attribute under the key rpBA, also with colons stripped.
                this.statusIcon.setVisibility(View.GONE);
                macView.setText("MAC: "+ Optional.ofNullable(deviceInfo.getLocalDevice())
                        .map(serviceAttribute -> serviceAttribute.getServiceAttribute("rpBA"))
                        .map(mac -> mac.replaceAll(":", ""))
                        .orElse(null));
            }
            // The IP always comes from the local device's host, for cloud rows as well. It is null
            // when there is no local device, which hides the IP.
            bindIp(Optional.ofNullable(device)
                    .map(CommonDeviceInfo::getLocalDevice)
                    .map(DeviceInfo::getHost)
                    .orElse(null));
        }

        /**
         * The IP and the MAC share the row, so the MAC's max width depends on whether the IP is
         * shown. The wider info_max_width applies when the IP is hidden, and
         * info_max_width_with_ip applies when it is visible.
         */
        public final void bindIp(String ip) {
            if ((ip == null) || (ip.length() == 0)) {
                // 如果 IP 为空，隐藏 TextView 和 View
                this.ipView.setVisibility(View.GONE);
                this.ipDivider.setVisibility(View.GONE);

                this.macView.setMaxWidth((int)macView.getResources().getDimension(R.dimen.info_max_width));
            } else {
                 // 设置 IP
                this.ipView.setText("IP: "+ip);
                // 显示 TextView 和 View
                this.ipView.setVisibility(View.VISIBLE);
                this.ipDivider.setVisibility(View.VISIBLE);

                this.macView.setMaxWidth((int)macView.getResources().getDimension(R.dimen.info_max_width_with_ip));
            }

        }
    }



    /**
     * Switch-style row showing icon, name, model, an action label for cloud switches, an offline
     * label for status 3, and the IP.
     */
    public static final class SwitchViewHolder extends RecyclerView.ViewHolder {
        public final Function1 onClickListener;

        public final Function1 onLongClickListener;

        public final ImageView iconView;
        public final TextView nameView;
        public final TextView actionButton;

        public final TextView offlineView;

        public final TextView modelView;

        public final TextView macView;

        public final View ipRow;


        public CommonDeviceInfo device;

        public SwitchViewHolder(View itemView, Function1 onClick,Function1 onLongClick) {
            super(itemView);
            this.onClickListener = onClick;
            this.onLongClickListener=onLongClick;

            View findViewById = itemView.findViewById(R.id.iv_device_icon);
            this.iconView = (ImageView)findViewById;
            View findViewById2 = itemView.findViewById(R.id.tv_device_name);
            this.nameView = (TextView)findViewById2;
            View findViewById4 = itemView.findViewById(R.id.tv_device_action);
            this.actionButton = (TextView)findViewById4;

            View findViewById5 = itemView.findViewById(R.id.tv_device_offline);
            this.offlineView = (TextView)findViewById5;

            View findViewById6 = itemView.findViewById(R.id.tv_device_model);
            this.modelView = (TextView)findViewById6;

            // The view with id tv_device_ip is held in macView and the divider in ipRow. bindIp
            // below writes the IP into macView and shows or hides both.
            View findViewById7 = itemView.findViewById(R.id.tv_device_ip);
            this.macView = (TextView)findViewById7;
            View findViewById8=itemView.findViewById(R.id.v_ip_divider);
            ipRow=findViewById8;


            // As in the router row, each listener reads device at click time, so a recycled holder
            // reports its latest bound item.
            itemView.setOnClickListener((v)->this.onItemClick(SwitchViewHolder.this, v));
            itemView.setOnLongClickListener((v)->this.onItemLongClick(SwitchViewHolder.this, v));
        }

        public static final void onItemClick(SwitchViewHolder this$0, View view) {
            if(ClickUtils.isFastClick()){
                return;
            }
            CommonDeviceInfo deviceInfo=this$0.device;
            if(deviceInfo!=null){
                this$0.onClickListener.invoke(deviceInfo);
            }

        }

        public static final boolean onItemLongClick(SwitchViewHolder this$0, View view) {
            CommonDeviceInfo deviceInfo=this$0.device;
            if(deviceInfo!=null){
                this$0.onLongClickListener.invoke(deviceInfo);
            }
            return true;
        }

        /**
         * Unlike the router row, the IP is written without an "IP: " prefix. Null or empty hides
         * the text and the divider.
         */
        private final void bindIp(String ip) {
            if ((ip == null) || (ip.length() == 0)) {
                // 如果 IP 为空，隐藏 TextView 和 View
                this.macView.setVisibility(View.GONE);
                this.ipRow.setVisibility(View.GONE);

                this.macView.setMaxWidth((int)macView.getResources().getDimension(R.dimen.info_max_width));

            } else {
                // 设置 IP
                this.macView.setText(ip);
                // 显示 TextView 和 View
                this.macView.setVisibility(View.VISIBLE);
                this.ipRow.setVisibility(View.VISIBLE);

                this.macView.setMaxWidth((int)macView.getResources().getDimension(R.dimen.info_max_width_with_ip));

            }

        }

        public final void bind(CommonDeviceInfo deviceInfo) {

            this.device=deviceInfo;
            // A cloud device with connstatus 3 gets a fixed layout: placeholder name from
            // resources, devid as the model, the static switch icon, the offline label shown, and
            // the action button and IP hidden. No image load runs in this case.
            if(deviceInfo.getCloudDevice()!=null&&Integer.valueOf(3).equals(deviceInfo.getCloudDevice().getConnstatus())){
                this.nameView.setText(this.nameView.getResources().getString(R.string.switch_status_3_name));
                this.modelView.setText(Optional.ofNullable(deviceInfo.getCloudDevice())
                        .map(CloudDevice::getDevid)
                        .orElse(null));
                this.iconView.setImageResource(R.mipmap.ic_switch);
                this.offlineView.setVisibility(View.VISIBLE);
                this.actionButton.setVisibility(View.GONE);

                macView.setVisibility(View.GONE);
                ipRow.setVisibility(View.GONE);
            }else{

                Context ctx=this.iconView.getContext();
                // The load is requested with type SWITCH and no ROM or hardware. Right after it,
                // ic_switch is set, replacing whatever the load call placed synchronously.
                DeviceImageHelper.INSTANCE.loadDeviceImage(ctx,this.iconView,deviceInfo.getDeviceModel(),null,null, DeviceType.SWITCH);

                this.iconView.setImageResource(R.mipmap.ic_switch);

                // The name falls back to the cloud devtype when the device name is null or empty.
                // If both are missing, the text is null.
                this.nameView.setText((deviceInfo.getDeviceName()!= null && deviceInfo.getDeviceName().length()>0)?deviceInfo.getDeviceName():Optional.ofNullable(deviceInfo.getCloudDevice())
                        .map(CloudDevice::getDevtype)
                        .orElse(null));
                this.modelView.setText(Optional.ofNullable(deviceInfo.getCloudDevice())
                        .map(CloudDevice::getDevtype)
                        .orElse(null));

                // For cloud switches, a connstatus of 1 enables the action button with the online
                // text. Any other value disables it with the offline text.
                if(device.isCloud()){
                    macView.setText(String.valueOf(Optional.ofNullable(deviceInfo.getCloudDevice())
                            .map(CloudDevice::getMac)
                            .map(mac -> mac.replaceAll(":", ""))
                            .orElse(null)));
                    this.actionButton.setVisibility(View.VISIBLE);
                    if(Integer.valueOf(1).equals(device.getCloudDevice().getConnstatus())){
                        this.actionButton.setEnabled(true);
                        this.actionButton.setText(this.actionButton.getResources().getString(R.string.switch_action_online));
                    }else{
                        this.actionButton.setEnabled(false);
                        this.actionButton.setText(this.actionButton.getResources().getString(R.string.switch_action_offline));
                    }
                }

                // The offline label must be hidden again here, because a recycled holder may have
                // shown a status-3 device before.
                this.offlineView.setVisibility(View.GONE);

                // Switch rows take the IP from the cloud device's ipaddr, not the local host the
                // router row uses.
                bindIp(Optional.ofNullable(device)
                        .map(CommonDeviceInfo::getCloudDevice)
                        .map(CloudDevice::getIpaddr)
                        .orElse(null));
            }

        }




    }

    /**
     * Footer row with a loading view and a no-more text, of which updateFooter shows exactly one.
     */
    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        public final View footerView;
        public final TextView nomoreView;

        public FooterViewHolder(View itemView) {
            super(itemView);
            View findViewById = itemView.findViewById(R.id.footer_loading);
            this.footerView = findViewById;
            View findViewById2 = itemView.findViewById(R.id.tv_no_more);
            this.nomoreView = (TextView)findViewById2;
        }

        public final void updateFooter(String state) {
            // Only "nomore" shows the no-more text. "loading", null or any other value shows the
            // loading view.
            if ("nomore".equals(state)) {
                this.nomoreView.setVisibility(View.VISIBLE);
                this.footerView.setVisibility(View.GONE);
            } else {// "loading" or null
                this.nomoreView.setVisibility(View.GONE);
                this.footerView.setVisibility(View.VISIBLE);
            }


        }
    }
}
