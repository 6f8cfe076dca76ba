/*
 * Holds a paged list of submitted feedback. data wraps the page number, the page count and the
 * feedback items, and each item has its type, text, state and timestamps.
 */
package com.vellator.doctor.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 意见反馈列表
 */
public class FeedbackListEntity extends BaseEntity {

    /**
     * data :
     * {"pageCount":1,"items":[{"typeName":"医疗","content":"1","backTime":0,"state":1,"createTime":1476247959319}],"pageNo":1}
     */

    public FeedbackListRspData data;

    public static class FeedbackListRspData {
        /**
         * pageCount : 1
         * items :
         * [{"typeName":"医疗","content":"1","backTime":0,"state":1,"createTime":1476247959319}]
         * pageNo : 1
         */

        public int pageCount;
        public ArrayList<Feedback> items;

        /**
         * Static and Serializable, so a single feedback item can be stored or passed on its own
         * without the enclosing list objects.
         */
        public static class Feedback implements Serializable {
            /**
             * typeName : 医疗
             * content : 1
             * backTime : 0
             * state : 1
             * createTime : 1476247959319
             */

            public String typeName;
            public String content;
            public String reason;
            public String backResult;
            public String personName;
            public long backTime;
            public int state;
            public long createTime;
        }
    }
}
