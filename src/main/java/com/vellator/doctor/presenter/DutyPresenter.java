/*
 * Drives the duty schedule screen. getDuties asks DutyLogic to send the request, and the reply
 * later arrives as a BaseEvent on onEventMainThread. That method checks, in order, the action, the
 * transport error, parsing, the retcode and the data. Each failing check calls one view method and
 * returns, so each handled reply leads to exactly one outcome on IDutyView.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.DutyEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IDutyView;
import com.vellator.doctor.logic.DutyLogic;

/**
 * 主责医生排班
 */
public class DutyPresenter {
    private Context context;
    private IBaseView iBaseView;
    private IDutyView iDutyView;
    private DutyLogic dutyLogic;

    public DutyPresenter(Context context, IBaseView iBaseView, IDutyView iDutyView) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iDutyView = iDutyView;
        // Each presenter owns its own DutyLogic, made once in the constructor.
        dutyLogic = new DutyLogic();
    }

    /**
     * Only the request is sent here; the result comes back through onEventMainThread.
     */
    public void getDuties(){
        dutyLogic.getDuties();
    }

    /**
     * Only the duty reply is handled; other actions are ignored.
     */
    public void onEventMainThread(BaseEvent baseEvent){
        if (!"DutyList".equals(baseEvent.getAction())) {
            return;
        }
        // hideLoading runs before any outcome is chosen, so every DutyList reply stops the loading
        // indicator, even a failed one.
        iDutyView.hideLoading();
        if (!TextUtils.isEmpty(baseEvent.getError())) {
            // A non-empty error means the request itself failed, so the response is not parsed.
            iDutyView.showNoNet(baseEvent.getError());
            return;
        }
        DutyEntity dutyEntity = JsonUtil.parseData(baseEvent.getResponse(), DutyEntity.class);
        if (dutyEntity == null) {
            // A null parse result is shown as the generic network error string.
            iDutyView.showError(context.getString(R.string.net_error));
            return;
        }
        if (dutyEntity.getRetcode() != 0) {
            // Retcode 1000 clears the login state and token and opens the login page. The error
            // is still shown after that.
            if (dutyEntity.getRetcode() == 1000) {
                DoctorApplication.userCache.setLogin(false);
                DoctorApplication.userCache.setToken("");
                iBaseView.go2Login();
            }
            iDutyView.showError(dutyEntity.getMessage());
            return;
        }
        // A missing week is "no duty" for every day. An empty one reaches updateDuty, which marks
        // every day without an entry as having no duty.
        if (dutyEntity.data == null) {
            iDutyView.showNoData(context.getString(R.string.duty_no_duty));
            return;
        }
        // Reached only when the retcode is 0 and data is non-null.
        iDutyView.updateDuty(dutyEntity);
    }
}
