/*
 * Maps one follow-up's details: who created it and who carried it out, the planned and actual
 * dates, the title, the visit count, the visit method and the content. All fields are strings,
 * including the visit count.
 */
package com.vellator.doctor.entity.followup;

import com.vellator.doctor.entity.BaseEntity;

/**
 * 随访详情（FollowUpDetail）
 */
public class FollowUpDetailEntity extends BaseEntity {

    public FollowUpDetailData data;

    public static class FollowUpDetailData {
        public String creator;          //创建人
        public String planVisitDate;    //计划随访时间
        public String executer;         //执行人
        public String visitDate;        //实际随访时间
        public String title;
        public String visitIndex;       //随访次数
        public String visitTypeName;    //随访方式
        public String remark;           //随访内容
    }
}
