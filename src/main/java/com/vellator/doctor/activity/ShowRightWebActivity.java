package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vellator.doctor.R;
import com.orhanobut.logger.Logger;

/**
 * Web page whose title bar has a right button that opens a second page.
 */
public class ShowRightWebActivity extends GeneralWebActivity {


    /**
     * Launch values are kept in static fields rather than intent extras. They hold whatever the
     * most recent action2RightWeb call set, and every instance shares them.
     */
    public static String mUrl = null;
    public static String mTitle;
    private static String mRightUrl;
    private static String rightMsg;

    public static void action2RightWeb(Context c, String title, String url, String rightUrl, String rightMsg) {
        mUrl = url;
        mRightUrl = rightUrl;
        mTitle = title;
        ShowRightWebActivity.rightMsg = rightMsg;
        Logger.e(url);
        Intent intent = new Intent(c, ShowRightWebActivity.class);
        c.startActivity(intent);

    }

    @Override
    protected String getBaiduCountPageName() {
        return "查看报告页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The right button text comes from the last launch call.
        btnTitleRight.setText(rightMsg);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // After the base handling, the right button opens mRightUrl in CommonWebActivity.
        if (v.getId() == R.id.btn_title_right) {
            CommonWebActivity.action2CommonWeb(this, "", mRightUrl);
        }

    }

    public boolean getShowTitleBar() {
        return true;
    }

    public String getTheTitle() {
        return mTitle;
    }

    public boolean getTheTitleFromHtml() {
        return true;
    }

    public boolean canBack() {
        return true;
    }

    public boolean showRightBtn() {
        return true;
    }

    public int getRightBtnBack() {
        return 0;
    }

    public String getTheUrl() {
        return mUrl;
    }


}
