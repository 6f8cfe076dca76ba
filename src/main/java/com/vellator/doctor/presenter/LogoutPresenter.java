/*
 * Handles sign-out and app version checks for a screen. logout shows a loading message and calls
 * LogoutLogic; checkUpdate and downloadFile call CheckVersionLogic and DownloadLogic, which only
 * the three-argument constructor creates, so those two methods need that constructor.
 * onEventMainThread handles "SignOut" by clearing the cached session, going to login and closing
 * the shared socket. It handles "WhyNot" by passing the parsed CheckUpdataEntity to IUpdateView,
 * but only when a view was supplied.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.MySocketClient;
import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.callback.CallBackInterface;
import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.CheckUpdataEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IUpdateView;
import com.vellator.doctor.logic.CheckVersionLogic;
import com.vellator.doctor.logic.DownloadLogic;
import com.vellator.doctor.logic.LogoutLogic;
import com.vellator.doctor.push.PushHttp;

public class LogoutPresenter {

    private Context context;
    private IBaseView iBaseView;
    private IUpdateView iUpdateView;
    private LogoutLogic logoutLogic;
    private CheckVersionLogic checkVersionLogic;
    private DownloadLogic downloadLogic;

    /**
     * The two-argument form is for screens that only sign out; the update fields stay null, so
     * "WhyNot" events are skipped by the iUpdateView check.
     */
    public LogoutPresenter(Context context,IBaseView iBaseView){
        this.context = context;
        this.iBaseView = iBaseView;
        logoutLogic = new LogoutLogic();

    }

    public LogoutPresenter(Context context,IBaseView iBaseView,IUpdateView iUpdateView){
        this.context = context;
        this.iBaseView = iBaseView;
        this.iUpdateView  = iUpdateView;
        logoutLogic = new LogoutLogic();

        checkVersionLogic = new CheckVersionLogic();
        downloadLogic = new DownloadLogic();
    }


    public void logout(){
        iBaseView.showLoading(context.getString(R.string.logout),false);
        logoutLogic.logout();
    }

    public void checkUpdate(){
        checkVersionLogic.checkVersion();
    }
    /**
     * The download result goes to cbi through DownloadLogic; onEventMainThread has no branch for
     * downloads.
     */
    public void downloadFile(String url,String filePath,CallBackInterface cbi){

        downloadLogic.download(url,filePath,cbi);
    }

    public void onEventMainThread(BaseEvent event) {
        if(TextUtils.isEmpty(event.getError())) {
            if("SignOut".equals(event.getAction())){
                // Loading is dismissed before the null check, so a response that can't be parsed
                // still clears the indicator.
                BaseEntity baseEntity = JsonUtil.parseData(event.getResponse(), BaseEntity.class);

                iBaseView.dismissLoading();

                if(baseEntity == null){
                    return;
                }else{
                    // On success the session state is cleared and navigation starts before the
                    // socket is closed and the push registration id is replaced with a fixed
                    // value.
                    if(baseEntity.getRetcode() == 0) {
                        DoctorApplication.userCache.setLogin(false);
                        DoctorApplication.userCache.setToken("");
                        iBaseView.go2Login();
                        /*断开socket连接*/
                        MySocketClient.socketClient.close();
                        PushHttp.INSTANCE.setUserRegistrationId("000000");
                    }else{
                        // Retcode 1000 also ends the session and goes to login, but it neither
                        // closes the socket nor changes the push registration.
                        if(baseEntity.getRetcode() == 1000) {
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }

                    }
                }
            }else if("WhyNot".equals(event.getAction())){


                // Guarded because the two-argument constructor leaves iUpdateView null.
                if(iUpdateView != null){

                    iBaseView.dismissLoading();
                    CheckUpdataEntity checkUpdataEntity = JsonUtil.parseData(event.getResponse(), CheckUpdataEntity.class);
                    if(checkUpdataEntity == null){
                        return;
                    }else{
                        if(checkUpdataEntity.getRetcode() == 0) {
                            iUpdateView.onUpdateSuccess(checkUpdataEntity);



                        }else{
                            iBaseView.dismissLoading();
                            iBaseView.showToast(checkUpdataEntity.getMessage());
                            iUpdateView.onUpdateFail();
                        }
                    }

                }


            }
        }else{
            // On a transport error only sign-out is handled; a failed version check sends no
            // callback to IUpdateView.
            if(event.getAction().equals("SignOut")) {
                if(!TextUtils.isEmpty(event.getError())){
                    iBaseView.showToast(event.getError());
                }

                iBaseView.dismissLoading();
            }
        }
    }
}
