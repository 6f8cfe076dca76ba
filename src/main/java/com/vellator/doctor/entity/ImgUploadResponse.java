/*
 * Maps the image upload reply; callers check code before reading url and fileId in data.
 */
package com.vellator.doctor.entity;

/**
 * 图片上传应答：{"code":0,"data":{"url":"...","fileId":"..."}}，code 0 为成功
 */
public class ImgUploadResponse {

    public int code;
    public ImgData data;

    public static class ImgData {
        public String url;
        public String fileId;
    }
}
