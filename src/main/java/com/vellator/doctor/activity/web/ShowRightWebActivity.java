package com.vellator.doctor.activity.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vellator.doctor.R;
import com.orhanobut.logger.Logger;

/**
 * Web page whose title-bar right button opens mRightUrl in a CommonWebActivity.
 */
public class ShowRightWebActivity extends GeneralWebActivity {
    /**
     * Static and shared between instances: each action2RightWeb call overwrites the values of any
     * earlier launch.
     */
    public static String mTitle, mUrl;
    private static String mRightUrl;
    private static String rightMsg;

    public static void action2RightWeb(Context context, String title, String url, String rightUrl, String rightMsg1) {
        mUrl = url;
        mRightUrl = rightUrl;
        mTitle = title;
        rightMsg = rightMsg1;
        Logger.e(url);
        Intent intent = new Intent(context, ShowRightWebActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // rightMsg is null unless this screen was opened through action2RightWeb.
        btnTitleRight.setText(rightMsg);
    }

    @Override
    public void onClick(View v) {
        // The parent handles the other title-bar buttons first.
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.btn_title_right:
                // Opens with an empty title.
                CommonWebActivity.action2CommonWeb(this, "", mRightUrl);
                break;
        }
    }

    @Override
    public String getTheTitle() {
        return mTitle;
    }

    @Override
    public String getTheUrl() {
        return mUrl;
    }

    @Override
    public boolean getTheTitleFromHtml() {
        return true;
    }

    @Override
    public boolean showRightBtn() {
        return true;
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    public boolean getShowTitleBar() {
        return true;
    }

    @Override
    protected String getBaiduCountPageName() {
        return "查看报告页面";
    }

    @Override
    public int getRightBtnBack() {
        return 0;
    }
}
