/*
 * Describes one picked image through its lifetime: the local path and album id when it is chosen,
 * then the uploaded address once it is sent. It is Serializable, so it can be placed in an Intent
 * or Bundle extra.
 */
package com.vellator.doctor.entity;

import java.io.Serializable;

/**
 * 选中的一张图片：本地路径、相册 id（-1 为“添加”占位），上传后的地址和文件 id
 */
public class PictureReportImageItem implements Serializable {

    /**
     * name has a setter but no getter, so nothing in this class reads it back.
     */
    private String name;
    private String path;
    private int photoID;
    private String imageUrl;

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPhotoID() {
        return photoID;
    }

    public void setPhotoID(int photoID) {
        this.photoID = photoID;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
