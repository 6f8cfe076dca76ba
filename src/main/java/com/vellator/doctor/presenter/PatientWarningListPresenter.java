/*
 * Loads pages of patient warning records and deletes selected warnings. Each request goes to its
 * own logic object, and onEventMainThread dispatches results by action name. "PatientWarningList"
 * feeds the success or failure callbacks of IPatientWarningList with the event type.
 * "DeleteWaring" only tells the view when deletion succeeded and otherwise shows a toast. Retcode
 * 1000 on either action clears the cached login flag and token and opens login.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.patient.PatientWarningListEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IPatientWarningList;
import com.vellator.doctor.logic.DeleteWarnLogic;
import com.vellator.doctor.logic.PatientWarningListLogic;

import java.util.List;

public class PatientWarningListPresenter {
    Context context;
    private IBaseView iBaseView;
    private IPatientWarningList iPatientWarningList;
    private PatientWarningListLogic patientWarningListLogic;
    private DeleteWarnLogic deleteWarnLogic;

    public PatientWarningListPresenter(Context context, IBaseView iBaseView, IPatientWarningList iPatientWarningList) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iPatientWarningList = iPatientWarningList;
        patientWarningListLogic = new PatientWarningListLogic();
        deleteWarnLogic = new DeleteWarnLogic();
    }

    /**
     * 患者预警列表
     */
    public void getPatienWarningList(int type, int pageSize,int pageNo, String abnormalCondition, String serviceId,String remindType) {
        // The abnormalCondition, serviceId and remindType filters are passed through unchanged,
        // and no loading dialog is opened here.
        patientWarningListLogic.getWarningHistoryList(type, pageSize,pageNo, abnormalCondition, serviceId,remindType);
    }

    /**
     * 删除异常情况
     */
    public void deleteWarn(int type, List<Integer> warningIds) {
        // warningIds is handed over as given, with no check here for an empty list.
        deleteWarnLogic.deleteWarn(type, warningIds);
    }

    public void onEventMainThread(BaseEvent event) {
        if (TextUtils.isEmpty(event.getError())) {
            switch (event.getAction()) {
                case "PatientWarningList":{
                    iBaseView.dismissLoading();
                    PatientWarningListEntity patientListEntity = JsonUtil.parseData(event.getResponse(), PatientWarningListEntity.class);
                    if (patientListEntity == null) {
                        // A null parse returns after dismissing loading, without any view
                        // callback.
                        return;
                    }
                    if (patientListEntity.getRetcode() == 0) {
                        iPatientWarningList.onPatientWarningListSuccess(patientListEntity,event.getType());
                    } else {
                        // 1000: 登录失效
                        if (patientListEntity.getRetcode() == 1000){
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }
                        iBaseView.showToast(patientListEntity.getMessage());
                        iPatientWarningList.onPatientWarningListFail(event.getType());
                    }
                    break;
                }
                case "DeleteWaring":{
                    iBaseView.dismissLoading();
                    BaseEntity model = JsonUtil.parseData(event.getResponse(), BaseEntity.class);
                    if (model == null) {
                        return;
                    }
                    if (model.getRetcode() == 0) {
                        iPatientWarningList.deleteChildItemSucc();
                    } else {
                        // Falls back to the delete_fail string when the server message is empty,
                        // so the toast is never blank.
                        String tip = model.getMessage();
                        if(TextUtils.isEmpty(tip)){
                            tip = context.getString(R.string.delete_fail);
                        }
                        // Unlike the list branch, the toast comes before the 1000 check, and there
                        // is no failure callback for deletion.
                        iBaseView.showToast(tip);
                        if (model.getRetcode() == 1000) {
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }
                    }
                    break;
                }
            }
        } else {
            if (event.getAction().equals("PatientWarningList")) {
                iBaseView.dismissLoading();
                iBaseView.showToast(event.getError());
                iPatientWarningList.onPatientWarningListFail(event.getType());
            }else if(event.getAction().equals("DeleteWaring")){
                iBaseView.dismissLoading();
                // A failed delete request only shows the error, and the list in the view is left
                // as it is.
                iBaseView.showToast(event.getError());
            }
        }
    }
}
