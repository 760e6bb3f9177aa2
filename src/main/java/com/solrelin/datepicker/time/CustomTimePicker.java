/*
 * A wheel picker offering 24 integer choices from 5 to 120 in steps of 5. It reports each
 * scrolled-to value through an optional listener and lets callers read or set the selection by
 * value.
 */
package com.solrelin.datepicker.time;

import android.content.Context;
import android.util.AttributeSet;

import com.solrelin.datepicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

public class CustomTimePicker extends WheelPicker<Integer> {

    private OnTimeSelectedListener mOnTimeSelectedListener;

    public interface OnTimeSelectedListener {
        /**
         * On time selected
         *
         * @param time 选中的时间值
         */
        void onTimeSelected(int time);
    }


    public CustomTimePicker(Context context) {
        this(context,null);
    }

    public CustomTimePicker(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Three-digit width text sizes items for the widest value, 120.
        setItemMaximumWidthText("000");
        updateTime();

        // The listener field is read at each change, so a listener set after construction still
        // takes effect.
        setOnWheelChangeListener((item, position) -> {
            if (mOnTimeSelectedListener != null) {
                mOnTimeSelectedListener.onTimeSelected(item);
            }
        });
    }

    /**
     * The loop fills 5, 10, ..., 120, since i runs from 1 to 24 and is multiplied by 5.
     */
    private void updateTime() {
        List<Integer> minutes = new ArrayList<>();
        for (int i = 1; i <= 24; i++) {
            minutes.add(i * 5);
        }
        setDataList(minutes);
    }

    public Integer getSelectedTime() {
        return getDataList().get(getCurrentPosition());
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener onTimeSelectedListener) {
        mOnTimeSelectedListener = onTimeSelectedListener;
    }

    /**
     * Scrolls smoothly by default.
     */
    public void setSelectedTime(int time) {
        setSelectedTime(time, true);
    }

    public void setSelectedTime(int time,boolean smoothScroll) {
        int position = getDataList().indexOf(time);
        // A value not in the list, such as 7, selects the first item, 5.
        if (position == -1) {
            position = 0;
        }
        setCurrentPosition(position, smoothScroll);
    }

}
