/*
 * Shows a bottom popup with day, hour and minute wheels and turns their positions back into epoch
 * milliseconds. The constructor builds a 731-entry day list anchored at mFirstDay and centred on
 * the start time's date, then preselects that date, hour and minute. OK adds the day index to
 * mFirstDay as days and sets hour and minute straight from the other two wheel indexes.
 */
package com.vellator.doctor.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vellator.doctor.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 精确到分钟的时间选择弹窗：日期、时、分三个滚轮，从屏幕底部弹出。日期滚轮为初始时间前后各
 * 365 天；标题显示计划日期，供选择时参照。
 */
public class Time2MinPicker {
    private static final int DAY_RANGE = 365;

    private PopupWindow mPopupWindow;
    private WheelView mWvDay;
    private WheelView mWvHour;
    private WheelView mWvMinute;
    /**
     * Midnight of the first day on the day wheel.
     */
    private Calendar mFirstDay;
    private OnTimePickListener mListener;

    /**
     * @param planDate 计划日期，显示在标题上
     * @param time     初始选中的时间（毫秒）
     */
    public Time2MinPicker(Activity activity, String planDate, long time, OnTimePickListener listener) {
        mListener = listener;
        View view = LayoutInflater.from(activity).inflate(R.layout.picker_time2min, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with a background drawable lets the back key and a touch outside
        // close the popup.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        TextView title = (TextView) view.findViewById(R.id.tv_picker_time2min_title);
        title.setText("计划日期：" + planDate);
        mWvDay = (WheelView) view.findViewById(R.id.wv_picker_time2min_day);
        mWvHour = (WheelView) view.findViewById(R.id.wv_picker_time2min_hour);
        mWvMinute = (WheelView) view.findViewById(R.id.wv_picker_time2min_minute);

        // initial keeps the full start time for the hour and minute wheels, while mFirstDay is cut
        // to midnight and moved back DAY_RANGE days.
        Calendar initial = Calendar.getInstance();
        initial.setTimeInMillis(time);
        mFirstDay = Calendar.getInstance();
        mFirstDay.setTimeInMillis(time);
        mFirstDay.set(Calendar.HOUR_OF_DAY, 0);
        mFirstDay.set(Calendar.MINUTE, 0);
        mFirstDay.set(Calendar.SECOND, 0);
        mFirstDay.set(Calendar.MILLISECOND, 0);
        mFirstDay.add(Calendar.DAY_OF_MONTH, -DAY_RANGE);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        // 365 days before, the start day itself and 365 after make 731 entries, with the start day
        // at index DAY_RANGE.
        String[] days = new String[DAY_RANGE * 2 + 1];
        Calendar day = (Calendar) mFirstDay.clone();
        for (int i = 0; i < days.length; i++) {
            days[i] = format.format(day.getTime());
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        String[] hours = new String[24];
        for (int i = 0; i < hours.length; i++) {
            hours[i] = twoDigits(i);
        }
        String[] minutes = new String[60];
        for (int i = 0; i < minutes.length; i++) {
            minutes[i] = twoDigits(i);
        }
        mWvDay.setItems(days);
        // Index DAY_RANGE is the start day, because entry i is mFirstDay plus i days.
        mWvDay.setCurrentItem(DAY_RANGE);
        mWvHour.setItems(hours);
        mWvHour.setLabel("时");
        // Cyclic, so scrolling past 23 wraps to 00, and the minute wheel likewise past 59.
        mWvHour.setCyclic(true);
        // Item index equals the hour value because hours[i] is i padded, so the hour serves
        // directly as the index.
        mWvHour.setCurrentItem(initial.get(Calendar.HOUR_OF_DAY));
        mWvMinute.setItems(minutes);
        mWvMinute.setLabel("分");
        mWvMinute.setCyclic(true);
        mWvMinute.setCurrentItem(initial.get(Calendar.MINUTE));

        view.findViewById(R.id.tv_picker_time2min_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // Only this button reaches onCancel; closing by an outside touch or the back key
                // calls no listener.
                mListener.onCancel(mPopupWindow);
            }
        });
        view.findViewById(R.id.tv_picker_time2min_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // Cloning leaves mFirstDay unchanged for later picks; e.g. day index 366, hour 9
                // and minute 5 give the day after the start day at 09:05, with seconds and
                // milliseconds already zero from mFirstDay.
                Calendar picked = (Calendar) mFirstDay.clone();
                picked.add(Calendar.DAY_OF_MONTH, mWvDay.getCurrentItem());
                picked.set(Calendar.HOUR_OF_DAY, mWvHour.getCurrentItem());
                picked.set(Calendar.MINUTE, mWvMinute.getCurrentItem());
                mListener.onDone(picked.getTimeInMillis());
            }
        });
    }

    private static String twoDigits(int value) {
        // Pads to two digits, e.g. 7 becomes "07" and 23 stays "23".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * 在 parent 所在窗口的底部弹出。The wheels keep the last choice when shown again.
     */
    public void show(View parent) {
        mPopupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    public interface OnTimePickListener {
        /**
         * @param time 所选时间（毫秒），秒为 0
         */
        void onDone(long time);

        void onCancel(PopupWindow popupWindow);
    }
}
