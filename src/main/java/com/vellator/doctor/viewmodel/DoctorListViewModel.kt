/*
 * Runs three doctor requests through Retrofit: listing the doctors for a repair, inviting a doctor
 * and transferring a repair to a doctor. Each method builds a parameter map, enqueues the call and
 * returns at once. Its callback stops the shared loading indicator and shows a fixed toast on
 * transport failure, or the server's msg when the code is missing or nonzero. Only a code of 0
 * writes to the matching LiveData field, which is the only state the class keeps.
 */
package com.vellator.doctor.viewmodel

import androidx.lifecycle.MutableLiveData

import com.base.http.HttpResponse
import com.base.http.HttpUtils
import com.base.util.KLog
import com.base.util.LoadingView
import com.base.util.ToastUtil
import com.vellator.doctor.base.DoctorApplication
import com.vellator.doctor.entity.doctor.DoctorInfo
import com.vellator.doctor.network.http.HttpApi

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A plain class, not an androidx ViewModel subclass, so its LiveData fields live only as long as
 * whoever holds the instance.
 */
class DoctorListViewModel() {
    /**
     * Written only on a code 0 response, so after any failure observers keep the last list they
     * were given.
     */
    val doctorListResult = MutableLiveData<List<DoctorInfo>>()
    /**
     * Holds the whole response on success, so observers can read the code, msg and data together.
     */
    val inviteDoctorResult = MutableLiveData<HttpResponse<Any>>()
    val transferDoctorResult = MutableLiveData<HttpResponse<Any>>()
    /**
     * Sends the given repair id together with the logged-in doctor's id from userCache.
     */
    fun getDoctorList(repairId: Int) {
        val map = HashMap<String, Any>()
        map["repairId"] = repairId
        map["doctorId"] = DoctorApplication.userCache.doctorId
        // The body is cast to HttpResponse<*> and its data to a list below.
        HttpUtils.getRetrofit().create(HttpApi::class.java).getDoctorList(map).enqueue(object :
            Callback<HttpResponse<List<DoctorInfo>>> {

            override fun onFailure(
                call: Call<HttpResponse<List<DoctorInfo>>>,
                t: Throwable
            ) {
                LoadingView.stop()
                ToastUtil.showToast(DoctorApplication.application, "请求失败")
            }

            override fun onResponse(
                call: Call<HttpResponse<List<DoctorInfo>>>,
                response: Response<HttpResponse<List<DoctorInfo>>>
            ) {
                LoadingView.stop()
                KLog.a("isSuccessful=" + response.isSuccessful)
                // A non-2xx HTTP response is logged and dropped with no toast and no LiveData
                // update.
                if (response.isSuccessful) {
                    val result = response.body()!! as HttpResponse<*>
                    // A null code counts as failure, the same as any nonzero code: for example,
                    // code 3 shows result.msg and leaves doctorListResult unchanged.
                    if (result.code == null || result.code != 0) {
                        ToastUtil.showToast(DoctorApplication.application, result.msg)
                    } else {
                        // The cast is unchecked, so the element type is not verified here, and
                        // null data is published as a null value.
                        doctorListResult.value = (result.data) as List<DoctorInfo>?
                    }
                }
            }
        })
    }

    /**
     * Here doctorId is the invited doctor passed by the caller, not the logged-in user.
     */
    fun inviteDoctor(repairId: Int, doctorId: String) {
        val map = HashMap<String, Any>()
        map["repairId"] = repairId
        map["doctorId"] = doctorId
        HttpUtils.getRetrofit().create(HttpApi::class.java).inviteDoctor(map).enqueue(object :
            Callback<HttpResponse<Any>> {

            override fun onFailure(
                call: Call<HttpResponse<Any>>,
                t: Throwable
            ) {
                LoadingView.stop()
                ToastUtil.showToast(DoctorApplication.application, "请求失败")
            }

            override fun onResponse(
                call: Call<HttpResponse<Any>>,
                response: Response<HttpResponse<Any>>
            ) {
                LoadingView.stop()
                KLog.a("isSuccessful=" + response.isSuccessful)
                if (response.isSuccessful) {
                    val result = response.body()!!
                    if (result.code == null || result.code != 0) {
                        ToastUtil.showToast(DoctorApplication.application, result.msg)
                    } else {
                        // The value is set before the toast, so observers are notified even if
                        // they ignore the message.
                        inviteDoctorResult.value = result
                        ToastUtil.showToast(DoctorApplication.application,result.data.toString())
                    }
                }
            }
        })
    }

    /**
     * rpDoctorId is the logged-in doctor handing the repair over, and doctorId is the receiving
     * doctor.
     */
    fun transferDoctor(repairId: Int, doctorId: String, doctorType: Int, triageOpinion: String) {
        val map = HashMap<String, Any>()
        map["repairId"] = repairId
        map["rpDoctorId"] = DoctorApplication.userCache.doctorId
        map["doctorId"] = doctorId
        // The triage opinion is sent only for doctorType 2: with doctorType 1 the triageOpinion
        // argument is discarded and the key is absent from the map.
        if (doctorType == 2){
            map["triageOpinion"] = triageOpinion
        }

        HttpUtils.getRetrofit().create(HttpApi::class.java).transferDoctor(map).enqueue(object :
            Callback<HttpResponse<Any>> {

            override fun onFailure(
                call: Call<HttpResponse<Any>>,
                t: Throwable
            ) {
                LoadingView.stop()
                ToastUtil.showToast(DoctorApplication.application, "请求失败")
            }

            override fun onResponse(
                call: Call<HttpResponse<Any>>,
                response: Response<HttpResponse<Any>>
            ) {
                LoadingView.stop()
                KLog.a("isSuccessful=" + response.isSuccessful)
                if (response.isSuccessful) {
                    val result = response.body()!!
                    if (result.code == null || result.code != 0) {
                        ToastUtil.showToast(DoctorApplication.application, result.msg)
                    } else {
                        // On code 0 the full response is published and data is also shown as a
                        // toast.
                        transferDoctorResult.value = result
                        ToastUtil.showToast(DoctorApplication.application,result.data.toString())
                    }
                }
            }
        })
    }
}
