/*
 * Handles a call push for the signed-in doctor: it brings the app's screens forward when needed,
 * fetches a video token, registers the device's JPush ID, optionally calls the throughToHangUp
 * endpoint, and finally asks for the call's state to decide between opening WaitActivity and
 * reporting that the call is over. Every request goes through Retrofit's enqueue, so each step is
 * started from the previous step's onResponse, and the order corporationAppThroughToHangUp,
 * getVideoToken, throughToHangUp, getCallState holds only through that nesting. The doctor id is
 * read from DoctorApplication.userCache for each request, and the token is stored in BaseCache.
 * When the context is HwPushActivity2, the callbacks finish it once the server's answer has been
 * handled.
 */
package com.vellator.doctor.push

import android.content.Context
import android.content.Intent
import cn.jpush.android.api.JPushInterface
import com.base.MySocketClient
import com.base.http.HttpResponse
import com.base.http.HttpUtils
import com.base.model.JPushInfo
import com.base.util.BaseCache
import com.base.util.KLog
import com.base.util.MyUtil
import com.base.util.ToastUtil
import com.blankj.utilcode.util.GsonUtils
import com.vellator.doctor.activity.LaunchActivity
import com.vellator.doctor.activity.MainActivity
import com.vellator.doctor.activity.repair.WaitActivity
import com.vellator.doctor.base.DoctorApplication
import com.vellator.doctor.network.http.HttpApi
import com.vellator.doctor.push.huawei.HwPushActivity2
import com.vellator.doctor.util.AppUtils
import java.io.Serializable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object PushHttp {

    /**
     * Sends the JPush registration ID for the current doctor; it runs on its own and nothing in
     * this object waits for its result.
     */
    fun setUserRegistrationId(registrationId: String) {
        val params: MutableMap<String, Any?> = HashMap()
        val doctorId: String = DoctorApplication.userCache.doctorId
        params["userId"] = doctorId
        params["registrationId"] = registrationId
        params["deviceType"] = "android"
        HttpUtils.getRetrofit().create(HttpApi::class.java)
            .setUserRegistrationId(params).enqueue(object : Callback<HttpResponse<Any>> {
                override fun onResponse(
                    call: Call<HttpResponse<Any>>,
                    response: Response<HttpResponse<Any>>
                ) {
                    if (response.isSuccessful) {
                        val httpResponse = response.body()!!
                        val code = httpResponse.code
                        // A code of 0 needs no action; any other code, including a missing one,
                        // shows the server's msg as a toast.
                        if (code != null && code == 0) {
                        } else {
                            ToastUtil.showToast(
                                DoctorApplication.application,
                                httpResponse.msg
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<HttpResponse<Any>>, t: Throwable) {
                    // A network or parsing failure shows a generic "request failed" toast; no
                    // retry is made.
                    ToastUtil.showToast(DoctorApplication.application, "请求失败")
                }
            })
    }

    /**
     * 获取通话状态
     * @param context
     * @param jPushInfo
     * @param openNotification 是否是打开通知方式进入
     */
    fun getCallState(context: Context, jPushInfo: JPushInfo, openNotification: Boolean) {
        val params: MutableMap<String, Any?> = HashMap()
        params["repairId"] = jPushInfo.repairId
        val doctorId: String = DoctorApplication.userCache.doctorId
        params["doctorId"] = doctorId
        // The flag is added only when the push carried one, so the server sees the key only for
        // pushes that set it.
        if (jPushInfo.orChangeDoctorFlag != null) {
            val orChangeDoctorFlag = jPushInfo.orChangeDoctorFlag!!
            params["orChangeDoctorFlag"] = orChangeDoctorFlag
        }
        HttpUtils.getRetrofit().create(HttpApi::class.java)
            .getCallState(params).enqueue(object : Callback<HttpResponse<Any>> {
                override fun onResponse(
                    call: Call<HttpResponse<Any>>,
                    response: Response<HttpResponse<Any>>
                ) {
                    if (response.isSuccessful) {
                        val httpResponse = response.body()!!
                        val code = httpResponse.code
                        if (code != null && code == 0) {
                            // The state arrives as a string code; "0" is the only value that leads
                            // to WaitActivity, and every other value ends in a toast, a broadcast
                            // with code 2 and toLaunch.
                            val state = httpResponse.data as String
                            // The two branches differ: when entered from an opened notification,
                            // sound plays only for push type 3 and WaitActivity always opens, and
                            // "3" gets its own answered-on-computer toast; otherwise sound always
                            // plays, WaitActivity opens only under the foreground check below, and
                            // "3" falls into the generic hung-up toast.
                            if (openNotification) {
                                KLog.a("state=$state")
                                if (state == "0") {
                                    //播放自定义声音
                                    if (AppUtils.getPushType(context)==3) {
                                        KLog.a("播放声音")
                                        MyUtil.sendBroadcast(
                                            0,
                                            jPushInfo.music,
                                            DoctorApplication.application
                                        )
                                    }
                                    KLog.a("openNotification-WaitActivity")
                                    val intent = Intent(context, WaitActivity::class.java)
                                    // FLAG_ACTIVITY_NEW_TASK lets the start work when context is
                                    // not an Activity, and FLAG_ACTIVITY_CLEAR_TOP reuses a
                                    // WaitActivity already in the task by clearing the activities
                                    // above it.
                                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    // The cast selects the Serializable overload of putExtra; the
                                    // same "jPushInfo" key is used for LaunchActivity in
                                    // toLaunchActivity.
                                    intent.putExtra("jPushInfo", jPushInfo as Serializable)
                                    context.startActivity(intent)
                                } else {
                                    KLog.a("httpResponse.msg=" + httpResponse.msg)
                                    // For example, state "2" shows "handled by another health
                                    // manager", while an unknown value such as "5" falls to the
                                    // hung-up toast like "1".
                                    when (state) {
                                        "1" -> ToastUtil.showToast(context, "通话已挂断")
                                        "2" -> ToastUtil.showToast(context, "被其他健管师处理")
                                        "3" -> ToastUtil.showToast(context, "通话已经在电脑端接听，请确认！")
                                        else -> ToastUtil.showToast(context, "通话已挂断")
                                    }
                                    MyUtil.sendBroadcast(
                                        2,
                                        null,
                                        DoctorApplication.application
                                    )
                                    // toLaunch only acts when the app is in the background, so a
                                    // foreground app just shows the toast.
                                    toLaunch(context)
                                }
                            } else {
                                KLog.a("state=$state")
                                if (state == "0") {
                                    KLog.a(
                                        "isBackground111=" + PushUtil.isBackground(
                                            context
                                        )
                                    )
                                    KLog.a(
                                        "isBackground22=" + (!PushUtil.isBackground(context)
                                                && !AppUtils.isActivityVisible(
                                            context,
                                            LaunchActivity::class.java.name
                                        ))
                                    )
                                    //播放自定义声音
                                    KLog.a("播放声音")
                                    MyUtil.sendBroadcast(
                                        0,
                                        jPushInfo.music,
                                        DoctorApplication.application
                                    )

                                    //仅当APP在前台且未显示启动页时才弹出受理页面
                                    if (!PushUtil.isBackground(context)
                                        && !AppUtils.isActivityVisible(
                                            context,
                                            LaunchActivity::class.java.name
                                        )
                                    ) {
                                        KLog.a("start222")
                                        //显示对话框
                                        val intent = Intent(context, WaitActivity::class.java)
                                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        intent.putExtra("jPushInfo", jPushInfo as Serializable)
                                        context.startActivity(intent)
                                    }
                                } else {
                                    KLog.a("httpResponse.msg=" + httpResponse.msg)
                                    if (state == "1") {
                                        ToastUtil.showToast(context, "通话已挂断")
                                    } else if (state == "2") {
                                        ToastUtil.showToast(context, "被其他健管师处理")
                                    } else {
                                        ToastUtil.showToast(context, "通话已挂断")
                                    }
                                    MyUtil.sendBroadcast(
                                        2,
                                        null,
                                        DoctorApplication.application
                                    )
                                    toLaunch(context)
                                }
                            }
                        } else {
                            // A non-zero code is handled like an ended call: the server's msg, the
                            // code-2 broadcast and toLaunch.
                            ToastUtil.showToast(context, httpResponse.msg)
                            KLog.a("httpResponse.msg=" + httpResponse.msg)
                            MyUtil.sendBroadcast(2, null, DoctorApplication.application)
                            toLaunch(context)
                        }
                        // The trampoline activity is closed only after a successful HTTP response
                        // has been fully handled; the failure callback below closes it too.
                        if (context is HwPushActivity2) {
                            context.finish()
                        }
                    }
                }

                override fun onFailure(call: Call<HttpResponse<Any>>, t: Throwable) {
                    ToastUtil.showToast(context, "请求失败")
                    if (context is HwPushActivity2) {
                        context.finish()
                    }
                }
            })
    }

    /**
     * Exposes this as a static method so Java code can call PushHttp.corporationAppThroughToHangUp
     * without going through INSTANCE.
     */
    @JvmStatic
    fun corporationAppThroughToHangUp(
        context: Context,
        jPushInfo: JPushInfo,
        openNotification: Boolean
    ) {
        KLog.a("openNotification=" + openNotification)
        if (openNotification) {
            KLog.a(
                "main=" + AppUtils.isInTask(
                    context,
                    MainActivity::class.java.name
                )
            )
            // When MainActivity is not in the task, the push is handed to LaunchActivity with its
            // payload and the method returns, so no socket check or token request happens on this
            // path.
            if (!AppUtils.isInTask(context, MainActivity::class.java.name)) {
                toLaunchActivity(context, jPushInfo)
                return
            } else {

                // Push types 1 and 2 bring MainActivity to the front with NEW_TASK alone; other
                // types skip this and go straight on to the socket check.
                if (AppUtils.getPushType(context) == 1 || AppUtils.getPushType(context) == 2) {
                    //置顶
                    val intent = Intent(context, MainActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    context.startActivity(intent)
                }
            }
        }

        // The socket is reopened before the token request is queued, so the reconnect attempt has
        // finished by the time the HTTP chain starts.
        if (MySocketClient.socketClient.isClosed) {
            KLog.a("isClosed")
            MySocketClient.socketClient.reconnectBlocking()
        }

        // Every path that reaches this point continues through getVideoToken, which decides
        // whether the hang-up request is sent.
        getVideoToken(context, jPushInfo, openNotification)
    }

    /**
     * APP在后台时将其拉起
     * @param context
     */
    fun toLaunch(context: Context) {
        // Nothing happens when the app is in the foreground; in the background, LaunchActivity is
        // started if MainActivity is not in the task, otherwise MainActivity is brought forward.
        KLog.a("isBackground=" + PushUtil.isBackground(context))
        if (PushUtil.isBackground(context)) {
            KLog.a(
                "MainActivity=" + AppUtils.isInTask(
                    context,
                    MainActivity::class.java.name
                )
            )
            if (!AppUtils.isInTask(context, MainActivity::class.java.name)) {
                toLaunchActivity(context)
            } else {
                toMain(context)
            }
        }
    }

    private fun toMain(context: Context) {
        KLog.a("toMain")
        try {
            // The class is looked up by its fully qualified name, so moving or renaming
            // MainActivity requires updating this string; a mismatch only prints a stack trace and
            // starts nothing.
            val c = Class.forName("com.vellator.doctor.activity.MainActivity")
            val intent = Intent(context, c)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Used when the app's main screen is not in the task, so LaunchActivity receives the push
     * payload to continue from.
     */
    private fun toLaunchActivity(context: Context, jPushInfo: JPushInfo) {
        KLog.a("toLaunchActivity-json=" + GsonUtils.toJson(jPushInfo))
        try {
            val c = Class.forName("com.vellator.doctor.activity.LaunchActivity")
            val intent = Intent(context, c)
            intent.putExtra("jPushInfo", jPushInfo as Serializable)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * Starts LaunchActivity without a payload; toLaunch uses it only to bring the app forward
     * after a call has ended.
     */
    private fun toLaunchActivity(context: Context) {
        KLog.a("toLaunchActivity")
        try {
            val c = Class.forName("com.vellator.doctor.activity.LaunchActivity")
            val intent = Intent(context, c)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }


    /**
     * First step of the HTTP chain; nothing after it runs unless the server answers with code 0.
     */
    private fun getVideoToken(context: Context, jPushInfo: JPushInfo, openNotification: Boolean) {
        val params = HashMap<String, Any?>().apply {
            val doctorId: String = DoctorApplication.userCache.doctorId
            put("userId", doctorId)
        }
        HttpUtils.getRetrofit().create(HttpApi::class.java)
            .getVideoToken(params).enqueue(object : Callback<HttpResponse<Any>> {
                override fun onResponse(
                    call: Call<HttpResponse<Any>>,
                    response: Response<HttpResponse<Any>>
                ) {
                    KLog.a("isSuccessful=" + response.isSuccessful)
                    if (response.isSuccessful) {
                        val httpResponse = response.body()!!
                        val code = httpResponse.code
                        if (code != null && code == 0) {
                            // The token is stored before any further request, so the later steps
                            // run with it already cached.
                            BaseCache.getInstance().videoToken = httpResponse.data as String
                            //设置registrationID
                            val registrationID = JPushInterface.getRegistrationID(DoctorApplication.getContext())
                            // Registration is queued alongside the next step and is not awaited,
                            // so its outcome does not affect the call flow.
                            setUserRegistrationId(registrationID)
                            // Comparing with the literal first is null-safe: a flag of "1" goes
                            // straight to getCallState, while null or any other value first calls
                            // throughToHangUp.
                            if ("1" == jPushInfo.orChangeDoctorFlag) {
                                getCallState(context, jPushInfo, openNotification)
                            } else {
                                throughToHangUp(context, jPushInfo, openNotification)
                            }
                        } else {
                            ToastUtil.showToast(
                                DoctorApplication.application,
                                httpResponse.msg
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<HttpResponse<Any>>, t: Throwable) {
                    ToastUtil.showToast(DoctorApplication.application, "请求失败")
                }
            })
    }

    /**
     * 挂断流程
     */
    private fun throughToHangUp(context: Context, jPushInfo: JPushInfo, openNotification: Boolean) {
        val params: MutableMap<String, Any?> = HashMap()
        params["id"] = jPushInfo.repairId
        KLog.a("params=$params")
        HttpUtils.getRetrofit().create(HttpApi::class.java)
            .corporationApp_throughToHangUp(params)
            .enqueue(object : Callback<HttpResponse<Any>> {
                override fun onResponse(
                    call: Call<HttpResponse<Any>>,
                    response: Response<HttpResponse<Any>>
                ) {
                    KLog.a("onResponse")
                    if (response.isSuccessful) {
                        val httpResponse = response.body()!!
                        val code = httpResponse.code
                        if (code != null && code == 0) {
                            getCallState(context, jPushInfo, openNotification)
                        } else {
                            ToastUtil.showToast(context, httpResponse.msg)
                            KLog.a("httpResponse.msg=" + httpResponse.msg)
                            MyUtil.sendBroadcast(2, null, DoctorApplication.application)
                            toLaunch(context)
                        }
                        // The trampoline activity is finished as soon as the hang-up response is
                        // handled, whether or not the code was 0, while getCallState may still be
                        // pending.
                        if (context is HwPushActivity2) {
                            context.finish()
                        }
                    }
                }

                // The stack trace is printed and a "request failed" toast is shown; getCallState
                // is not attempted after a failed hang-up request.
                override fun onFailure(call: Call<HttpResponse<Any>>, t: Throwable) {
                    t.printStackTrace()
                    KLog.a("onFailure=" + Unit)
                    ToastUtil.showToast(context, "请求失败")
                    if (context is HwPushActivity2) {
                        context.finish()
                    }
                }
            })
    }


}
