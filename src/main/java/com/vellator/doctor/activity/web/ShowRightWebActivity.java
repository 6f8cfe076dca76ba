package com.vellator.doctor.activity.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vellator.doctor.R;
import com.orhanobut.logger.Logger;

/**
 * Web page whose title-bar right button opens its right URL in a CommonWebActivity.
 */
public class ShowRightWebActivity extends GeneralWebActivity {
    /**
     * Launch values are passed as intent extras, so each instance keeps its own. The static
     * fields hold whatever the most recent action2RightWeb call set.
     */
    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_RIGHT_URL = "extra_right_url";
    private static final String EXTRA_RIGHT_MSG = "extra_right_msg";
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
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_RIGHT_URL, rightUrl);
        intent.putExtra(EXTRA_RIGHT_MSG, rightMsg1);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The right button text comes from the launch intent.
        String msg = getIntent().getStringExtra(EXTRA_RIGHT_MSG);
        btnTitleRight.setText(msg != null ? msg : rightMsg);
    }

    @Override
    public void onClick(View v) {
        // The parent handles the other title-bar buttons first.
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.btn_title_right:
                // Opens the launch intent's right URL with an empty title.
                String rightUrl = getIntent().getStringExtra(EXTRA_RIGHT_URL);
                CommonWebActivity.action2CommonWeb(this, "", rightUrl != null ? rightUrl : mRightUrl);
                break;
        }
    }

    @Override
    public String getTheTitle() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        return title != null ? title : mTitle;
    }

    @Override
    public String getTheUrl() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        return url != null ? url : mUrl;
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
