/*
 * Loads a patient's doctor groups and the group query parameters through two logic objects and
 * routes their result events to the query view. doctorGroupQuery shows a loading message that only
 * the DoctorGroupQuery branches dismiss; the parameter request shows none. For both actions, a
 * transport error or nonzero retcode toasts a message and reports failure, and retcode 1000 also
 * clears the cached login flag and token. A parsed success goes to the view. The group result also
 * tells an empty item list apart from a failure.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.doctor.DoctorGroupQueryEntity;
import com.vellator.doctor.entity.doctor.DoctorGroupQueryParameterEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IDoctorGroupQueryView;
import com.vellator.doctor.logic.DoctorGroupQueryLogic;
import com.vellator.doctor.logic.DoctorGroupQueryParameterLogic;

public class DoctorGroupQueryPresenter {

    Context context;
    private IBaseView iBaseView;
    private IDoctorGroupQueryView iDoctorGroupQueryView;
    private DoctorGroupQueryLogic doctorGroupQueryLogic;
    private DoctorGroupQueryParameterLogic doctorGroupQueryParameterLogic;


    public DoctorGroupQueryPresenter(Context context, IBaseView iBaseView, IDoctorGroupQueryView iDoctorGroupQueryView) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iDoctorGroupQueryView = iDoctorGroupQueryView;
        doctorGroupQueryLogic = new DoctorGroupQueryLogic();
        doctorGroupQueryParameterLogic = new DoctorGroupQueryParameterLogic();
    }


    public void doctorGroupQuery(String patientId, int groupId) {
        iBaseView.showLoading(context.getString(R.string.please_wait), false);
        doctorGroupQueryLogic.doctorGroupQuery(patientId, groupId);
    }


    public void getDoctorGroupQueryParameter() {
        doctorGroupQueryParameterLogic.getDoctorGroupQueryParameter();
    }


    public void onEventMainThread(BaseEvent baseEvent) {
        if (TextUtils.isEmpty(baseEvent.getError())) {
            switch (baseEvent.getAction()) {
                case "DoctorGroupQueryParameter":
                    // Parameter results leave the loading indicator alone, since
                    // getDoctorGroupQueryParameter never shows one.
                    DoctorGroupQueryParameterEntity doctorDoctorGroupQueryParameterEntity = JsonUtil.parseData(baseEvent.getResponse(), DoctorGroupQueryParameterEntity.class);
                    // An unparseable parameter response returns without any view call, while an
                    // unparseable group response below reports an error.
                    if (doctorDoctorGroupQueryParameterEntity == null) {
                        return;
                    }

                    if (doctorDoctorGroupQueryParameterEntity.getRetcode() != 0) {
                        // Retcode 1000 only clears the cached login state here; no login screen is
                        // opened, and the failure toast and callback still run.
                        if (doctorDoctorGroupQueryParameterEntity.getRetcode() == 1000) {
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                        }
                        iBaseView.showToast(doctorDoctorGroupQueryParameterEntity.getMessage());
                        iDoctorGroupQueryView.onDoctorGroupQueryParameterFail();
                        return;
                    }

                    iDoctorGroupQueryView.onDoctorGroupQueryParameterSuccess(doctorDoctorGroupQueryParameterEntity);
                    break;
                case "DoctorGroupQuery":
                    // Loading is dismissed before parsing, so it ends on every DoctorGroupQuery
                    // result, including rejected ones.
                    iBaseView.dismissLoading();

                    DoctorGroupQueryEntity doctorDoctorGroupQueryEntity = JsonUtil.parseData(baseEvent.getResponse(), DoctorGroupQueryEntity.class);
                    if (doctorDoctorGroupQueryEntity == null) {
                        iDoctorGroupQueryView.showDoctorGroupQueryError();
                        return;
                    }

                    if (doctorDoctorGroupQueryEntity.getRetcode() != 0) {
                        if (doctorDoctorGroupQueryEntity.getRetcode() == 1000) {
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                        }
                        iBaseView.showToast(doctorDoctorGroupQueryEntity.getMessage());
                        iDoctorGroupQueryView.showDoctorGroupQueryError();
                        return;
                    }

                    // A null data object, a null item list and an empty list all count as an empty
                    // result rather than an error; for example, a successful response with an
                    // empty itemList shows the empty state.
                    if (doctorDoctorGroupQueryEntity.data == null
                            || doctorDoctorGroupQueryEntity.data.itemList == null
                            || doctorDoctorGroupQueryEntity.data.itemList.isEmpty()) {

                        iDoctorGroupQueryView.showDoctorGroupQueryEmpty();
                        return;
                    }
                    iDoctorGroupQueryView.showDoctorGroup(doctorDoctorGroupQueryEntity);
                default:
                    break;
            }
        } else {
            // Transport errors are split by action so each request gets its own failure callback;
            // only the group query has a loading message to dismiss.
            if (baseEvent.getAction().equals("DoctorGroupQuery")) {
                iBaseView.dismissLoading();
                iBaseView.showToast(baseEvent.getError());
                iDoctorGroupQueryView.showDoctorGroupQueryError();
            } else if (baseEvent.getAction().equals("DoctorGroupQueryParameter")) {
                iBaseView.showToast(baseEvent.getError());
                iDoctorGroupQueryView.onDoctorGroupQueryParameterFail();
            }

        }
    }
}
