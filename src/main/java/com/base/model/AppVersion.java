/*
 * Holds an app version's name and code, written only through setters; versionCode stays 0 until it
 * is set.
 */
package com.base.model;

/**
 * 应用版本信息
 */
public class AppVersion {
    private String versionName;//版本名
    private int versionCode;//版本号

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }
}
