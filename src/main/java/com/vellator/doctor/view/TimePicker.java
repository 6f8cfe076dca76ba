/*
 * Shows a bottom dialog with hour and minute wheels filled from caller-supplied string arrays, and
 * reports indexes rather than values. OK dismisses and passes both indexes to onDone, while every
 * cancel path goes through the dialog's cancel listener to onCancle. getHourArr and getMinuteArr1
 * supply ready-made arrays, and getWvHour and getWvMinute expose the wheels so callers can preset
 * or configure them before show.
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

/**
 * 时间选择框：时、分两个滚轮，从屏幕底部弹出。确定时把两个滚轮的下标交给 OnTimePickListener，
 * 调用方用自己传入的数组取值。
 */
public class TimePicker {
    private Dialog mDialog;
    private TextView mTitle;
    private WheelView mWvHour;
    private WheelView mWvMinute;
    private OnTimePickListener mListener;

    public TimePicker(Activity activity, String[] hours, String[] minutes, OnTimePickListener listener) {
        mListener = listener;

        mDialog = new Dialog(activity);
        // Must come before setContentView, which Android requires for window features.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.picker_time);
        Window window = mDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Full width at the bottom of the screen, with WRAP_CONTENT height sizing the dialog to
        // its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        mTitle = (TextView) mDialog.findViewById(R.id.tv_picker_time_title);
        mWvHour = (WheelView) mDialog.findViewById(R.id.wv_picker_time_hour);
        mWvMinute = (WheelView) mDialog.findViewById(R.id.wv_picker_time_minute);
        mWvHour.setItems(hours);
        mWvMinute.setItems(minutes);

        mDialog.findViewById(R.id.tv_picker_time_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses cancel rather than dismiss so that the cancel listener below fires.
                mDialog.cancel();
            }
        });
        mDialog.findViewById(R.id.tv_picker_time_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss, unlike cancel, does not run the cancel listener, so a pick never also
                // reports onCancle.
                mDialog.dismiss();
                // Callers map the indexes back through their own arrays, e.g. minuteIdx 2 with
                // getMinuteArr1 means "30".
                mListener.onDone(mWvHour.getCurrentItem(), mWvMinute.getCurrentItem());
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
     * 小时列表 "00" 到 "23"
     */
    public static String[] getHourArr() {
        String[] hours = new String[24];
        for (int i = 0; i < 24; i++) {
            hours[i] = i < 10 ? "0" + i : String.valueOf(i);
        }
        return hours;
    }

    /**
     * 分钟列表，每 15 分钟一项："00"、"15"、"30"、"45"
     */
    public static String[] getMinuteArr1() {
        return new String[]{"00", "15", "30", "45"};
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public WheelView getWvHour() {
        return mWvHour;
    }

    public WheelView getWvMinute() {
        return mWvMinute;
    }

    public void show() {
        mDialog.show();
    }

    public interface OnTimePickListener {
        void onDone(int hourIdx, int minuteIdx);

        void onCancle();
    }
}
