/*
 * Presenter for the warning list and for deleting warnings. getAlarm and deleteWarn only start
 * requests through AlarmLogic and DeleteWarnLogic. The results come back as "warningList" and
 * "DeleteWaring" events, passed to onEventMainThread together with a flag that decides whether
 * prompt views may be shown. For the list, it reports an index of 1 to the view when groups were
 * loaded and 0 otherwise. Except after a non-zero retcode, it also reports a group count before
 * delivering the data.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.WarningResultEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IRefreshView;
import com.vellator.doctor.logic.AlarmLogic;
import com.vellator.doctor.logic.DeleteWarnLogic;

public class AlarmPresenter {
    private IRefreshView iRefreshView;
    private IBaseView iBaseView;
    private AlarmLogic alarmLogic;
    private Context context;
    private DeleteWarnLogic deleteWarnLogic;

    public AlarmPresenter(IRefreshView iRefreshView, IBaseView iBaseView, Context context) {

        this.iRefreshView = iRefreshView;
        this.iBaseView = iBaseView;
        this.alarmLogic = new AlarmLogic();
        this.context = context;
        this.deleteWarnLogic = new DeleteWarnLogic();
    }

    /**
     * The second argument to DeleteWarnLogic is null in this call; the type is passed through
     * unchanged.
     */
    public void deleteWarn(int type) {
        deleteWarnLogic.deleteWarn(type, null);
    }

    /**
     * isShowPrompt gates only the showPromptView calls; index, count, refresh and login handling
     * run regardless. Prompt type 1 is used for empty or server-error states, and type 2 for
     * failed requests.
     */
    public void onEventMainThread(BaseEvent event, boolean isShowPrompt) {
        if (TextUtils.isEmpty(event.getError())) {
            switch (event.getAction()) {
                case "warningList":
                    WarningResultEntity warningResultEntity = JsonUtil.parseData(event.getResponse(), WarningResultEntity.class);
                    // Refreshing is dismissed before the null check, so every outcome of a
                    // completed request stops the refresh indicator.
                    iRefreshView.dismissRefreshing();
                    if (warningResultEntity == null) {
                        String noData = context.getString(R.string.no_data_alarm);
                        if (isShowPrompt) {
                            iRefreshView.showPromptView(1, noData);
                        }
                        iRefreshView.sendAlarmCount(0);
                        iRefreshView.sendAlarmIndex(0);
                        return;
                    }
                    // A non-zero retcode shows the server message, or no_data_alarm when there is
                    // none. This path sets the index to 0 but leaves the count untouched.
                    if (warningResultEntity.getRetcode() != 0) {
                        String errorMsg = warningResultEntity.getMessage();
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = context.getString(R.string.no_data_alarm);
                        }

                        if (isShowPrompt) {
                            iRefreshView.showPromptView(1, errorMsg);
                        }


                        if (warningResultEntity.getRetcode() == 1000) {
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }
                        iRefreshView.sendAlarmIndex(0);
                        return;
                    }
                    // Missing data, a missing groupAry and an empty groupAry are all treated as
                    // having no alarms.
                    if (warningResultEntity.getData() == null || warningResultEntity.getData().getGroupAry() == null || warningResultEntity.getData().getGroupAry().size() == 0) {
                        String noData = context.getString(R.string.no_data_alarm);
                        if (isShowPrompt) {
                            iRefreshView.showPromptView(1, noData);
                        }

                        iRefreshView.sendAlarmCount(0);
                        iRefreshView.sendAlarmIndex(0);
                        return;
                    }
                    // The count is the number of groups. For example, three groups send index 1
                    // and count 3, then the full entity goes to getAlarmSuccess.
                    iRefreshView.sendAlarmIndex(1);
                    iRefreshView.sendAlarmCount(warningResultEntity.getData().getGroupAry().size());
                    iRefreshView.getAlarmSuccess(warningResultEntity);
                    break;
                case "DeleteWaring":
                    // The loading dialog is dismissed before parsing, so a null result, which
                    // returns silently, still closes it.
                    BaseEntity deleteResult = JsonUtil.parseData(event.getResponse(), BaseEntity.class);
                    iBaseView.dismissLoading();
                    if (deleteResult == null) {
                        return;
                    }

                    if (deleteResult.getRetcode() != 0) {
                        String errorMsg = deleteResult.getMessage();
                        if (TextUtils.isEmpty(errorMsg)) {
                            errorMsg = context.getString(R.string.delete_fail);
                        }
                        iBaseView.showToast(errorMsg);
                        if (deleteResult.getRetcode() == 1000) {
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }
                        return;
                    }
                    // On success the view removes the deleted item itself; no list reload is
                    // requested here.
                    iRefreshView.deleteChildItem();
                    break;

            }


        } else {
            String action = event.getAction();
            switch (action) {
                case "warningList":
                    // A failed list request resets both index and count to 0 and uses prompt type
                    // 2.
                    iRefreshView.sendAlarmIndex(0);
                    iRefreshView.dismissRefreshing();
                    String error = event.getError();
                    if (TextUtils.isEmpty(error)) {
                        error = context.getString(R.string.net_error);
                    }
                    if (isShowPrompt) {
                        iRefreshView.showPromptView(2, error);
                    }
                    iRefreshView.sendAlarmCount(0);
                    break;
                case "DeleteWaring":
                    iBaseView.dismissLoading();
                    // Reuses the error variable declared in the warningList case, which stays in
                    // scope for the rest of the switch.
                    error = event.getError();
                    if (TextUtils.isEmpty(error)) {
                        error = context.getString(R.string.net_error);
                    }
                    iBaseView.showToast(error);
                    break;
            }
        }
    }


    /**
     * The arguments are passed to AlarmLogic unchanged; the result arrives as a warningList event.
     */
    public void getAlarm(int BeginDoctorId, int pageCount) {
        alarmLogic.getAlarm(BeginDoctorId, pageCount);
    }
}
