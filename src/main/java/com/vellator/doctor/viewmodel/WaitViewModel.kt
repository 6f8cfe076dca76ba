/*
 * Drives the waiting side of a call for a repair: it queries call state, accepts the call, hangs
 * up, and fetches the doctor's specialty type. The repair id and the optional orChangeDoctorFlag
 * come from a JPushInfo supplied by the caller. Three LiveData fields carry the whole HttpResponse
 * rather than only its data, so observers can read code and msg themselves. getDoctorType
 * publishes nothing and instead stores its result on the UserCache singleton. Toasts here use the
 * held context, except getDoctorType, which uses the application.
 */
package com.vellator.doctor.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.base.http.HttpResponse
import com.base.http.HttpUtils
import com.base.model.JPushInfo
import com.base.util.KLog
import com.base.util.LoadingView
import com.base.util.ToastUtil
import com.base.util.custom.util.AppUtils
import com.vellator.doctor.base.DoctorApplication
import com.vellator.doctor.cache.UserCache
import com.vellator.doctor.network.http.HttpApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WaitViewModel(private var context: Context) : ViewModel() {

    /**
     * Holding full responses lets acceptCallResult also report non-zero codes, which the other two
     * fields never receive.
     */
    val callStateResult = MutableLiveData<HttpResponse<Any>>()
    val acceptCallResult = MutableLiveData<HttpResponse<Any>>()
    val leaveRoomResult = MutableLiveData<HttpResponse<Any>>()

    /**
     * 查询通话状态
     */
    fun getCallState(jPushInfo: JPushInfo) {
        val params = HashMap<String, Any>()
        params["repairId"] = jPushInfo.repairId
        params["doctorId"] = DoctorApplication.userCache.doctorId
        // The flag is added only when JPushInfo carries a non-null value; otherwise the key is
        // absent from the request.
        jPushInfo.orChangeDoctorFlag ?.let { params["orChangeDoctorFlag"] = it }
        HttpUtils.getRetrofit().create(HttpApi::class.java).getCallState(params)
            .enqueue(object : Callback<HttpResponse<Any>> {
                override fun onResponse(call: Call<HttpResponse<Any>>, response: Response<HttpResponse<Any>>) {
                    // Unlike the other requests in these view models, getCallState and acceptCall
                    // never stop the LoadingView, so any loader that is showing must be closed
                    // elsewhere.
                    KLog.a("isSuccessful=" + response.isSuccessful)
                    if (response.isSuccessful) {
                        val message = response.body()!!
                        when (message.code) {
                            0 -> {
                                callStateResult.value = message
                            }
                            else -> {
                                ToastUtil.showToast(context, message.msg);
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<HttpResponse<Any>>, t: Throwable) {
                    ToastUtil.showToast(context, "请求失败")
                }
            })
    }

    fun acceptCall(jPushInfo: JPushInfo) {
        val params = HashMap<String, Any>()
        params["throughToSource"] = 2
        params["doctorId"] = DoctorApplication.userCache.doctorId
        params["repairId"] = jPushInfo.repairId
        jPushInfo.orChangeDoctorFlag ?.let { params["orChangeDoctorFlag"] = it }
        HttpUtils.getRetrofit().create(HttpApi::class.java).acceptCall(params)
            .enqueue(object : Callback<HttpResponse<Any>> {
                override fun onResponse(call: Call<HttpResponse<Any>>, response: Response<HttpResponse<Any>>) {
                    KLog.a("isSuccessful=" + response.isSuccessful)
                    if (response.isSuccessful) {
                        val message = response.body()!!
                        // The code is not checked here: every successful HTTP response, server
                        // errors included, is published, so observers must inspect code before
                        // treating the call as accepted.
                        acceptCallResult.value = message
                    }
                }

                override fun onFailure(call: Call<HttpResponse<Any>>, t: Throwable) {
                    ToastUtil.showToast(context, "请求失败")
                }
            })
    }

    /**
     * doctorId comes from the caller rather than the user cache, and the request goes through
     * videocall.HttpApi.
     */
    fun handUp(repairId: Int, doctorId: String) {
        KLog.a("version=" + AppUtils.getAppVersionName())
        val params = HashMap<String, Any>()
        params["repairId"] = repairId
        params["doctorId"] = doctorId
        // hangUpSource 2 and userByRoom "0" are fixed values; userByRoom goes out as a string
        // while the other numbers are integers.
        params["hangUpSource"] = 2
        params["version"] = AppUtils.getAppVersionName()
        params["userByRoom"] = "0"
        HttpUtils.getRetrofit().create(videocall.HttpApi::class.java).handUp(params)
            .enqueue(object : Callback<HttpResponse<Any>> {
                override fun onResponse(call: Call<HttpResponse<Any>>, response: Response<HttpResponse<Any>>) {
                    LoadingView.stop()
                    if (response.isSuccessful) {
                        val message = response.body()!!
                        // A non-zero code is dropped silently, with no toast and no LiveData
                        // update, so observers of leaveRoomResult only hear about a successful
                        // hang-up.
                        when (message.code) {
                            0 -> {
                                leaveRoomResult.value = message
                            }
                            else -> {
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<HttpResponse<Any>>, t: Throwable) {
                    LoadingView.stop()
                    ToastUtil.showToast(context, "请求失败")
                }
            })
    }

    /**
     * 获取医生擅长类型
     */
    fun getDoctorType() {
        val params = HashMap<String, Any>()
        params["doctorId"] = DoctorApplication.userCache.doctorId
        HttpUtils.getRetrofit().create(HttpApi::class.java).getDoctorType(params)
            .enqueue(object : Callback<HttpResponse<Int>> {
                override fun onResponse(call: Call<HttpResponse<Int>>, response: Response<HttpResponse<Int>>) {
                    LoadingView.stop()
                    KLog.a("isSuccessful=" + response.isSuccessful)
                    if (response.isSuccessful) {
                        val message = response.body()!!
                        when (message.code) {
                            0 -> {
                                // The value goes straight into the shared UserCache instance, so
                                // other readers see the new type only after this callback has run;
                                // anything that reads it earlier gets the previous value.
                                UserCache.getInstance().doctorType = message.data!!.toInt()
                            }
                            else -> {
                                ToastUtil.showToast(DoctorApplication.application, message.msg)
                            }
                        }
                    }
                }

                // A failure only closes the loader, with no toast, and doctorType is left
                // unchanged.
                override fun onFailure(call: Call<HttpResponse<Int>>, t: Throwable) {
                    LoadingView.stop()
                }
            })
    }
}
