/*
 * Bottom-aligned date dialog built from three WheelViews. The constructor fills the year and month
 * wheels, then updateDays builds the day wheel for that year and month, and changing the year or
 * month rebuilds it. OK dismisses and reports the strings shown under the three wheels; the cancel
 * button, back key or an outside tap go through onCancle. Callers create it, may set a title, then
 * call show.
 */
package com.vellator.doctor.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.vellator.doctor.R;

import java.util.Calendar;

/**
 * 日期选择框：年、月、日三个滚轮，从屏幕底部弹出。确定时把所选的年月日交给 OnDatePickListener，
 * 月和日补足两位，如 "2023"、"05"、"01"。
 */
public class DatePicker {
    /**
     * 年份滚轮的第一年。The last year is ten years after the current one.
     */
    private static final int START_YEAR = 1970;
    /**
     * Added to the current year to give the last year in getYearArr.
     */
    private static final int YEARS_AFTER_NOW = 10;

    private Dialog mDialog;
    private TextView mTitle;
    private WheelView mWvYear;
    private WheelView mWvMonth;
    private WheelView mWvDay;
    /**
     * Kept so updateDays and the OK handler can turn the year wheel's index back into its text.
     */
    private String[] mYears;
    private OnDatePickListener mListener;

    /**
     * @param years      年份列表，一般为 getYearArr()
     * @param yearIndex  初始年份在 years 中的下标
     * @param monthIndex 初始月份下标，0 为一月
     * @param dayIndex   初始日下标，0 为 1 日
     */
    public DatePicker(Activity activity, String[] years, int yearIndex, int monthIndex, int dayIndex, OnDatePickListener listener) {
        mYears = years;
        mListener = listener;

        mDialog = new Dialog(activity);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.picker_date);
        Window window = mDialog.getWindow();
        // The window's own background is made transparent, so only the layout's drawing shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mTitle = (TextView) mDialog.findViewById(R.id.tv_picker_date_title);
        mWvYear = (WheelView) mDialog.findViewById(R.id.wv_picker_date_year);
        mWvMonth = (WheelView) mDialog.findViewById(R.id.wv_picker_date_month);
        mWvDay = (WheelView) mDialog.findViewById(R.id.wv_picker_date_day);

        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            // Labels run "01" to "12"; wheel index i is month i + 1, which is also Calendar's
            // 0-based MONTH value used in updateDays.
            months[i] = twoDigits(i + 1);
        }
        mWvYear.setItems(years);
        mWvYear.setCurrentItem(yearIndex);
        mWvMonth.setItems(months);
        mWvMonth.setCurrentItem(monthIndex);
        // updateDays must run after the year and month are set and before dayIndex is applied,
        // since the day wheel has no items until then.
        updateDays();
        mWvDay.setCurrentItem(dayIndex);

        // The day list follows the chosen year and month, e.g. February 2024 has 29 days.
        WheelView.OnWheelChangedListener daysUpdater = new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        mWvYear.setOnWheelChangedListener(daysUpdater);
        mWvMonth.setOnWheelChangedListener(daysUpdater);

        mDialog.findViewById(R.id.tv_picker_date_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.cancel();
            }
        });
        mDialog.findViewById(R.id.tv_picker_date_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss, unlike cancel, does not run the cancel listener, so a confirmed pick
                // never calls onCancle.
                mDialog.dismiss();
                // The year comes from mYears, and month and day from the wheels' own items, so all
                // three are the displayed two-digit or four-digit strings.
                mListener.onDone(mYears[mWvYear.getCurrentItem()],
                        mWvMonth.getItems()[mWvMonth.getCurrentItem()],
                        mWvDay.getItems()[mWvDay.getCurrentItem()]);
            }
        });
        // The cancel button, the back key and a tap outside all end here.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mListener.onCancle();
            }
        });
    }

    /**
     * 根据所选年月重建日列表。A day beyond the new month's end moves to its last day.
     */
    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, the day included, so today's day of month cannot push the
        // date into the next month before the maximum is read.
        calendar.clear();
        calendar.set(Calendar.YEAR, Integer.parseInt(mYears[mWvYear.getCurrentItem()]));
        calendar.set(Calendar.MONTH, mWvMonth.getCurrentItem());
        // For a non-leap year and month index 1 this gives 28, so the wheel shows "01" to "28".
        int count = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        String[] days = new String[count];
        for (int i = 0; i < count; i++) {
            days[i] = twoDigits(i + 1);
        }
        mWvDay.setItems(days);
    }

    private static String twoDigits(int value) {
        // Pads to two digits: 5 gives "05", 12 gives "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    /**
     * 年份列表：1970 年到今年之后 10 年
     */
    public static String[] getYearArr() {
        // The array runs from START_YEAR to the current year plus YEARS_AFTER_NOW, so its length
        // is that end year minus 1969.
        int end = Calendar.getInstance().get(Calendar.YEAR) + YEARS_AFTER_NOW;
        String[] years = new String[end - START_YEAR + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(START_YEAR + i);
        }
        return years;
    }

    /**
     * 今年在 getYearArr() 中的下标
     */
    public static int getIndexOfCurrentYear() {
        // Matches getYearArr, because years[i] holds START_YEAR + i.
        return Calendar.getInstance().get(Calendar.YEAR) - START_YEAR;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public WheelView getWvYear() {
        return mWvYear;
    }

    public WheelView getWvMonth() {
        return mWvMonth;
    }

    public WheelView getWvDay() {
        return mWvDay;
    }

    public void show() {
        mDialog.show();
    }

    public interface OnDatePickListener {
        void onCancle();

        void onDone(String year, String month, String day);
    }
}
