/*
 * Requests a paged statistic info list through StatisticInfoListLogic and reports the result to
 * IStatisticInfoList. The reply arrives as a "StatisticInfoList" BaseEvent. The event's type is
 * passed to both the success and the fail callback. A non-zero retcode toasts the server message,
 * and retcode 1000 also clears login and opens it.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.StatisticInfoListEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IStatisticInfoList;
import com.vellator.doctor.logic.StatisticInfoListLogic;

public class StatisticInfoListPresenter {
    Context context;
    private IBaseView iBaseView;
    private IStatisticInfoList iStatisticInfoList;
    private StatisticInfoListLogic statisticInfoListLogic;

    public StatisticInfoListPresenter(Context context, IBaseView iBaseView, IStatisticInfoList iStatisticInfoList) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iStatisticInfoList = iStatisticInfoList;
        statisticInfoListLogic = new StatisticInfoListLogic();
    }

    /**
     * pageNo, pageSize and type go straight to the logic, and the type later returns on the event
     * for the callbacks.
     */
    public void requestStatisticInfoList(int pageNo, int pageSize, int type){
        statisticInfoListLogic.requestStatisticInfoList(pageNo, pageSize, type);
    }


    public void onEventMainThread(BaseEvent event) {

        if (TextUtils.isEmpty(event.getError())) {
            switch (event.getAction()) {
                case "StatisticInfoList":
                    iBaseView.dismissLoading();
                    StatisticInfoListEntity entity = JsonUtil.parseData(event.getResponse(), StatisticInfoListEntity.class);
                    // A null parse result returns after dismissing loading, with no callback to
                    // the view.
                    if(entity == null){
                        return;
                    }
                    if (entity.getRetcode() != 0) {
                        if (entity.getRetcode() == 1000) {
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }
                        iBaseView.showToast(entity.getMessage());
                        iStatisticInfoList.responseStatisticFail(event.getType());
                        return;
                    }
                    iStatisticInfoList.responseStatisticSuccess(entity , event.getType());
                    break;
            }
        } else {
            // This branch does not check the action, so any event that carries an error reaches
            // responseStatisticFail.
            iBaseView.dismissLoading();
            iBaseView.showToast(event.getError());
            iStatisticInfoList.responseStatisticFail(event.getType());
        }
    }
}
