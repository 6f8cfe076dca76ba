/*
 * Opens a web page with a title button on the right, through hooks overridden from
 * GeneralWebActivity. action2RightWeb puts the URL, title, right-button URL and text into both the
 * launch intent and static fields. Each getter reads the intent extra first and falls back to the
 * static value when the extra is missing. A tap on the right button opens the right URL in
 * CommonWebActivity.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.vellator.doctor.R;
import com.orhanobut.logger.Logger;

public class ShowRightWebActivity extends GeneralWebActivity {


    /**
     * Launch values are passed as intent extras, so each instance keeps its own. The static
     * fields hold whatever the most recent action2RightWeb call set.
     */
    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_RIGHT_URL = "extra_right_url";
    private static final String EXTRA_RIGHT_MSG = "extra_right_msg";
    public static String mUrl = null;
    public static String mTitle;
    private static String mRightUrl;
    private static String rightMsg;

    /**
     * Logs the page URL at error level before starting the activity.
     */
    public static void action2RightWeb(Context c, String title, String url, String rightUrl, String rightMsg) {
        mUrl = url;
        mRightUrl = rightUrl;
        mTitle = title;
        ShowRightWebActivity.rightMsg = rightMsg;
        Logger.e(url);
        Intent intent = new Intent(c, ShowRightWebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_RIGHT_URL, rightUrl);
        intent.putExtra(EXTRA_RIGHT_MSG, rightMsg);
        c.startActivity(intent);

    }

    @Override
    protected String getBaiduCountPageName() {
        return "查看报告页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The right button text comes from the launch intent.
        String msg = getIntent().getStringExtra(EXTRA_RIGHT_MSG);
        // Uses the static text only when the intent carries no extra, e.g. if the activity is
        // started without action2RightWeb.
        btnTitleRight.setText(msg != null ? msg : rightMsg);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // After the base handling, the right button opens the launch intent's right URL in CommonWebActivity.
        if (v.getId() == R.id.btn_title_right) {
            String rightUrl = getIntent().getStringExtra(EXTRA_RIGHT_URL);
            CommonWebActivity.action2CommonWeb(this, "", rightUrl != null ? rightUrl : mRightUrl);
        }

    }

    /**
     * Fixed hook answers: the title bar shows, the title is taken from the HTML, back is allowed,
     * the right button shows, and its background value is 0.
     */
    public boolean getShowTitleBar() {
        return true;
    }

    public String getTheTitle() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        return title != null ? title : mTitle;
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

    /**
     * The URL is resolved in the same way as the title: the intent extra first, then the last
     * value action2RightWeb stored.
     */
    public String getTheUrl() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        return url != null ? url : mUrl;
    }


}
