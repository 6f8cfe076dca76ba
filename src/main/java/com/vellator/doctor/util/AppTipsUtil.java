/*
 * Builds the login tip text with two clickable, colored phrases, and opens the matching terms page
 * in CommonWebActivity when one is tapped. getTipsString marks the phrases, MyClickSpan maps each
 * span's fixed label to toServiceInfo or toSecretInfo, and both use the application context.
 */
package com.vellator.doctor.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.vellator.doctor.R;
import com.vellator.doctor.activity.web.CommonWebActivity;
import com.vellator.doctor.base.DoctorApplication;

public class AppTipsUtil {
    public static SpannableString getTipsString() {
        Context mContext = DoctorApplication.getContext();
        String str = mContext.getString(R.string.login_tip);
        //需要显示的字符串
        SpannableString spannableString = new SpannableString(str);
        int colorLink = mContext.getResources().getColor(R.color.cybase_green_22c927);

        String clickText = mContext.getString(R.string.login_tips_clickable);
        // Only the first occurrence is marked, and the phrase must appear in login_tip. If it
        // doesn't, indexOf returns -1 and setSpan gets a negative start.
        int startIndex = str.indexOf(clickText);
        int endIndex = startIndex + clickText.length();
        // This label must equal one of the two labels tested in MyClickSpan.onClick, or tapping
        // does nothing.
        spannableString.setSpan(new MyClickSpan("服务条款"), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // INCLUSIVE_EXCLUSIVE lets the span grow over text inserted at its start but not at its
        // end.
        spannableString.setSpan(new ForegroundColorSpan(colorLink),
                startIndex,
                endIndex,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        String clickText2 = mContext.getString(R.string.login_tips_clickable2);
        int startIndex2 = str.indexOf(clickText2);
        int endIndex2 = startIndex2 + clickText2.length();
        spannableString.setSpan(new MyClickSpan("隐私条款"), startIndex2, endIndex2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(colorLink),
                startIndex2,
                endIndex2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static class MyClickSpan extends ClickableSpan {

        /**
         * Compared with equals in onClick; any value other than the two fixed labels makes a click
         * a no-op.
         */
        String text;

        public MyClickSpan(String str) {
            this.text = str;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);

            // Uses the paint's link color with no underline, so the phrase reads as colored text
            // rather than a classic link.
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Uses the application context, not the context of the tapped view.
            Context mContext = DoctorApplication.getContext();
            if (text.equals("服务条款")) {
                toServiceInfo(mContext);
            } else if (text.equals("隐私条款")) {
                toSecretInfo(mContext);
            }
        }
    }

    //跳转服务条款页面
    public static void toServiceInfo(Context mActivity) {
        CommonWebActivity.action2CommonWeb(mActivity, "服务条款", "https://admin.company.example/admin/bus/busProtocolProtocol.action?type=c", true, false);
    }

    //跳转隐私页面
    public static void toSecretInfo(Context mActivity) {
        CommonWebActivity.action2CommonWeb(mActivity, "隐私条款", "https://admin.company.example/admin/bus/busProtocolProtocol.action?type=d", true, false);
    }
}
