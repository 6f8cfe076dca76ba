/*
 * Mutable holder for one doctor's details; reading any lateinit string before it is set throws
 * UninitializedPropertyAccessException.
 */
package com.vellator.doctor.entity.doctor

class DoctorInfo {
    lateinit var doctorId: String
    lateinit var doctorName: String
    var queueNum: Int = 0
    lateinit var jobName: String
    lateinit var specialty: String
    /**
     * The only nullable field, so it may stay null.
     */
    var imageUrl: String? = null
    lateinit var infoLink: String
    var state: Int = 0//状态 0离线 1预约繁忙状态 2预约状态 3队列状态
    lateinit var introduce: String
    var hospName:String="" //机构名称
    lateinit var hmoId : String    //服务组织id
}
