/*
 * Declares the Retrofit endpoints the doctor app calls: all but one are POST requests whose JSON
 * body is built from a string-keyed map, and getProductList is a GET whose map becomes query
 * parameters. Retrofit builds an implementation of this interface at runtime, and each method
 * returns an unstarted Call that the caller runs with enqueue or execute. Every response except
 * getProductList's is wrapped in HttpResponse; PushHttp checks its code against 0 and shows msg
 * otherwise before reading data.
 */
package com.vellator.doctor.network.http

import com.base.http.HttpResponse
import com.base.model.CallInfo
import com.vellator.doctor.entity.doctor.DoctorInfo
import com.vellator.doctor.entity.evaluate.EvaluationListEntity
import com.vellator.doctor.entity.model.DoctorEvaluationInfo
import com.vellator.doctor.entity.model.RepairEntity
import com.vellator.doctor.entity.model.RepairInfo
import com.vellator.doctor.entity.model.ReportType
import com.vellator.doctor.entity.model.StatisticInfo
import com.vellator.doctor.entity.product.ProductData
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Makes Kotlin emit the map and list parameter types without Java wildcards, so Retrofit sees
 * plain Map<String, Object> types when it reflects over these methods instead of wildcard types.
 */
@JvmSuppressWildcards
interface HttpApi {

    @POST("corporationApp/queryTransferDocker")
    fun getDoctorList(@Body params: Map<String, Any?>?): Call<HttpResponse<List<DoctorInfo>>>

    @POST("repairMain/repairStatistical")
    fun getStatisticInfo(@Body params: Map<String, Any?>?): Call<HttpResponse<StatisticInfo>>

    @POST("doctorEvaluation")
    fun getDoctorEvaluationInfo(@Body params: Map<String, Any?>?): Call<HttpResponse<DoctorEvaluationInfo>>


    /**
     * @return 商品列表
     */
    @GET("goods/es")
    fun getProductList(@QueryMap params: Map<String, Any?>): Call<ProductData>

    /**
     * Endpoints typed HttpResponse<Any> leave data unparsed into any model, so a caller that needs
     * data must cast it, as PushHttp does for the call state and the video token.
     */
    @POST("corporationApp/throughToVideoService")
    fun acceptCall(@Body params: Map<String, Any?>?): Call<HttpResponse<Any>>

    /**
     * PushHttp.getCallState sends repairId, doctorId and sometimes orChangeDoctorFlag, then casts
     * data to String and compares it with "0", "1", "2" and "3".
     */
    @POST("doctorApp/getRedisUserCallState")
    fun getCallState(@Body params: Map<String, Any?>?): Call<HttpResponse<Any>>

    @POST("corporationApp/invitationDocker")
    fun inviteDoctor(@Body params: Map<String, Any?>?): Call<HttpResponse<Any>>

    @POST("corporationApp/transferDoctor")
    fun transferDoctor(@Body params: Map<String, Any?>?): Call<HttpResponse<Any>>

    /**
     * PushHttp.getVideoToken sends only userId, casts data to String and stores it as BaseCache's
     * videoToken.
     */
    @POST("sysUser/getUserToken")
    fun getVideoToken(@Body params: Map<String, Any?>?): Call<HttpResponse<Any>>

    /**
     * PushHttp fills this body with userId, registrationId and a deviceType of "android".
     */
    @POST("userApp/setUserRegistrationId")
    fun setUserRegistrationId(@Body params: Map<String, Any?>?): Call<HttpResponse<Any>>

    //反馈问题
    @POST("corporationApp/consultingTheSummary")
    fun submitQuestion(@Body params: Map<String, Any?>?): Call<HttpResponse<Any>>

    //推送商品给用户
    @POST("corporationApp/pushGoods")
    fun pushGoods(@Body params: Map<String, Any?>?): Call<HttpResponse<Any>>

    //视频服务受理消息数量
    @POST("doctorApp/videoServiceNum")
    fun getVideoBadgeNum(@Body params: Map<String, Any?>?): Call<HttpResponse<Int>?>


    @POST("doctorApp/getDoctorType")
    fun getDoctorType(@Body params: Map<String, Any?>?): Call<HttpResponse<Int>>

    //根据问诊状况获取回调信息
    @POST("corporationApp/backToCall")
    fun callback(@Body params: Map<String, Any?>?): Call<HttpResponse<CallInfo>>

    //获取评价标签
    @POST("evaluationList")
    fun getEvaluationList(@Body params: Map<String, Any?>?): Call<HttpResponse<EvaluationListEntity>>

    //挂断远程通话
    @POST("corporationApp/throughToHangUp")
    fun corporationApp_throughToHangUp(@Body params: Map<String, Any?>?): Call<HttpResponse<Any>>

    //获取我的记录详情
    @POST("repairMain/repairMainDetails2")
    fun getRepairDetail(@Body params: Map<String, Any?>?): Call<HttpResponse<RepairInfo>>

    //医患管理列表
    @POST("doctorApp/videoServiceRepairList2")
    fun getRepairList(@Body params: Map<String, Any?>?): Call<HttpResponse<RepairEntity>>

    //修改上下班状态
    @POST("doctorApp/updateDoctorState")
    fun modifyStatistic(@Body params: Map<String, Any?>?): Call<HttpResponse<Int>>

    //获取会诊类型
    @POST("vdTypemanage/selectList2")
    fun getConsultType(): Call<HttpResponse<ArrayList<ReportType>>>
}
