/*
 * Turns an Android layout resource id plus an inflated root view into the matching data-binding
 * object, and turns a root tag string back into a layout id. getDataBinder looks the id up in
 * layoutIdCodes to get a code from 1 to 304. It divides code - 1 by 50 to pick one of six
 * create*Binding factories, and that factory checks the view's tag against the one string it
 * accepts before constructing a new binding. getLayoutId reads InnerLayoutIdLookup.sKeys, whose
 * static initialiser fills it on first access. In this file both tables are written only in static
 * initialisers and are only read afterwards.
 */
package com.alvonia.cloudapp;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBinderMapper;
import app.cloud.ActivityAboutAppBinding;
import app.cloud.ActivityAccessibilityBinding;
import app.cloud.ActivityAccountBinding;
import app.cloud.ActivityAccountDeleteBinding;
import app.cloud.MainPageBinding;
import app.cloud.ActivityAccountLoginBinding;
import app.cloud.ActivityAccountRegisterBinding;
import app.cloud.ActivityAddFragmentBinding;
import app.cloud.ActivityAddFragmentWithButtonBinding;
import app.cloud.ActivityAllSettingsBinding;
import app.cloud.ActivityBaseContainerBinding;
import app.cloud.ActivityCellularDetailBinding;
import app.cloud.RadioFilterBinding;
import app.cloud.ActivityChangeDevicePwdBinding;
import app.cloud.ActivityClientDetailBinding;
import app.cloud.ActivityClientInfoBinding;
import app.cloud.ActivityClientNameBinding;
import app.cloud.FilterBinding;
import app.cloud.ActivityCommonListBinding;
import app.cloud.ActivityCrashBinding;
import app.cloud.ActivityCreateProfileBinding;
import app.cloud.ActivityCustomInputBinding;
import app.cloud.ActivityDeviceBrandBinding;
import app.cloud.DeviceDetailBinding3;
import app.cloud.ActivityDeviceHomeBinding;
import app.cloud.ActivityDeviceSettingBinding;
import app.cloud.DeviceManagerItemBinding;
import app.cloud.ActivityDeviceTypesBinding;
import app.cloud.ActivityDrawerMenuBinding;
import app.cloud.ActivityFeatureSettingBinding;
import app.cloud.FirmwareInfoBinding;
import app.cloud.ActivityFontSettingBinding;
import app.cloud.ActivityForgotPwdBinding;
import app.cloud.WifiSettingsBinding;
import app.cloud.ActivityHostNetworkBinding;
import app.cloud.DeviceDetailBinding2;
import app.cloud.ActivityJumboFrameBinding;
import app.cloud.ScrollableListBinding;
import app.cloud.ActivityListBinding;
import app.cloud.ActivityLoginBinding;
import app.cloud.ActivityLoopPreventionBinding;
import app.cloud.ActivityMainBinding2;
import app.cloud.ActivityMainNewBinding;
import app.cloud.MeshDetailBinding;
import app.cloud.ActivityMeshGuideBinding;
import app.cloud.ActivityMeshScanBinding;
import app.cloud.ProgressLayoutBinding;
import app.cloud.ActivityMeshesBinding;
import app.cloud.DeviceSettingBinding;
import app.cloud.ActivityNewMessageBinding;
import app.cloud.HelpStepsBinding;
import app.cloud.WebFilterScreenBinding;
import app.cloud.ActivityPhoneAccountBinding;
import app.cloud.ActivityPhoneChangeBinding;
import app.cloud.SwitchSettingsBinding;
import app.cloud.SettingsBinding;
import app.cloud.ActivityPhoneSetPasswordBinding;
import app.cloud.TitledFormBinding;
import app.cloud.ActivityPoeConfigBinding;
import app.cloud.ActivityPortSettingsBinding;
import app.cloud.ActivityPortTableBinding;
import app.cloud.SettingsItemBinding;
import app.cloud.ActivityQuickSetupBinding;
import app.cloud.ActivityRateLimitBinding;
import app.cloud.ActivitySameDeviceHelpBinding;
import app.cloud.ActivityScanQrcodeBinding;
import app.cloud.ActivityScheduleRuleBinding;
import app.cloud.ActivitySchedulesBinding;
import app.cloud.ActivitySetPasswordBinding;
import app.cloud.DeviceShareBinding;
import app.cloud.ActivitySmsListBinding;
import app.cloud.InputSwitchBinding;
import app.cloud.ActivitySplashBinding;
import app.cloud.ActivityStormControlSettingsBinding;
import app.cloud.ActivitySwitchAccountSettingBinding;
import app.cloud.ActivitySwitchAddBinding;
import app.cloud.ActivitySwitchHomeBinding;
import app.cloud.ActivitySwitchIpSettingBinding;
import app.cloud.ActivitySwitchPostmanBinding;
import app.cloud.ActivitySwitchVlanSettingBinding;
import app.cloud.ActivityTestBinding;
import app.cloud.ActivityTimedRebootBinding;
import app.cloud.ActivityTransparentBinding;
import app.cloud.ActivityUsbBinding;
import app.cloud.ActivityVpnAddAccountBinding;
import app.cloud.ActivityVpnAddClientBinding;
import app.cloud.ActivityVpnAddDomainBinding;
import app.cloud.ActivityVpnAddPolicyBinding;
import app.cloud.ActivityVpnAddSubnetBinding;
import app.cloud.ActivityVpnBackupBinding;
import app.cloud.ActivityVpnBatchEditBinding;
import app.cloud.ActivityVpnClientBinding;
import app.cloud.VpnClientConfigBinding2;
import app.cloud.DomainDetailBinding;
import app.cloud.ActivityVpnExportBinding;
import app.cloud.ActivityVpnHomeBinding;
import app.cloud.ActivityVpnIpsecBinding;
import app.cloud.IpsecConfigBinding;
import app.cloud.ActivityVpnSubnetBinding;
import app.cloud.ActivityVpnZeroTierBinding;
import app.cloud.ActivityWatchdogSettingsBinding;
import app.cloud.ActivityWebListBinding;
import app.cloud.ActivityWebviewBinding;
import app.cloud.ActivityWifiBinding;
import app.cloud.ActivityWifiScheduleListBinding;
import app.cloud.ActivityWifiScheduleRuleBinding;
import app.cloud.RadioModeBinding;
import app.cloud.ActivityWifiSsidBinding;
import app.cloud.BaseDialogActivityBinding;
import app.cloud.DemoActivityBinding;
import app.cloud.DemoItemBinding;
import app.cloud.DialogCloudBindBinding;
import app.cloud.DialogConnectSsidBinding;
import app.cloud.DialogCustomTimeSelectBinding;
import app.cloud.DialogGroupManagerBinding;
import app.cloud.DialogLanWanSampleBinding;
import app.cloud.DialogLoginBinding;
import app.cloud.DialogMeshManagerBinding;
import app.cloud.DialogMeshTroubleBinding;
import app.cloud.DialogModifyNameBinding;
import app.cloud.DialogPortSampleBinding;
import app.cloud.DialogProgressBinding;
import app.cloud.DialogProgressWithCloseBinding;
import app.cloud.DialogProgressWithNumBinding;
import app.cloud.DialogSelectionBinding;
import app.cloud.DialogShareManagerBinding;
import app.cloud.DialogSuccessBinding;
import app.cloud.DialogTimeSelectBinding;
import app.cloud.ConfigRowBinding;
import app.cloud.DialogUnbindBinding;
import app.cloud.FragmentAppSettingsBinding;
import app.cloud.FragmentCellularBinding;
import app.cloud.CellularSettingsBinding;
import app.cloud.FragmentCellularDataBinding;
import app.cloud.CellularDataBinding2;
import app.cloud.FragmentClientOpBinding;
import app.cloud.FragmentClientsBinding;
import app.cloud.FragmentDdnsBinding;
import app.cloud.FragmentDhcpBinding;
import app.cloud.FragmentEditVlanBinding;
import app.cloud.FragmentEmptyBinding;
import app.cloud.FragmentFirmwareBinding2;
import app.cloud.FragmentHostNetworkBinding;
import app.cloud.WanSettingsBinding;
import app.cloud.FragmentIptvBinding;
import app.cloud.FragmentIpv6Binding;
import app.cloud.FragmentLanBinding;
import app.cloud.FragmentLanConnectBinding;
import app.cloud.FragmentLanStaticBinding;
import app.cloud.FragmentMainRouterBinding;
import app.cloud.FragmentMainSwitchBinding;
import app.cloud.FragmentMeshGuideBinding;
import app.cloud.FragmentMeshTopoBinding;
import app.cloud.FragmentMloSettingBinding;
import app.cloud.ListItemBinding2;
import app.cloud.FragmentNewMessageBinding;
import app.cloud.FragmentOnlineBinding;
import app.cloud.FragmentOpModeBinding;
import app.cloud.FragmentResetInfoBinding;
import app.cloud.FragmentSimSettingBinding;
import app.cloud.FragmentSummaryBinding;
import app.cloud.FragmentSwitchLanWanBinding;
import app.cloud.FragmentSwitchSettingsBinding;
import app.cloud.FragmentSwitchViewBinding;
import app.cloud.FragmentTimezoneBinding;
import app.cloud.SwitchDetailBinding;
import app.cloud.FragmentVlanSettingsBinding;
import app.cloud.FragmentVpnServerConnectionsBinding;
import app.cloud.FragmentVpnServerL2tpBinding;
import app.cloud.FragmentVpnServerOpenvpnBinding;
import app.cloud.FragmentVpnServerPptpBinding;
import app.cloud.VpnServerConfigBinding;
import app.cloud.FragmentQuickWanBinding;
import app.cloud.FragmentQuickWirelessBinding;
import app.cloud.FragmentWanBinding;
import app.cloud.WirelessSettingsBinding;
import app.cloud.FragmentWifiAdvancedBinding;
import app.cloud.WifiRadioBinding;
import app.cloud.FragmentWifiAdvancedMloBinding;
import app.cloud.FragmentWifiPasswordBinding;
import app.cloud.StatusTextBinding;
import app.cloud.FragmentWifiSingleBinding;
import app.cloud.FragmentWirelessBinding;
import app.cloud.FragmentWirelessExtendBinding;
import app.cloud.CameraSettingsBinding;
import app.cloud.FragmentWpsBinding;
import app.cloud.InputL2tpBinding;
import app.cloud.InputPppoeBinding;
import app.cloud.InputSimSlotSettingBinding;
import app.cloud.InputSsidSettingBinding;
import app.cloud.InputSsidSettingMloBinding;
import app.cloud.InputSsidSettingNewBinding;
import app.cloud.InputSsidSettingSingleBinding;
import app.cloud.InputStaticIpBinding;
import app.cloud.ItemAddMeshBinding;
import app.cloud.ConstraintBindingImpl;
import app.cloud.ItemBandBinding;
import app.cloud.ItemClientBinding;
import app.cloud.ItemClientBlockedBinding;
import app.cloud.ConstraintContentBinding;
import app.cloud.ItemConfigDetailBinding;
import app.cloud.ItemConfigKeyValueBinding;
import app.cloud.ItemConfigPwdBinding;
import app.cloud.ItemDetailBinding;
import app.cloud.CardLayoutBindingImpl;
import app.cloud.ItemDeviceManagerBinding;
import app.cloud.ItemDeviceOfflineBinding;
import app.cloud.ItemDeviceSwitchBinding;
import app.cloud.LinearBindingImpl;
import app.cloud.ItemFirmwareVersionBinding;
import app.cloud.ItemGroupBinding;
import app.cloud.ItemHelpStepBinding;
import app.cloud.ItemInfoCheckedBinding;
import app.cloud.ItemInfoClickBinding;
import app.cloud.ItemInfoSwitchBinding;
import app.cloud.ItemInfoSwitchDetailBinding;
import app.cloud.ItemInfoValueClickBinding;
import app.cloud.ItemInfoValueClick66Binding;
import app.cloud.ItemInputAccountBinding;
import app.cloud.InputItemBinding;
import app.cloud.ItemInputHorizontalWithPrefixBinding;
import app.cloud.ItemInputHorizontalWithSuffixBinding;
import app.cloud.ItemInputLinkBinding;
import app.cloud.ItemInputNewBinding;
import app.cloud.ItemInputPasswordBinding;
import app.cloud.ItemInputSelectionBinding;
import app.cloud.ItemInputSelectionHorizontalBinding;
import app.cloud.ItemInputSelectionHorizontalWithInputBinding;
import app.cloud.ItemInputSelectionNewBinding;
import app.cloud.ItemInputSpinnerBinding;
import app.cloud.ItemInputVBinding;
import app.cloud.ItemInputWithSelectorVBinding;
import app.cloud.ItemInputWithSuffixVBinding;
import app.cloud.ItemInternetInfoBinding;
import app.cloud.ItemMeshBinding;
import app.cloud.ItemModeSwitchBinding;
import app.cloud.ItemModeSwitchNewBinding;
import app.cloud.ItemOfflineMeshBinding;
import app.cloud.CloudMessageBinding;
import app.cloud.ItemPortDetailBinding;
import app.cloud.ItemPortSwitchBinding;
import app.cloud.ItemPortSwitchLine1Binding;
import app.cloud.ItemPortSwitchLine2Binding;
import app.cloud.IconTextBinding2;
import app.cloud.ItemQuickCubeBinding;
import app.cloud.ItemQuickInternetSpeedBinding;
import app.cloud.ItemScheduleBinding;
import app.cloud.ItemScheduleInGroupBinding;
import app.cloud.ItemSelectionBinding;
import app.cloud.ItemSelectionWithDetailBinding;
import app.cloud.ItemSettingBinding;
import app.cloud.ItemCardBinding;
import app.cloud.ItemSmsDetailBinding;
import app.cloud.ItemSsidSettingBinding;
import app.cloud.ItemTableHeaderBinding;
import app.cloud.ItemUplinkMeshBinding;
import app.cloud.ItemVlanBinding;
import app.cloud.ItemVpnConnectionBinding;
import app.cloud.ItemWebFilterBinding;
import app.cloud.ItemWeekdayBinding;
import app.cloud.TextOnlyBinding;
import app.cloud.ItemWifiBandBinding;
import app.cloud.ItemWifiScheduleBinding;
import app.cloud.LayoutBandSelectBinding;
import app.cloud.LayoutBindSwitchHelpBinding;
import app.cloud.LayoutClientBaseBinding;
import app.cloud.DeviceDetailBinding;
import app.cloud.SystemInfoBinding;
import app.cloud.LayoutGuestSsidSettingBinding;
import app.cloud.LayoutHostNetworkBinding;
import app.cloud.LayoutHostNetworkSelectBinding;
import app.cloud.LayoutWirelessBandBinding;
import app.cloud.Ipv6StaticInputBinding;
import app.cloud.TitleFixBindingImpl;
import app.cloud.EditFormBinding2Impl;
import app.cloud.TitleLayoutBindingImpl;
import app.cloud.NetworkSelectBinding;
import app.cloud.LayoutInternetItemBinding;
import app.cloud.LayoutIptvBinding;
import app.cloud.ModeInputBinding;
import app.cloud.MeshInfoBinding;
import app.cloud.LayoutNetworkErrorTipBinding;
import app.cloud.LayoutNetworkTipBinding;
import app.cloud.ItemInfoBinding;
import app.cloud.LayoutSetupInfoBinding;
import app.cloud.LayoutSsidSettingBinding;
import app.cloud.LayoutSsidTypeBinding;
import app.cloud.ImageTextBinding;
import app.cloud.LayoutVpnBackupFileBinding;
import app.cloud.ClientConfigBinding2;
import app.cloud.VpnConfigBinding2;
import app.cloud.ClientConfigBinding;
import app.cloud.VpnConfigBinding;
import app.cloud.LayoutVpnImportFileBinding;
import app.cloud.PopupBlockTimeBinding;
import app.cloud.PopupHomeModifyBinding;
import app.cloud.SmsDetailBindingImpl;
import app.cloud.CardItemBinding;
import app.cloud.TitleBarBinding2;
import app.cloud.TitleBarTransparentBinding;
import app.cloud.ViewProgressBinding;
import app.cloud.ViewScrollIndicatorBinding;
import app.cloud.ViewStepItemBinding;
import app.cloud.ViewStepProcessBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layouts to their ViewDataBinding classes through three tables that must stay
 * in step. layoutIdCodes maps an R.layout id to a local code 1..299. The case lists in the six
 * create*Binding methods map a code to one accepted tag and one binding class.
 * InnerLayoutIdLookup.sKeys maps a tag string back to the R.layout id. A layout present in some
 * tables but not all either yields null from getDataBinder or 0 from getLayoutId.
 * Codes 300 to 304, added after the first 299, take block 6, which shares block 5's factory.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Capacity 299 equals the number of entries put in the static block below, so the arrays are not
   * regrown during initialisation. Keys are R.layout ids and values are local codes.
   * SparseIntArray keeps its keys sorted and finds them by binary search, so the order of the puts
   * does not affect lookups.
   */
  public static final SparseIntArray layoutIdCodes = new SparseIntArray(299);

  static {
    // Code 1 is the lowest code in use, and (1 - 1) / 50 = 0 sends it to createActivityBinding.
    // Codes start at 1 because SparseIntArray.get answers 0 for an id that was never put, and
    // getDataBinder takes 0 to mean the layout is not handled here. A layout given code 0 would
    // look unknown and would never be bound.
    layoutIdCodes.put(R.layout.activity_about_app, 1);
    // Each put ties one R.layout id to one code. Putting the same id twice keeps only the later
    // code, because SparseIntArray.put replaces the value of an existing key. Giving two layouts
    // one code sends both to a single factory case, where the second layout's tag fails the string
    // test and throws IllegalArgumentException.
    layoutIdCodes.put(R.layout.activity_accessibility, 2);
    layoutIdCodes.put(R.layout.activity_account, 3);
    layoutIdCodes.put(R.layout.activity_account_delete, 4);
    // Code 5 reaches createActivityBinding case 5, whose binding class does not carry the
    // activity_account_delete_confirm name. The layout and the class are tied only by the tag
    // literal in that case and the matching sKeys key. Renaming the layout therefore means
    // changing both strings and this put, while the class name can stay.
    layoutIdCodes.put(R.layout.activity_account_delete_confirm, 5);
    layoutIdCodes.put(R.layout.activity_account_login, 6);
    layoutIdCodes.put(R.layout.activity_account_register, 7);
    layoutIdCodes.put(R.layout.activity_add_fragment, 8);
    layoutIdCodes.put(R.layout.activity_add_fragment_with_button, 9);
    layoutIdCodes.put(R.layout.activity_all_settings, 10);
    layoutIdCodes.put(R.layout.activity_base_container, 11);
    layoutIdCodes.put(R.layout.activity_cellular_detail, 12);
    // Code 13, activity_cellular_setting, is one of several codes whose case constructs a class
    // named after something other than the layout. To find the layout for a binding class, search
    // the case bodies for the class and read the tag literal just above it.
    layoutIdCodes.put(R.layout.activity_cellular_setting, 13);
    layoutIdCodes.put(R.layout.activity_change_device_pwd, 14);
    // Trace for code 15: (15 - 1) / 50 = 0 leads to createActivityBinding case 15. That case
    // accepts only the tag layout/activity_client_detail_0 and builds a new
    // ActivityClientDetailBinding. getLayoutId maps the same tag back to
    // R.layout.activity_client_detail.
    layoutIdCodes.put(R.layout.activity_client_detail, 15);
    layoutIdCodes.put(R.layout.activity_client_info, 16);
    layoutIdCodes.put(R.layout.activity_client_name, 17);
    layoutIdCodes.put(R.layout.activity_clients, 18);
    layoutIdCodes.put(R.layout.activity_common_list, 19);
    layoutIdCodes.put(R.layout.activity_crash, 20);
    layoutIdCodes.put(R.layout.activity_create_profile, 21);
    layoutIdCodes.put(R.layout.activity_custom_input, 22);
    layoutIdCodes.put(R.layout.activity_device_brand, 23);
    // Code 24 builds DeviceDetailBinding3, code 36 (activity_internet_detail) builds
    // DeviceDetailBinding2, and code 265 (layout_detail_main) builds DeviceDetailBinding. They are
    // three separate classes for three layouts. Editing one of those case bodies must keep the
    // class that belongs to that code's layout.
    layoutIdCodes.put(R.layout.activity_device_detail, 24);
    layoutIdCodes.put(R.layout.activity_device_home, 25);
    layoutIdCodes.put(R.layout.activity_device_setting, 26);
    layoutIdCodes.put(R.layout.activity_device_share_list, 27);
    layoutIdCodes.put(R.layout.activity_device_types, 28);
    layoutIdCodes.put(R.layout.activity_drawer_menu, 29);
    layoutIdCodes.put(R.layout.activity_feature_setting, 30);
    layoutIdCodes.put(R.layout.activity_firmware_info, 31);
    layoutIdCodes.put(R.layout.activity_font_setting, 32);
    layoutIdCodes.put(R.layout.activity_forgot_pwd, 33);
    // Code 34, activity_guest_wifi, reaches a case that builds WifiSettingsBinding. Code 107,
    // activity_wifi_settings, builds RadioModeBinding, so these similarly named layouts map to
    // different classes.
    layoutIdCodes.put(R.layout.activity_guest_wifi, 34);
    layoutIdCodes.put(R.layout.activity_host_network, 35);
    layoutIdCodes.put(R.layout.activity_internet_detail, 36);
    layoutIdCodes.put(R.layout.activity_jumbo_frame, 37);
    // Codes 1 to 295 follow the layout names in ascending order. Here activity_languages (38)
    // comes before activity_list (39) because 'a' sorts before 'i'. Keeping that order for a new
    // layout would shift every later code by one. Each shifted code would then need its case label
    // moved in step, including across the block edges at 50, 100, 150, 200 and 250.
    layoutIdCodes.put(R.layout.activity_languages, 38);
    layoutIdCodes.put(R.layout.activity_list, 39);
    layoutIdCodes.put(R.layout.activity_login, 40);
    layoutIdCodes.put(R.layout.activity_loop_prevention, 41);
    // activity_main (42) sorts before activity_main_new (43) because a name that is a prefix of
    // another comes first. Their tags layout/activity_main_0 and layout/activity_main_new_0
    // differ, so each case accepts only its own.
    layoutIdCodes.put(R.layout.activity_main, 42);
    layoutIdCodes.put(R.layout.activity_main_new, 43);
    layoutIdCodes.put(R.layout.activity_mesh_detail, 44);
    layoutIdCodes.put(R.layout.activity_mesh_guide, 45);
    layoutIdCodes.put(R.layout.activity_mesh_scan, 46);
    layoutIdCodes.put(R.layout.activity_mesh_uplink, 47);
    layoutIdCodes.put(R.layout.activity_meshes, 48);
    layoutIdCodes.put(R.layout.activity_more_details, 49);
    // Code 50 is the top of block 0: (50 - 1) / 50 = 49 / 50 = 0 in integer division. That makes
    // activity_new_message the last layout createActivityBinding serves, and one code more would
    // move it into the next factory.
    layoutIdCodes.put(R.layout.activity_new_message, 50);
    // Code 51 opens block 1: (51 - 1) / 50 = 1, so activity_not_found_help goes to
    // createActivityVpnBinding. The number alone picks the factory, and the method names do not
    // limit which kinds of layout a block holds.
    layoutIdCodes.put(R.layout.activity_not_found_help, 51);
    layoutIdCodes.put(R.layout.activity_parental_control, 52);
    layoutIdCodes.put(R.layout.activity_phone_account, 53);
    layoutIdCodes.put(R.layout.activity_phone_change, 54);
    layoutIdCodes.put(R.layout.activity_phone_login, 55);
    layoutIdCodes.put(R.layout.activity_phone_register, 56);
    layoutIdCodes.put(R.layout.activity_phone_set_password, 57);
    layoutIdCodes.put(R.layout.activity_phone_verify, 58);
    layoutIdCodes.put(R.layout.activity_poe_config, 59);
    layoutIdCodes.put(R.layout.activity_port_settings, 60);
    layoutIdCodes.put(R.layout.activity_port_table, 61);
    layoutIdCodes.put(R.layout.activity_privacy, 62);
    layoutIdCodes.put(R.layout.activity_quick_setup, 63);
    layoutIdCodes.put(R.layout.activity_rate_limit, 64);
    layoutIdCodes.put(R.layout.activity_same_device_help, 65);
    layoutIdCodes.put(R.layout.activity_scan_qrcode, 66);
    layoutIdCodes.put(R.layout.activity_schedule_rule, 67);
    layoutIdCodes.put(R.layout.activity_schedules, 68);
    layoutIdCodes.put(R.layout.activity_set_password, 69);
    layoutIdCodes.put(R.layout.activity_sms_detail, 70);
    layoutIdCodes.put(R.layout.activity_sms_list, 71);
    layoutIdCodes.put(R.layout.activity_speed_limit_settings, 72);
    layoutIdCodes.put(R.layout.activity_splash, 73);
    layoutIdCodes.put(R.layout.activity_storm_control_settings, 74);
    layoutIdCodes.put(R.layout.activity_switch_account_setting, 75);
    layoutIdCodes.put(R.layout.activity_switch_add, 76);
    layoutIdCodes.put(R.layout.activity_switch_home, 77);
    layoutIdCodes.put(R.layout.activity_switch_ip_setting, 78);
    layoutIdCodes.put(R.layout.activity_switch_postman, 79);
    layoutIdCodes.put(R.layout.activity_switch_vlan_setting, 80);
    layoutIdCodes.put(R.layout.activity_test, 81);
    layoutIdCodes.put(R.layout.activity_timed_reboot, 82);
    layoutIdCodes.put(R.layout.activity_transparent, 83);
    layoutIdCodes.put(R.layout.activity_usb, 84);
    // Codes 85 to 100 are the activity_vpn_ layouts. All of them fall in block 1, because 84 / 50
    // = 1 and 99 / 50 = 1.
    layoutIdCodes.put(R.layout.activity_vpn_add_account, 85);
    layoutIdCodes.put(R.layout.activity_vpn_add_client, 86);
    layoutIdCodes.put(R.layout.activity_vpn_add_domain, 87);
    layoutIdCodes.put(R.layout.activity_vpn_add_policy, 88);
    layoutIdCodes.put(R.layout.activity_vpn_add_subnet, 89);
    layoutIdCodes.put(R.layout.activity_vpn_backup, 90);
    layoutIdCodes.put(R.layout.activity_vpn_batch_edit, 91);
    layoutIdCodes.put(R.layout.activity_vpn_client, 92);
    layoutIdCodes.put(R.layout.activity_vpn_client_detail, 93);
    layoutIdCodes.put(R.layout.activity_vpn_domain, 94);
    layoutIdCodes.put(R.layout.activity_vpn_export, 95);
    layoutIdCodes.put(R.layout.activity_vpn_home, 96);
    layoutIdCodes.put(R.layout.activity_vpn_ipsec, 97);
    layoutIdCodes.put(R.layout.activity_vpn_policy_advanced, 98);
    layoutIdCodes.put(R.layout.activity_vpn_subnet, 99);
    // Code 100 gives 99 / 50 = 1, the last code createActivityVpnBinding handles.
    // activity_vpn_zero_tier ends that block only because of where it falls in the numbering.
    layoutIdCodes.put(R.layout.activity_vpn_zero_tier, 100);
    // Code 101 gives 100 / 50 = 2, so activity_watchdog_settings is served by
    // createDialogFragmentBinding. That factory also holds the remaining activity_ layouts up to
    // code 108.
    layoutIdCodes.put(R.layout.activity_watchdog_settings, 101);
    layoutIdCodes.put(R.layout.activity_web_list, 102);
    layoutIdCodes.put(R.layout.activity_webview, 103);
    layoutIdCodes.put(R.layout.activity_wifi, 104);
    layoutIdCodes.put(R.layout.activity_wifi_schedule_list, 105);
    layoutIdCodes.put(R.layout.activity_wifi_schedule_rule, 106);
    layoutIdCodes.put(R.layout.activity_wifi_settings, 107);
    layoutIdCodes.put(R.layout.activity_wifi_ssid, 108);
    // base_dialog_activity, demo_activity and demo_item (codes 109 to 111) sort after every
    // activity_ name and before dialog_. They therefore sit between those two groups inside block
    // 2.
    layoutIdCodes.put(R.layout.base_dialog_activity, 109);
    layoutIdCodes.put(R.layout.demo_activity, 110);
    layoutIdCodes.put(R.layout.demo_item, 111);
    layoutIdCodes.put(R.layout.dialog_cloud_bind, 112);
    layoutIdCodes.put(R.layout.dialog_connect_ssid, 113);
    layoutIdCodes.put(R.layout.dialog_custom_time_select, 114);
    layoutIdCodes.put(R.layout.dialog_group_manager, 115);
    layoutIdCodes.put(R.layout.dialog_lan_wan_sample, 116);
    layoutIdCodes.put(R.layout.dialog_login, 117);
    layoutIdCodes.put(R.layout.dialog_mesh_manager, 118);
    layoutIdCodes.put(R.layout.dialog_mesh_trouble, 119);
    layoutIdCodes.put(R.layout.dialog_modify_name, 120);
    layoutIdCodes.put(R.layout.dialog_port_sample, 121);
    layoutIdCodes.put(R.layout.dialog_progress, 122);
    layoutIdCodes.put(R.layout.dialog_progress_with_close, 123);
    layoutIdCodes.put(R.layout.dialog_progress_with_num, 124);
    layoutIdCodes.put(R.layout.dialog_selection, 125);
    layoutIdCodes.put(R.layout.dialog_share_manager, 126);
    layoutIdCodes.put(R.layout.dialog_success, 127);
    layoutIdCodes.put(R.layout.dialog_time_select, 128);
    // Code 129, dialog_tips_confirm, is built as ConfigRowBinding in createDialogFragmentBinding.
    // As with the other differently named classes, the case checks the tag literal
    // layout/dialog_tips_confirm_0, not the class.
    layoutIdCodes.put(R.layout.dialog_tips_confirm, 129);
    layoutIdCodes.put(R.layout.dialog_unbind, 130);
    // Code 131 starts the fragment_ names while still in block 2, since 130 / 50 = 2. The
    // fragment_ layouts in name order therefore span createDialogFragmentBinding (131 to 150) and
    // createFragmentBinding (151 to 184).
    layoutIdCodes.put(R.layout.fragment_app_settings, 131);
    layoutIdCodes.put(R.layout.fragment_cellular, 132);
    layoutIdCodes.put(R.layout.fragment_cellular_apn, 133);
    layoutIdCodes.put(R.layout.fragment_cellular_data, 134);
    layoutIdCodes.put(R.layout.fragment_cellular_data_config, 135);
    layoutIdCodes.put(R.layout.fragment_client_op, 136);
    layoutIdCodes.put(R.layout.fragment_clients, 137);
    layoutIdCodes.put(R.layout.fragment_ddns, 138);
    layoutIdCodes.put(R.layout.fragment_dhcp, 139);
    layoutIdCodes.put(R.layout.fragment_edit_vlan, 140);
    // Code 141 gives 140 / 50 = 2, which leads to createDialogFragmentBinding case 141. That case
    // accepts only layout/fragment_empty_0.
    layoutIdCodes.put(R.layout.fragment_empty, 141);
    layoutIdCodes.put(R.layout.fragment_firmware, 142);
    layoutIdCodes.put(R.layout.fragment_host_network, 143);
    layoutIdCodes.put(R.layout.fragment_internet, 144);
    layoutIdCodes.put(R.layout.fragment_iptv, 145);
    layoutIdCodes.put(R.layout.fragment_ipv6, 146);
    layoutIdCodes.put(R.layout.fragment_lan, 147);
    layoutIdCodes.put(R.layout.fragment_lan_connect, 148);
    layoutIdCodes.put(R.layout.fragment_lan_static, 149);
    // Code 150 gives 149 / 50 = 2, the last code of createDialogFragmentBinding.
    layoutIdCodes.put(R.layout.fragment_main_router, 150);
    // Code 151 gives 150 / 50 = 3, the first code of createFragmentBinding.
    layoutIdCodes.put(R.layout.fragment_main_switch, 151);
    layoutIdCodes.put(R.layout.fragment_mesh_guide, 152);
    layoutIdCodes.put(R.layout.fragment_mesh_topo, 153);
    layoutIdCodes.put(R.layout.fragment_mlo_setting, 154);
    layoutIdCodes.put(R.layout.fragment_multi_ssid, 155);
    layoutIdCodes.put(R.layout.fragment_new_message, 156);
    layoutIdCodes.put(R.layout.fragment_online, 157);
    layoutIdCodes.put(R.layout.fragment_op_mode, 158);
    layoutIdCodes.put(R.layout.fragment_reset_info, 159);
    layoutIdCodes.put(R.layout.fragment_sim_setting, 160);
    layoutIdCodes.put(R.layout.fragment_summary, 161);
    layoutIdCodes.put(R.layout.fragment_switch_lan_wan, 162);
    layoutIdCodes.put(R.layout.fragment_switch_settings, 163);
    layoutIdCodes.put(R.layout.fragment_switch_view, 164);
    layoutIdCodes.put(R.layout.fragment_timezone, 165);
    layoutIdCodes.put(R.layout.fragment_vlan_port_settings, 166);
    layoutIdCodes.put(R.layout.fragment_vlan_settings, 167);
    // Codes 168 to 172 are the fragment_vpn_server_ layouts. All are in block 3, since 167 / 50 =
    // 3 and 171 / 50 = 3.
    layoutIdCodes.put(R.layout.fragment_vpn_server_connections, 168);
    layoutIdCodes.put(R.layout.fragment_vpn_server_l2tp, 169);
    layoutIdCodes.put(R.layout.fragment_vpn_server_openvpn, 170);
    layoutIdCodes.put(R.layout.fragment_vpn_server_pptp, 171);
    // Code 172, fragment_vpn_server_wireguard, builds VpnServerConfigBinding, while its neighbours
    // 169 to 171 build classes named after their layouts. The name of a case's class gives no hint
    // of its code.
    layoutIdCodes.put(R.layout.fragment_vpn_server_wireguard, 172);
    layoutIdCodes.put(R.layout.fragment_wan, 173);
    layoutIdCodes.put(R.layout.fragment_wifi, 174);
    layoutIdCodes.put(R.layout.fragment_wifi_advanced, 175);
    layoutIdCodes.put(R.layout.fragment_wifi_advanced_all, 176);
    layoutIdCodes.put(R.layout.fragment_wifi_advanced_mlo, 177);
    layoutIdCodes.put(R.layout.fragment_wifi_password, 178);
    layoutIdCodes.put(R.layout.fragment_wifi_qrcode, 179);
    layoutIdCodes.put(R.layout.fragment_wifi_single, 180);
    layoutIdCodes.put(R.layout.fragment_wireless, 181);
    layoutIdCodes.put(R.layout.fragment_wireless_extend, 182);
    layoutIdCodes.put(R.layout.fragment_wireless_setting, 183);
    layoutIdCodes.put(R.layout.fragment_wps, 184);
    // Code 185 gives 184 / 50 = 3. So input_l2tp and the other input_ layouts up to 192 are served
    // by createFragmentBinding, together with the last fragment_ ones.
    layoutIdCodes.put(R.layout.input_l2tp, 185);
    layoutIdCodes.put(R.layout.input_pppoe, 186);
    layoutIdCodes.put(R.layout.input_sim_slot_setting, 187);
    layoutIdCodes.put(R.layout.input_ssid_setting, 188);
    layoutIdCodes.put(R.layout.input_ssid_setting_mlo, 189);
    layoutIdCodes.put(R.layout.input_ssid_setting_new, 190);
    layoutIdCodes.put(R.layout.input_ssid_setting_single, 191);
    layoutIdCodes.put(R.layout.input_static_ip, 192);
    // Code 193 gives 192 / 50 = 3, so the first item_ layouts (193 to 200) belong to
    // createFragmentBinding. createItemBinding takes over only at 201.
    layoutIdCodes.put(R.layout.item_add_mesh, 193);
    layoutIdCodes.put(R.layout.item_ap, 194);
    layoutIdCodes.put(R.layout.item_band, 195);
    layoutIdCodes.put(R.layout.item_client, 196);
    layoutIdCodes.put(R.layout.item_client_blocked, 197);
    layoutIdCodes.put(R.layout.item_client_in_group, 198);
    layoutIdCodes.put(R.layout.item_config_detail, 199);
    // Code 200 gives 199 / 50 = 3, the last code of createFragmentBinding.
    layoutIdCodes.put(R.layout.item_config_key_value, 200);
    // Code 201 gives 200 / 50 = 4, the first code of createItemBinding.
    layoutIdCodes.put(R.layout.item_config_pwd, 201);
    layoutIdCodes.put(R.layout.item_device, 202);
    layoutIdCodes.put(R.layout.item_device_brand, 203);
    layoutIdCodes.put(R.layout.item_device_manager, 204);
    layoutIdCodes.put(R.layout.item_device_offline, 205);
    layoutIdCodes.put(R.layout.item_device_switch, 206);
    layoutIdCodes.put(R.layout.item_device_type, 207);
    // Code 208 gives 207 / 50 = 4, which leads to createItemBinding case 208 and its single tag
    // layout/item_firmware_version_0.
    layoutIdCodes.put(R.layout.item_firmware_version, 208);
    layoutIdCodes.put(R.layout.item_group, 209);
    layoutIdCodes.put(R.layout.item_help_step, 210);
    layoutIdCodes.put(R.layout.item_info_checked, 211);
    layoutIdCodes.put(R.layout.item_info_click, 212);
    layoutIdCodes.put(R.layout.item_info_switch, 213);
    layoutIdCodes.put(R.layout.item_info_switch_detail, 214);
    layoutIdCodes.put(R.layout.item_info_value_click, 215);
    layoutIdCodes.put(R.layout.item_info_value_click_66, 216);
    layoutIdCodes.put(R.layout.item_input_account, 217);
    layoutIdCodes.put(R.layout.item_input_horizontal, 218);
    layoutIdCodes.put(R.layout.item_input_horizontal_with_prefix, 219);
    layoutIdCodes.put(R.layout.item_input_horizontal_with_suffix, 220);
    layoutIdCodes.put(R.layout.item_input_link, 221);
    layoutIdCodes.put(R.layout.item_input_new, 222);
    layoutIdCodes.put(R.layout.item_input_password, 223);
    layoutIdCodes.put(R.layout.item_input_selection, 224);
    layoutIdCodes.put(R.layout.item_input_selection_horizontal, 225);
    layoutIdCodes.put(R.layout.item_input_selection_horizontal_with_input, 226);
    layoutIdCodes.put(R.layout.item_input_selection_new, 227);
    layoutIdCodes.put(R.layout.item_input_spinner, 228);
    layoutIdCodes.put(R.layout.item_input_v, 229);
    layoutIdCodes.put(R.layout.item_input_with_selector_v, 230);
    layoutIdCodes.put(R.layout.item_input_with_suffix_v, 231);
    layoutIdCodes.put(R.layout.item_internet_info, 232);
    layoutIdCodes.put(R.layout.item_mesh, 233);
    layoutIdCodes.put(R.layout.item_mode_switch, 234);
    layoutIdCodes.put(R.layout.item_mode_switch_new, 235);
    layoutIdCodes.put(R.layout.item_offline_mesh, 236);
    layoutIdCodes.put(R.layout.item_port, 237);
    layoutIdCodes.put(R.layout.item_port_detail, 238);
    layoutIdCodes.put(R.layout.item_port_switch, 239);
    layoutIdCodes.put(R.layout.item_port_switch_line1, 240);
    layoutIdCodes.put(R.layout.item_port_switch_line2, 241);
    layoutIdCodes.put(R.layout.item_port_vertical, 242);
    layoutIdCodes.put(R.layout.item_quick_cube, 243);
    layoutIdCodes.put(R.layout.item_quick_internet_speed, 244);
    layoutIdCodes.put(R.layout.item_schedule, 245);
    layoutIdCodes.put(R.layout.item_schedule_in_group, 246);
    layoutIdCodes.put(R.layout.item_selection, 247);
    layoutIdCodes.put(R.layout.item_selection_with_detail, 248);
    layoutIdCodes.put(R.layout.item_setting, 249);
    // Code 250 gives 249 / 50 = 4, the last code of createItemBinding.
    layoutIdCodes.put(R.layout.item_sms, 250);
    // Code 251 gives 250 / 50 = 5, the first code sent to createLayoutBinding. From here on that
    // factory serves every remaining code.
    layoutIdCodes.put(R.layout.item_sms_detail, 251);
    layoutIdCodes.put(R.layout.item_ssid_setting, 252);
    layoutIdCodes.put(R.layout.item_table_header, 253);
    layoutIdCodes.put(R.layout.item_uplink_mesh, 254);
    layoutIdCodes.put(R.layout.item_vlan, 255);
    layoutIdCodes.put(R.layout.item_vpn_connection, 256);
    // Code 257, item_web_filter, gives 256 / 50 = 5. Although it is an item_ layout, it is built
    // by createLayoutBinding, like every item_ layout from 251 to 261.
    layoutIdCodes.put(R.layout.item_web_filter, 257);
    layoutIdCodes.put(R.layout.item_weekday, 258);
    layoutIdCodes.put(R.layout.item_weekday_show, 259);
    layoutIdCodes.put(R.layout.item_wifi_band, 260);
    layoutIdCodes.put(R.layout.item_wifi_schedule, 261);
    // Code 262, layout_band_select, is the first layout_ name. The layout_ names in name order run
    // from 262 to 286, layout_network_select (296) and layout_wireless_band (299) come later, and
    // all of them are in block 5.
    layoutIdCodes.put(R.layout.layout_band_select, 262);
    layoutIdCodes.put(R.layout.layout_bind_switch_help, 263);
    layoutIdCodes.put(R.layout.layout_client_base, 264);
    layoutIdCodes.put(R.layout.layout_detail_main, 265);
    layoutIdCodes.put(R.layout.layout_detail_switch_main, 266);
    layoutIdCodes.put(R.layout.layout_guest_ssid_setting, 267);
    layoutIdCodes.put(R.layout.layout_host_network, 268);
    layoutIdCodes.put(R.layout.layout_host_network_select, 269);
    layoutIdCodes.put(R.layout.layout_internet_item, 270);
    layoutIdCodes.put(R.layout.layout_iptv, 271);
    layoutIdCodes.put(R.layout.layout_iptv_info_custom, 272);
    layoutIdCodes.put(R.layout.layout_mesh_detail_main, 273);
    layoutIdCodes.put(R.layout.layout_network_error_tip, 274);
    layoutIdCodes.put(R.layout.layout_network_tip, 275);
    // Code 276, layout_parent_web_filter, builds ItemInfoBinding. It is separate from the
    // item_info_ layouts at 211 to 216, which build classes of their own in createItemBinding.
    layoutIdCodes.put(R.layout.layout_parent_web_filter, 276);
    layoutIdCodes.put(R.layout.layout_setup_info, 277);
    layoutIdCodes.put(R.layout.layout_ssid_setting, 278);
    layoutIdCodes.put(R.layout.layout_ssid_type, 279);
    layoutIdCodes.put(R.layout.layout_title_extra, 280);
    layoutIdCodes.put(R.layout.layout_vpn_backup_file, 281);
    layoutIdCodes.put(R.layout.layout_vpn_client_l2tp, 282);
    layoutIdCodes.put(R.layout.layout_vpn_client_openvpn, 283);
    layoutIdCodes.put(R.layout.layout_vpn_client_pptp, 284);
    layoutIdCodes.put(R.layout.layout_vpn_client_wireguard, 285);
    layoutIdCodes.put(R.layout.layout_vpn_import_file, 286);
    // Codes 287 to 289 are the popup_ layouts, with (287 - 1) / 50 = 5 through (289 - 1) / 50 = 5.
    // All three are in createLayoutBinding.
    layoutIdCodes.put(R.layout.popup_block_time, 287);
    layoutIdCodes.put(R.layout.popup_home_modify, 288);
    layoutIdCodes.put(R.layout.popup_switch_add, 289);
    // title_bar (290), title_bar_transparent (291), title_layout (301) and title_fix (303) are
    // four distinct layouts, each with its own tag. Only the first two sit in name order; the
    // other two take codes above 299.
    layoutIdCodes.put(R.layout.title_bar, 290);
    layoutIdCodes.put(R.layout.title_bar_transparent, 291);
    layoutIdCodes.put(R.layout.view_progress, 292);
    layoutIdCodes.put(R.layout.view_scroll_indicator, 293);
    // Code 294 gives 293 / 50 = 5.
    layoutIdCodes.put(R.layout.view_step_item, 294);
    // 295 to 299, the highest codes, fall in block (code - 1) / 50 = 5, handled by
    // createLayoutBinding.
    layoutIdCodes.put(R.layout.view_step_process, 295);
    // Added after the last code: the quick setup's band block on the join step.
    layoutIdCodes.put(R.layout.layout_network_select, 296);
    // From 296 on, the codes stop following name order: fragment_quick_wan (297) sorts far earlier
    // than view_step_process (295). Nothing depends on name order, since getDataBinder uses a code
    // only arithmetically and in case labels.
    layoutIdCodes.put(R.layout.fragment_quick_wan, 297);
    // Code 298 gives 297 / 50 = 5.
    layoutIdCodes.put(R.layout.fragment_quick_wireless, 298);
    // Code 299 gives 298 / 50 = 5, still inside createLayoutBinding's block.
    layoutIdCodes.put(R.layout.layout_wireless_band, 299);
    // Codes past 299 (the capacity above counts the first 299) fall in block 6.
    // The router's management page (SmsDetailBinding, layout z).
    layoutIdCodes.put(R.layout.z, 300);
    // Code 301 gives 300 / 50 = 6, so getDataBinder reaches case 6, which shares the call to
    // createLayoutBinding with case 5. Code 300 still gives 299 / 50 = 5, the last value of block
    // 5.
    layoutIdCodes.put(R.layout.title_layout, 301);
    // Code 302 gives 301 / 50 = 6 and takes the same route as 301. input_static_ipv6 is a separate
    // layout from input_static_ip (code 192), with its own tag and class.
    layoutIdCodes.put(R.layout.input_static_ipv6, 302);
    // The cellular status rows (title_fix) and the new message form (e2).
    layoutIdCodes.put(R.layout.title_fix, 303);
    // Code 304 is the highest and gives 303 / 50 = 6. Block 6 can take codes up to 350, since (350
    // - 1) / 50 = 6. Code 351 would give 7, which getDataBinder's switch does not list, so that
    // layout would come back as null without any factory being called.
    layoutIdCodes.put(R.layout.e2, 304);
  }

  /**
   * Returns a new single-element list on each call. The list holds a new instance of the mapper
   * from androidx.databinding.library.baseAdapters, and nothing in this class calls into that
   * mapper itself.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single add that follows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a single root view. For example, an id that layoutIdCodes maps to 122
   * reads the view's tag, computes (122 - 1) / 50 = 2 and calls createDialogFragmentBinding. Its
   * case 122 returns a new DialogProgressBinding only for the tag layout/dialog_progress_0. An id
   * absent from layoutIdCodes gives null, and a wrong tag on a known layout lets the factory's
   * IllegalArgumentException escape, because nothing here catches exceptions.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The lookup key is the resource id. SparseIntArray.get returns 0 for any id not put in the
    // static block, and 0 is never used as a code.
    int localizedLayoutId = layoutIdCodes.get(layoutId);
    // Testing the code first means an unknown layout returns null without reading the view's tag.
    // Untagged views of such layouts therefore never reach the exception below.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed on as an Object. The factory compares it using a String
      // literal's equals, so a tag of any other type simply fails to match.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag fails here with a plain RuntimeException, before
        // any factory is chosen. A tag that is present but wrong fails later, inside the factory,
        // with IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // The switch below splits the local code, not the R.layout id, into blocks of 50 using block
      // = (code - 1) / 50 with integer division. Codes 1..299 give blocks 0..5. The last block is
      // short and holds only 49 codes, 251..299. If the layout count ever passes 300, code 301
      // gives block 6, which has no case, so getDataBinder returns null for it instead of building a binding.
      ViewDataBinding result;
      // each factory method handles a block of 50 consecutive layout codes
      switch((localizedLayoutId - 1) / 50) {
        // Block 0 covers codes 1 to 50.
        case 0:
        result = createActivityBinding(component, view, localizedLayoutId, tag);
        // A factory returns null only when the code is outside its own case list, which means the
        // numbering and the case lists no longer agree. In that case control breaks out of the
        // switch and getDataBinder returns null. It does not try another factory.
        if(result != null) {
          return result;
        }
        break;
        // Block 1 covers codes 51 to 100. For example, code 73, activity_splash, gives 72 / 50 =
        // 1.
        case 1:
        result = createActivityVpnBinding(component, view, localizedLayoutId, tag);
        if(result != null) {
          return result;
        }
        break;
        // Block 2 covers codes 101 to 150. For example, code 117, dialog_login, gives 116 / 50 =
        // 2.
        case 2:
        result = createDialogFragmentBinding(component, view, localizedLayoutId, tag);
        if(result != null) {
          return result;
        }
        break;
        // Block 3 covers codes 151 to 200. For example, code 173, fragment_wan, gives 172 / 50 =
        // 3.
        case 3:
        result = createFragmentBinding(component, view, localizedLayoutId, tag);
        if(result != null) {
          return result;
        }
        break;
        // Block 4 covers codes 201 to 250. For example, code 233, item_mesh, gives 232 / 50 = 4.
        case 4:
        result = createItemBinding(component, view, localizedLayoutId, tag);
        if(result != null) {
          return result;
        }
        break;
        // Case 5 has no statements of its own and falls through into case 6. So codes 251 to 300
        // (e.g. 299 gives 298 / 50 = 5) and 301 to 304 (e.g. 304 gives 303 / 50 = 6) all run the
        // same call.
        case 5:
        // Codes past 300 (title_layout, input_static_ipv6, title_fix, e2) are handled by the same factory.
        case 6:
        // createLayoutBinding has a case label for every code from 251 to 304. With the entries
        // put in this file, it either returns a binding or throws for each code that reaches it.
        result = createLayoutBinding(component, view, localizedLayoutId, tag);
        if(result != null) {
          return result;
        }
        // Reached only if the factory returned null. Control then leaves the switch and falls to
        // the return null below, rather than trying another factory.
        break;
      }
    }
    // Returned for a layoutId absent from layoutIdCodes, for a code whose block has no case label
    // (block 7 or more, meaning codes from 351), and after a null from a factory.
    return null;
  }

  /**
   * Multi-root variant of getDataBinder. It returns null for a null or empty array. For a layout listed in
   * layoutIdCodes it reads only the first view's tag and throws if that tag is null. Apart from
   * that throw, every path ends in return null, so this method never constructs a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This guard is what makes views[0] below safe to index.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, where 0 means the id is not in layoutIdCodes.
    int localizedLayoutId = layoutIdCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read. The other roots are never inspected, and a non-null tag
      // is not compared with anything.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and for every known layout whose first root has a tag, because
    // the tag value is never used.
    return null;
  }

  /**
   * Maps a root tag back to its R.layout id, or to 0. For example, layout/dialog_login_0 returns
   * R.layout.dialog_login. layoutIdCodes maps that id to 117, whose case in
   * createDialogFragmentBinding accepts the same string.
   */
  @Override
  public int getLayoutId(String tag) {
    // java.util.HashMap accepts a null key, so without this test a null tag would be looked up
    // rather than rejected. Returning early also avoids touching InnerLayoutIdLookup on that call.
    if (tag == null) {
      return 0;
    }
    // Keys are whole tag strings, so only an exact match counts. layout/item_vlan_0 finds
    // R.layout.item_vlan, while layout/item_vlan_1 or layout/item_vlan is absent and yields null.
    Integer tmpCode = InnerLayoutIdLookup.sKeys.get(tag);
    // The conditional unboxes tmpCode only when it is non-null, which avoids a
    // NullPointerException. The 0 returned otherwise is the value Android reserves for no resource
    // (Resources.ID_NULL), so it cannot clash with a real layout id.
    return tmpCode == null ? 0 : tmpCode;
  }

  /**
   * Names a BR id. This module's bindings refer to their variables by number and keep no table of
   * BR names, so every id gives null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No lookup is done, so the result is null for every localId, including 0.
    return null;
  }

  /**
   * Handles codes 1 to 50, block 0 of getDataBinder. Each case accepts exactly one tag, "layout/<name>_0", and
   * builds that layout's binding from the given component and root view. Any other tag fails
   * equals and throws IllegalArgumentException naming the layout and the received tag; this covers
   * another String, a non-String object, and the right name with a different trailing number. A
   * code outside 1..50 gets no case and returns null.
   */
  public final ViewDataBinding createActivityBinding(DataBindingComponent component, View view, int localizedLayoutId,
      Object tag) {
    // The switch is on the local code rather than the R.layout id. That keeps the case labels as
    // the dense numbers 1 to 50, whatever resource ids the build assigns.
    switch(localizedLayoutId) {
      case 1: {
        // The literal is the receiver of equals, so a null tag returns false and reaches the throw
        // instead of causing a NullPointerException. A null tag can arrive only when this public
        // method is called directly, since getDataBinder rejects null first.
        if ("layout/activity_about_app_0".equals(tag)) {
          return new ActivityAboutAppBinding(component, view);
        }
        // Every case throws as soon as its one tag fails, so no case ever falls through to the
        // next. The message joins the layout name with the tag's string form and prints null for a
        // null tag.
        throw new IllegalArgumentException("The tag for activity_about_app is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_accessibility_0".equals(tag)) {
          return new ActivityAccessibilityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_accessibility is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_account_0".equals(tag)) {
          return new ActivityAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_account_delete_0".equals(tag)) {
          return new ActivityAccountDeleteBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_delete is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_account_delete_confirm_0".equals(tag)) {
          return new MainPageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_delete_confirm is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_account_login_0".equals(tag)) {
          return new ActivityAccountLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_login is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_account_register_0".equals(tag)) {
          return new ActivityAccountRegisterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account_register is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_add_fragment_0".equals(tag)) {
          return new ActivityAddFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_fragment is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_add_fragment_with_button_0".equals(tag)) {
          return new ActivityAddFragmentWithButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_fragment_with_button is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_all_settings_0".equals(tag)) {
          return new ActivityAllSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_all_settings is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_base_container_0".equals(tag)) {
          return new ActivityBaseContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base_container is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_cellular_detail_0".equals(tag)) {
          return new ActivityCellularDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cellular_detail is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_cellular_setting_0".equals(tag)) {
          return new RadioFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cellular_setting is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/activity_change_device_pwd_0".equals(tag)) {
          return new ActivityChangeDevicePwdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_device_pwd is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/activity_client_detail_0".equals(tag)) {
          return new ActivityClientDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_client_detail is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/activity_client_info_0".equals(tag)) {
          return new ActivityClientInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_client_info is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/activity_client_name_0".equals(tag)) {
          return new ActivityClientNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_client_name is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/activity_clients_0".equals(tag)) {
          return new FilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clients is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/activity_common_list_0".equals(tag)) {
          return new ActivityCommonListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_list is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/activity_crash_0".equals(tag)) {
          return new ActivityCrashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_crash is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/activity_create_profile_0".equals(tag)) {
          return new ActivityCreateProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_profile is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/activity_custom_input_0".equals(tag)) {
          return new ActivityCustomInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_input is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/activity_device_brand_0".equals(tag)) {
          return new ActivityDeviceBrandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_brand is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/activity_device_detail_0".equals(tag)) {
          return new DeviceDetailBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_detail is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/activity_device_home_0".equals(tag)) {
          return new ActivityDeviceHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_home is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/activity_device_setting_0".equals(tag)) {
          return new ActivityDeviceSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_setting is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/activity_device_share_list_0".equals(tag)) {
          return new DeviceManagerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_share_list is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/activity_device_types_0".equals(tag)) {
          return new ActivityDeviceTypesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_types is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/activity_drawer_menu_0".equals(tag)) {
          return new ActivityDrawerMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_drawer_menu is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/activity_feature_setting_0".equals(tag)) {
          return new ActivityFeatureSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feature_setting is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/activity_firmware_info_0".equals(tag)) {
          return new FirmwareInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_firmware_info is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/activity_font_setting_0".equals(tag)) {
          return new ActivityFontSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_font_setting is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/activity_forgot_pwd_0".equals(tag)) {
          return new ActivityForgotPwdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forgot_pwd is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/activity_guest_wifi_0".equals(tag)) {
          return new WifiSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_guest_wifi is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/activity_host_network_0".equals(tag)) {
          return new ActivityHostNetworkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_host_network is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/activity_internet_detail_0".equals(tag)) {
          return new DeviceDetailBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_internet_detail is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/activity_jumbo_frame_0".equals(tag)) {
          return new ActivityJumboFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_jumbo_frame is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/activity_languages_0".equals(tag)) {
          return new ScrollableListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_languages is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/activity_list_0".equals(tag)) {
          return new ActivityListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_list is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/activity_loop_prevention_0".equals(tag)) {
          return new ActivityLoopPreventionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_loop_prevention is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/activity_main_new_0".equals(tag)) {
          return new ActivityMainNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_new is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/activity_mesh_detail_0".equals(tag)) {
          return new MeshDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mesh_detail is invalid. Received: " + tag);
      }
      // Code 45, activity_mesh_guide, and code 152, fragment_mesh_guide, are different layouts
      // served by different factories. Each case checks its own full tag.
      case 45: {
        if ("layout/activity_mesh_guide_0".equals(tag)) {
          return new ActivityMeshGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mesh_guide is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/activity_mesh_scan_0".equals(tag)) {
          return new ActivityMeshScanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mesh_scan is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/activity_mesh_uplink_0".equals(tag)) {
          return new ProgressLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mesh_uplink is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/activity_meshes_0".equals(tag)) {
          return new ActivityMeshesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_meshes is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/activity_more_details_0".equals(tag)) {
          return new DeviceSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_more_details is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/activity_new_message_0".equals(tag)) {
          return new ActivityNewMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_message is invalid. Received: " + tag);
      }
    }
    // Reached only for a code outside 1 to 50. getDataBinder never passes such a code, but a
    // direct call to this public method can; code 60, for example, returns null here.
    return null;
  }

  /**
   * Block 1 factory for codes 51 to 100, activity_not_found_help through activity_vpn_zero_tier,
   * chosen when (code - 1) / 50 = 1. Each case accepts one tag of the form layout/<name>_0 and
   * constructs a new binding for it. Any other tag throws IllegalArgumentException, and a code
   * outside 51 to 100 returns null.
   */
  public final ViewDataBinding createActivityVpnBinding(DataBindingComponent component, View view, int localizedLayoutId,
      Object tag) {
    // The case labels here must be exactly the codes layoutIdCodes gives these layouts. A label
    // that drifts from the table makes its layout fall through to return null in getDataBinder.
    switch(localizedLayoutId) {
      // Code 51 is the lower edge of this block: 50 / 50 = 1 routes it here, while code 50 stays
      // in createActivityBinding.
      case 51: {
        if ("layout/activity_not_found_help_0".equals(tag)) {
          return new HelpStepsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_not_found_help is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/activity_parental_control_0".equals(tag)) {
          return new WebFilterScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_parental_control is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/activity_phone_account_0".equals(tag)) {
          return new ActivityPhoneAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_account is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/activity_phone_change_0".equals(tag)) {
          return new ActivityPhoneChangeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_change is invalid. Received: " + tag);
      }
      // Codes 55 and 56 (activity_phone_login and activity_phone_register) build
      // SwitchSettingsBinding and SettingsBinding, two different classes. The tag literal in each
      // case decides which one a root view gets.
      case 55: {
        if ("layout/activity_phone_login_0".equals(tag)) {
          return new SwitchSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_login is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/activity_phone_register_0".equals(tag)) {
          return new SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_register is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/activity_phone_set_password_0".equals(tag)) {
          return new ActivityPhoneSetPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_set_password is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/activity_phone_verify_0".equals(tag)) {
          return new TitledFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_phone_verify is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/activity_poe_config_0".equals(tag)) {
          return new ActivityPoeConfigBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_poe_config is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/activity_port_settings_0".equals(tag)) {
          return new ActivityPortSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_port_settings is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/activity_port_table_0".equals(tag)) {
          return new ActivityPortTableBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_port_table is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/activity_privacy_0".equals(tag)) {
          return new SettingsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy is invalid. Received: " + tag);
      }
      // Code 63, activity_quick_setup, gives 62 / 50 = 1. The other quick_ layouts,
      // fragment_quick_wan and fragment_quick_wireless, take codes 297 and 298 in
      // createLayoutBinding.
      case 63: {
        if ("layout/activity_quick_setup_0".equals(tag)) {
          return new ActivityQuickSetupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quick_setup is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/activity_rate_limit_0".equals(tag)) {
          return new ActivityRateLimitBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rate_limit is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/activity_same_device_help_0".equals(tag)) {
          return new ActivitySameDeviceHelpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_same_device_help is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/activity_scan_qrcode_0".equals(tag)) {
          return new ActivityScanQrcodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_qrcode is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/activity_schedule_rule_0".equals(tag)) {
          return new ActivityScheduleRuleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_schedule_rule is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/activity_schedules_0".equals(tag)) {
          return new ActivitySchedulesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_schedules is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/activity_set_password_0".equals(tag)) {
          return new ActivitySetPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_password is invalid. Received: " + tag);
      }
      // Code 70, activity_sms_detail, builds DeviceShareBinding. It is a different layout from
      // item_sms_detail (251, ItemSmsDetailBinding) and from z (300, SmsDetailBindingImpl), and
      // each of the three has its own tag.
      case 70: {
        if ("layout/activity_sms_detail_0".equals(tag)) {
          return new DeviceShareBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sms_detail is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/activity_sms_list_0".equals(tag)) {
          return new ActivitySmsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sms_list is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/activity_speed_limit_settings_0".equals(tag)) {
          return new InputSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_speed_limit_settings is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/activity_storm_control_settings_0".equals(tag)) {
          return new ActivityStormControlSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_storm_control_settings is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/activity_switch_account_setting_0".equals(tag)) {
          return new ActivitySwitchAccountSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_switch_account_setting is invalid. Received: " + tag);
      }
      // Code 76, activity_switch_add, builds ActivitySwitchAddBinding. popup_switch_add, at 289,
      // builds CardItemBinding in createLayoutBinding.
      case 76: {
        if ("layout/activity_switch_add_0".equals(tag)) {
          return new ActivitySwitchAddBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_switch_add is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/activity_switch_home_0".equals(tag)) {
          return new ActivitySwitchHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_switch_home is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/activity_switch_ip_setting_0".equals(tag)) {
          return new ActivitySwitchIpSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_switch_ip_setting is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/activity_switch_postman_0".equals(tag)) {
          return new ActivitySwitchPostmanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_switch_postman is invalid. Received: " + tag);
      }
      case 80: {
        if ("layout/activity_switch_vlan_setting_0".equals(tag)) {
          return new ActivitySwitchVlanSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_switch_vlan_setting is invalid. Received: " + tag);
      }
      case 81: {
        if ("layout/activity_test_0".equals(tag)) {
          return new ActivityTestBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/activity_timed_reboot_0".equals(tag)) {
          return new ActivityTimedRebootBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_timed_reboot is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/activity_transparent_0".equals(tag)) {
          return new ActivityTransparentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_transparent is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/activity_usb_0".equals(tag)) {
          return new ActivityUsbBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_usb is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/activity_vpn_add_account_0".equals(tag)) {
          return new ActivityVpnAddAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vpn_add_account is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/activity_vpn_add_client_0".equals(tag)) {
          return new ActivityVpnAddClientBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vpn_add_client is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/activity_vpn_add_domain_0".equals(tag)) {
          return new ActivityVpnAddDomainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vpn_add_domain is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/activity_vpn_add_policy_0".equals(tag)) {
          return new ActivityVpnAddPolicyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vpn_add_policy is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/activity_vpn_add_subnet_0".equals(tag)) {
          return new ActivityVpnAddSubnetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vpn_add_subnet is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/activity_vpn_backup_0".equals(tag)) {
          return new ActivityVpnBackupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vpn_backup is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/activity_vpn_batch_edit_0".equals(tag)) {
          return new ActivityVpnBatchEditBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vpn_batch_edit is invalid. Received: " + tag);
      }
      case 92: {
        if ("layout/activity_vpn_client_0".equals(tag)) {
          return new ActivityVpnClientBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vpn_client is invalid. Received: " + tag);
      }
      // Code 93, activity_vpn_client_detail, builds VpnClientConfigBinding2. That is distinct from
      // activity_vpn_client at 92, whose class carries the layout name.
      case 93: {
        if ("layout/activity_vpn_client_detail_0".equals(tag)) {
          return new VpnClientConfigBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vpn_client_detail is invalid. Received: " + tag);
      }
      case 94: {
        if ("layout/activity_vpn_domain_0".equals(tag)) {
          return new DomainDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vpn_domain is invalid. Received: " + tag);
      }
      case 95: {
        if ("layout/activity_vpn_export_0".equals(tag)) {
          return new ActivityVpnExportBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vpn_export is invalid. Received: " + tag);
      }
      case 96: {
        if ("layout/activity_vpn_home_0".equals(tag)) {
          return new ActivityVpnHomeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vpn_home is invalid. Received: " + tag);
      }
      case 97: {
        if ("layout/activity_vpn_ipsec_0".equals(tag)) {
          return new ActivityVpnIpsecBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vpn_ipsec is invalid. Received: " + tag);
      }
      // Code 98, activity_vpn_policy_advanced, builds IpsecConfigBinding, while activity_vpn_ipsec
      // at 97 builds ActivityVpnIpsecBinding. The two are not interchangeable, because each case
      // accepts only its own tag.
      case 98: {
        if ("layout/activity_vpn_policy_advanced_0".equals(tag)) {
          return new IpsecConfigBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vpn_policy_advanced is invalid. Received: " + tag);
      }
      case 99: {
        if ("layout/activity_vpn_subnet_0".equals(tag)) {
          return new ActivityVpnSubnetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vpn_subnet is invalid. Received: " + tag);
      }
      // Code 100 is the last of block 1: (100 - 1) / 50 = 1.
      case 100: {
        if ("layout/activity_vpn_zero_tier_0".equals(tag)) {
          return new ActivityVpnZeroTierBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vpn_zero_tier is invalid. Received: " + tag);
      }
    }
    // Reached only for a code outside 51 to 100, which getDataBinder never sends here.
    return null;
  }

  /**
   * Block 2 factory for codes 101 to 150, chosen when (code - 1) / 50 = 2. It serves a mix of
   * activity_, base_, demo_, dialog_ and fragment_ layouts, from activity_watchdog_settings
   * through fragment_main_router, because blocks are cut every 50 codes regardless of kind. Each
   * case accepts one tag, any other tag throws IllegalArgumentException, and codes outside 101 to
   * 150 return null.
   */
  public final ViewDataBinding createDialogFragmentBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Codes 101 and 150 are the edges of this block, since 100 / 50 = 2 and 149 / 50 = 2. Code 151
    // already belongs to createFragmentBinding.
    switch(localizedLayoutId) {
      case 101: {
        if ("layout/activity_watchdog_settings_0".equals(tag)) {
          return new ActivityWatchdogSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_watchdog_settings is invalid. Received: " + tag);
      }
      case 102: {
        if ("layout/activity_web_list_0".equals(tag)) {
          return new ActivityWebListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_list is invalid. Received: " + tag);
      }
      case 103: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ActivityWebviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      case 104: {
        if ("layout/activity_wifi_0".equals(tag)) {
          return new ActivityWifiBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wifi is invalid. Received: " + tag);
      }
      case 105: {
        if ("layout/activity_wifi_schedule_list_0".equals(tag)) {
          return new ActivityWifiScheduleListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wifi_schedule_list is invalid. Received: " + tag);
      }
      case 106: {
        if ("layout/activity_wifi_schedule_rule_0".equals(tag)) {
          return new ActivityWifiScheduleRuleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wifi_schedule_rule is invalid. Received: " + tag);
      }
      case 107: {
        if ("layout/activity_wifi_settings_0".equals(tag)) {
          return new RadioModeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wifi_settings is invalid. Received: " + tag);
      }
      case 108: {
        if ("layout/activity_wifi_ssid_0".equals(tag)) {
          return new ActivityWifiSsidBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wifi_ssid is invalid. Received: " + tag);
      }
      case 109: {
        if ("layout/base_dialog_activity_0".equals(tag)) {
          return new BaseDialogActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for base_dialog_activity is invalid. Received: " + tag);
      }
      // Codes 110 and 111 (demo_activity and demo_item) are ordinary entries. Like every other
      // layout, each has a code, a case and an sKeys key.
      case 110: {
        if ("layout/demo_activity_0".equals(tag)) {
          return new DemoActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for demo_activity is invalid. Received: " + tag);
      }
      case 111: {
        if ("layout/demo_item_0".equals(tag)) {
          return new DemoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for demo_item is invalid. Received: " + tag);
      }
      case 112: {
        if ("layout/dialog_cloud_bind_0".equals(tag)) {
          return new DialogCloudBindBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_cloud_bind is invalid. Received: " + tag);
      }
      case 113: {
        if ("layout/dialog_connect_ssid_0".equals(tag)) {
          return new DialogConnectSsidBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_connect_ssid is invalid. Received: " + tag);
      }
      case 114: {
        if ("layout/dialog_custom_time_select_0".equals(tag)) {
          return new DialogCustomTimeSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_custom_time_select is invalid. Received: " + tag);
      }
      case 115: {
        if ("layout/dialog_group_manager_0".equals(tag)) {
          return new DialogGroupManagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_group_manager is invalid. Received: " + tag);
      }
      case 116: {
        if ("layout/dialog_lan_wan_sample_0".equals(tag)) {
          return new DialogLanWanSampleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_lan_wan_sample is invalid. Received: " + tag);
      }
      case 117: {
        if ("layout/dialog_login_0".equals(tag)) {
          return new DialogLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
      }
      case 118: {
        if ("layout/dialog_mesh_manager_0".equals(tag)) {
          return new DialogMeshManagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mesh_manager is invalid. Received: " + tag);
      }
      case 119: {
        if ("layout/dialog_mesh_trouble_0".equals(tag)) {
          return new DialogMeshTroubleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mesh_trouble is invalid. Received: " + tag);
      }
      case 120: {
        if ("layout/dialog_modify_name_0".equals(tag)) {
          return new DialogModifyNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_modify_name is invalid. Received: " + tag);
      }
      case 121: {
        if ("layout/dialog_port_sample_0".equals(tag)) {
          return new DialogPortSampleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_port_sample is invalid. Received: " + tag);
      }
      // Code 122 is the worked example in getDataBinder. A root tagged layout/dialog_progress_0
      // gets a new DialogProgressBinding, and any other tag throws.
      case 122: {
        if ("layout/dialog_progress_0".equals(tag)) {
          return new DialogProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
      }
      // dialog_progress_with_close (123) and dialog_progress_with_num (124) have their own tags. A
      // root tagged layout/dialog_progress_0 that arrives with code 123 therefore throws
      // IllegalArgumentException.
      case 123: {
        if ("layout/dialog_progress_with_close_0".equals(tag)) {
          return new DialogProgressWithCloseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_progress_with_close is invalid. Received: " + tag);
      }
      case 124: {
        if ("layout/dialog_progress_with_num_0".equals(tag)) {
          return new DialogProgressWithNumBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_progress_with_num is invalid. Received: " + tag);
      }
      case 125: {
        if ("layout/dialog_selection_0".equals(tag)) {
          return new DialogSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_selection is invalid. Received: " + tag);
      }
      case 126: {
        if ("layout/dialog_share_manager_0".equals(tag)) {
          return new DialogShareManagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share_manager is invalid. Received: " + tag);
      }
      case 127: {
        if ("layout/dialog_success_0".equals(tag)) {
          return new DialogSuccessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_success is invalid. Received: " + tag);
      }
      case 128: {
        if ("layout/dialog_time_select_0".equals(tag)) {
          return new DialogTimeSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_time_select is invalid. Received: " + tag);
      }
      case 129: {
        if ("layout/dialog_tips_confirm_0".equals(tag)) {
          return new ConfigRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tips_confirm is invalid. Received: " + tag);
      }
      case 130: {
        if ("layout/dialog_unbind_0".equals(tag)) {
          return new DialogUnbindBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unbind is invalid. Received: " + tag);
      }
      case 131: {
        if ("layout/fragment_app_settings_0".equals(tag)) {
          return new FragmentAppSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_settings is invalid. Received: " + tag);
      }
      case 132: {
        if ("layout/fragment_cellular_0".equals(tag)) {
          return new FragmentCellularBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cellular is invalid. Received: " + tag);
      }
      // Codes 132 to 135 are four cellular fragments. Codes 133 and 135 build
      // CellularSettingsBinding and CellularDataBinding2, which are not named after their layouts,
      // while 132 and 134 build classes that are.
      case 133: {
        if ("layout/fragment_cellular_apn_0".equals(tag)) {
          return new CellularSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cellular_apn is invalid. Received: " + tag);
      }
      case 134: {
        if ("layout/fragment_cellular_data_0".equals(tag)) {
          return new FragmentCellularDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cellular_data is invalid. Received: " + tag);
      }
      case 135: {
        if ("layout/fragment_cellular_data_config_0".equals(tag)) {
          return new CellularDataBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cellular_data_config is invalid. Received: " + tag);
      }
      case 136: {
        if ("layout/fragment_client_op_0".equals(tag)) {
          return new FragmentClientOpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_client_op is invalid. Received: " + tag);
      }
      case 137: {
        if ("layout/fragment_clients_0".equals(tag)) {
          return new FragmentClientsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clients is invalid. Received: " + tag);
      }
      case 138: {
        if ("layout/fragment_ddns_0".equals(tag)) {
          return new FragmentDdnsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ddns is invalid. Received: " + tag);
      }
      case 139: {
        if ("layout/fragment_dhcp_0".equals(tag)) {
          return new FragmentDhcpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dhcp is invalid. Received: " + tag);
      }
      case 140: {
        if ("layout/fragment_edit_vlan_0".equals(tag)) {
          return new FragmentEditVlanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_vlan is invalid. Received: " + tag);
      }
      case 141: {
        if ("layout/fragment_empty_0".equals(tag)) {
          return new FragmentEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_empty is invalid. Received: " + tag);
      }
      // Code 142, fragment_firmware, builds FragmentFirmwareBinding2. Code 31,
      // activity_firmware_info, builds FirmwareInfoBinding, a separate class for a separate
      // layout.
      case 142: {
        if ("layout/fragment_firmware_0".equals(tag)) {
          return new FragmentFirmwareBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_firmware is invalid. Received: " + tag);
      }
      case 143: {
        if ("layout/fragment_host_network_0".equals(tag)) {
          return new FragmentHostNetworkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_host_network is invalid. Received: " + tag);
      }
      case 144: {
        if ("layout/fragment_internet_0".equals(tag)) {
          return new WanSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_internet is invalid. Received: " + tag);
      }
      case 145: {
        if ("layout/fragment_iptv_0".equals(tag)) {
          return new FragmentIptvBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_iptv is invalid. Received: " + tag);
      }
      case 146: {
        if ("layout/fragment_ipv6_0".equals(tag)) {
          return new FragmentIpv6Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ipv6 is invalid. Received: " + tag);
      }
      case 147: {
        if ("layout/fragment_lan_0".equals(tag)) {
          return new FragmentLanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lan is invalid. Received: " + tag);
      }
      case 148: {
        if ("layout/fragment_lan_connect_0".equals(tag)) {
          return new FragmentLanConnectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lan_connect is invalid. Received: " + tag);
      }
      case 149: {
        if ("layout/fragment_lan_static_0".equals(tag)) {
          return new FragmentLanStaticBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lan_static is invalid. Received: " + tag);
      }
      // Code 150 gives 149 / 50 = 2, the last case of this block.
      case 150: {
        if ("layout/fragment_main_router_0".equals(tag)) {
          return new FragmentMainRouterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_router is invalid. Received: " + tag);
      }
    }
    // Reached only for a code outside 101 to 150.
    return null;
  }

  /**
   * Block 3 factory for codes 151 to 200, chosen when (code - 1) / 50 = 3. It covers
   * fragment_main_switch through item_config_key_value, including the input_ layouts 185 to 192.
   * Each case accepts one tag, any other tag throws IllegalArgumentException, and codes outside
   * the block return null.
   */
  public final ViewDataBinding createFragmentBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // fragment_quick_wan and fragment_quick_wireless are not handled here. Their codes, 297 and
    // 298, put them in createLayoutBinding despite the fragment_ prefix.
    switch(localizedLayoutId) {
      // Code 151 gives 150 / 50 = 3, the first case of this block.
      case 151: {
        if ("layout/fragment_main_switch_0".equals(tag)) {
          return new FragmentMainSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_switch is invalid. Received: " + tag);
      }
      case 152: {
        if ("layout/fragment_mesh_guide_0".equals(tag)) {
          return new FragmentMeshGuideBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mesh_guide is invalid. Received: " + tag);
      }
      case 153: {
        if ("layout/fragment_mesh_topo_0".equals(tag)) {
          return new FragmentMeshTopoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mesh_topo is invalid. Received: " + tag);
      }
      case 154: {
        if ("layout/fragment_mlo_setting_0".equals(tag)) {
          return new FragmentMloSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mlo_setting is invalid. Received: " + tag);
      }
      // Code 155, fragment_multi_ssid, builds ListItemBinding2. A root view reaches that
      // constructor only when its tag is exactly layout/fragment_multi_ssid_0.
      case 155: {
        if ("layout/fragment_multi_ssid_0".equals(tag)) {
          return new ListItemBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_multi_ssid is invalid. Received: " + tag);
      }
      case 156: {
        if ("layout/fragment_new_message_0".equals(tag)) {
          return new FragmentNewMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_message is invalid. Received: " + tag);
      }
      case 157: {
        if ("layout/fragment_online_0".equals(tag)) {
          return new FragmentOnlineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_online is invalid. Received: " + tag);
      }
      case 158: {
        if ("layout/fragment_op_mode_0".equals(tag)) {
          return new FragmentOpModeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_op_mode is invalid. Received: " + tag);
      }
      case 159: {
        if ("layout/fragment_reset_info_0".equals(tag)) {
          return new FragmentResetInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reset_info is invalid. Received: " + tag);
      }
      case 160: {
        if ("layout/fragment_sim_setting_0".equals(tag)) {
          return new FragmentSimSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sim_setting is invalid. Received: " + tag);
      }
      case 161: {
        if ("layout/fragment_summary_0".equals(tag)) {
          return new FragmentSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_summary is invalid. Received: " + tag);
      }
      case 162: {
        if ("layout/fragment_switch_lan_wan_0".equals(tag)) {
          return new FragmentSwitchLanWanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_switch_lan_wan is invalid. Received: " + tag);
      }
      case 163: {
        if ("layout/fragment_switch_settings_0".equals(tag)) {
          return new FragmentSwitchSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_switch_settings is invalid. Received: " + tag);
      }
      case 164: {
        if ("layout/fragment_switch_view_0".equals(tag)) {
          return new FragmentSwitchViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_switch_view is invalid. Received: " + tag);
      }
      case 165: {
        if ("layout/fragment_timezone_0".equals(tag)) {
          return new FragmentTimezoneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_timezone is invalid. Received: " + tag);
      }
      case 166: {
        if ("layout/fragment_vlan_port_settings_0".equals(tag)) {
          return new SwitchDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vlan_port_settings is invalid. Received: " + tag);
      }
      case 167: {
        if ("layout/fragment_vlan_settings_0".equals(tag)) {
          return new FragmentVlanSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vlan_settings is invalid. Received: " + tag);
      }
      case 168: {
        if ("layout/fragment_vpn_server_connections_0".equals(tag)) {
          return new FragmentVpnServerConnectionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vpn_server_connections is invalid. Received: " + tag);
      }
      case 169: {
        if ("layout/fragment_vpn_server_l2tp_0".equals(tag)) {
          return new FragmentVpnServerL2tpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vpn_server_l2tp is invalid. Received: " + tag);
      }
      case 170: {
        if ("layout/fragment_vpn_server_openvpn_0".equals(tag)) {
          return new FragmentVpnServerOpenvpnBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vpn_server_openvpn is invalid. Received: " + tag);
      }
      case 171: {
        if ("layout/fragment_vpn_server_pptp_0".equals(tag)) {
          return new FragmentVpnServerPptpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vpn_server_pptp is invalid. Received: " + tag);
      }
      case 172: {
        if ("layout/fragment_vpn_server_wireguard_0".equals(tag)) {
          return new VpnServerConfigBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vpn_server_wireguard is invalid. Received: " + tag);
      }
      case 173: {
        if ("layout/fragment_wan_0".equals(tag)) {
          return new FragmentWanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wan is invalid. Received: " + tag);
      }
      case 174: {
        if ("layout/fragment_wifi_0".equals(tag)) {
          return new WirelessSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wifi is invalid. Received: " + tag);
      }
      case 175: {
        if ("layout/fragment_wifi_advanced_0".equals(tag)) {
          return new FragmentWifiAdvancedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wifi_advanced is invalid. Received: " + tag);
      }
      // Codes 175 to 177 are three wifi-advanced fragments. Only 176, fragment_wifi_advanced_all,
      // builds a class not named after its layout, WifiRadioBinding.
      case 176: {
        if ("layout/fragment_wifi_advanced_all_0".equals(tag)) {
          return new WifiRadioBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wifi_advanced_all is invalid. Received: " + tag);
      }
      case 177: {
        if ("layout/fragment_wifi_advanced_mlo_0".equals(tag)) {
          return new FragmentWifiAdvancedMloBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wifi_advanced_mlo is invalid. Received: " + tag);
      }
      case 178: {
        if ("layout/fragment_wifi_password_0".equals(tag)) {
          return new FragmentWifiPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wifi_password is invalid. Received: " + tag);
      }
      case 179: {
        if ("layout/fragment_wifi_qrcode_0".equals(tag)) {
          return new StatusTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wifi_qrcode is invalid. Received: " + tag);
      }
      case 180: {
        if ("layout/fragment_wifi_single_0".equals(tag)) {
          return new FragmentWifiSingleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wifi_single is invalid. Received: " + tag);
      }
      case 181: {
        if ("layout/fragment_wireless_0".equals(tag)) {
          return new FragmentWirelessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wireless is invalid. Received: " + tag);
      }
      case 182: {
        if ("layout/fragment_wireless_extend_0".equals(tag)) {
          return new FragmentWirelessExtendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wireless_extend is invalid. Received: " + tag);
      }
      case 183: {
        if ("layout/fragment_wireless_setting_0".equals(tag)) {
          return new CameraSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wireless_setting is invalid. Received: " + tag);
      }
      case 184: {
        if ("layout/fragment_wps_0".equals(tag)) {
          return new FragmentWpsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wps is invalid. Received: " + tag);
      }
      case 185: {
        if ("layout/input_l2tp_0".equals(tag)) {
          return new InputL2tpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for input_l2tp is invalid. Received: " + tag);
      }
      case 186: {
        if ("layout/input_pppoe_0".equals(tag)) {
          return new InputPppoeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for input_pppoe is invalid. Received: " + tag);
      }
      case 187: {
        if ("layout/input_sim_slot_setting_0".equals(tag)) {
          return new InputSimSlotSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for input_sim_slot_setting is invalid. Received: " + tag);
      }
      // Codes 188 to 191 are four input_ssid_setting variants, whose tags differ only after
      // input_ssid_setting. A root from one variant that arrives with another variant's layout id
      // throws.
      case 188: {
        if ("layout/input_ssid_setting_0".equals(tag)) {
          return new InputSsidSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for input_ssid_setting is invalid. Received: " + tag);
      }
      case 189: {
        if ("layout/input_ssid_setting_mlo_0".equals(tag)) {
          return new InputSsidSettingMloBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for input_ssid_setting_mlo is invalid. Received: " + tag);
      }
      case 190: {
        if ("layout/input_ssid_setting_new_0".equals(tag)) {
          return new InputSsidSettingNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for input_ssid_setting_new is invalid. Received: " + tag);
      }
      case 191: {
        if ("layout/input_ssid_setting_single_0".equals(tag)) {
          return new InputSsidSettingSingleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for input_ssid_setting_single is invalid. Received: " + tag);
      }
      // Code 192, input_static_ip, is handled here. input_static_ipv6, at 302, is handled by
      // createLayoutBinding, and each case accepts only its own tag.
      case 192: {
        if ("layout/input_static_ip_0".equals(tag)) {
          return new InputStaticIpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for input_static_ip is invalid. Received: " + tag);
      }
      case 193: {
        if ("layout/item_add_mesh_0".equals(tag)) {
          return new ItemAddMeshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_mesh is invalid. Received: " + tag);
      }
      // Code 194, item_ap, builds ConstraintBindingImpl, and code 198, item_client_in_group,
      // builds ConstraintContentBinding. Each is reached only through its own tag.
      case 194: {
        if ("layout/item_ap_0".equals(tag)) {
          return new ConstraintBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ap is invalid. Received: " + tag);
      }
      case 195: {
        if ("layout/item_band_0".equals(tag)) {
          return new ItemBandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_band is invalid. Received: " + tag);
      }
      case 196: {
        if ("layout/item_client_0".equals(tag)) {
          return new ItemClientBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_client is invalid. Received: " + tag);
      }
      case 197: {
        if ("layout/item_client_blocked_0".equals(tag)) {
          return new ItemClientBlockedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_client_blocked is invalid. Received: " + tag);
      }
      case 198: {
        if ("layout/item_client_in_group_0".equals(tag)) {
          return new ConstraintContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_client_in_group is invalid. Received: " + tag);
      }
      case 199: {
        if ("layout/item_config_detail_0".equals(tag)) {
          return new ItemConfigDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_config_detail is invalid. Received: " + tag);
      }
      // Code 200 gives 199 / 50 = 3, the last case here. item_config_pwd, at 201, is served by
      // createItemBinding.
      case 200: {
        if ("layout/item_config_key_value_0".equals(tag)) {
          return new ItemConfigKeyValueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_config_key_value is invalid. Received: " + tag);
      }
    }
    // Reached only for a code outside 151 to 200.
    return null;
  }

  /**
   * Block 4 factory for codes 201 to 250, item_config_pwd through item_sms, chosen when (code - 1)
   * / 50 = 4. Each case accepts one tag, any other tag throws IllegalArgumentException, and codes
   * outside the block return null.
   */
  public final ViewDataBinding createItemBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The item_ layouts are split across three factories by code alone. Codes 193 to 200 are in
    // createFragmentBinding, 201 to 250 are here, and 251 to 261 are in createLayoutBinding.
    switch(localizedLayoutId) {
      // Code 201 gives 200 / 50 = 4, the first case here.
      case 201: {
        if ("layout/item_config_pwd_0".equals(tag)) {
          return new ItemConfigPwdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_config_pwd is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/item_device_0".equals(tag)) {
          return new ItemDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device is invalid. Received: " + tag);
      }
      // Code 203, item_device_brand, builds CardLayoutBindingImpl, and code 207, item_device_type,
      // builds LinearBindingImpl. Code 202, item_device, builds ItemDetailBinding.
      case 203: {
        if ("layout/item_device_brand_0".equals(tag)) {
          return new CardLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_brand is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/item_device_manager_0".equals(tag)) {
          return new ItemDeviceManagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_manager is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/item_device_offline_0".equals(tag)) {
          return new ItemDeviceOfflineBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_offline is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/item_device_switch_0".equals(tag)) {
          return new ItemDeviceSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_switch is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/item_device_type_0".equals(tag)) {
          return new LinearBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_type is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/item_firmware_version_0".equals(tag)) {
          return new ItemFirmwareVersionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_firmware_version is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/item_group_0".equals(tag)) {
          return new ItemGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/item_help_step_0".equals(tag)) {
          return new ItemHelpStepBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_help_step is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/item_info_checked_0".equals(tag)) {
          return new ItemInfoCheckedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_info_checked is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/item_info_click_0".equals(tag)) {
          return new ItemInfoClickBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_info_click is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout/item_info_switch_0".equals(tag)) {
          return new ItemInfoSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_info_switch is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/item_info_switch_detail_0".equals(tag)) {
          return new ItemInfoSwitchDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_info_switch_detail is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/item_info_value_click_0".equals(tag)) {
          return new ItemInfoValueClickBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_info_value_click is invalid. Received: " + tag);
      }
      case 216: {
        // The accepted tag is the whole layout name plus "_0", so "_66" remains part of the name.
        // sKeys holds this same string for getLayoutId.
        if ("layout/item_info_value_click_66_0".equals(tag)) {
          return new ItemInfoValueClick66Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_info_value_click_66 is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/item_input_account_0".equals(tag)) {
          return new ItemInputAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_input_account is invalid. Received: " + tag);
      }
      // Code 218, item_input_horizontal, builds InputItemBinding. Its prefix and suffix variants
      // at 219 and 220 build classes named after their layouts.
      case 218: {
        if ("layout/item_input_horizontal_0".equals(tag)) {
          return new InputItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_input_horizontal is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout/item_input_horizontal_with_prefix_0".equals(tag)) {
          return new ItemInputHorizontalWithPrefixBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_input_horizontal_with_prefix is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/item_input_horizontal_with_suffix_0".equals(tag)) {
          return new ItemInputHorizontalWithSuffixBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_input_horizontal_with_suffix is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/item_input_link_0".equals(tag)) {
          return new ItemInputLinkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_input_link is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/item_input_new_0".equals(tag)) {
          return new ItemInputNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_input_new is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/item_input_password_0".equals(tag)) {
          return new ItemInputPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_input_password is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/item_input_selection_0".equals(tag)) {
          return new ItemInputSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_input_selection is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/item_input_selection_horizontal_0".equals(tag)) {
          return new ItemInputSelectionHorizontalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_input_selection_horizontal is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/item_input_selection_horizontal_with_input_0".equals(tag)) {
          return new ItemInputSelectionHorizontalWithInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_input_selection_horizontal_with_input is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/item_input_selection_new_0".equals(tag)) {
          return new ItemInputSelectionNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_input_selection_new is invalid. Received: " + tag);
      }
      case 228: {
        if ("layout/item_input_spinner_0".equals(tag)) {
          return new ItemInputSpinnerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_input_spinner is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/item_input_v_0".equals(tag)) {
          return new ItemInputVBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_input_v is invalid. Received: " + tag);
      }
      case 230: {
        if ("layout/item_input_with_selector_v_0".equals(tag)) {
          return new ItemInputWithSelectorVBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_input_with_selector_v is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/item_input_with_suffix_v_0".equals(tag)) {
          return new ItemInputWithSuffixVBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_input_with_suffix_v is invalid. Received: " + tag);
      }
      case 232: {
        if ("layout/item_internet_info_0".equals(tag)) {
          return new ItemInternetInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_internet_info is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/item_mesh_0".equals(tag)) {
          return new ItemMeshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mesh is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/item_mode_switch_0".equals(tag)) {
          return new ItemModeSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mode_switch is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/item_mode_switch_new_0".equals(tag)) {
          return new ItemModeSwitchNewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_mode_switch_new is invalid. Received: " + tag);
      }
      case 236: {
        if ("layout/item_offline_mesh_0".equals(tag)) {
          return new ItemOfflineMeshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_offline_mesh is invalid. Received: " + tag);
      }
      // Code 237, item_port, builds CloudMessageBinding, and code 242, item_port_vertical, builds
      // IconTextBinding2. The port rows at 238 to 241 build classes named after their layouts.
      case 237: {
        if ("layout/item_port_0".equals(tag)) {
          return new CloudMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_port is invalid. Received: " + tag);
      }
      case 238: {
        if ("layout/item_port_detail_0".equals(tag)) {
          return new ItemPortDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_port_detail is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/item_port_switch_0".equals(tag)) {
          return new ItemPortSwitchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_port_switch is invalid. Received: " + tag);
      }
      case 240: {
        if ("layout/item_port_switch_line1_0".equals(tag)) {
          return new ItemPortSwitchLine1Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_port_switch_line1 is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/item_port_switch_line2_0".equals(tag)) {
          return new ItemPortSwitchLine2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_port_switch_line2 is invalid. Received: " + tag);
      }
      case 242: {
        if ("layout/item_port_vertical_0".equals(tag)) {
          return new IconTextBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for item_port_vertical is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/item_quick_cube_0".equals(tag)) {
          return new ItemQuickCubeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quick_cube is invalid. Received: " + tag);
      }
      case 244: {
        if ("layout/item_quick_internet_speed_0".equals(tag)) {
          return new ItemQuickInternetSpeedBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quick_internet_speed is invalid. Received: " + tag);
      }
      case 245: {
        if ("layout/item_schedule_0".equals(tag)) {
          return new ItemScheduleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_schedule is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/item_schedule_in_group_0".equals(tag)) {
          return new ItemScheduleInGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_schedule_in_group is invalid. Received: " + tag);
      }
      case 247: {
        if ("layout/item_selection_0".equals(tag)) {
          return new ItemSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selection is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout/item_selection_with_detail_0".equals(tag)) {
          return new ItemSelectionWithDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_selection_with_detail is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout/item_setting_0".equals(tag)) {
          return new ItemSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_setting is invalid. Received: " + tag);
      }
      // Code 250 gives 249 / 50 = 4, the last case here. item_sms_detail, at 251, is handled by
      // createLayoutBinding.
      case 250: {
        if ("layout/item_sms_0".equals(tag)) {
          return new ItemCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sms is invalid. Received: " + tag);
      }
    }
    // Reached only for a code outside 201 to 250.
    return null;
  }

  /**
   * Handles codes 251 to 300, block 5, from item_sms_detail to the quick setup's layouts appended
   * after view_step_process (296..299), the router's management page (z, 300) and the summary
   * row, title_layout (301, block 6, which getDataBinder hands here too).
   */
  public final ViewDataBinding createLayoutBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Case labels are matched by value, so the order they are written in here (301 after 304) has
    // no effect. What matters is that every code from 251 to 304 has exactly one label; Java
    // rejects a duplicate label at compile time.
    switch(localizedLayoutId) {
      // Code 251 gives 250 / 50 = 5, the first case here.
      case 251: {
        if ("layout/item_sms_detail_0".equals(tag)) {
          return new ItemSmsDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sms_detail is invalid. Received: " + tag);
      }
      case 252: {
        if ("layout/item_ssid_setting_0".equals(tag)) {
          return new ItemSsidSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ssid_setting is invalid. Received: " + tag);
      }
      case 253: {
        if ("layout/item_table_header_0".equals(tag)) {
          return new ItemTableHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_table_header is invalid. Received: " + tag);
      }
      case 254: {
        if ("layout/item_uplink_mesh_0".equals(tag)) {
          return new ItemUplinkMeshBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_uplink_mesh is invalid. Received: " + tag);
      }
      case 255: {
        if ("layout/item_vlan_0".equals(tag)) {
          return new ItemVlanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vlan is invalid. Received: " + tag);
      }
      case 256: {
        if ("layout/item_vpn_connection_0".equals(tag)) {
          return new ItemVpnConnectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vpn_connection is invalid. Received: " + tag);
      }
      case 257: {
        if ("layout/item_web_filter_0".equals(tag)) {
          return new ItemWebFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_web_filter is invalid. Received: " + tag);
      }
      // Code 258, item_weekday, builds ItemWeekdayBinding. The next code, item_weekday_show,
      // builds TextOnlyBinding, and the two tags differ only by _show.
      case 258: {
        if ("layout/item_weekday_0".equals(tag)) {
          return new ItemWeekdayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weekday is invalid. Received: " + tag);
      }
      // Code 259 gives 258 / 50 = 5. A root tagged layout/item_weekday_0 that arrives with this
      // code throws rather than being accepted.
      case 259: {
        if ("layout/item_weekday_show_0".equals(tag)) {
          return new TextOnlyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weekday_show is invalid. Received: " + tag);
      }
      case 260: {
        if ("layout/item_wifi_band_0".equals(tag)) {
          return new ItemWifiBandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wifi_band is invalid. Received: " + tag);
      }
      case 261: {
        if ("layout/item_wifi_schedule_0".equals(tag)) {
          return new ItemWifiScheduleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_wifi_schedule is invalid. Received: " + tag);
      }
      case 262: {
        if ("layout/layout_band_select_0".equals(tag)) {
          return new LayoutBandSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_band_select is invalid. Received: " + tag);
      }
      case 263: {
        if ("layout/layout_bind_switch_help_0".equals(tag)) {
          return new LayoutBindSwitchHelpBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bind_switch_help is invalid. Received: " + tag);
      }
      case 264: {
        if ("layout/layout_client_base_0".equals(tag)) {
          return new LayoutClientBaseBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_client_base is invalid. Received: " + tag);
      }
      case 265: {
        if ("layout/layout_detail_main_0".equals(tag)) {
          return new DeviceDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_detail_main is invalid. Received: " + tag);
      }
      case 266: {
        if ("layout/layout_detail_switch_main_0".equals(tag)) {
          return new SystemInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_detail_switch_main is invalid. Received: " + tag);
      }
      case 267: {
        if ("layout/layout_guest_ssid_setting_0".equals(tag)) {
          return new LayoutGuestSsidSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_guest_ssid_setting is invalid. Received: " + tag);
      }
      case 268: {
        if ("layout/layout_host_network_0".equals(tag)) {
          return new LayoutHostNetworkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_host_network is invalid. Received: " + tag);
      }
      case 269: {
        if ("layout/layout_host_network_select_0".equals(tag)) {
          return new LayoutHostNetworkSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_host_network_select is invalid. Received: " + tag);
      }
      case 270: {
        if ("layout/layout_internet_item_0".equals(tag)) {
          return new LayoutInternetItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_internet_item is invalid. Received: " + tag);
      }
      case 271: {
        if ("layout/layout_iptv_0".equals(tag)) {
          return new LayoutIptvBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_iptv is invalid. Received: " + tag);
      }
      case 272: {
        if ("layout/layout_iptv_info_custom_0".equals(tag)) {
          return new ModeInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_iptv_info_custom is invalid. Received: " + tag);
      }
      case 273: {
        if ("layout/layout_mesh_detail_main_0".equals(tag)) {
          return new MeshInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mesh_detail_main is invalid. Received: " + tag);
      }
      case 274: {
        if ("layout/layout_network_error_tip_0".equals(tag)) {
          return new LayoutNetworkErrorTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_network_error_tip is invalid. Received: " + tag);
      }
      case 275: {
        if ("layout/layout_network_tip_0".equals(tag)) {
          return new LayoutNetworkTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_network_tip is invalid. Received: " + tag);
      }
      case 276: {
        if ("layout/layout_parent_web_filter_0".equals(tag)) {
          return new ItemInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_parent_web_filter is invalid. Received: " + tag);
      }
      case 277: {
        if ("layout/layout_setup_info_0".equals(tag)) {
          return new LayoutSetupInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_setup_info is invalid. Received: " + tag);
      }
      case 278: {
        if ("layout/layout_ssid_setting_0".equals(tag)) {
          return new LayoutSsidSettingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ssid_setting is invalid. Received: " + tag);
      }
      case 279: {
        if ("layout/layout_ssid_type_0".equals(tag)) {
          return new LayoutSsidTypeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ssid_type is invalid. Received: " + tag);
      }
      case 280: {
        if ("layout/layout_title_extra_0".equals(tag)) {
          return new ImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_extra is invalid. Received: " + tag);
      }
      case 281: {
        if ("layout/layout_vpn_backup_file_0".equals(tag)) {
          return new LayoutVpnBackupFileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vpn_backup_file is invalid. Received: " + tag);
      }
      // Codes 282 to 285 are four VPN client layouts. They build ClientConfigBinding2 (l2tp),
      // VpnConfigBinding2 (openvpn), ClientConfigBinding (pptp) and VpnConfigBinding (wireguard).
      // The pairs differ only by a trailing 2, so the tag literal in each case is the reliable
      // guide to which layout a class belongs to.
      case 282: {
        if ("layout/layout_vpn_client_l2tp_0".equals(tag)) {
          return new ClientConfigBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vpn_client_l2tp is invalid. Received: " + tag);
      }
      case 283: {
        if ("layout/layout_vpn_client_openvpn_0".equals(tag)) {
          return new VpnConfigBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vpn_client_openvpn is invalid. Received: " + tag);
      }
      case 284: {
        if ("layout/layout_vpn_client_pptp_0".equals(tag)) {
          return new ClientConfigBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vpn_client_pptp is invalid. Received: " + tag);
      }
      case 285: {
        if ("layout/layout_vpn_client_wireguard_0".equals(tag)) {
          return new VpnConfigBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vpn_client_wireguard is invalid. Received: " + tag);
      }
      case 286: {
        if ("layout/layout_vpn_import_file_0".equals(tag)) {
          return new LayoutVpnImportFileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_vpn_import_file is invalid. Received: " + tag);
      }
      case 287: {
        if ("layout/popup_block_time_0".equals(tag)) {
          return new PopupBlockTimeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_block_time is invalid. Received: " + tag);
      }
      case 288: {
        if ("layout/popup_home_modify_0".equals(tag)) {
          return new PopupHomeModifyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_home_modify is invalid. Received: " + tag);
      }
      case 289: {
        if ("layout/popup_switch_add_0".equals(tag)) {
          return new CardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_switch_add is invalid. Received: " + tag);
      }
      // Code 290, title_bar, builds TitleBarBinding2, and code 291 builds
      // TitleBarTransparentBinding. title_layout (301) and title_fix (303) further down have
      // classes and tags of their own.
      case 290: {
        if ("layout/title_bar_0".equals(tag)) {
          return new TitleBarBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for title_bar is invalid. Received: " + tag);
      }
      case 291: {
        if ("layout/title_bar_transparent_0".equals(tag)) {
          return new TitleBarTransparentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for title_bar_transparent is invalid. Received: " + tag);
      }
      case 292: {
        if ("layout/view_progress_0".equals(tag)) {
          return new ViewProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_progress is invalid. Received: " + tag);
      }
      case 293: {
        if ("layout/view_scroll_indicator_0".equals(tag)) {
          return new ViewScrollIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_scroll_indicator is invalid. Received: " + tag);
      }
      case 294: {
        if ("layout/view_step_item_0".equals(tag)) {
          return new ViewStepItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_step_item is invalid. Received: " + tag);
      }
      // Last code of the first commit's layouts: (295 - 1) / 50 = 5.
      case 295: {
        if ("layout/view_step_process_0".equals(tag)) {
          return new ViewStepProcessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_step_process is invalid. Received: " + tag);
      }
      // Code 296, layout_network_select, gives 295 / 50 = 5. From here the codes no longer follow
      // name order, which changes nothing because dispatch uses only the number.
      case 296: {
        if ("layout/layout_network_select_0".equals(tag)) {
          return new NetworkSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_network_select is invalid. Received: " + tag);
      }
      case 297: {
        if ("layout/fragment_quick_wan_0".equals(tag)) {
          return new FragmentQuickWanBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_wan is invalid. Received: " + tag);
      }
      case 298: {
        if ("layout/fragment_quick_wireless_0".equals(tag)) {
          return new FragmentQuickWirelessBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_wireless is invalid. Received: " + tag);
      }
      // Code 299 gives 298 / 50 = 5.
      case 299: {
        if ("layout/layout_wireless_band_0".equals(tag)) {
          return new LayoutWirelessBandBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_wireless_band is invalid. Received: " + tag);
      }
      // Code 300, z, gives 299 / 50 = 5, the highest code block 5 can take.
      case 300: {
        if ("layout/z_0".equals(tag)) {
          return new SmsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for z is invalid. Received: " + tag);
      }
      // Code 302 gives 301 / 50 = 6. getDataBinder's case 6 runs the same call as case 5, so codes
      // 301 to 304 also arrive here.
      case 302: {
        if ("layout/input_static_ipv6_0".equals(tag)) {
          return new Ipv6StaticInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for input_static_ipv6 is invalid. Received: " + tag);
      }
      // Code 303, title_fix, gives 302 / 50 = 6.
      case 303: {
        if ("layout/title_fix_0".equals(tag)) {
          return new TitleFixBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title_fix is invalid. Received: " + tag);
      }
      // Code 304, e2, is the highest code in use: 303 / 50 = 6. Its tag string matches the last
      // sKeys key but one.
      case 304: {
        if ("layout/e2_0".equals(tag)) {
          return new EditFormBinding2Impl(component, view);
        }
        throw new IllegalArgumentException("The tag for e2 is invalid. Received: " + tag);
      }
      // Code 301, title_layout, gives 300 / 50 = 6. It is written last in the switch but is
      // dispatched like any other label.
      case 301: {
        if ("layout/title_layout_0".equals(tag)) {
          return new TitleLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for title_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for a code outside 251..304.
    return null;
  }

  /**
   * Holds the tag-to-layout-id table used by getLayoutId. Its static initialiser runs the first time sKeys
   * is read, not when DataBinderMapperImpl loads, so the map is built only once getLayoutId receives a
   * non-null tag. The class is abstract and has no member besides sKeys, so it is never
   * instantiated.
   */
  public abstract static class InnerLayoutIdLookup {
    /**
     * 295 is a starting size, not a limit. java.util.HashMap rounds it up to a 512-slot table,
     * which resizes at 384 entries under the default load factor of 0.75, so all 299 puts fit
     * without rehashing and 85 more could follow before the first resize.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(295);

    static {
      // Each key has the form layout/<layout name>_0 and must equal, character for character, the
      // literal tested by the corresponding factory case. The value is the R.layout id that
      // layoutIdCodes maps to that case's code. Trace: this key leads to
      // R.layout.activity_about_app, then code 1, then createActivityBinding case 1.
      sKeys.put("layout/activity_about_app_0", R.layout.activity_about_app);
      // A repeated key would silently replace the earlier value, since HashMap.put overwrites.
      // getLayoutId would then answer with the later layout for both.
      sKeys.put("layout/activity_accessibility_0", R.layout.activity_accessibility);
      sKeys.put("layout/activity_account_0", R.layout.activity_account);
      sKeys.put("layout/activity_account_delete_0", R.layout.activity_account_delete);
      // The key for code 5 names activity_account_delete_confirm, so getLayoutId returns that
      // layout's id. getDataBinder then builds the class chosen in createActivityBinding case 5.
      sKeys.put("layout/activity_account_delete_confirm_0", R.layout.activity_account_delete_confirm);
      sKeys.put("layout/activity_account_login_0", R.layout.activity_account_login);
      sKeys.put("layout/activity_account_register_0", R.layout.activity_account_register);
      sKeys.put("layout/activity_add_fragment_0", R.layout.activity_add_fragment);
      sKeys.put("layout/activity_add_fragment_with_button_0", R.layout.activity_add_fragment_with_button);
      sKeys.put("layout/activity_all_settings_0", R.layout.activity_all_settings);
      sKeys.put("layout/activity_base_container_0", R.layout.activity_base_container);
      sKeys.put("layout/activity_cellular_detail_0", R.layout.activity_cellular_detail);
      sKeys.put("layout/activity_cellular_setting_0", R.layout.activity_cellular_setting);
      sKeys.put("layout/activity_change_device_pwd_0", R.layout.activity_change_device_pwd);
      sKeys.put("layout/activity_client_detail_0", R.layout.activity_client_detail);
      sKeys.put("layout/activity_client_info_0", R.layout.activity_client_info);
      sKeys.put("layout/activity_client_name_0", R.layout.activity_client_name);
      sKeys.put("layout/activity_clients_0", R.layout.activity_clients);
      sKeys.put("layout/activity_common_list_0", R.layout.activity_common_list);
      sKeys.put("layout/activity_crash_0", R.layout.activity_crash);
      sKeys.put("layout/activity_create_profile_0", R.layout.activity_create_profile);
      sKeys.put("layout/activity_custom_input_0", R.layout.activity_custom_input);
      sKeys.put("layout/activity_device_brand_0", R.layout.activity_device_brand);
      sKeys.put("layout/activity_device_detail_0", R.layout.activity_device_detail);
      sKeys.put("layout/activity_device_home_0", R.layout.activity_device_home);
      sKeys.put("layout/activity_device_setting_0", R.layout.activity_device_setting);
      sKeys.put("layout/activity_device_share_list_0", R.layout.activity_device_share_list);
      sKeys.put("layout/activity_device_types_0", R.layout.activity_device_types);
      sKeys.put("layout/activity_drawer_menu_0", R.layout.activity_drawer_menu);
      sKeys.put("layout/activity_feature_setting_0", R.layout.activity_feature_setting);
      sKeys.put("layout/activity_firmware_info_0", R.layout.activity_firmware_info);
      sKeys.put("layout/activity_font_setting_0", R.layout.activity_font_setting);
      sKeys.put("layout/activity_forgot_pwd_0", R.layout.activity_forgot_pwd);
      sKeys.put("layout/activity_guest_wifi_0", R.layout.activity_guest_wifi);
      sKeys.put("layout/activity_host_network_0", R.layout.activity_host_network);
      sKeys.put("layout/activity_internet_detail_0", R.layout.activity_internet_detail);
      sKeys.put("layout/activity_jumbo_frame_0", R.layout.activity_jumbo_frame);
      sKeys.put("layout/activity_languages_0", R.layout.activity_languages);
      sKeys.put("layout/activity_list_0", R.layout.activity_list);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_loop_prevention_0", R.layout.activity_loop_prevention);
      // layout/activity_main_0 and layout/activity_main_new_0 are separate keys. A lookup never
      // matches on a prefix.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_main_new_0", R.layout.activity_main_new);
      sKeys.put("layout/activity_mesh_detail_0", R.layout.activity_mesh_detail);
      sKeys.put("layout/activity_mesh_guide_0", R.layout.activity_mesh_guide);
      sKeys.put("layout/activity_mesh_scan_0", R.layout.activity_mesh_scan);
      sKeys.put("layout/activity_mesh_uplink_0", R.layout.activity_mesh_uplink);
      sKeys.put("layout/activity_meshes_0", R.layout.activity_meshes);
      sKeys.put("layout/activity_more_details_0", R.layout.activity_more_details);
      sKeys.put("layout/activity_new_message_0", R.layout.activity_new_message);
      sKeys.put("layout/activity_not_found_help_0", R.layout.activity_not_found_help);
      sKeys.put("layout/activity_parental_control_0", R.layout.activity_parental_control);
      sKeys.put("layout/activity_phone_account_0", R.layout.activity_phone_account);
      sKeys.put("layout/activity_phone_change_0", R.layout.activity_phone_change);
      sKeys.put("layout/activity_phone_login_0", R.layout.activity_phone_login);
      sKeys.put("layout/activity_phone_register_0", R.layout.activity_phone_register);
      sKeys.put("layout/activity_phone_set_password_0", R.layout.activity_phone_set_password);
      sKeys.put("layout/activity_phone_verify_0", R.layout.activity_phone_verify);
      sKeys.put("layout/activity_poe_config_0", R.layout.activity_poe_config);
      sKeys.put("layout/activity_port_settings_0", R.layout.activity_port_settings);
      sKeys.put("layout/activity_port_table_0", R.layout.activity_port_table);
      sKeys.put("layout/activity_privacy_0", R.layout.activity_privacy);
      sKeys.put("layout/activity_quick_setup_0", R.layout.activity_quick_setup);
      sKeys.put("layout/activity_rate_limit_0", R.layout.activity_rate_limit);
      sKeys.put("layout/activity_same_device_help_0", R.layout.activity_same_device_help);
      sKeys.put("layout/activity_scan_qrcode_0", R.layout.activity_scan_qrcode);
      sKeys.put("layout/activity_schedule_rule_0", R.layout.activity_schedule_rule);
      sKeys.put("layout/activity_schedules_0", R.layout.activity_schedules);
      sKeys.put("layout/activity_set_password_0", R.layout.activity_set_password);
      sKeys.put("layout/activity_sms_detail_0", R.layout.activity_sms_detail);
      sKeys.put("layout/activity_sms_list_0", R.layout.activity_sms_list);
      sKeys.put("layout/activity_speed_limit_settings_0", R.layout.activity_speed_limit_settings);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_storm_control_settings_0", R.layout.activity_storm_control_settings);
      sKeys.put("layout/activity_switch_account_setting_0", R.layout.activity_switch_account_setting);
      sKeys.put("layout/activity_switch_add_0", R.layout.activity_switch_add);
      sKeys.put("layout/activity_switch_home_0", R.layout.activity_switch_home);
      sKeys.put("layout/activity_switch_ip_setting_0", R.layout.activity_switch_ip_setting);
      sKeys.put("layout/activity_switch_postman_0", R.layout.activity_switch_postman);
      sKeys.put("layout/activity_switch_vlan_setting_0", R.layout.activity_switch_vlan_setting);
      sKeys.put("layout/activity_test_0", R.layout.activity_test);
      sKeys.put("layout/activity_timed_reboot_0", R.layout.activity_timed_reboot);
      sKeys.put("layout/activity_transparent_0", R.layout.activity_transparent);
      sKeys.put("layout/activity_usb_0", R.layout.activity_usb);
      sKeys.put("layout/activity_vpn_add_account_0", R.layout.activity_vpn_add_account);
      sKeys.put("layout/activity_vpn_add_client_0", R.layout.activity_vpn_add_client);
      sKeys.put("layout/activity_vpn_add_domain_0", R.layout.activity_vpn_add_domain);
      sKeys.put("layout/activity_vpn_add_policy_0", R.layout.activity_vpn_add_policy);
      sKeys.put("layout/activity_vpn_add_subnet_0", R.layout.activity_vpn_add_subnet);
      sKeys.put("layout/activity_vpn_backup_0", R.layout.activity_vpn_backup);
      sKeys.put("layout/activity_vpn_batch_edit_0", R.layout.activity_vpn_batch_edit);
      sKeys.put("layout/activity_vpn_client_0", R.layout.activity_vpn_client);
      sKeys.put("layout/activity_vpn_client_detail_0", R.layout.activity_vpn_client_detail);
      sKeys.put("layout/activity_vpn_domain_0", R.layout.activity_vpn_domain);
      sKeys.put("layout/activity_vpn_export_0", R.layout.activity_vpn_export);
      sKeys.put("layout/activity_vpn_home_0", R.layout.activity_vpn_home);
      sKeys.put("layout/activity_vpn_ipsec_0", R.layout.activity_vpn_ipsec);
      sKeys.put("layout/activity_vpn_policy_advanced_0", R.layout.activity_vpn_policy_advanced);
      sKeys.put("layout/activity_vpn_subnet_0", R.layout.activity_vpn_subnet);
      sKeys.put("layout/activity_vpn_zero_tier_0", R.layout.activity_vpn_zero_tier);
      sKeys.put("layout/activity_watchdog_settings_0", R.layout.activity_watchdog_settings);
      sKeys.put("layout/activity_web_list_0", R.layout.activity_web_list);
      sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
      sKeys.put("layout/activity_wifi_0", R.layout.activity_wifi);
      sKeys.put("layout/activity_wifi_schedule_list_0", R.layout.activity_wifi_schedule_list);
      sKeys.put("layout/activity_wifi_schedule_rule_0", R.layout.activity_wifi_schedule_rule);
      sKeys.put("layout/activity_wifi_settings_0", R.layout.activity_wifi_settings);
      sKeys.put("layout/activity_wifi_ssid_0", R.layout.activity_wifi_ssid);
      sKeys.put("layout/base_dialog_activity_0", R.layout.base_dialog_activity);
      sKeys.put("layout/demo_activity_0", R.layout.demo_activity);
      sKeys.put("layout/demo_item_0", R.layout.demo_item);
      sKeys.put("layout/dialog_cloud_bind_0", R.layout.dialog_cloud_bind);
      sKeys.put("layout/dialog_connect_ssid_0", R.layout.dialog_connect_ssid);
      sKeys.put("layout/dialog_custom_time_select_0", R.layout.dialog_custom_time_select);
      sKeys.put("layout/dialog_group_manager_0", R.layout.dialog_group_manager);
      sKeys.put("layout/dialog_lan_wan_sample_0", R.layout.dialog_lan_wan_sample);
      sKeys.put("layout/dialog_login_0", R.layout.dialog_login);
      sKeys.put("layout/dialog_mesh_manager_0", R.layout.dialog_mesh_manager);
      sKeys.put("layout/dialog_mesh_trouble_0", R.layout.dialog_mesh_trouble);
      sKeys.put("layout/dialog_modify_name_0", R.layout.dialog_modify_name);
      sKeys.put("layout/dialog_port_sample_0", R.layout.dialog_port_sample);
      sKeys.put("layout/dialog_progress_0", R.layout.dialog_progress);
      sKeys.put("layout/dialog_progress_with_close_0", R.layout.dialog_progress_with_close);
      sKeys.put("layout/dialog_progress_with_num_0", R.layout.dialog_progress_with_num);
      sKeys.put("layout/dialog_selection_0", R.layout.dialog_selection);
      sKeys.put("layout/dialog_share_manager_0", R.layout.dialog_share_manager);
      sKeys.put("layout/dialog_success_0", R.layout.dialog_success);
      sKeys.put("layout/dialog_time_select_0", R.layout.dialog_time_select);
      sKeys.put("layout/dialog_tips_confirm_0", R.layout.dialog_tips_confirm);
      sKeys.put("layout/dialog_unbind_0", R.layout.dialog_unbind);
      sKeys.put("layout/fragment_app_settings_0", R.layout.fragment_app_settings);
      sKeys.put("layout/fragment_cellular_0", R.layout.fragment_cellular);
      sKeys.put("layout/fragment_cellular_apn_0", R.layout.fragment_cellular_apn);
      sKeys.put("layout/fragment_cellular_data_0", R.layout.fragment_cellular_data);
      sKeys.put("layout/fragment_cellular_data_config_0", R.layout.fragment_cellular_data_config);
      sKeys.put("layout/fragment_client_op_0", R.layout.fragment_client_op);
      sKeys.put("layout/fragment_clients_0", R.layout.fragment_clients);
      sKeys.put("layout/fragment_ddns_0", R.layout.fragment_ddns);
      sKeys.put("layout/fragment_dhcp_0", R.layout.fragment_dhcp);
      sKeys.put("layout/fragment_edit_vlan_0", R.layout.fragment_edit_vlan);
      sKeys.put("layout/fragment_empty_0", R.layout.fragment_empty);
      sKeys.put("layout/fragment_firmware_0", R.layout.fragment_firmware);
      sKeys.put("layout/fragment_host_network_0", R.layout.fragment_host_network);
      sKeys.put("layout/fragment_internet_0", R.layout.fragment_internet);
      sKeys.put("layout/fragment_iptv_0", R.layout.fragment_iptv);
      sKeys.put("layout/fragment_ipv6_0", R.layout.fragment_ipv6);
      sKeys.put("layout/fragment_lan_0", R.layout.fragment_lan);
      sKeys.put("layout/fragment_lan_connect_0", R.layout.fragment_lan_connect);
      sKeys.put("layout/fragment_lan_static_0", R.layout.fragment_lan_static);
      sKeys.put("layout/fragment_main_router_0", R.layout.fragment_main_router);
      sKeys.put("layout/fragment_main_switch_0", R.layout.fragment_main_switch);
      sKeys.put("layout/fragment_mesh_guide_0", R.layout.fragment_mesh_guide);
      sKeys.put("layout/fragment_mesh_topo_0", R.layout.fragment_mesh_topo);
      sKeys.put("layout/fragment_mlo_setting_0", R.layout.fragment_mlo_setting);
      sKeys.put("layout/fragment_multi_ssid_0", R.layout.fragment_multi_ssid);
      sKeys.put("layout/fragment_new_message_0", R.layout.fragment_new_message);
      sKeys.put("layout/fragment_online_0", R.layout.fragment_online);
      sKeys.put("layout/fragment_op_mode_0", R.layout.fragment_op_mode);
      sKeys.put("layout/fragment_reset_info_0", R.layout.fragment_reset_info);
      sKeys.put("layout/fragment_sim_setting_0", R.layout.fragment_sim_setting);
      sKeys.put("layout/fragment_summary_0", R.layout.fragment_summary);
      sKeys.put("layout/fragment_switch_lan_wan_0", R.layout.fragment_switch_lan_wan);
      sKeys.put("layout/fragment_switch_settings_0", R.layout.fragment_switch_settings);
      sKeys.put("layout/fragment_switch_view_0", R.layout.fragment_switch_view);
      sKeys.put("layout/fragment_timezone_0", R.layout.fragment_timezone);
      sKeys.put("layout/fragment_vlan_port_settings_0", R.layout.fragment_vlan_port_settings);
      sKeys.put("layout/fragment_vlan_settings_0", R.layout.fragment_vlan_settings);
      sKeys.put("layout/fragment_vpn_server_connections_0", R.layout.fragment_vpn_server_connections);
      sKeys.put("layout/fragment_vpn_server_l2tp_0", R.layout.fragment_vpn_server_l2tp);
      sKeys.put("layout/fragment_vpn_server_openvpn_0", R.layout.fragment_vpn_server_openvpn);
      sKeys.put("layout/fragment_vpn_server_pptp_0", R.layout.fragment_vpn_server_pptp);
      sKeys.put("layout/fragment_vpn_server_wireguard_0", R.layout.fragment_vpn_server_wireguard);
      sKeys.put("layout/fragment_wan_0", R.layout.fragment_wan);
      sKeys.put("layout/fragment_wifi_0", R.layout.fragment_wifi);
      sKeys.put("layout/fragment_wifi_advanced_0", R.layout.fragment_wifi_advanced);
      sKeys.put("layout/fragment_wifi_advanced_all_0", R.layout.fragment_wifi_advanced_all);
      sKeys.put("layout/fragment_wifi_advanced_mlo_0", R.layout.fragment_wifi_advanced_mlo);
      sKeys.put("layout/fragment_wifi_password_0", R.layout.fragment_wifi_password);
      sKeys.put("layout/fragment_wifi_qrcode_0", R.layout.fragment_wifi_qrcode);
      sKeys.put("layout/fragment_wifi_single_0", R.layout.fragment_wifi_single);
      sKeys.put("layout/fragment_wireless_0", R.layout.fragment_wireless);
      sKeys.put("layout/fragment_wireless_extend_0", R.layout.fragment_wireless_extend);
      sKeys.put("layout/fragment_wireless_setting_0", R.layout.fragment_wireless_setting);
      sKeys.put("layout/fragment_wps_0", R.layout.fragment_wps);
      sKeys.put("layout/input_l2tp_0", R.layout.input_l2tp);
      sKeys.put("layout/input_pppoe_0", R.layout.input_pppoe);
      sKeys.put("layout/input_sim_slot_setting_0", R.layout.input_sim_slot_setting);
      sKeys.put("layout/input_ssid_setting_0", R.layout.input_ssid_setting);
      sKeys.put("layout/input_ssid_setting_mlo_0", R.layout.input_ssid_setting_mlo);
      sKeys.put("layout/input_ssid_setting_new_0", R.layout.input_ssid_setting_new);
      sKeys.put("layout/input_ssid_setting_single_0", R.layout.input_ssid_setting_single);
      sKeys.put("layout/input_static_ip_0", R.layout.input_static_ip);
      sKeys.put("layout/item_add_mesh_0", R.layout.item_add_mesh);
      sKeys.put("layout/item_ap_0", R.layout.item_ap);
      sKeys.put("layout/item_band_0", R.layout.item_band);
      sKeys.put("layout/item_client_0", R.layout.item_client);
      sKeys.put("layout/item_client_blocked_0", R.layout.item_client_blocked);
      sKeys.put("layout/item_client_in_group_0", R.layout.item_client_in_group);
      sKeys.put("layout/item_config_detail_0", R.layout.item_config_detail);
      sKeys.put("layout/item_config_key_value_0", R.layout.item_config_key_value);
      sKeys.put("layout/item_config_pwd_0", R.layout.item_config_pwd);
      sKeys.put("layout/item_device_0", R.layout.item_device);
      sKeys.put("layout/item_device_brand_0", R.layout.item_device_brand);
      sKeys.put("layout/item_device_manager_0", R.layout.item_device_manager);
      sKeys.put("layout/item_device_offline_0", R.layout.item_device_offline);
      sKeys.put("layout/item_device_switch_0", R.layout.item_device_switch);
      sKeys.put("layout/item_device_type_0", R.layout.item_device_type);
      sKeys.put("layout/item_firmware_version_0", R.layout.item_firmware_version);
      sKeys.put("layout/item_group_0", R.layout.item_group);
      sKeys.put("layout/item_help_step_0", R.layout.item_help_step);
      sKeys.put("layout/item_info_checked_0", R.layout.item_info_checked);
      sKeys.put("layout/item_info_click_0", R.layout.item_info_click);
      sKeys.put("layout/item_info_switch_0", R.layout.item_info_switch);
      sKeys.put("layout/item_info_switch_detail_0", R.layout.item_info_switch_detail);
      sKeys.put("layout/item_info_value_click_0", R.layout.item_info_value_click);
      sKeys.put("layout/item_info_value_click_66_0", R.layout.item_info_value_click_66);
      sKeys.put("layout/item_input_account_0", R.layout.item_input_account);
      sKeys.put("layout/item_input_horizontal_0", R.layout.item_input_horizontal);
      sKeys.put("layout/item_input_horizontal_with_prefix_0", R.layout.item_input_horizontal_with_prefix);
      sKeys.put("layout/item_input_horizontal_with_suffix_0", R.layout.item_input_horizontal_with_suffix);
      sKeys.put("layout/item_input_link_0", R.layout.item_input_link);
      sKeys.put("layout/item_input_new_0", R.layout.item_input_new);
      sKeys.put("layout/item_input_password_0", R.layout.item_input_password);
      sKeys.put("layout/item_input_selection_0", R.layout.item_input_selection);
      sKeys.put("layout/item_input_selection_horizontal_0", R.layout.item_input_selection_horizontal);
      sKeys.put("layout/item_input_selection_horizontal_with_input_0", R.layout.item_input_selection_horizontal_with_input);
      sKeys.put("layout/item_input_selection_new_0", R.layout.item_input_selection_new);
      sKeys.put("layout/item_input_spinner_0", R.layout.item_input_spinner);
      sKeys.put("layout/item_input_v_0", R.layout.item_input_v);
      sKeys.put("layout/item_input_with_selector_v_0", R.layout.item_input_with_selector_v);
      sKeys.put("layout/item_input_with_suffix_v_0", R.layout.item_input_with_suffix_v);
      sKeys.put("layout/item_internet_info_0", R.layout.item_internet_info);
      sKeys.put("layout/item_mesh_0", R.layout.item_mesh);
      sKeys.put("layout/item_mode_switch_0", R.layout.item_mode_switch);
      sKeys.put("layout/item_mode_switch_new_0", R.layout.item_mode_switch_new);
      sKeys.put("layout/item_offline_mesh_0", R.layout.item_offline_mesh);
      sKeys.put("layout/item_port_0", R.layout.item_port);
      sKeys.put("layout/item_port_detail_0", R.layout.item_port_detail);
      sKeys.put("layout/item_port_switch_0", R.layout.item_port_switch);
      sKeys.put("layout/item_port_switch_line1_0", R.layout.item_port_switch_line1);
      sKeys.put("layout/item_port_switch_line2_0", R.layout.item_port_switch_line2);
      sKeys.put("layout/item_port_vertical_0", R.layout.item_port_vertical);
      sKeys.put("layout/item_quick_cube_0", R.layout.item_quick_cube);
      sKeys.put("layout/item_quick_internet_speed_0", R.layout.item_quick_internet_speed);
      sKeys.put("layout/item_schedule_0", R.layout.item_schedule);
      sKeys.put("layout/item_schedule_in_group_0", R.layout.item_schedule_in_group);
      sKeys.put("layout/item_selection_0", R.layout.item_selection);
      sKeys.put("layout/item_selection_with_detail_0", R.layout.item_selection_with_detail);
      sKeys.put("layout/item_setting_0", R.layout.item_setting);
      sKeys.put("layout/item_sms_0", R.layout.item_sms);
      sKeys.put("layout/item_sms_detail_0", R.layout.item_sms_detail);
      sKeys.put("layout/item_ssid_setting_0", R.layout.item_ssid_setting);
      sKeys.put("layout/item_table_header_0", R.layout.item_table_header);
      sKeys.put("layout/item_uplink_mesh_0", R.layout.item_uplink_mesh);
      sKeys.put("layout/item_vlan_0", R.layout.item_vlan);
      sKeys.put("layout/item_vpn_connection_0", R.layout.item_vpn_connection);
      sKeys.put("layout/item_web_filter_0", R.layout.item_web_filter);
      sKeys.put("layout/item_weekday_0", R.layout.item_weekday);
      sKeys.put("layout/item_weekday_show_0", R.layout.item_weekday_show);
      sKeys.put("layout/item_wifi_band_0", R.layout.item_wifi_band);
      sKeys.put("layout/item_wifi_schedule_0", R.layout.item_wifi_schedule);
      sKeys.put("layout/layout_band_select_0", R.layout.layout_band_select);
      sKeys.put("layout/layout_bind_switch_help_0", R.layout.layout_bind_switch_help);
      sKeys.put("layout/layout_client_base_0", R.layout.layout_client_base);
      sKeys.put("layout/layout_detail_main_0", R.layout.layout_detail_main);
      sKeys.put("layout/layout_detail_switch_main_0", R.layout.layout_detail_switch_main);
      sKeys.put("layout/layout_guest_ssid_setting_0", R.layout.layout_guest_ssid_setting);
      sKeys.put("layout/layout_host_network_0", R.layout.layout_host_network);
      sKeys.put("layout/layout_host_network_select_0", R.layout.layout_host_network_select);
      sKeys.put("layout/layout_internet_item_0", R.layout.layout_internet_item);
      sKeys.put("layout/layout_iptv_0", R.layout.layout_iptv);
      sKeys.put("layout/layout_iptv_info_custom_0", R.layout.layout_iptv_info_custom);
      sKeys.put("layout/layout_mesh_detail_main_0", R.layout.layout_mesh_detail_main);
      sKeys.put("layout/layout_network_error_tip_0", R.layout.layout_network_error_tip);
      sKeys.put("layout/layout_network_tip_0", R.layout.layout_network_tip);
      sKeys.put("layout/layout_parent_web_filter_0", R.layout.layout_parent_web_filter);
      sKeys.put("layout/layout_setup_info_0", R.layout.layout_setup_info);
      sKeys.put("layout/layout_ssid_setting_0", R.layout.layout_ssid_setting);
      sKeys.put("layout/layout_ssid_type_0", R.layout.layout_ssid_type);
      sKeys.put("layout/layout_title_extra_0", R.layout.layout_title_extra);
      sKeys.put("layout/layout_vpn_backup_file_0", R.layout.layout_vpn_backup_file);
      sKeys.put("layout/layout_vpn_client_l2tp_0", R.layout.layout_vpn_client_l2tp);
      sKeys.put("layout/layout_vpn_client_openvpn_0", R.layout.layout_vpn_client_openvpn);
      sKeys.put("layout/layout_vpn_client_pptp_0", R.layout.layout_vpn_client_pptp);
      sKeys.put("layout/layout_vpn_client_wireguard_0", R.layout.layout_vpn_client_wireguard);
      sKeys.put("layout/layout_vpn_import_file_0", R.layout.layout_vpn_import_file);
      sKeys.put("layout/popup_block_time_0", R.layout.popup_block_time);
      sKeys.put("layout/popup_home_modify_0", R.layout.popup_home_modify);
      sKeys.put("layout/popup_switch_add_0", R.layout.popup_switch_add);
      sKeys.put("layout/title_bar_0", R.layout.title_bar);
      sKeys.put("layout/title_bar_transparent_0", R.layout.title_bar_transparent);
      sKeys.put("layout/view_progress_0", R.layout.view_progress);
      sKeys.put("layout/view_scroll_indicator_0", R.layout.view_scroll_indicator);
      // Keys 1 to 294 appear here in the same order as their codes. That order affects only
      // iteration, not lookups.
      sKeys.put("layout/view_step_item_0", R.layout.view_step_item);
      // This is the 295th entry, the last four follow it. The count must equal that of layoutIdCodes so that every tag getLayoutId
      // recognises maps to a layout getDataBinder can build.
      sKeys.put("layout/view_step_process_0", R.layout.view_step_process);
      // From here the insertion order differs from the code order: z (code 300) comes before 296
      // to 299, and title_layout (301) comes last. HashMap lookups do not depend on insertion
      // order.
      sKeys.put("layout/z_0", R.layout.z);
      sKeys.put("layout/layout_network_select_0", R.layout.layout_network_select);
      sKeys.put("layout/fragment_quick_wan_0", R.layout.fragment_quick_wan);
      sKeys.put("layout/fragment_quick_wireless_0", R.layout.fragment_quick_wireless);
      sKeys.put("layout/layout_wireless_band_0", R.layout.layout_wireless_band);
      // input_static_ipv6 (code 302) and input_static_ip (code 192) are separate keys that map to
      // separate layouts.
      sKeys.put("layout/input_static_ipv6_0", R.layout.input_static_ipv6);
      sKeys.put("layout/title_fix_0", R.layout.title_fix);
      sKeys.put("layout/e2_0", R.layout.e2);
      // This is the 304th and last put, giving one key for each code in layoutIdCodes. The map
      // stays below its resize point of 384 entries.
      sKeys.put("layout/title_layout_0", R.layout.title_layout);
    }
  }
}
