/*
 * Requests the detail of one follow-up by id and hands the parsed FollowUpDetail result to the
 * detail view. onEventMainThread ignores other actions and reports a parse failure or a nonzero
 * retcode as an error. On retcode 1000 it also clears the cached login flag and token and opens
 * login before showing the server message.
 */
package com.vellator.doctor.presenter;

import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.followup.FollowUpDetailEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IFollowUpDetailView;
import com.vellator.doctor.logic.FollowUpDetailLogic;

/**
 * 随访详情
 */
public class FollowUpDetailPresenter {

    private FollowUpDetailLogic mLogic;

    private IBaseView iBaseView;
    private IFollowUpDetailView detailView;

    public FollowUpDetailPresenter(IBaseView iBaseView, IFollowUpDetailView detailView) {
        this.iBaseView = iBaseView;
        this.detailView = detailView;
        mLogic = new FollowUpDetailLogic();

    }

    public void getFollowUpDetail(int id){
        mLogic.getFollowUpDetail(id);
    }

    public void onEventMainThread(BaseEvent baseEvent){
        if(!"FollowUpDetail".equals(baseEvent.getAction())) {
            return;
        }
        FollowUpDetailEntity entity = JsonUtil.parseData(baseEvent.getResponse(), FollowUpDetailEntity.class);

        // A response that cannot be parsed, such as a failed request, is reported as an error.
        if (entity == null) {
            // String.valueOf turns a null error into the text null, so showError always receives a
            // non-null string.
            detailView.showError(String.valueOf(baseEvent.getError()));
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
            detailView.showError(entity.getMessage());
            return;
        }

        // A success with no data returns without a view call, leaving the view as it is.
        if (entity.data == null) {
            return;
        }

        detailView.showDetail(entity.data);

    }
}
