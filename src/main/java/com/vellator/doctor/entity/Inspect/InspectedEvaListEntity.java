/*
 * Holds evaluation lists for inspected users: data carries a jump URL and one paged block per
 * category, each with counters, a has-records status and its InspectedEvaRecords.
 */
package com.vellator.doctor.entity.Inspect;

import com.vellator.doctor.entity.BaseEntity;

import java.util.List;

public class InspectedEvaListEntity extends BaseEntity {

    public InspectedEvaData data;

    public class InspectedEvaData {

        public List<InspectedEvaInfo> evaluationInfo;
        /**
         * 消息列表中的评估 跳转链接
         */
        public String inputEvaluationUrl;

        public class InspectedEvaInfo {
            public int pageCount;
            public int pageNo;
            public int pageSize;
            public int totalCount;
            /**
             * 0/1 该类下没有检查列表记录(0)/ 该类下有检查记录列表(1)
             */
            public int status;

            public List<InspectedEvaRecords> records;


        }
    }
}
