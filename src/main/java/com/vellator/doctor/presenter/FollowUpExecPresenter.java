/*
 * Submits the execution of a follow-up visit and reports the ExecuteFollowUp result to the exec
 * view. The shorter overload forwards to the full one. Results are parsed only as BaseEntity, so
 * the view receives just the server message: showSuccess on retcode 0, showError otherwise.
 * Retcode 1000 also clears the cached login flag and token and opens login.
 */
package com.vellator.doctor.presenter;

import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IFollowUpExecView;
import com.vellator.doctor.logic.FollowUpExecLogic;

/**
 * 随访执行
 */
public class FollowUpExecPresenter {
    private FollowUpExecLogic mLogic;

    private IBaseView iBaseView;
    private final IFollowUpExecView execView;

    public FollowUpExecPresenter(IBaseView iBaseView, IFollowUpExecView execView) {
        this.iBaseView = iBaseView;
        this.execView = execView;
        mLogic = new FollowUpExecLogic();
    }

    public void execFollowUpDetail(int id, int visitWay, String remark, long visitTime,
                                   int groupId, String remindId, int remindTemplateId, long nextVisitTime, int status) {
        // All nine values go to the logic as given; this presenter does not check ids or times.
        mLogic.execFollowUpDetail(id, visitWay, remark, visitTime, groupId, remindId, remindTemplateId, nextVisitTime, status);
    }

    /**
     * Overload without a next visit. It passes an empty remindId, remindTemplateId 0 and
     * nextVisitTime 0.
     */
    public void execFollowUpDetail(int id, int visitWay, String remark, long visitTime,
                                   int groupId, int status) {
        execFollowUpDetail(id, visitWay, remark, visitTime, groupId, "", 0, 0, status);
    }

    /**
     * Events of every other action reach this handler and are dropped by the check below.
     */
    public void onEventMainThread(BaseEvent baseEvent) {
        if (!"ExecuteFollowUp".equals(baseEvent.getAction())) {
            return;
        }

        BaseEntity entity = JsonUtil.parseData(baseEvent.getResponse(), BaseEntity.class);

        // A response that does not parse returns with no view call, so neither success nor error
        // is shown.
        if (entity == null) {
            return;
        }

        if (entity.getRetcode() != 0) {
            if (entity.getRetcode() == 1000) {
                DoctorApplication.userCache.setLogin(false);
                DoctorApplication.userCache.setToken("");
                iBaseView.go2Login();
            }
            // The server message is shown for every nonzero retcode, including 1000 after login is
            // opened.
            execView.showError(entity.getMessage());
            return;
        }

        execView.showSuccess(entity.getMessage());
    }
}
