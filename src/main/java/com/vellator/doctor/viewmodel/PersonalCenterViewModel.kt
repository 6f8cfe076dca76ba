/*
 * Drives a personal-center screen by sending network requests and routing their results back to
 * the fragment. Four request methods only forward to logic objects, and replies arrive as
 * BaseEvent objects that onEventMainThread sorts by action string, parses, and turns into fragment
 * updates, a login redirect or an error state. Three other methods call Retrofit directly. They
 * publish successful data into LiveData fields the screen observes and toast the server message
 * otherwise. Every direct callback stops the shared LoadingView first, so a spinner started before
 * the call is cleared on success, error code or failure alike.
 */
package com.vellator.doctor.viewmodel

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.base.http.HttpResponse
import com.base.http.HttpUtils
import com.base.util.JsonUtil
import com.base.util.KLog
import com.base.util.LoadingView
import com.base.util.ToastUtil
import com.vellator.doctor.activity.AboutActivity
import com.vellator.doctor.base.DoctorApplication
import com.vellator.doctor.entity.BaseEntity
import com.vellator.doctor.entity.BaseEvent
import com.vellator.doctor.entity.ParameterEntity
import com.vellator.doctor.entity.doctor.MyInfoEntity
import com.vellator.doctor.entity.doctor.MyInfoNewEntity
import com.vellator.doctor.entity.model.DoctorEvaluationInfo
import com.vellator.doctor.entity.model.StatisticInfo
import com.vellator.doctor.fragment.BaseDutyFragment
import com.vellator.doctor.fragment.main.PersonalCenterFragment
import com.vellator.doctor.logic.DoctorEvaluationLogic
import com.vellator.doctor.logic.MyInfoLogic
import com.vellator.doctor.logic.MyInfoNewLogic
import com.vellator.doctor.logic.ParameterLogic
import com.vellator.doctor.network.http.HttpApi
import java.util.HashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Keeps the fragment so event handling can call its update, error and login methods directly;
 * context is used to open the About screen and to show toasts.
 */
class PersonalCenterViewModel(
    private val fragment: PersonalCenterFragment,
    private val context: Context
) {
    /**
     * Each forwarding method below hands work to one of these; onEventMainThread handles replies
     * tagged MyInfo, doctorEvaluation, ApiParameter and MyInfoNew.
     */
    private val myInfoLogic = MyInfoLogic()
    private val parameterLogic = ParameterLogic()
    private val myInfoNewLogic = MyInfoNewLogic()
    private val doctorEvaluationLogic = DoctorEvaluationLogic()

    /**
     * Assigned through value inside Retrofit callbacks, which run on the main thread on Android;
     * they are set only on code 0 and keep their previous value after a failure.
     */
    val statisticInfoResult = MutableLiveData<StatisticInfo>()
    val modifyStateResult = MutableLiveData<Int>()
    val doctorEvaluationInfoResult = MutableLiveData<DoctorEvaluationInfo>()

    fun getParameters(type: Int) {
        parameterLogic.getParameters(type)
    }

    fun requestMyInfo() {
        myInfoLogic.requestMyInfo()
    }

    fun requestMyInfoNew(weekDay: String) {
        myInfoNewLogic.requestMyInfoNew(weekDay)
    }

    fun getDoctorEvaluation(type: Int) {
        doctorEvaluationLogic.getDoctorEvaluation(type)
    }

    /**
     * Sends doctorId as the only parameter. On HTTP success with code 0 the data goes to
     * statisticInfoResult, any other code toasts body.msg, and a non-2xx HTTP status is only
     * logged.
     */
    fun getStatisticInfo(doctorId: String) {
        val paramMap = HashMap<String, Any?>().apply {
            this["doctorId"] = doctorId
        }
        HttpUtils.getRetrofit()
            .create(HttpApi::class.java)
            .getStatisticInfo(paramMap).enqueue(object : Callback<HttpResponse<StatisticInfo>> {
                override fun onResponse(call: Call<HttpResponse<StatisticInfo>>, response: Response<HttpResponse<StatisticInfo>>) {
                    LoadingView.stop()
                    KLog.a("isSuccessful=" + response.isSuccessful)
                    if (response.isSuccessful) {
                        val body = response.body()!!
                        if (body.code == 0) {
                            statisticInfoResult.value = body.data
                        } else {
                            ToastUtil.showToast(DoctorApplication.application, body.msg)
                        }
                    }
                }

                override fun onFailure(call: Call<HttpResponse<StatisticInfo>>, t: Throwable) {
                    LoadingView.stop()
                    ToastUtil.showToast(DoctorApplication.application, "请求失败")
                }
            })
    }

    /**
     * 评价数据
     */
    fun getDoctorEvaluationInfo(token: String) {
        val paramMap = HashMap<String, Any?>().apply {
            this["token"] = DoctorApplication.userCache.token
        }
        // Uses the getRetrofit3 client rather than getRetrofit, so this request goes through a
        // separate Retrofit instance.
        HttpUtils.getRetrofit3()
            .create(HttpApi::class.java)
            .getDoctorEvaluationInfo(paramMap).enqueue(object : Callback<HttpResponse<DoctorEvaluationInfo>> {
                override fun onResponse(call: Call<HttpResponse<DoctorEvaluationInfo>>, response: Response<HttpResponse<DoctorEvaluationInfo>>) {
                    LoadingView.stop()
                    KLog.a("isSuccessful=" + response.isSuccessful)
                    if (response.isSuccessful) {
                        val body = response.body()!!
                        // Code 0 publishes the data, and any other code shows the server
                        // message instead.
                        if (body.code == 0) {
                            doctorEvaluationInfoResult.value = body.data
                        } else {
                            ToastUtil.showToast(DoctorApplication.application, body.msg)
                        }
                    }
                }

                override fun onFailure(call: Call<HttpResponse<DoctorEvaluationInfo>>, t: Throwable) {
                    LoadingView.stop()
                    ToastUtil.showToast(DoctorApplication.application, "请求失败")
                }
            })
    }

    /**
     * modifyStateResult receives the Int returned by the server, not the doctorState passed in, so
     * observers see whatever the server sends back.
     */
    fun modifyState(doctorId: String, doctorState: Int) {
        val paramMap = HashMap<String, Any?>().apply {
            this["doctorId"] = doctorId
            this["doctorState"] = doctorState
        }
        HttpUtils.getRetrofit()
            .create(HttpApi::class.java)
            .modifyStatistic(paramMap).enqueue(object : Callback<HttpResponse<Int>> {
                override fun onResponse(call: Call<HttpResponse<Int>>, response: Response<HttpResponse<Int>>) {
                    LoadingView.stop()
                    KLog.a("isSuccessful=" + response.isSuccessful)
                    if (response.isSuccessful) {
                        val body = response.body()!!
                        if (body.code == 0) {
                            modifyStateResult.value = body.data
                        } else {
                            ToastUtil.showToast(DoctorApplication.application, body.msg)
                        }
                    }
                }

                override fun onFailure(call: Call<HttpResponse<Int>>, t: Throwable) {
                    LoadingView.stop()
                    ToastUtil.showToast(DoctorApplication.application, "请求失败")
                }
            })
    }

    /**
     * Handles one event by action name: an empty error means bean.response holds JSON to parse,
     * otherwise only the error branch runs. The action checks are independent ifs, but an event
     * carries one action, so at most one branch matches.
     */
    fun onEventMainThread(bean: BaseEvent) {
        if (TextUtils.isEmpty(bean.error)) {
            if ("MyInfo" == bean.action) {
                val entity = JsonUtil.parseData(
                    bean.response,
                    MyInfoEntity::class.java
                ) ?: run {
                    showNoData()
                    return
                }
                // A non-zero retcode is a failure. A retcode of 1000 also clears the login flag
                // and token and opens login, and the error state is still shown afterwards.
                if (entity.retcode != 0) {
                    if (entity.retcode == 1000) {
                        DoctorApplication.userCache.setLogin(false)
                        DoctorApplication.userCache.token = ""
                        fragment.go2Login()
                    }
                    fragment.showErrorMsg("MY_INFO", bean.error)
                    showError()
                    return
                }
                fragment.updateMyInfo(entity.data)
            }
            if ("doctorEvaluation" == bean.action) {
                val entity = JsonUtil.parseData(
                    bean.response,
                    BaseEntity::class.java
                ) ?: run {
                    showNoData()
                    return
                }
                // Same retcode handling as MyInfo, except that no error message is passed to the
                // fragment.
                if (entity.retcode != 0) {
                    if (entity.retcode == 1000) {
                        DoctorApplication.userCache.setLogin(false)
                        DoctorApplication.userCache.token = ""
                        fragment.go2Login()
                    }
                    showError()
                    return
                }
                fragment.updateBaseEntity(entity)
            }

            if ("ApiParameter" == bean.action) {
                // Loading is dismissed before parsing, so every outcome below, including a silent
                // return, leaves it hidden.
                fragment.dismissLoading()

                // Unlike MyInfo and doctorEvaluation, a parse failure here returns without calling
                // showNoData.
                val entity = JsonUtil.parseData(
                    bean.response,
                    ParameterEntity::class.java

                ) ?: return
                if (entity.retcode != 0) {
                    if (entity.retcode == 1000) {
                        DoctorApplication.userCache.setLogin(false)
                        DoctorApplication.userCache.token = ""
                        fragment.go2Login()
                    }
                    return
                }
                // 缓存
                DoctorApplication.appCache.setParameters(bean.response)
                // An event type of 10 also opens the About screen with the download URL from the
                // parsed data.
                if (bean.type == 10) {
                    AboutActivity.action2About(context, entity.getData().getDownloadUrl())
                }
            }

            if ("MyInfoNew" == bean.action) {
                val entity = JsonUtil.parseData(
                    bean.response,
                    MyInfoNewEntity::class.java

                ) ?: return
                // Failures here toast the entity message instead of putting the fragment into an
                // error state.
                if (entity.retcode != 0) {
                    if (entity.retcode == 1000) {
                        DoctorApplication.userCache.setLogin(false)
                        DoctorApplication.userCache.token = ""
                        fragment.go2Login()
                    }
                    ToastUtil.showToast(context, entity.message)
                    return
                }
                fragment.updateMyInfoNew(entity.data)
            }
        } else {
            // With an error string the reply is not parsed. MyInfo and doctorEvaluation switch to
            // the network-error state, ApiParameter only hides loading, and MyInfoNew only shows
            // the message.
            if (bean.action == "MyInfo") {
                showError()
                fragment.showErrorMsg("MY_INFO", bean.error)
            }
            if (bean.action == "doctorEvaluation") {
                showError()
            }
            if (bean.action == "ApiParameter") {
                fragment.dismissLoading()
            }
            if (bean.action == "MyInfoNew") {
                fragment.showErrorMsg("MY_INFO_NEW", bean.error)
            }
        }
    }

    /**
     * Re-enables the fragment's button and passes an event typed STATE_NET_ERROR, along with the
     * manager's dataMap, to the fragment manager's updateOthers.
     */
    fun showError() {
        fragment.setBtnClickable(true)
        val event = BaseEvent()
        event.type = BaseDutyFragment.STATE_NET_ERROR
        fragment.manager.updateOthers(fragment.manager.dataMap, event)
    }

    /**
     * Same as showError but with event type 1; it is called when the response body cannot be
     * parsed into the expected entity.
     */
    private fun showNoData() {
        fragment.setBtnClickable(true)
        val tagEvent = BaseEvent()
        tagEvent.type = 1
        fragment.manager.updateOthers(fragment.manager.dataMap, tagEvent)
    }
}
