/*
 * Holds evaluation statistics as strings, each defaulting to "0" until set.
 */
package com.vellator.doctor.entity.model

import com.vellator.doctor.entity.BaseEntity

class DoctorEvaluationInfo :BaseEntity(){
    var countNum="0"  //评价总数
    var avgNum="0"  //等级
    var allAvgNum="0"  //完美率
    var countTodayNum="0"  //今日评价数
}
