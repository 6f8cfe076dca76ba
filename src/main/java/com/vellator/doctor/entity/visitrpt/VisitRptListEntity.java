/*
 * Maps the follow-up report list. actVisitInfos holds paged blocks, each tagged with an upload
 * state and carrying its record count, page position and items.
 */
package com.vellator.doctor.entity.visitrpt;

import com.vellator.doctor.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 随访报告列表（ActVisitList）
 */
public class VisitRptListEntity extends BaseEntity {

    public VisitRptListData data;

    public static class VisitRptListData {
        public List<ActVisitInfo> actVisitInfos;
    }

    public static class ActVisitInfo {
        public int uploadState;         //1 已上传 2 待上传
        /**
         * recordCount is the total for this block, while items holds only the current page.
         */
        public int recordCount;
        public int pageNo;
        public int pageCount;
        public List<VisitRptItem> items;

        /**
         * 经 Intent 传给报告详情页，所以可序列化
         */
        public static class VisitRptItem implements Serializable {
            public String id;
            public String userName;
            public String actVisitName;
            public String age;
            public String gender;       //"1" 男
            public String mobile;
            public String picUrl;       //头像
            public String note;
            public List<String> picUrlList;
            /**
             * Each item carries its own uploadState, so it can be checked after it leaves its
             * parent block.
             */
            public int uploadState;
        }
    }
}
