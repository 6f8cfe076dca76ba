/*
 * Holds a knowledge-base query reply on top of BaseEntity: paging numbers plus a list of article
 * items, each Serializable and carrying one local field beside the server's.
 */
package com.vellator.doctor.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 知识库查询（KnowbaseQuery）
 */
public class LibraryEntity extends BaseEntity {

    public LibraryData data;

    public static class LibraryData {
        public int pageNo;
        public int pageCnt;
        public ArrayList<LibraryItem> itemList;
    }

    public static class LibraryItem implements Serializable {
        public String id;
        public String title;
        public String url;
        public String pic;
        public String summary;
        /**
         * 本地字段：所属分类名，发送时作为消息标题
         */
        public String child_name;
    }
}
