/*
 * Serializable record of a repair notice; only name, entName and gender have defaults, and music
 * is the one field that can be reassigned after construction.
 */
package com.base.model

import java.io.Serializable

data class JPushInfo(
    val repairId: Int,
    val vdNoticeFlag: Boolean,
    val roomNum: String,
    val doctorId: String,
    val personId: String,
    val name: String = "",
    val headImg: String,
    val flag: String?,
    var music: String,
    val age: String,
    val entName: String = "",
    val entPic: String,
    val entVip: String,
    val gender: String = "",
    val repairSource: String,
    val orChangeDoctorFlag: String?

  ) : Serializable
