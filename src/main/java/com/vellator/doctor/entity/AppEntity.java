/*
 * Read-only holder of the release offered by the version check, reached through
 * CheckUpdataEntity.getData; it has getters only, so its values come from the parsed reply.
 */
package com.vellator.doctor.entity;

/**
 * 版本检查（WhyNot）返回的新版本信息
 */
public class AppEntity {

    private String userDef;     //新版本 apk 地址，为空表示无需更新
    private String userInfo;    //更新说明
    private String userTitle;   //更新标题（版本名）
    private int userStatus;     //1 强制更新

    public String getUserDef() {
        return userDef;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public String getUserTitle() {
        return userTitle;
    }

    public int getUserStatus() {
        return userStatus;
    }
}
