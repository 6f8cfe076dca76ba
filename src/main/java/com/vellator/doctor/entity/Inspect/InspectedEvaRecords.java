/*
 * Describes one inspected person's evaluation record: their identity and company, an
 * evaluationStatus, the URLs for viewing answers and acting on the record, and the disease entries
 * tied to it.
 */
package com.vellator.doctor.entity.Inspect;

import java.util.List;

public class InspectedEvaRecords {

    /**
     * evaluationStatus : 0 : 系统未获取到评估状态, 1 : 未填写 | 没有 "评估中心" 这个"子健康服务", 2 : 已填写
     */

    public int evaluationStatus;
    public List<DiseaseInfos> diseaseInfos;
    public String viewAnswerUrl;
    public String operateUrl;
    public int recordId;
    public String personId;
    public int age;
    public String userName;
    public int gender;
    /**
     * 用户所属的总公司名 (cpyName) _分公司名 (deptName)
     */
    public String entName;




    public class DiseaseInfos {
        /**
         * content : 削弱
         */

        public String content;
        public int id;
        public String title;

    }

}
