/*
 * Maps the ranking lists. data holds several RankInfo blocks, each with a page count and ranked
 * records that give a person's name, their place and two flags.
 */
package com.vellator.doctor.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 排行榜（StatisticInfoList）。RankInfo 经 Intent 传递，所以可序列化
 */
public class StatisticInfoListEntity extends BaseEntity {

    public StatisticInfoListData data;

    public static class StatisticInfoListData {
        public ArrayList<RankInfo> rankInfo;

        public static class RankInfo implements Serializable {
            public int pageCount;
            public ArrayList<Record> records;

            /**
             * Record must stay Serializable too, because serializing a RankInfo also serializes
             * its records list.
             */
            public static class Record implements Serializable {
                public int rankIndex;       //名次
                public int dataStatus;      //1 数据有效
                public int belongTo;        //1 本人
                public String name;
            }
        }
    }
}
