/*
 * One news entry as a plain public-field record; up to three thumbnails back the one- or
 * three-image row styles, and imgCount picks which style applies.
 */
package com.vellator.doctor.entity;

/**
 * 一条资讯。id 为 0 的是本地占位项，newsType 10000 是本地插入的“上次看到这里”分隔项
 */
public class CiNewsData {
    public int id;
    public int newsType;        //2 视频
    public int imgCount;        //1 或 3，决定列表样式
    public String title;
    public String tag;
    public String publisher;
    public int readCount;
    public String thumbn;
    public String thumbn2;
    public String thumbn3;
    public String weburl;
    public String publishTime;  //分页游标，原样回传
}
