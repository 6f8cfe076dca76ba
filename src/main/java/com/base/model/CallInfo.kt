/*
 * Serializable holder for one call's details; every field is mutable and starts as an empty string
 * or zero, so it can be filled one field at a time.
 */
package com.base.model

import java.io.Serializable

class CallInfo  :Serializable{
    var roomNum: String = ""
    var repairId: Int = 0
    var doctorId: String= ""
    var doctorName: String = ""
    var personId: String = ""
    var name: String = ""
    var entName: String = ""
    var gender: String = ""


    /**
     * Lists all eight fields, with string values in single quotes.
     */
    override fun toString(): String {
        return "CallInfo(roomNum='$roomNum', repairId=$repairId, doctorId='$doctorId', doctorName='$doctorName', personId='$personId', name='$name', entName='$entName', gender='$gender')"
    }
}
