/*
 * Loads one page of a doctor's repair list, filtered by state and person name, and publishes the
 * returned RepairEntity through repairResult. Only a body code of 0 updates the LiveData; any
 * other code or a failed request shows a toast instead.
 */
package com.vellator.doctor.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.base.http.HttpResponse
import com.base.http.HttpUtils
import com.base.util.KLog
import com.base.util.LoadingView
import com.base.util.ToastUtil
import com.vellator.doctor.base.DoctorApplication
import com.vellator.doctor.entity.model.RepairEntity
import com.vellator.doctor.network.http.HttpApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RepairFragmentViewModel(private val context: Context) {

    val repairResult = MutableLiveData<RepairEntity>()

    /**
     * 获取报修列表信息
     */
    fun getRepairList(page: Int, state: Int, personName: String) {
        val params = HashMap<String, Any>()
        params["doctorId"] = DoctorApplication.userCache.doctorId
        // A state of 0 leaves the key out, so no state filter is sent; any other value is passed
        // through unchanged.
        if (state != 0) {
            params["state"] = state
        }
        params["page"] = page
        // Page size is fixed at 10 rows per request, so the caller moves through results only by
        // changing page.
        params["rows"] = 10
        // personName is always sent, even when it is empty, unlike state, which may be omitted.
        params["personName"] = personName
        HttpUtils.getRetrofit().create(HttpApi::class.java).getRepairList(params)
            .enqueue(object : Callback<HttpResponse<RepairEntity>> {
                override fun onResponse(call: Call<HttpResponse<RepairEntity>>, response: Response<HttpResponse<RepairEntity>>) {
                    LoadingView.stop()
                    KLog.a("isSuccessful=" + response.isSuccessful)
                    if (response.isSuccessful) {
                        val message = response.body()!!
                        when (message.code) {
                            0 -> {
                                repairResult.value = message.data
                            }
                            else -> {
                                ToastUtil.showToast(DoctorApplication.application, message.msg);
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<HttpResponse<RepairEntity>>, t: Throwable) {
                    LoadingView.stop()
                    ToastUtil.showToast(DoctorApplication.application, "请求失败")
                }
            })
    }
}
