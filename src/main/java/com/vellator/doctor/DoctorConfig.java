package com.vellator.doctor;

import android.os.Environment;

/**
 * 医生端配置
 */
public class DoctorConfig {
    // 图片保存路径（系统相册目录）
    public static final String FILE_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/";
}
