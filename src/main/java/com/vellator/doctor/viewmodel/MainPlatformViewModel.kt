/*
 * Drives the platform fragment: it starts the main-platform and race-lamp requests through logic
 * objects and handles events tagged with their actions in onEventMainThread. A successful
 * main-platform event stores the parsed data and builds the fragment's grid with a badge count of
 * 0. It then fires two Retrofit calls: one fetches the video badge count and rebuilds the grid
 * from the stored data, and one fetches the doctor type. The badge call therefore depends on
 * mainPlatformData having been assigned first. Error events and nonzero codes lead to toasts, log
 * lines or, for code 1000, a forced logout.
 */
package com.vellator.doctor.viewmodel

import android.content.Context
import android.text.TextUtils

import com.base.http.HttpResponse
import com.base.http.HttpUtils
import com.base.util.JsonUtil
import com.base.util.KLog
import com.base.util.LoadingView
import com.base.util.ToastUtil
import com.vellator.doctor.base.DoctorApplication
import com.vellator.doctor.cache.UserCache
import com.vellator.doctor.entity.BaseEvent
import com.vellator.doctor.entity.MainPlatformEntity
import com.vellator.doctor.entity.RaceLampListEntity
import com.vellator.doctor.fragment.main.PlatformFragment
import com.vellator.doctor.iview.IBaseView
import com.vellator.doctor.logic.MainPlatformLogic
import com.vellator.doctor.logic.RaceLampLogic
import com.vellator.doctor.network.http.HttpApi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Holds the view for loading, toast and login navigation, and the fragment whose manager, adapter
 * and fields it updates directly.
 */
class MainPlatformViewModel(var context: Context,iBaseView: IBaseView,fragment: PlatformFragment){
    private val iBaseView : IBaseView = iBaseView
    private val fragment : PlatformFragment = fragment

    /**
     * Assigned only on a successful MainPlatform event, and read later by getVideoBadgeNum, which
     * is started only after that assignment.
     */
    private lateinit var mainPlatformData: MainPlatformEntity.MainPlatformData

    private val mainPlatformLogic = MainPlatformLogic()
    private val raceLampLogic = RaceLampLogic()

    /**
     * Only starts the request: onEventMainThread is where events with action "MainPlatform" are
     * handled.
     */
    fun getMainPlatform(){
        mainPlatformLogic.getMainPlatform()
    }

    /**
     * Only starts the request, and onEventMainThread handles events with action
     * "critical/raceLampList".
     */
    fun requestRaceLamp(){
        raceLampLogic.getRaceLamp()
    }


    /**
     * An empty error means the response is parsed according to its action; a non-empty error takes
     * the last branch. Events with any other action fall through both branches and are ignored.
     */
    fun onEventMainThread(bean: BaseEvent){
        if (TextUtils.isEmpty(bean.error)) {
            if ("MainPlatform" == bean.action) {
                KLog.a("MAIN_PLAT_FORM_CMD")
                iBaseView.dismissLoading()
                val mainPlatformEntity = JsonUtil.parseData(bean.response, MainPlatformEntity::class.java)
                // The loading view has already been dismissed, so an unparsable response ends
                // quietly with no toast.
                if (mainPlatformEntity == null){
                    return
                }
                // Every nonzero retcode shows the server message. Code 1000 first clears the login
                // flag and token and opens the login screen, while a code like 5 only shows the
                // toast.
                if (mainPlatformEntity.retcode != 0) {
                    // 1000: session expired, force a new login
                    if (mainPlatformEntity.retcode == 1000) {
                        DoctorApplication.userCache.setLogin(false)
                        DoctorApplication.userCache.setToken("")
                        iBaseView.go2Login()
                    }
                    iBaseView.showToast(mainPlatformEntity.message)
                    return
                } else {
                    val mData = mainPlatformEntity.data
                    mainPlatformData = mData
                    // Builds the grid with a badge count of 0 so it can show at once.
                    // getVideoBadgeNum rebuilds it later with the real count.
                    fragment.manager.organizeData(mainPlatformData, 0)
                    fragment.initPlatformData(mainPlatformData)
                    // Both follow-up calls start in parallel, only after mainPlatformData is set,
                    // and finish in either order.
                    getVideoBadgeNum()
                    getDoctorType()
                }
            } else if ("critical/raceLampList" == bean.action) {
                KLog.a("CRITICAL_RACELAMPLIST")
                iBaseView.dismissLoading()
                val raceLampListEntity = JsonUtil.parseData(bean.response, RaceLampListEntity::class.java)
                if (raceLampListEntity == null){
                    return
                }
                if (raceLampListEntity.retcode == 0) {
                    // Race-lamp data that is null is skipped without any message, and a nonzero
                    // retcode is only logged.
                    if (raceLampListEntity.data != null){
                        fragment.initRaceLamp(raceLampListEntity.data.features)
                    }
                } else {
                    KLog.a("bean.error=" + bean.error)
                }
            }
        } else {
            // The loading view is dismissed only for the main-platform action, the one that shows
            // a visible error.
            if (bean.action == "MainPlatform") {
                iBaseView.dismissLoading()
                iBaseView.showToast(bean.error)

            } else if (bean.action == "critical/raceLampList") {
                KLog.a("bean.error=" + bean.error)
            }
        }
    }

    /**
     * Fetches the unread video count for the logged-in doctor and rebuilds the platform grid with
     * it.
     */
    private fun getVideoBadgeNum() {
        val map = HashMap<String, Any>()
        map["doctorId"] = DoctorApplication.userCache.doctorId
        HttpUtils.getRetrofit().create(HttpApi::class.java).getVideoBadgeNum(map).enqueue(object :
            Callback<HttpResponse<Int>?> {

            override fun onFailure(
                call: Call<HttpResponse<Int>?>,
                t: Throwable
            ) {
                // Failures only stop the loading view, so the grid keeps the badge count of 0 from
                // the first build.
                LoadingView.stop()
            }

            override fun onResponse(
                call: Call<HttpResponse<Int>?>,
                response: Response<HttpResponse<Int>?>
            ) {
                LoadingView.stop()
                KLog.a("isSuccessful=" + response.isSuccessful)
                if (response.isSuccessful) {
                    val result = response.body()!!
                    if (result.code == null || result.code != 0) {
                        ToastUtil.showToast(DoctorApplication.application, result.msg)
                    } else {
                        val badgeNum = result.data!!
                        // Rebuilds the grid from the stored platform data with the real count,
                        // then tells the adapter so the visible list refreshes.
                        fragment.manager.organizeData(mainPlatformData, badgeNum)
                        fragment.platformAdapter.notifyDataSetChanged()
                    }
                }
            }
        })
    }

    /**
     * Fetches the logged-in doctor's type and stores it in two places: on the fragment, and in the
     * UserCache singleton reached through getInstance.
     */
    private fun getDoctorType() {
        val map = HashMap<String, Any>()
        map["doctorId"] = DoctorApplication.userCache.doctorId
        HttpUtils.getRetrofit().create(HttpApi::class.java).getDoctorType(map).enqueue(object :
            Callback<HttpResponse<Int>> {

            override fun onFailure(
                call: Call<HttpResponse<Int>>,
                t: Throwable
            ) {
                // A failure leaves both the fragment's doctorType and the cached value unchanged,
                // with no toast.
                LoadingView.stop()
            }

            override fun onResponse(
                call: Call<HttpResponse<Int>>,
                response: Response<HttpResponse<Int>>
            ) {
                LoadingView.stop()
                KLog.a("isSuccessful=" + response.isSuccessful)
                if (response.isSuccessful) {
                    val result = response.body()!!
                    if (result.code == null || result.code != 0) {
                        ToastUtil.showToast(DoctorApplication.application, result.msg)
                    } else {
                        fragment.doctorType = result.data!!
                        UserCache.getInstance().setDoctorType(result.data!!)
                    }
                }
            }
        })
    }
}
