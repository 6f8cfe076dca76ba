/*
 * Declares a Retrofit service with three POST endpoints, each sending a string-keyed map as the
 * request body and returning a Call wrapping HttpResponse.
 */
package videocall

import com.base.http.HttpResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST
import videocall.activity.VideoCallViewModel

/**
 * Keeps Kotlin from emitting wildcard generics in the Java signatures, because Retrofit rejects
 * parameter types that contain wildcards.
 */
@JvmSuppressWildcards
interface HttpApi {

    /**
     * 查询联系人
     */
    @POST("corporationApp/queryByName")
    fun getPersonName(@Body params: Map<String, Any?>): Call<HttpResponse<List<VideoCallViewModel.PersonInfo>>>
    /**
     * 挂断服务
     */
    @POST("corporationApp/hangUpVideoService")
    fun handUp(@Body params: Map<String, Any?>): Call<HttpResponse<Any>>
    /**
     * 销毁房间
     */
    @POST("corporationApp/isDestruction")
    fun destroyRoom(@Body params: Map<String, Any?>): Call<HttpResponse<Any>>
}
