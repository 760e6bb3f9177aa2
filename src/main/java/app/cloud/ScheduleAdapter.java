/*
 * Renders ClientSchedule items as RecyclerView rows. The adapter gives each row full width with 16
 * dp side margins, inflates an ItemScheduleBinding, and builds a ScheduleViewHolder that holds
 * both the click callback and the enable callback. Each holder looks its views up in initViews,
 * which must run before bind, since bind throws when a view field is still unset. Binding writes a
 * start-stop time line, with a next-day note when the stop time is numerically earlier, a weekday
 * summary and the enabled switch, whose user toggles go back through the enable callback with the
 * row's item.
 */
package app.cloud;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.alvonia.cloud.data.ClientSchedule;
import com.alvonia.cloudapp.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class ScheduleAdapter extends BaseListAdapter {

    /**
     * Called with the row's schedule and the new checked state; every holder built by
     * createViewHolder gets this same function.
     */
    public final Function2<ClientSchedule, Boolean, Unit> enableListener;

    public ScheduleAdapter(
            List<ClientSchedule> list,
            Function1<ClientSchedule, Unit> onClick,
            Function2<ClientSchedule, Boolean, Unit> onEnableChanged
    ) {
        super(list, onClick);

        // Fails at construction with a NullPointerException if no enable callback is given.
        this.enableListener = Objects.requireNonNull(onEnableChanged);
    }

    @Override
    public RecyclerView.LayoutParams createLayoutParams(View itemView) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        // Rows span the full parent width and size their height to their content.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
        );

        DensityHelper densityHelper = DensityHelper.INSTANCE;
        // 16 dp on the start and end sides, converted through DensityHelper using the row's own
        // context.
        layoutParams.setMarginStart(densityHelper.dpToPx(Objects.requireNonNull(itemView.getContext()), (int) 16));
        layoutParams.setMarginEnd(densityHelper.dpToPx(Objects.requireNonNull(itemView.getContext()), (int) 16));
        return layoutParams;
    }

    @Override
    public ViewBinding createBinding(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ItemScheduleBinding inflate = ItemScheduleBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return inflate;
    }

    @Override
    public BaseItemViewHolder createViewHolder(View itemView, Function1 onClick) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // Passes the adapter's enable callback so each new holder can report switch toggles for
        // whatever item it is bound to.
        return new ScheduleAdapter.ScheduleViewHolder(itemView, onClick, this.enableListener);
    }

    /**
     * Holds one row's time, weekday and switch views; the view fields stay null until initViews
     * fills them.
     */
    public static final class ScheduleViewHolder extends BaseItemViewHolder {
        public final Function2<ClientSchedule, Boolean, Unit> enableListener;
        public AppCompatTextView timeView;
        public AppCompatTextView dateView;
        public SwitchCompat enableSwitch;

        public ScheduleViewHolder(View itemView, Function1<ClientSchedule, Unit> onClick, Function2<ClientSchedule, Boolean, Unit> onEnableChanged) {
            super(itemView, onClick, false, 4, null);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            Intrinsics.checkNotNullParameter(onClick, "onClick");
            Intrinsics.checkNotNullParameter(onEnableChanged, "onEnableChanged");
            this.enableListener = onEnableChanged;
        }

        // Only reacts to changes made by the user, not to programmatic setChecked calls.
        public static final void onEnableSwitched(ScheduleAdapter.ScheduleViewHolder scheduleViewHolder, ClientSchedule item, CompoundButton buttonView, boolean isChecked) {
            // On a recycled holder the previous item's listener is still attached when
            // bindSchedule calls setChecked, so without this check that call would report a change
            // for the wrong item.
            if (buttonView.isPressed()) scheduleViewHolder.enableListener.invoke(item, isChecked);

        }

        @Override
        public void bind(Object data) {
            // The list is expected to hold ClientSchedule items; any other type fails here with a
            // ClassCastException.
            ClientSchedule item = (ClientSchedule) data;
            this.bindSchedule(item);

        }

        @Override
        public void initViews(View view) {
            Intrinsics.checkNotNullParameter(view, "view");

            // Looks up the three views that bindSchedule needs; until this runs their fields are
            // null.
            this.timeView = (AppCompatTextView) view.findViewById(R.id.ca);
            this.dateView = (AppCompatTextView) view.findViewById(R.id.V9);
            this.enableSwitch = view.findViewById(R.id.P2);
        }

        public void bindSchedule(ClientSchedule item) {
            Intrinsics.checkNotNullParameter(item, "item");
            // Stays false unless both the start and stop times are non-empty.
            boolean isNextDay = false;
            if (!(item.getStart_time() == null || item.getStart_time().length() == 0)
                    && !(item.getStop_time() == null || item.getStop_time().length() == 0)) {
                // Times compare as integers with the colons removed. For example, start 22:00
                // becomes 2200 and stop 06:30 becomes 630, and since 630 < 2200 the range is
                // marked as ending the next day. Text that does not parse counts as 0.
                String s = new Regex(":").replace(Objects.requireNonNull(item.getStart_time()), "");
                Integer startValue = StringsKt.toIntOrNull(s);
                int startTime = startValue != null ? startValue : 0;
                int stopTime;
                s = new Regex(":").replace(Objects.requireNonNull(item.getStop_time()), "");
                Integer stopValue = StringsKt.toIntOrNull(s);
                stopTime = stopValue != null ? stopValue : 0;
                if (stopTime < startTime) {
                    isNextDay = true;
                }
            }

            AppCompatTextView appCompatTextView = this.timeView;
            if (appCompatTextView == null)
                Intrinsics.throwUninitializedPropertyAccessException("timeView");

            AppUtils appUtils = AppUtils.INSTANCE;
            // Joins the start and stop parts with a dash and appends the S7 string in parentheses
            // only for next-day ranges.
            appCompatTextView.setText(appUtils.keepFirstTwoColonParts(item.getStart_time())
                    + "-" + appUtils.keepFirstTwoColonParts(item.getStop_time())
                    + (isNextDay ? "(" + appCompatTextView.getContext().getString(R.string.S7) + ")" : ""));

            appCompatTextView = this.dateView;
            if (appCompatTextView == null)
                Intrinsics.throwUninitializedPropertyAccessException("dateView");

            Context context = appCompatTextView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            // The weekday summary takes its localized strings from the view's context.
            appCompatTextView.setText(formatWeekdays(context, item.getWeekdays()));

            SwitchCompat switchView = this.enableSwitch;
            if (switchView == null)
                Intrinsics.throwUninitializedPropertyAccessException("enableSwitch");
            // Checked only when enabled is exactly the string 1; null or any other value leaves
            // the switch off.
            switchView.setChecked(Intrinsics.areEqual(item.getEnabled(), "1"));
            // Set after setChecked and replaced on each bind, so the lambda always captures the
            // item currently shown.
            switchView.setOnCheckedChangeListener((buttonView, isChecked) -> onEnableSwitched(ScheduleViewHolder.this, item, buttonView, isChecked));
        }

        /**
         * Collapses a space-separated list of day codes. Null or empty input and exactly seven
         * tokens give the k4 string, five tokens with neither Sat nor Sun give Kf, and exactly Sat
         * and Sun give wf. Anything else lists each day through formatSpecificWeekdays.
         */
        public final String formatWeekdays(Context context, String weekdaysString) {
            if (weekdaysString != null && weekdaysString.length() != 0) {
                List<String> weekdays = (List) StringsKt.split(weekdaysString, new String[]{" "}, false, 0);
                if (!weekdays.isEmpty()) {
                    List list = weekdays;
                    // Drops the empty tokens that repeated, leading or trailing spaces produce;
                    // for example, Mon, two spaces and Tue split into Mon, empty, Tue, and two
                    // days remain. Input of only spaces leaves no days and ends as an empty string
                    // from formatSpecificWeekdays.
                    Collection nonEmptyDays = new ArrayList();
                    for (Object element : list) {
                        if (((CharSequence) element).length() > 0) {
                            nonEmptyDays.add(element);
                        }
                    }

                    weekdays = (List) nonEmptyDays;
                    String sunday = "Sun";
                    String saturday = "Sat";
                    if (weekdays.size() == 7) {
                        return context.getString(R.string.k4);
                    } else if (weekdays.size() == 5 && !weekdays.contains(saturday) && !weekdays.contains(sunday)) {
                        return context.getString(R.string.Kf);
                    } else {
                        return weekdays.size() == 2 && weekdays.contains(saturday) && weekdays.contains(sunday) ? context.getString(R.string.wf) : formatSpecificWeekdays(context, weekdays);
                    }
                }
            } else {
                return context.getString(R.string.k4);
            }
            return weekdaysString;
        }

        /**
         * Maps each known three-letter code to its localized name in input order and drops unknown
         * codes; for example, Mon Fri becomes the A7 and z4 strings separated by one space.
         */
        private String formatSpecificWeekdays(Context context, List<String> weekdays) {

            ArrayList arrayList = new ArrayList();
            for (String day : weekdays)
                switch (day) {
                    case "Mon":
                        arrayList.add(" " + context.getString(R.string.A7));
                        break;
                    case "Tue":
                        arrayList.add(" " + context.getString(R.string.td));
                        break;
                    case "Wed":
                        arrayList.add(" " + context.getString(R.string.of));
                        break;
                    case "Thu":
                        arrayList.add(" " + context.getString(R.string.Lb));
                        break;
                    case "Fri":
                        arrayList.add(" " + context.getString(R.string.z4));
                        break;
                    case "Sat":
                        arrayList.add(" " + context.getString(R.string.oa));
                        break;
                    case "Sun":
                        arrayList.add(" " + context.getString(R.string.Bb));
                        break;
                    default: break;
                }

            // Each name was stored with a leading space, so joining them leaves one space between
            // names, and trim removes the one at the front.
            StringBuffer stringBuffer = new StringBuffer();
            Iterator it = arrayList.iterator();
            while (it.hasNext()) stringBuffer.append((String) it.next());

            String joined = stringBuffer.toString();
            Intrinsics.checkNotNullExpressionValue(joined, "toString(...)");
            return StringsKt.trim((CharSequence) joined).toString();
        }
    }
}
