/*
 * Opens a shared web page screen whose URL, title and title-bar settings come from static fields.
 * Each launcher writes those statics before calling startActivity, and the overridden getters read
 * them back for the base class. The values are static, not Intent extras, so a later launch
 * overwrites what an already open instance reads. setUpWebView adds zoom and scaling settings for
 * one fixed URL only.
 */
package com.vellator.doctor.activity.web;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;

import com.base.util.KLog;
import com.orhanobut.logger.Logger;

public class CommonWebActivity extends GeneralWebActivity {

    /**
     * Written by every launcher and returned by getTheUrl; it starts as null until a launcher
     * runs.
     */
    public static String mUrl;

    public static String mTitle;

    /**
     * The five-argument launcher sets it; the other two take the title from the page.
     */
    public static boolean mTheTitleFromHtml = true;

    /**
     * Starts as true; the three-argument launcher resets it to true, and the other two take it
     * from their showTitle argument.
     */
    public static boolean mShowTitleBar = true;

    private static final String URL_GONGGONG = "http://www.gonggongyingyangshi.com/#/login";


    @Override
    protected String getBaiduCountPageName() {
        return "H5页面";
    }

    /**
     * Shows the title bar and lets the page title replace the given one; all statics are set
     * before startActivity, so the new instance finds them in place.
     */
    public static void action2CommonWeb(Context context, String title, String url) {
        mUrl = url;
        Logger.e(url);
        mShowTitleBar = true;
        mTheTitleFromHtml = true;
        Intent it = new Intent(context, CommonWebActivity.class);
        mTitle = title;
        context.startActivity(it);
    }

    public static void action2CommonWeb(Context context, String title, String url,boolean showTitle) {
        mUrl = url;
        mShowTitleBar = showTitle;
        mTheTitleFromHtml = true;
        Logger.e(url);
        Intent it = new Intent(context, CommonWebActivity.class);
        mTitle = title;
        context.startActivity(it);
    }

    public static void action2CommonWeb(Context context, String title, String url,boolean showTitle,boolean titleFromHtml) {
        mUrl = url;
        Logger.e(url);
        mShowTitleBar = showTitle;
        mTheTitleFromHtml = titleFromHtml;
        Intent it = new Intent(context, CommonWebActivity.class);
        mTitle = title;
        // Only this launcher adds FLAG_ACTIVITY_NEW_TASK, which lets it be called with a
        // non-Activity context such as an application context.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    @Override
    public boolean canBack() {
        return true;
    }

    @Override
    public int getRightBtnBack() {
        return 0;
    }

    @Override
    public boolean showRightBtn() {
        return false;
    }

    @Override
    public boolean getShowTitleBar() {
        return mShowTitleBar;
    }

    @Override
    public String getTheTitle() {
        return mTitle;
    }

    @Override
    public boolean getTheTitleFromHtml() {
        return mTheTitleFromHtml;
    }

    /**
     * Like the other getters, this returns whatever the most recent launcher stored, not a value
     * carried by this instance's Intent.
     */
    @Override
    public String getTheUrl() {
        return mUrl;
    }

    @Override
    protected void setUpWebView() {
        super.setUpWebView();
        KLog.a("CommonWebActivity-setUpWebView");
        KLog.a("getTheUrl="+getTheUrl());
        // The match uses exact string equality, so the same address with a query string or another
        // fragment gets the default settings; built-in zoom is on but its buttons are hidden,
        // which leaves pinch zoom, and the page starts at 80 percent scale.
        if(URL_GONGGONG.equals(getTheUrl())){
            WebSettings setting = webView.getSettings();

            setting.setSupportZoom(true);
            setting.setUseWideViewPort(true);
            setting.setLoadWithOverviewMode(true);
            setting.setBuiltInZoomControls(true);
            setting.setDisplayZoomControls(false);
            webView.setInitialScale(80);
        }
    }

}
