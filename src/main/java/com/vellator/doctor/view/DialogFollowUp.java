/*
 * Shows a bottom dialog for saving a follow-up visit, with three choices: set a next visit, finish
 * the follow-up, or cancel. Choosing the next visit closes this dialog and opens a DatePicker
 * starting at today; confirming a date calls onNext with that date's local midnight, while
 * cancelling the picker reports nothing. The shared instance keeps no state, so every call builds
 * fresh dialogs.
 */
package com.vellator.doctor.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.vellator.doctor.R;

import java.util.Calendar;

/**
 * 随访实施的保存方式选择框：保存并设置下次随访，或保存并完成随访。
 */
public class DialogFollowUp {
    private static DialogFollowUp mInstance;

    private DialogFollowUp() {
    }

    /**
     * Double-checked creation: the lock is taken only while the instance is still missing.
     */
    public static DialogFollowUp getInstance() {
        if (mInstance == null) {
            synchronized (DialogFollowUp.class) {
                if (mInstance == null) {
                    mInstance = new DialogFollowUp();
                }
            }
        }
        return mInstance;
    }

    /**
     * "下次随访" first asks for the next visit date, then calls onNext with that day's midnight.
     * No reminder is chosen here, so remindId is "" and remindTemplateId is 0 on both paths.
     */
    public void showExecFollowUpDialog(final Activity activity, final OnExecClickListener listener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_follow_up);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.findViewById(R.id.tv_follow_up_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This dialog closes before the picker opens, so cancelling the picker leaves
                // neither dialog on screen.
                dialog.dismiss();
                selectNextVisitDate(activity, listener);
            }
        });
        dialog.findViewById(R.id.tv_follow_up_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onFinish(0);
            }
        });
        dialog.findViewById(R.id.tv_follow_up_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; neither listener method is called.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 选择下次随访日期，默认今天
     */
    private void selectNextVisitDate(Activity activity, final OnExecClickListener listener) {
        Calendar today = Calendar.getInstance();
        // Initial wheel indexes come from today: the month index is Calendar's 0-based month, and
        // the day index is the day of month minus 1, since index 0 is day 1.
        DatePicker picker = new DatePicker(activity, DatePicker.getYearArr(), DatePicker.getIndexOfCurrentYear(),
                today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH) - 1, new DatePicker.OnDatePickListener() {
            @Override
            public void onCancle() {
            }

            @Override
            public void onDone(String year, String month, String day) {
                Calendar next = Calendar.getInstance();
                // clear() zeroes the time fields, so with month "03" and day "05" the result is
                // the fifth of March at 00:00:00.000 in the device's time zone.
                next.clear();
                next.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));
                listener.onNext("", next.getTimeInMillis(), 0);
            }
        });
        picker.setTitle("下次随访日期");
        picker.show();
    }

    public interface OnExecClickListener {
        /**
         * 保存并设置下次随访
         *
         * @param nextVisitTime 下次随访日期当天 0 点（毫秒）
         */
        void onNext(String remindId, long nextVisitTime, int remindTemplateId);

        /**
         * 保存并完成随访
         */
        void onFinish(int remindTemplateId);
    }
}
