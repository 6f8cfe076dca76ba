package com.vellator.doctor.entity.model

class StatisticInfo{
    var state=0
    var jdCount =0    //接待次数
    var zzCount=0   //坐诊时长
    /**
     * The count and the two formatted strings are set separately, never derived here.
     */
    var useMinutesCount=0 //使用时长
    var useMinutesFormat: String ="" //使用时长
    var useSecondFormat: String ="" //使用时长秒
}
