package com.vellator.doctor.entity.model

import java.io.Serializable
import java.util.ArrayList

/**
 * Every field defaults to a non-null value except pic, typeList, repairMainGoodsList, videoPath
 * and recordList, which callers must null-check.
 */
class RepairInfo :Serializable{

    var id=0
    var state =0//1待匹配 2待接诊 3已接诊 4首评完成 5线下确认 6已退回 7取消申请 8完成 9取消申请审核通过
    var problems=""    //问题描述
    var answers=""   //问题描述补充
    var personName=""    //人员姓名
    var personSex=0    //人员性别0未知1男2女
    var personAge=0    //人员年龄
    var repairSourceName=""    //来源名称
    var pic: String? =null
    var typeList:ArrayList<Int>?=null   //问题类型1视频2语音3音频4图片
    var vipTypeName:String=""   //vip名称
    var repairMainGoodsList:RepairMainGoodsList?=null     //商品list
    var entName=""//所属公司
    var createTime=""    //创建时间
    var yyDate=""    //预约时间
    var endTime=""//完成时间
    var doctorType=0    //当前登录医生类型1门诊2急诊
    var buttonShow=0    //按钮显示0急诊 1预约 2急诊、预约都显示
    var videoPath: ArrayList<String>? =null
    var recordList: ArrayList<RecordInfo>? =null
    /**
     * Doctor and triage text defaults to "无" until the server sends a value.
     */
    var doctorName="无"  //接单医生姓名
    var doctorJobName="无"  //接单医生职称
    var doctorSpecialty="无"
    var triageDoctorName ="无"          //分诊医生姓名
    var triageDoctorJobName ="无"          //分诊医生职称
    var triageDoctorSpecialty ="无"         //分诊医生类型
    var triageDoctorId =""         //分诊医生id
    var triageOpinion ="无"          //分诊意见



    class RepairMainGoodsList :Serializable{
        var doctorName:String?=null
        var pullTime:String?=null
        /**
         * Typed as Any, so its shape is unchecked here.
         */
        var goodsList:Any?=null
    }
    class RecordInfo :Serializable{
        var consultationTime=""
        var consultationContent=""
    }
}
