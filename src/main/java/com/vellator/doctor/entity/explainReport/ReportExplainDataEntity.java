/*
 * Maps the report reading service settings: the price and its minimum, the service hours, the
 * trial flag, the state and the agreement link. doctorTypeMap lists the departments that can be
 * chosen, keyed by id, and doctorType holds the current department's id.
 */
package com.vellator.doctor.entity.explainReport;

import com.vellator.doctor.entity.BaseEntity;

import java.util.HashMap;

/**
 * 报告解读服务设置（personalServiceDetail）
 */
public class ReportExplainDataEntity extends BaseEntity {

    public ReportExplainData data;

    public static class ReportExplainData {
        public int price;                       //单价（分）
        public int minPrice;                    //最低单价（分）
        public String serviceStartTime;
        public String serviceEndTime;
        public int freeTrialFlag;               //1 免费试用
        public HashMap<Integer, String> doctorTypeMap;  //科室 id -> 名称
        public int doctorType;                  //当前科室 id
        public int state;                       //1 已开通
        public String rptReadPactionUrl;        //开通协议地址
    }
}
