/*
 * Sends the call-related HTTP requests through Retrofit and reports their outcomes: looking up
 * people, hanging up and dissolving a room. Person lookups and successful hang-ups are published
 * through LiveData for the activity to observe. Dissolving a room acts directly: it broadcasts a
 * close message on EventBus and finishes the activity. All requests are asynchronous, so results
 * arrive later in their callbacks, and failures mostly surface as a toast.
 */
package videocall.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.base.http.HttpResponse
import com.base.http.HttpUtils
import com.base.util.KLog
import com.base.util.LoadingView
import com.base.util.ToastUtil
import com.base.util.custom.util.AppUtils
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import videocall.HttpApi

class VideoCallViewModel(private val activity: VideoCallActivity) : ViewModel() {

    /**
     * Receives the person list only when a lookup returns a non-null data field. Failed or empty
     * responses leave its value unchanged.
     */
    val getPersonNameResult = MutableLiveData<List<PersonInfo>>()

    /**
     * Set only when a hang-up response carries server code 0.
     */
    val leaveRoomResult = MutableLiveData<HttpResponse<Any>>()

    /**
     * Posts the given ids string together with the current call's repairId. An unsuccessful HTTP
     * status is ignored, and only a network failure shows a toast.
     */
    fun getPersonName(idsArr: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["idsArr"] = idsArr
        map["repairId"] = activity.callInfo.repairId

        HttpUtils.getRetrofit().create(
            HttpApi::class.java
        ).getPersonName(map).enqueue(object : Callback<HttpResponse<List<PersonInfo>>> {
            override fun onResponse(call: Call<HttpResponse<List<PersonInfo>>>, response: Response<HttpResponse<List<PersonInfo>>>) {
                if (response.isSuccessful) {
                    val httpResponse = response.body()!!
                    httpResponse.data?.let { getPersonNameResult.value = it }
                }
            }

            override fun onFailure(call: Call<HttpResponse<List<PersonInfo>>>, t: Throwable) {
                ToastUtil.showToast(activity, "请求失败")
            }
        })
    }

    /**
     * Reports a hang-up with repairId, doctorId taken from personId, the app version, userByRoom
     * and a fixed hangUpSource. The loading indicator is stopped in every callback path before
     * anything else.
     */
    fun handUp(repairId: Int, personId: String, userByRoom: String) {
        KLog.a("version=" + AppUtils.getAppVersionName())
        val httpParams = HashMap<String, Any>()
        httpParams["repairId"] = repairId
        httpParams["doctorId"] = personId
        httpParams["version"] = AppUtils.getAppVersionName()
        httpParams["userByRoom"] = userByRoom
        httpParams["hangUpSource"] = 2
        HttpUtils.getRetrofit().create(HttpApi::class.java)
            .handUp(httpParams)
            .enqueue(object : Callback<HttpResponse<Any>> {
                override fun onResponse(
                    call: Call<HttpResponse<Any>>,
                    response: Response<HttpResponse<Any>>
                ) {
                    LoadingView.stop()
                    if (response.isSuccessful) {
                        val httpResponse = response.body()!!
                        // A successful HTTP status is not enough: the server's own code must be
                        // exactly 0. For example, code 1 shows the server's msg instead of
                        // publishing.
                        if (httpResponse.code != null && httpResponse.code == 0) {
                            leaveRoomResult.value = httpResponse
                        } else {
                            ToastUtil.showToast(activity, httpResponse.msg)
                        }
                    }
                }

                override fun onFailure(call: Call<HttpResponse<Any>>, t: Throwable) {
                    LoadingView.stop()
                    ToastUtil.showToast(activity, "请求失败")
                }
            })
    }

    fun destroyRoom(repairId: Int, personId: String) {
        //解散房间
        val httpParams = HashMap<String, Any>()
        httpParams["repairId"] = repairId
        httpParams["doctorId"] = personId
        HttpUtils.getRetrofit().create(HttpApi::class.java)
            .destroyRoom(httpParams)
            .enqueue(object : Callback<HttpResponse<Any>> {
                override fun onResponse(
                    call: Call<HttpResponse<Any>>,
                    response: Response<HttpResponse<Any>>
                ) {
                    // A missing body ends handling silently. The activity closes only when the
                    // server code is 0, after the close message has been posted.
                    val httpResponse = response.body() ?: return
                    if (httpResponse.code != null && httpResponse.code == 0) {
                        EventBus.getDefault().post("closeTransferActivity")
                        activity.finish()
                    }
                }

                override fun onFailure(call: Call<HttpResponse<Any>>, t: Throwable) {
                }
            })
    }

    /**
     * Person record filled from the lookup response. Every field defaults to an empty string
     * except isResponsibility, which defaults to "0".
     */
    inner class PersonInfo {
        var id = ""
        var name = ""
        var entName = ""
        var gender = ""
        var isResponsibility = "0"

        override fun toString(): String {
            return "PersonInfo(id='$id', name='$name', entName='$entName', gender='$gender', isResponsibility='$isResponsibility')"
        }
    }
}
