/*
 * Holds a phone consult application for display or editing: the illness description, the other
 * symptoms as one comma-separated string, picture paths, an open status and a date-time string.
 */
package com.vellator.doctor.entity.consult;

import com.vellator.doctor.entity.BaseEntity;

import java.util.ArrayList;

public class ConsultForPhoneApplyEntity extends BaseEntity {

    /**
     * data : {"desc":"sdsdsdsdsd","disease":"dsdsdsdsd","pics":["/idx_test/userData/1544670511802142645.jpg","/idx_test/userData/1544670521141160053.jpg"],"status":1,"datetime":"2018-12-13 13:54:37"}
     */

    public Data data;

    public class Data {
        /**
         * desc : sdsdsdsdsd
         * disease : dsdsdsdsd
         * pics : ["/idx_test/userData/1544670511802142645.jpg","/idx_test/userData/1544670521141160053.jpg"]
         * status : 1
         * datetime : 2018-12-13 13:54:37
         */

        public String desc;         //病情描述
        public String disease;      //余下病症，多个病症每个病症以逗号分开
        /**
         * Entries in the sample are server-relative paths, not full URLs.
         */
        public ArrayList<String> pics;
        public int status;        // 打开状态   1：修改状态（用户可以带回原内容，可更改，增加）   2：浏览状态（4或5，用户查看内容，医生查看）
        //1.有复诊次数，或订单日期不为空，就是浏览状态；
        //2.但刚领取为处理，必须调领取接口将状态改为已处理。
        public String datetime;    // 2018-12-18 14:20:45
    }
}
