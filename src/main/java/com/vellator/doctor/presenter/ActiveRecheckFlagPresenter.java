/*
 * Presenter that sends a list of flag ids and a record id to be activated, then turns the
 * resulting "ActiveRecheckFlag" event into view calls. activeRecheckFlag shows a loading dialog
 * and starts the request through ActiveRecheckFlagLogic. The result arrives later as a BaseEvent
 * passed to onEventMainThread, and the dialog is dismissed only when that event is handled. Events
 * for other actions are ignored.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.ActiveRecheckFlagEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.iview.IActiveRecheckFlagView;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.logic.ActiveRecheckFlagLogic;

import java.util.List;

public class ActiveRecheckFlagPresenter {

    Context context;
    private IBaseView iBaseView;
    private IActiveRecheckFlagView iActiveRecheckFlagView;
    private ActiveRecheckFlagLogic activeRecheckFlagLogic;

    public ActiveRecheckFlagPresenter(Context context, IBaseView iBaseView, IActiveRecheckFlagView iActiveRecheckFlagView) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iActiveRecheckFlagView = iActiveRecheckFlagView;
        this.activeRecheckFlagLogic = new ActiveRecheckFlagLogic();
    }

    public void activeRecheckFlag(List<Long> flagIds,long recordId){
        iBaseView.showLoading(context.getString(R.string.please_wait), false);
        activeRecheckFlagLogic.activeRecheckFlags(flagIds,recordId);

    }

    /**
     * An empty error string means the request completed and the response is parsed; otherwise the
     * error text is shown. Both paths dismiss the loading dialog before any other view call. Each
     * path ends in exactly one success or fail callback.
     */
    public void onEventMainThread(BaseEvent event) {
        if (TextUtils.isEmpty(event.getError())) {
            switch (event.getAction()) {
                case "ActiveRecheckFlag":

                    iBaseView.dismissLoading();
                    ActiveRecheckFlagEntity recheckFlagEntity= JsonUtil.parseData(event.getResponse(),ActiveRecheckFlagEntity.class);
                    if (recheckFlagEntity==null){
                        iActiveRecheckFlagView.onActiveRecheckFlagFail();
                        return;
                    }
                    if (recheckFlagEntity.getRetcode()!=0){
                        // Retcode 1000 also clears the cached login flag and token and sends the
                        // user to login. The message toast and the fail callback still follow.
                        if (recheckFlagEntity.getRetcode() == 1000) {
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }
                        iBaseView.showToast(recheckFlagEntity.getMessage());
                        iActiveRecheckFlagView.onActiveRecheckFlagFail();
                        return;
                    }

                    iActiveRecheckFlagView.onActiveRecheckFlagSuccess(recheckFlagEntity);

                    break;
                default:
                    break;
            }
        } else {
            String action = event.getAction();
            switch (action) {
                case "ActiveRecheckFlag":
                    iBaseView.dismissLoading();
                    iBaseView.showToast(event.getError());
                    iActiveRecheckFlagView.onActiveRecheckFlagFail();
                    break;

                default:
                    break;
            }
        }

    }

}
