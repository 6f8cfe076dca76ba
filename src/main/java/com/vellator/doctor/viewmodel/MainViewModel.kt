/*
 * Drives the main screen: it starts the doctor-info, feature-hint and version-check requests
 * through logic objects and handles their results in onEventMainThread, which picks a branch by
 * the event's action string. A successful doctor-info result fills the shared userCache, then
 * fetches a video token and opens the socket for that doctor. A retcode of 1000 from doctor info
 * or feature hints clears the login state and sends the activity to login. Feature-hint results
 * become red-dot visibility on the activity's consult and platform views, and version results go
 * to activity.onCheckVersionSuccess.
 */
package com.vellator.doctor.viewmodel

import android.text.TextUtils
import android.view.View
import cn.jpush.android.api.JPushInterface
import com.base.MySocketClient
import com.base.http.HttpResponse
import com.base.http.HttpUtils
import com.base.util.BaseCache
import com.base.util.JsonUtil
import com.base.util.KLog
import com.base.util.ToastUtil
import com.vellator.doctor.activity.MainActivity
import com.vellator.doctor.base.DoctorApplication
import com.vellator.doctor.callback.CallBackInterface
import com.vellator.doctor.entity.BaseEvent
import com.vellator.doctor.entity.CheckUpdataEntity
import com.vellator.doctor.entity.FeatureHintInfoEntity
import com.vellator.doctor.entity.doctor.DoctorEntity
import com.vellator.doctor.logic.CheckVersionLogic
import com.vellator.doctor.logic.DoctorInfoLogic
import com.vellator.doctor.logic.DownloadLogic
import com.vellator.doctor.logic.FeatureHintInfoLogic
import com.vellator.doctor.network.http.HttpApi
import com.vellator.doctor.push.PushHttp
import java.util.HashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds one instance of each logic class, and the forwarding methods below return nothing. Their
 * outcomes are handled by action name in onEventMainThread.
 */
class MainViewModel(private val activity: MainActivity) {
    private val doctorInfoLogic = DoctorInfoLogic()
    private val featureHintInfoLogic = FeatureHintInfoLogic()
    private val checkVersionLogic = CheckVersionLogic()
    private val downloadLogic = DownloadLogic()

    fun getDoctorInfo() {
        doctorInfoLogic.getDoctorInfo()
    }

    fun getFeatureHintInfo() {
        featureHintInfoLogic.getFeatureHintInfo()
    }

    fun checkVersion() {
        checkVersionLogic.checkVersion()
    }

    fun downloadFile(url: String?, path: String?, callBackInterface: CallBackInterface?) {
        downloadLogic.download(url, path, callBackInterface);
    }

    /**
     * Events with an empty error are parsed per action. A null parse result ends handling
     * silently, and a nonzero retcode stops before any cache or UI update. Actions not listed are
     * ignored in both branches.
     */
    fun onEventMainThread(bean: BaseEvent) {
        if (TextUtils.isEmpty(bean.error)) {
            when (bean.action) {
                "doctorInfo" -> {
                    val entity = JsonUtil.parseData(bean.response, DoctorEntity::class.java) ?: return
                    if (entity.retcode != 0) {
                        // retcode 1000 clears the login flag and token before opening login. Any
                        // other nonzero retcode is dropped without a message.
                        if (entity.retcode == 1000) {
                            DoctorApplication.userCache.setLogin(false)
                            DoctorApplication.userCache.token = ""
                            activity.go2Login()
                        }
                        return
                    }
                    val data = entity.data
                    // These cache writes must come before getVideoToken, which reads doctorId from
                    // the cache for its request.
                    DoctorApplication.userCache.doctorId = data.doctorId
                    DoctorApplication.userCache.doctorName = data.doctorName
                    DoctorApplication.userCache.doctorHead = data.imageUrl
                    DoctorApplication.userCache.doctorInfo = data.infoLink
                    DoctorApplication.userCache.hmoId = data.hmoId
                    getVideoToken()
                    // The socket is opened with the same doctorId that was just cached.
                    MySocketClient.initSocket(data.doctorId, DoctorApplication.application)
                }
                "FeatureHintInfo" -> {
                    val featureHintInfoEntity = JsonUtil.parseData(bean.response, FeatureHintInfoEntity::class.java)
                    //如果为空 直接退出
                    if (null == featureHintInfoEntity) {
                        return;
                    }
                    //如果非法 提示err
                    if (featureHintInfoEntity.retcode != 0) {
                        // Unlike doctorInfo, this branch shows the server message for every
                        // nonzero retcode, including 1000 after the login redirect.
                        if (featureHintInfoEntity.retcode == 1000) {
                            DoctorApplication.userCache.setLogin(false)
                            DoctorApplication.userCache.token = ""
                            activity.go2Login()
                        }
                        activity.showToast(featureHintInfoEntity.message)
                        return;
                    }
                    //请求成功
                    onFeatureHintInfoSuccess(featureHintInfoEntity);
                }

                "WhyNot" -> {
                    val checkUpdataEntity = JsonUtil.parseData(bean.response, CheckUpdataEntity::class.java)
                    //如果为空 直接退出
                    if (null == checkUpdataEntity) {
                        return;
                    }
                    //如果非法 提示err
                    if (checkUpdataEntity.retcode != 0) {
                        // Version-check failures only toast the message. There is no login reset
                        // for retcode 1000 here.
                        activity.showToast(checkUpdataEntity.message)
                        return;
                    }
                    //请求成功
                    activity.onCheckVersionSuccess(checkUpdataEntity);
                }
            }
        } else {
            // With an error set, only PatientWarningList and WhyNot show it. Errors for doctorInfo
            // and FeatureHintInfo are dropped.
            when (bean.action) {
                "PatientWarningList" -> {
                    activity.showToast(bean.error)
                }
                "WhyNot" -> {
                    activity.showToast(bean.error)
                }
            }
        }
    }

    /**
     * EventBus 拉取 功能提示  请求成功
     */
    private fun onFeatureHintInfoSuccess(featureHintInfoEntity: FeatureHintInfoEntity) {
        //MAP转化
        val map: HashMap<String, FeatureHintInfoEntity.FeatureHintInfoData.MenuInfo> = getFeatureHintInfo(featureHintInfoEntity);
        //小慈在线 消息红点控制
        val menuInfo = map["t_yhzx"]
        // A missing t_yhzx entry counts as 0 messages, which lets initConsultRedDot fall back to
        // the cached unread flag.
        initConsultRedDot((menuInfo?.msgs ?: 0) > 0);
        //主界面Menu 消息红点控制
        initPlatformRedDot(getMainFormInfo(featureHintInfoEntity) > 0)

    }

    /**
     * 首页底部menu 功能提示检测
     */
    private fun getFeatureHintInfo(featureHintInfoEntity: FeatureHintInfoEntity?): HashMap<String, FeatureHintInfoEntity.FeatureHintInfoData.MenuInfo>{
        //MAP转化
        val map: HashMap<String, FeatureHintInfoEntity.FeatureHintInfoData.MenuInfo> = HashMap();
        // Returns an empty map when the entity or its data is null.
        if (featureHintInfoEntity?.data != null) {
                    for (menuInfo in featureHintInfoEntity.data.menuInfos) {
                        //如果该item为空或者没有对应的code 不存储
                        if (null == menuInfo || TextUtils.isEmpty(menuInfo.code)) {
                            continue
                        }
                        // If two items share a code, the later one replaces the earlier.
                        map[menuInfo.code] = menuInfo;
                    }
        }
        return map
    }

    /**
     * 首页底部menu 功能提示检测
     */
    private fun getMainFormInfo(entity: FeatureHintInfoEntity?): Int{
        var num = 0
        if (entity?.data != null) {
            for (menuInfo in entity.data.menuInfos) {
                //累加各item的消息数
                if(menuInfo != null ){
                    // Sums msgs over all non-null items. For example, 2, null and 3 give 5, so the
                    // platform dot shows whenever any item has messages.
                    num += menuInfo.msgs
                }
            }
        }
        return num
    }
    /**
     * 咨询消息红点显示控制
     */
    fun initConsultRedDot(flag: Boolean) {
        // A true flag always shows the dot. False shows it only if xiaoCiUnRead is set in the
        // cache, so a stored unread state survives a zero count.
        if (flag) {
            activity.redDotConsult.visibility = View.VISIBLE

        } else {
            val flag1 = DoctorApplication.userCache.xiaoCiUnRead
            if (flag1) {
                activity.redDotConsult.visibility = View.VISIBLE
            } else {
                activity.redDotConsult.visibility = View.GONE
            }
        }
    }

    /**
     * 平台消息红点显示控制
     */
    fun initPlatformRedDot(flag: Boolean) {
        // Visibility follows the flag directly, with no cached fallback.
        if (flag) {
            activity.redDotPlatform.visibility = View.VISIBLE
        } else {
            activity.redDotPlatform.visibility = View.GONE
        }
    }

    /**
     * Called only after a successful doctorInfo result. On code 0 it stores the token in BaseCache
     * and only then sends the JPush registration id through PushHttp.
     */
    private fun getVideoToken(){
        val params: MutableMap<String, Any> = HashMap()
        params["userId"] = DoctorApplication.userCache.doctorId
        HttpUtils.getRetrofit().create(HttpApi::class.java).getVideoToken(params).enqueue(object : Callback<HttpResponse<Any>> {
            override fun onResponse(call: Call<HttpResponse<Any>>, response: Response<HttpResponse<Any>>) {
                KLog.a("isSuccessful=" + response.isSuccessful)
                if (response.isSuccessful) {
                    val response = response.body()!!
                    // A null code takes the same path as a nonzero one and shows the server's msg.
                    if (response.code != null && response.code == 0) {
                        BaseCache.getInstance().setVideoToken(response.data as String)
                        val regid = JPushInterface.getRegistrationID(DoctorApplication.getContext())
                        PushHttp.setUserRegistrationId(regid)
                    } else {
                        ToastUtil.showToast(DoctorApplication.application, response.msg)
                    }
                }
            }

            // A network failure shows a generic toast and leaves the video token and push
            // registration untouched.
            override fun onFailure(call: Call<HttpResponse<Any>>, t: Throwable) {
                ToastUtil.showToast(DoctorApplication.application, "请求失败")
            }
        })
    }

}
