/*
 * Sends the app's HTTP requests and hands results back to callers, either by filling a BaseEvent
 * and posting it on EventBus or by calling a callback interface. JSON posts and multipart uploads
 * go to the configured host plus a path over one shared OkHttp client built once by the holder
 * class. Downloads stream a response body into a local file while a progress listener reports
 * bytes read. Image uploads read their target URL from cached parameters and use their own fresh
 * client. OkHttp runs the response handlers on its background threads.
 */
package com.vellator.doctor.network.http;

import android.text.TextUtils;
import android.util.Log;

import com.base.MySocketClient;
import com.base.common.BaseApplication;
import com.base.util.JsonUtil;
import com.base.util.KLog;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.callback.CallBackInterface;
import com.vellator.doctor.callback.ImgUploadCallBack;
import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.ImgUploadResponse;
import com.vellator.doctor.entity.ParameterEntity;
import com.vellator.doctor.network.ProgressHelper;
import com.vellator.doctor.network.UIProgressListener;
import com.vellator.doctor.network.interceptor.TokenInterceptor;
import com.vellator.doctor.network.progress.ProgressRequestBody;
import com.vellator.doctor.push.PushHttp;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.util.FileUtils;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class HttpUtil {
    /**
     * Shared by sendDataToServer, download and upload, so all of them get the same timeouts, retry
     * setting and TokenInterceptor; uploadImage does not use it.
     */
    private OkHttpClient mOkHttpClient;
    private HttpUtil(){
        initHttpClient();
    }

    public static HttpUtil getInstance() {
        return HttpUtilHolder.mHttpUtil;
    }

    /**
     * The JVM initializes this nested class only on first use, so the singleton is created exactly
     * once, lazily, on the first getInstance call.
     */
    private static final class HttpUtilHolder {
        static final HttpUtil mHttpUtil = new HttpUtil();
    }

    private void initHttpClient(){
        // Connect, read and write each time out after 30 seconds, and every request on this client
        // passes through TokenInterceptor.
        mOkHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new TokenInterceptor())
                .retryOnConnectionFailure(true)
                .build();
    }

    /**
     * The caller's event is changed and then posted exactly once on EventBus, on OkHttp's worker
     * thread, so subscribers must pick their own thread.
     */
    public void sendDataToServer(String data, BaseEvent event,String path){
        if(BaseApplication.mAppConfig.LOG_CONFIG){
            Logger.t(path+"------接口入参------").e(data+"\n"+event.getAction());
        }
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json;charset=utf-8"),data);
        // The URL is the host string followed directly by path, with no separator added between
        // them.
        Request request=new Request.Builder().url(BaseApplication.mAppConfig.HOSTURL_DONGDONG+path).post(requestBody).build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Every IOException, not only a timeout, is reported with this same timeout
                // message.
                event.setError("网络连接超时");
                EventBus.getDefault().post(event);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // If there is no body, this throws inside the callback and the event is never
                // posted.
                ResponseBody body = Objects.requireNonNull(response.body());
                String result=body.string();
                if(BaseApplication.mAppConfig.LOG_CONFIG){
                    Logger.t(path+"------接口出参------").e(result);
                }
                // A non-2xx status counts as an error even when the body has text, and that text
                // is then not stored on the event.
                if(TextUtils.isEmpty(result)||!response.isSuccessful()){
                    event.setError("未知错误");
                }else{
                    event.setResponse(result);
                }
                // The event is posted before the retcode check, so subscribers see the result
                // before the socket is closed.
                EventBus.getDefault().post(event);
                // The body is parsed even after an error status. When retcode is 1000, the shared
                // socket client is closed and the push registration id is set to a fixed value.
                BaseEntity baseEntity = JsonUtil.parseData(result, BaseEntity.class);
                if (baseEntity != null && baseEntity.getRetcode() == 1000) {
                    if(MySocketClient.socketClient!=null){
                        MySocketClient.socketClient.close();
                    }
                    PushHttp.INSTANCE.setUserRegistrationId("000000");
                }
            }
        });
    }

    /**
     * @param path 下载到本地的路径
     */
    public void download(String url,final String path, CallBackInterface callBackinterface) {
        /*
         *  ui层的监听器,用于在ui中显示下载的百分比
         */
        UIProgressListener uiProgressListener = new UIProgressListener() {
            @Override
            public void onUIProgress(long bytesRead, long contentLength, boolean done) {
                // An unknown length is skipped so the division below never divides by -1. For
                // example, 512 of 2048 bytes logs 100*512/2048 = 25% done.
                if (contentLength != -1) {
                    //长度未知的情况下回返回-1
                    Log.e("TAG", 100 * bytesRead / contentLength + "% done");
                    if (callBackinterface != null) {
                        callBackinterface.onDownLoadedDataUpdated(contentLength, bytesRead);
                    }
                }
            }

            // Both overrides only defer to the base listener and add nothing.
            @Override
            public void onUIStart(long bytesRead, long contentLength, boolean done) {
                super.onUIStart(bytesRead, contentLength, done);
            }

            @Override
            public void onUIFinish(long bytesRead, long contentLength, boolean done) {
                super.onUIFinish(bytesRead, contentLength, done);
            }
        };
        //构造请求
        Request request = new Request.Builder()
                .url(url)
                .build();
        //包装Response使其支持进度回调
        ProgressHelper.addProgressResponseListener(mOkHttpClient, uiProgressListener).newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.t("下载").e("失败");
                // The caller's onFail shows a toast, so it runs on the main thread.
                if (callBackinterface != null) {
                    BaseApplication.getMainHandler().post(callBackinterface::onFail);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response is closed here to free its connection, because the body is never
                // read on this path.
                if (!response.isSuccessful() || response.body() == null) {
                    Logger.t("下载").e("失败");
                    response.close();
                    if (callBackinterface != null) {
                        BaseApplication.getMainHandler().post(callBackinterface::onFail);
                    }
                    return;
                }
                Logger.t("下载").e("成功");
                // The body stream is handed straight to FileUtils, which writes it to path.
                FileUtils.writeFile(response.body().byteStream(), path, true);
                // Unlike onFail, onSuccessful is called directly on OkHttp's worker thread, not
                // through the main handler.
                if (callBackinterface != null) {
                    callBackinterface.onSuccessful();
                }
            }
        });
    }

    /**
     * f must be non-null, since getName is called both for logging and for building the file part.
     */
    public void upload(File f, String data, String path, BaseEvent event){
        if(BaseApplication.mAppConfig.LOG_CONFIG){
            KLog.a("file=" + f);
            KLog.a("cmd=" + path);
            KLog.a("body=" + data);
            KLog.a("getName=" + f.getName());
        }
        UIProgressListener uiProgressListener = new UIProgressListener() {
            @Override
            public void onUIProgress(long bytesRead, long contentLength, boolean done) {
                // Both values are in thousands of bytes, cast to int. For example, 2,500,000 bytes
                // gives 2500, and anything under 1000 bytes shows as 0.
                DialogUtils.getInstance().updateProgressDialog((int)(contentLength/1000),(int)(bytesRead/1000));
            }

            @Override
            public void onUIStart(long bytesRead, long contentLength, boolean done) {
                super.onUIStart(bytesRead, contentLength, done);
            }

            @Override
            public void onUIFinish(long bytesRead, long contentLength, boolean done) {
                super.onUIFinish(bytesRead, contentLength, done);
            }
        };
        // The multipart boundary is the fixed string given here rather than a generated one. The
        // JSON text goes in the "body" field and the file goes in the "file" field.
        RequestBody requestBody = new MultipartBody.Builder("AaB03x")
                .setType(MultipartBody.FORM)
                .addFormDataPart("body", data)
                .addFormDataPart("file", f.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), f))
                .build();
        Request request = new Request.Builder()
                .url(BaseApplication.mAppConfig.HOSTURL_DONGDONG+path)
                .post(ProgressHelper.addProgressRequestListener(requestBody,uiProgressListener))
                .build();
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The status code is not checked, so an error page with a body is stored as a
                // normal response.
                String content = response.body().string();
                if(BaseApplication.mAppConfig.LOG_CONFIG){
                    KLog.a("content=" + content);
                }
                if(TextUtils.isEmpty(content)){
                    // An empty body yields an error with an empty message, which subscribers must
                    // tell apart from a response.
                    event.setError("");
                }else {
                    event.setResponse(content);
                }
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(Call call, IOException e) {
                if(BaseApplication.mAppConfig.LOG_CONFIG){
                    KLog.a("onFailure="+e.getMessage());
                }
                event.setError("网络连接超时");
                EventBus.getDefault().post(event);
                e.printStackTrace();
            }
        });
    }

    /**
     * When the cached parameters or the upload URL are missing, the method returns without calling
     * the listener at all.
     */
    public void uploadImage(String path,final ImgUploadCallBack listener) {
        ParameterEntity parameterEntity=JsonUtil.parseData(DoctorApplication.appCache.getParameters(),ParameterEntity.class);
        if(parameterEntity==null) return;
        String uploadUrl=parameterEntity.getData().uploadUrl;
        if(TextUtils.isEmpty(uploadUrl)) return;
        try {
            UIProgressListener uiProgressListener = new UIProgressListener() {
                @Override
                public void onUIProgress(long bytesRead, long contentLength, boolean done) {
                    DialogUtils.getInstance().updateProgressDialog((int)(contentLength/1000),(int)(bytesRead/1000));
                    listener.onUploading(contentLength,bytesRead);
                }
            };
            // A new client per call has neither TokenInterceptor nor the 30-second timeouts, so
            // OkHttp's default timeouts apply.
            OkHttpClient client = new OkHttpClient();
            File file = new File(path);
            //构建body
            RequestBody body = RequestBody.create( MediaType.parse("image/png"), file);
            MultipartBody pb = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file",file.getName(),body)
                    .build();
            ProgressRequestBody requestBody = ProgressHelper.addProgressRequestListener(pb, uiProgressListener);
            Request request = new Request.Builder()
                    .url(uploadUrl)
                    .post(requestBody)
                    .build();

            client.newCall(request).enqueue(new okhttp3.Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    e.printStackTrace();
                    // Listener methods run on OkHttp's worker thread, not the main thread.
                    listener.onFail(e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response){
                    try {
                        String jsonStr=response.body().string();
                        ImgUploadResponse uploadResponse= JsonUtil.parseData(jsonStr,ImgUploadResponse.class);
                        // Only a parsed response with code 0 counts as success. Anything else,
                        // including unparsable JSON, reports the same failure text.
                        if(uploadResponse!=null&&uploadResponse.code==0){
                            listener.onSuccessful(uploadResponse.data);
                        }else{
                            listener.onFail("上传失败");
                        }
                    }catch (Exception e){
                        // If reading the body throws, the error is only printed and the listener
                        // gets neither success nor failure.
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            // This catch only covers building and enqueuing the request; failures inside the
            // callbacks are handled above.
            e.printStackTrace();
        }
    }
}
