/*
 * Holds system parameters under data. uploadUrl is a public field, while downloadUrl is private
 * and read through its getter.
 */
package com.vellator.doctor.entity;

/**
 * 系统参数（ApiParameter），整条应答缓存在 AppCache.parameters
 */
public class ParameterEntity extends BaseEntity {

    private ParameterData data;

    public ParameterData getData() {
        return data;
    }

    public static class ParameterData {
        public String uploadUrl;        //图片上传地址
        private String downloadUrl;     //下载页地址（关于页面）

        public String getDownloadUrl() {
            return downloadUrl;
        }
    }
}
