/*
 * Presents a patient's consult list and the state of a consult service. Each request method passes
 * its parameters to a logic object. onEventMainThread later receives BaseEvent results, picks a
 * branch by action name, parses the JSON response and reports success or failure to
 * IPatientConsultList, while IBaseView handles loading, toasts and the login screen. A retcode of
 * 0 is success. 1000 clears the cached login flag and token before opening login, and every
 * nonzero code also shows the server message and calls the failure callback. Events with other
 * action names are ignored.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.consult.ConsultServiceStateQueryEntity;
import com.vellator.doctor.entity.patient.PatientConsultListEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IPatientConsultList;
import com.vellator.doctor.logic.ConsultServiceStateQueryLogic;
import com.vellator.doctor.logic.PatientConsultListLogic;

public class PatientConsultListPresenter {
    /**
     * Used only to read string resources, such as the loading text.
     */
    Context context;
    private IBaseView iBaseView;
    private IPatientConsultList iPatientConsultList;
    private PatientConsultListLogic patientConsultListLogic;
    private ConsultServiceStateQueryLogic consultServiceStateQueryLogic;

    public PatientConsultListPresenter(Context context, IBaseView iBaseView, IPatientConsultList iPatientConsultList) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iPatientConsultList = iPatientConsultList;
        patientConsultListLogic = new PatientConsultListLogic();
        consultServiceStateQueryLogic = new ConsultServiceStateQueryLogic();
    }

    /**
     * 患者咨询列表
     */
    public void getPatienConsultList(int type, int pageSize,int pageNo, String serviceId, String messageType) {
        // No loading dialog is opened here, though the "PatientConsultList" handler still calls
        // dismissLoading on every outcome.
        patientConsultListLogic.getConsultList(type, pageSize,pageNo, serviceId, messageType);
    }

    /**
     * 服务状态
     */
    public void consultServiceStateQuery(long consultId, int groupId,String patientId) {
        // The second argument is true here. The dialog is closed in both the success and the error
        // branch for "ConsultServiceStateQuery".
        iBaseView.showLoading(context.getString(R.string.please_wait),true);
        consultServiceStateQueryLogic.consultServiceStateQuery(consultId, groupId, patientId);
    }

    public void onEventMainThread(BaseEvent event) {
        // A null or empty error means there is a body to parse; otherwise only the error text is
        // shown.
        if (TextUtils.isEmpty(event.getError())) {
            switch (event.getAction()) {
                case "PatientConsultList":{
                    iBaseView.dismissLoading();
                    // If parsing gives null, the handler returns with the dialog already dismissed
                    // but calls neither the success nor the failure method of the view.
                    PatientConsultListEntity patientConsultListEntity = JsonUtil.parseData(event.getResponse(), PatientConsultListEntity.class);
                    if (patientConsultListEntity == null) {
                        return;
                    }
                    if (patientConsultListEntity.getRetcode() == 0) {
                        // event.getType() is passed back unchanged so the view can match the
                        // result to the list it asked for.
                        iPatientConsultList.onPatientConsultListSuccess(patientConsultListEntity,event.getType());
                    } else {
                        // 1000: 登录失效
                        if (patientConsultListEntity.getRetcode() == 1000){
                            // The login flag and token are cleared before go2Login; the toast and
                            // failure callback below still run afterwards.
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }
                        iBaseView.showToast(patientConsultListEntity.getMessage());
                        iPatientConsultList.onPatientConsultListFail(event.getType());
                    }
                    break;
                }
                case "ConsultServiceStateQuery":{
                    iBaseView.dismissLoading();
                    ConsultServiceStateQueryEntity model = JsonUtil.parseData(event.getResponse(), ConsultServiceStateQueryEntity.class);
                    if (model == null) {
                        return;
                    }
                    if (model.getRetcode() == 0) {
                        iPatientConsultList.onConsultServiceStateQuerySuccess(model);
                    } else {
                        if (model.getRetcode() == 1000) {
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }
                        iBaseView.showToast(model.getMessage());
                        iPatientConsultList.onConsultServiceStateQueryFail();
                    }
                    break;
                }
            }
        } else {
            if (event.getAction().equals("PatientConsultList")) {
                iBaseView.dismissLoading();
                // The transport error text is shown as it arrived, followed by the same failure
                // callback the retcode path uses.
                iBaseView.showToast(event.getError());
                iPatientConsultList.onPatientConsultListFail(event.getType());
            }else if(event.getAction().equals("ConsultServiceStateQuery")){
                iBaseView.dismissLoading();
                iBaseView.showToast(event.getError());
                iPatientConsultList.onConsultServiceStateQueryFail();
            }
        }
    }
}
