/*
 * Holds the race-lamp entries, each with text, a link and a follow state; the static RaceLampBean
 * is also reused by the main platform data for its raceLamps list.
 */
package com.vellator.doctor.entity;

import java.io.Serializable;
import java.util.List;

public class RaceLampListEntity extends BaseEntity implements Serializable {

    public RaceLampData data;

    public static class RaceLampData implements Serializable {

        public List<RaceLampBean> features;


        public static class RaceLampBean implements Serializable {
            public String desc;
            /**
             * 暂时用于 公众号
             * 判断是否关注
             * 0未关注 1已关注
             */
            public int isFollow;
            public String url;
        }
    }
}
