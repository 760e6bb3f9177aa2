/*
 * Supplies fixed choices for selection widgets as lists of SelectItem, each pairing a value code
 * with a display label. Three lists are built once when the class loads and returned as they are.
 * The mode and speed lists are rebuilt on every call, because their labels come from the given
 * Context's string resources.
 */
package app.cloud;

import android.content.Context;

import com.alvonia.cloudapp.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OptionLists {
   public static List bandwidthOptions;
   /**
    * The single shared instance; its getters only read static fields.
    */
   public static final OptionLists INSTANCE = new OptionLists();
   public static List priorityModes;
   public static List rateUnits;

   static {
      // Each SelectItem pairs a value code with a display label. The code, not the list position,
      // identifies the chosen option.
      rateUnits = CollectionsKt.listOf(new SelectItem[]{new SelectItem("1", "Kbps", 0), new SelectItem("0", "pps", 0)});
      priorityModes = CollectionsKt.listOf(new SelectItem[]{new SelectItem("0", "AF", 0), new SelectItem("1", "AT", 0)});
      // Codes and labels part ways at the end: code 10 shows 12k and code 11 shows 15k, so map by
      // code, not by parsing the label.
      bandwidthOptions = CollectionsKt.listOf(new SelectItem[]{new SelectItem("2", "2k", 0), new SelectItem("3", "3k", 0), new SelectItem("4", "4k", 0), new SelectItem("5", "5k", 0), new SelectItem("6", "6k", 0), new SelectItem("7", "7k", 0), new SelectItem("8", "8k", 0), new SelectItem("9", "9k", 0), new SelectItem("10", "12k", 0), new SelectItem("11", "15k", 0)});
   }

   public final List getBandwidthOptions() {
      return bandwidthOptions;
   }

   /**
    * Builds three items with codes 0, 1 and 2, each labeled from its own string resource.
    */
   public final List<SelectItem> getModeOptions(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      String label = context.getString(R.string.mode_option_first);
      Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
      SelectItem first = new SelectItem("0", label, 0);
      label = context.getString(R.string.mode_option_second);
      Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
      SelectItem second = new SelectItem("1", label, 0);
      label = context.getString(R.string.mode_option_third);
      Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
      return CollectionsKt.listOf(new SelectItem[]{first, second, new SelectItem("2", label, 0)});
   }

   public final List getPriorityModes() {
      return priorityModes;
   }

   public final List getRateUnits() {
      return rateUnits;
   }

   /**
    * Returns eight items with codes 1 to 8. Codes 1 and 3 fill the primary format with 10 and 100,
    * codes 2 and 4 fill the secondary format with the same numbers, and codes 5 to 8 use fixed
    * labels.
    */
   public final List<SelectItem> getSpeedOptions(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      int formatRes = R.string.speed_format_primary;
      String label = context.getString(formatRes, Integer.valueOf(10));
      Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
      SelectItem first = new SelectItem("1", label, 0);
      label = context.getString(R.string.speed_format_secondary, Integer.valueOf(10));
      Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
      SelectItem second = new SelectItem("2", label, 0);
      formatRes = R.string.speed_format_primary;
      label = context.getString(formatRes, Integer.valueOf(100));
      Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
      SelectItem third = new SelectItem("3", label, 0);
      label = context.getString(R.string.speed_format_secondary, Integer.valueOf(100));
      Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
      return CollectionsKt.listOf(new SelectItem[]{first, second, third, new SelectItem("4", label, 0), new SelectItem("5", "1000M", 0), new SelectItem("6", "2.5G", 0), new SelectItem("7", "5G", 0), new SelectItem("8", "10G", 0)});
   }
}
