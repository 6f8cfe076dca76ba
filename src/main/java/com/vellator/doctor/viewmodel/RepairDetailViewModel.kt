/*
 * Fetches a repair record and the list of repair types, starts a call for a repair, and submits a
 * doctor's answers, each through the shared Retrofit HttpApi. Results reach observers through four
 * MutableLiveData fields. Every request follows one pattern: build a parameter map, enqueue it,
 * stop the LoadingView when the answer arrives, then publish data only when the body's code is 0
 * and otherwise toast the server's msg. getTypeString does no network work: it marks the fetched
 * repair's types inside the type list and joins their names, so it needs results from both
 * getRepairDetail and getConsultType.
 */
package com.vellator.doctor.viewmodel

import androidx.lifecycle.MutableLiveData
import com.base.http.HttpResponse
import com.base.http.HttpUtils
import com.base.model.CallInfo
import com.base.util.KLog
import com.base.util.LoadingView
import com.base.util.ToastUtil
import com.base.util.custom.util.AppUtils
import com.vellator.doctor.base.DoctorApplication
import com.vellator.doctor.entity.model.RepairInfo
import com.vellator.doctor.entity.model.ReportType
import com.vellator.doctor.network.http.HttpApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RepairDetailViewModel {

    /**
     * Each field is written only from its request's code-0 branch, so observers see no update at
     * all when a request fails.
     */
    val repairInfoResult = MutableLiveData<RepairInfo>()
    val consultTypeResult = MutableLiveData<ArrayList<ReportType>>()
    val callbackResult = MutableLiveData<CallInfo>()
    val submitResult = MutableLiveData<Any>()

    /**
     * 获取报修详情信息
     */
    fun getRepairDetail(repairId: Int) {
        // This request sends the repair under the key "id", while callback and submitQuestion send
        // it as "repairId".
        val params = HashMap<String, Any>()
        params["id"] = repairId
        HttpUtils.getRetrofit().create(HttpApi::class.java).getRepairDetail(params)
            .enqueue(object : Callback<HttpResponse<RepairInfo>> {
                override fun onResponse(call: Call<HttpResponse<RepairInfo>>, response: Response<HttpResponse<RepairInfo>>) {
                    // The loader is stopped before any check, so it closes whatever the outcome; a
                    // non-2xx status stops it and does nothing more.
                    LoadingView.stop()
                    KLog.a("isSuccessful=" + response.isSuccessful)
                    if (response.isSuccessful) {
                        val message = response.body()!!
                        when (message.code) {
                            0 -> {
                                // Assigning value instead of posting it requires this callback to
                                // run on the main thread.
                                repairInfoResult.value = message.data
                            }
                            else -> {
                                ToastUtil.showToast(DoctorApplication.application, message.msg);
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<HttpResponse<RepairInfo>>, t: Throwable) {
                    LoadingView.stop()
                    // Network and parsing failures all end in this one generic toast, and the
                    // Throwable is not logged.
                    ToastUtil.showToast(DoctorApplication.application, "请求失败")
                }
            })
    }

    /**
     * 获取维修类型信息
     */
    fun getConsultType() {
        // Takes no parameters; the published list is what getTypeString later expects as
        // consultTypeList.
        HttpUtils.getRetrofit().create(HttpApi::class.java).getConsultType()
            .enqueue(object : Callback<HttpResponse<ArrayList<ReportType>>> {
                override fun onResponse(call: Call<HttpResponse<ArrayList<ReportType>>>, response: Response<HttpResponse<ArrayList<ReportType>>>) {
                    LoadingView.stop()
                    KLog.a("isSuccessful=" + response.isSuccessful)
                    if (response.isSuccessful) {
                        val message = response.body()!!
                        when (message.code) {
                            0 -> {
                                consultTypeResult.value = message.data
                            }
                            else -> {
                                ToastUtil.showToast(DoctorApplication.application, message.msg);
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<HttpResponse<ArrayList<ReportType>>>, t: Throwable) {
                    LoadingView.stop()
                    ToastUtil.showToast(DoctorApplication.application, "请求失败")
                }
            })
    }

    fun callback(repairId: Int) {
        val params = HashMap<String, Any>()
        // throughToSource is always the fixed value 2, sent with the cached doctor's id and the
        // app's version name.
        params["throughToSource"] = 2
        params["repairId"] = repairId
        params["doctorId"] = DoctorApplication.userCache.doctorId
        params["version"] = AppUtils.getAppVersionName()
        HttpUtils.getRetrofit().create(HttpApi::class.java).callback(params)
            .enqueue(object : Callback<HttpResponse<CallInfo>> {
                override fun onResponse(call: Call<HttpResponse<CallInfo>>, response: Response<HttpResponse<CallInfo>>) {
                    LoadingView.stop()
                    KLog.a("isSuccessful=" + response.isSuccessful)
                    if (response.isSuccessful) {
                        val message = response.body()!!
                        when (message.code) {
                            0 -> {
                                callbackResult.value = message.data
                            }
                            else -> {
                                ToastUtil.showToast(DoctorApplication.application, message.msg);
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<HttpResponse<CallInfo>>, t: Throwable) {
                    LoadingView.stop()
                    ToastUtil.showToast(DoctorApplication.application, "请求失败")
                }
            })
    }

    fun submitQuestion(repairId: Int, problems: String?, answers: String?, typeList: List<Int>?) {
        val params = HashMap<String, Any>()
        params["repairId"] = repairId
        params["doctorId"] = DoctorApplication.userCache.doctorId
        // Null arguments are left out of the map rather than sent empty, so the server only
        // receives the fields the caller supplied.
        if (problems != null) {
            params["problems"] = problems.toString()
        }
        if (answers != null) {
            params["answers"] = answers.toString()
        }
        if (typeList != null) {
            params["typeList"] = typeList
        }
        HttpUtils.getRetrofit().create(HttpApi::class.java).submitQuestion(params)
            .enqueue(object : Callback<HttpResponse<Any>> {
                override fun onResponse(call: Call<HttpResponse<Any>>, response: Response<HttpResponse<Any>>) {
                    LoadingView.stop()
                    KLog.a("isSuccessful=" + response.isSuccessful)
                    if (response.isSuccessful) {
                        val message = response.body()!!
                        when (message.code) {
                            0 -> {
                                submitResult.value = message.data
                            }
                            else -> {
                                ToastUtil.showToast(DoctorApplication.application, message.msg);
                            }
                        }
                    }
                }

                override fun onFailure(call: Call<HttpResponse<Any>>, t: Throwable) {
                    LoadingView.stop()
                    ToastUtil.showToast(DoctorApplication.application, "请求失败")
                }
            })
    }

    /**
     * Works in two passes over consultTypeList. The first sets checked on every ReportType whose
     * id appears in repair.typeList. The second joins the type of each checked entry, each
     * followed by two spaces. It changes the passed objects and never clears a flag, so entries
     * already checked stay in the result. repair.typeList must be non-null. Example: typeList [2,
     * 5] with types (1, "A"), (2, "B") and (5, "C") gives "B  C  ", trailing spaces included.
     */
    fun getTypeString(repair: RepairInfo, consultTypeList: List<ReportType>): String {
        for (reportType in consultTypeList) {
            for (checkedType in repair.typeList!!) {
                if (reportType.id == checkedType) {
                    reportType.checked = true
                }
            }
        }
        // Names follow consultTypeList order, not the order of ids in repair.typeList, and the
        // result is an empty string when nothing is checked.
        var result: String = ""
        for (reportType in consultTypeList) {
            if (reportType.checked) {
                result = result + reportType.type + "  "
            }
        }

        return result

    }
}
