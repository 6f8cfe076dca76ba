/*
 * Presents a video consultation screen. agreeVedio, getServiceDetail and finishService each start
 * a request through their own logic object, and onEventMainThread dispatches the resulting
 * BaseEvent by action. "VideoDetail" and "AgreeVideo" both go through getServiceDetailSuccess,
 * which either marks the meeting as agreed or sets up the whole view from the service's state,
 * while "finishVideoService" tells the view the service has ended. The fromApply flag, fixed at
 * construction, selects a reduced layout for the detail view, and failures are shown as a toast
 * with the error or a network-error string.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.service.ServiceDetailEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IMeetingView;
import com.vellator.doctor.logic.AgreeVedioLogic;
import com.vellator.doctor.logic.FinishServiceLogic;
import com.vellator.doctor.logic.ServiceDetailLogic;

public class MeetingPresenter {
    private Context context;
    private IBaseView iBaseView;
    private IMeetingView iMeetingView;
    private AgreeVedioLogic agreeVedioLogic;
    private ServiceDetailLogic serviceDetailLogic;
    private FinishServiceLogic finishServiceLogic;

    /**
     * When true, the detail view shows the apply image, apply time and description and hides the
     * finish button in every state; only state 1 adds anything further.
     */
    private boolean fromApply;

    public MeetingPresenter(Context context, IBaseView iBaseView, IMeetingView iMeetingView,boolean fromApply) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iMeetingView = iMeetingView;
        this.fromApply = fromApply;
        agreeVedioLogic = new AgreeVedioLogic();
        serviceDetailLogic = new ServiceDetailLogic();
        finishServiceLogic = new FinishServiceLogic();
    }

    /**
     * None of the three request methods shows a loading indicator, although the event handling
     * below dismisses one.
     */
    public void agreeVedio(int serviceId,int id) {
        agreeVedioLogic.agreeVedio(serviceId,id);
    }

    public void getServiceDetail(int serviceType,int id) {
        serviceDetailLogic.getServiceDetail(serviceType,id);
    }

    public void finishService(int serviceId,int type){
        finishServiceLogic.finishService(serviceId,type);
    }

    public void onEventMainThread(BaseEvent event) {
        // Dismissed for every event, including actions this presenter doesn't handle.
        iBaseView.dismissLoading();
        if(TextUtils.isEmpty(event.getError())) {
            String action = event.getAction();


            // Actions without a case are ignored.
            switch (action){
                case "VideoDetail":
                    getServiceDetailSuccess(event);
                    break;
                // Agreeing reuses the detail handler because its response is also parsed as a
                // ServiceDetailEntity; the action name then decides which branch runs.
                case "AgreeVideo":
                    getServiceDetailSuccess(event);
                    break;
                case "finishVideoService":

                    BaseEntity baseEntity = JsonUtil.parseData(event.getResponse(), BaseEntity.class);

                    iBaseView.dismissLoading();

                    if(baseEntity == null){
                        return;
                    }else{
                        if(baseEntity.getRetcode() == 0) {

                            iMeetingView.finishService();

                        }else{
                            // Retcode 1000 clears the cached login flag and token and goes to
                            // login; other failure codes produce no view call.
                            if(baseEntity.getRetcode() == 1000) {
                                DoctorApplication.userCache.setLogin(false);
                                DoctorApplication.userCache.setToken("");
                                iBaseView.go2Login();
                            }

                        }
                    }
                    break;
            }
        }else{
            // Failures of "AgreeVideo" and "finishVideoService" only show a toast, while a failed
            // "VideoDetail" also updates the view's progress and error areas.
            if(event.getAction().equals("VideoDetail"))
                getServiceDetailFail(event);

            if(event.getAction().equals("AgreeVideo"))
                sendMsgFail(event);

            if(event.getAction().equals("finishVideoService"))
                sendMsgFail(event);
        }
    }
    /**
     * Receives both the agree and the detail responses. A missing entity or missing data calls
     * sendAgreeError for either action, before the retcode is checked. With retcode 0,
     * "AgreeVideo" only marks the meeting as agreed, while "VideoDetail" resets the view and then
     * lays it out by state.
     */
    void getServiceDetailSuccess(BaseEvent event){

        ServiceDetailEntity serviceDetailEntity = JsonUtil.parseData(event.getResponse(), ServiceDetailEntity.class);
        iBaseView.dismissLoading();
        if(serviceDetailEntity==null||serviceDetailEntity.getData()==null){
            iMeetingView.sendAgreeError();
            return;
        }else{

            if(serviceDetailEntity.getRetcode() == 0){
                if(event.getAction().equals("AgreeVideo")){
                    iMeetingView.setAgreeMeeting(true);
                }else{


                    // These three calls run for every successful detail response, before the
                    // state-specific calls, so each state branch starts from the same base.
                    iMeetingView.init();
                    iMeetingView.showProgress();
                    iMeetingView.showOK();

                    int state = serviceDetailEntity.getData().getState();
                    // Example: with fromApply true and state 2, the view gets the apply image,
                    // apply time and description, and the finish button stays hidden; the finish
                    // time and connect number are not shown.
                    if(fromApply){
                        iMeetingView.changeToApplyImg();
                        iMeetingView.showApplyTime(serviceDetailEntity.getData().getApplyTime());
                        iMeetingView.showInfo(serviceDetailEntity.getData().getDesc());
                        iMeetingView.dismisFinishButton();

                        if(state ==1){                  //待接入
                            iMeetingView.showAgreeButton();
                        }else{
                            iMeetingView.dismisFinishButton();
                        }


                    }else{
                        // Outside the apply flow, states 1, 2 and 4 each get their own layout; any
                        // other state leaves only the base init, progress and OK calls.
                        if(state ==1){                  //待接入
                            iMeetingView.showApplyTime(serviceDetailEntity.getData().getApplyTime());
                            iMeetingView.showInfo(serviceDetailEntity.getData().getDesc());
                            iMeetingView.dismisFinishButton();
                            iMeetingView.showAgreeButton();
                        }else if(state ==2){            //已结束
                            // The finished layout stops the counter and disables progress, then
                            // hides the timer and the finish and video buttons.
                            iMeetingView.showFinishImage();
                            iMeetingView.showApplyTime(serviceDetailEntity.getData().getApplyTime());
                            iMeetingView.showInfo(serviceDetailEntity.getData().getDesc());
                            iMeetingView.showFinishTime(serviceDetailEntity.getData().getFinishTime());
                            iMeetingView.showNo(serviceDetailEntity.getData().getConnectNum());
                            iMeetingView.stopCount();
                            iMeetingView.disableProgress();
                            iMeetingView.dismissTimeCounter();
                            iMeetingView.dismisFinishButton();
                            iMeetingView.dismissVideoButton();
                        }else if(state ==4){            //进行中
                            // The running state passes the full detail data to the view, shows the
                            // clock and timer, enables progress, and calls startCount last.
                            iMeetingView.setServiceDetailData(serviceDetailEntity.getData());
                            iMeetingView.showApplyTime(serviceDetailEntity.getData().getApplyTime());
                            iMeetingView.showInfo(serviceDetailEntity.getData().getDesc());
                            iMeetingView.dismissFinishTime();
                            iMeetingView.showNo(serviceDetailEntity.getData().getConnectNum());
                            iMeetingView.showClock();
                            iMeetingView.showTimeCounter();
                            iMeetingView.enableProgress();
                            iMeetingView.showFinishButton();
                            iMeetingView.startCount();

                        }
                    }

                }


            }else{

                // Same session reset as in the finish branch; other non-zero retcodes produce no
                // view call.
                if(serviceDetailEntity.getRetcode() == 1000) {
                    DoctorApplication.userCache.setLogin(false);
                    DoctorApplication.userCache.setToken("");
                    iBaseView.go2Login();
                }
            }

        }

    }

    /**
     * Falls back to the net_error string when the event carries no message, then shows it both as
     * a toast and in the meeting view's error area.
     */
    void getServiceDetailFail(BaseEvent event){

        iBaseView.dismissLoading();


        String errorMsg = event.getError();
        if(TextUtils.isEmpty(errorMsg)) {
            errorMsg = context.getString(R.string.net_error);
        }

        iBaseView.showToast(errorMsg);

        iMeetingView.dismissProgress();
        iMeetingView.showError(errorMsg);
    }

    /**
     * Same fallback as getServiceDetailFail, but it only shows a toast and leaves the meeting view
     * untouched.
     */
    private void sendMsgFail(BaseEvent event) {
        iBaseView.dismissLoading();

        String errorMsg = event.getError();
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = context.getString(R.string.net_error);
        }

        iBaseView.showToast(errorMsg);
    }
}
