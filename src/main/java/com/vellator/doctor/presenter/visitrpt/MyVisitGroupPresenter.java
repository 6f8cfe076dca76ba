/*
 * Loads the user's visit groups and sends the list to IMyVisitGroupView. loadData calls the logic
 * object with no arguments. The reply returns as a BaseEvent, and only the "ActVisitGroup" action
 * is handled. On success the entity's data field goes to loadSuccess. An event error becomes a
 * toast, and a retcode of 1000 resets the cached login and opens login.
 */
package com.vellator.doctor.presenter.visitrpt;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.visitrpt.MyVisitGroupEntity;
import com.vellator.doctor.iview.IMyVisitGroupView;
import com.vellator.doctor.logic.MyVisitGroupLogic;

public class MyVisitGroupPresenter {

    private IMyVisitGroupView iBaseView;
    private MyVisitGroupLogic logic;
    private Context context;

    public MyVisitGroupPresenter(Context context, IMyVisitGroupView baseView) {
        this.context = context;
        this.iBaseView = baseView;
        logic = new MyVisitGroupLogic();
    }

    public void loadData() {
        logic.loadData();
    }

    public void onEventMainThread(BaseEvent baseEvent) {
        // Events with any other action return here and leave the loading indicator untouched.
        if (!baseEvent.getAction().equals("ActVisitGroup")) {
            return;
        }
        if (TextUtils.isEmpty(baseEvent.getError())) {
            MyVisitGroupEntity entity = JsonUtil.parseData(baseEvent.getResponse(), MyVisitGroupEntity.class);
            // Hiding the indicator before the null check means a reply that cannot be parsed still
            // ends the loading state, though the view gets no data callback.
            iBaseView.dismissLoading();
            if (entity == null) {
                return;
            }
            if (entity.getRetcode() == 0) {
                // Only the data field is passed, so the view never sees the retcode or message of
                // a successful reply.
                iBaseView.loadSuccess(entity.data);
            } else {
                if (entity.getRetcode() == 1000) {
                    DoctorApplication.userCache.setLogin(false);
                    DoctorApplication.userCache.setToken("");
                    iBaseView.go2Login();
                }
            }
        } else {
            if (!TextUtils.isEmpty(baseEvent.getError())) {
                iBaseView.showToast(baseEvent.getError());
            }
            iBaseView.dismissLoading();
        }
    }
}
