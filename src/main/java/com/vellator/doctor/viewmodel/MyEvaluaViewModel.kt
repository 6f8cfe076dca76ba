/*
 * Loads one page of the doctor's evaluation list and publishes it through the repairResult
 * LiveData for an observer to render. The request runs asynchronously on the Retrofit instance
 * from getRetrofit3. Both completion paths stop LoadingView, whatever the outcome.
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
import com.vellator.doctor.entity.evaluate.EvaluationListEntity
import com.vellator.doctor.network.http.HttpApi
import java.util.HashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyEvaluaViewModel(private val context: Context) {

    /**
     * Set only when the server returns code 0. Errors leave the previous value in place and show a
     * toast instead.
     */
    val repairResult = MutableLiveData<EvaluationListEntity>()

    /**
     * 获取评价列表
     */
    fun getEvaluationList(token: String, pageNo: Int, pageSize: Int) {
        val params: MutableMap<String, Any> = HashMap()
        params["token"] = DoctorApplication.userCache.token
        params["pageNo"] = pageNo
        params["pageSize"] = 10
        HttpUtils.getRetrofit3().create(HttpApi::class.java).getEvaluationList(params).enqueue(object : Callback<HttpResponse<EvaluationListEntity>> {
            override fun onResponse(call: Call<HttpResponse<EvaluationListEntity>>, response: Response<HttpResponse<EvaluationListEntity>>) {
                // Stopped first so the loading view is cleared even when the body is rejected
                // below.
                LoadingView.stop()
                KLog.a("isSuccessful=" + response.isSuccessful)

                if (response.isSuccessful) {
                    val response = response.body()!!
                    if (response.code != null && response.code == 0) {
                        repairResult.value = response.data
                    } else {
                        // A null code also lands here, showing the server's msg without updating
                        // repairResult.
                        ToastUtil.showToast(DoctorApplication.application, response.msg)
                    }
                }
            }

            override fun onFailure(call: Call<HttpResponse<EvaluationListEntity>>, t: Throwable) {
                // Failures also stop the loading view, show a generic toast and publish nothing.
                LoadingView.stop()

                ToastUtil.showToast(DoctorApplication.application, "请求失败")
            }
        })
    }

}
