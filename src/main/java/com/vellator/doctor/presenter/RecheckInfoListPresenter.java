/*
 * Fetches a recheck info list through RecheckInfoListLogic and reports the outcome to
 * IRecheckInfoListView. Two request methods, getRecheckInfoList and getRecheckInfoListFirst, pass
 * the same query-type list and key to different logic calls. Both replies come back as a
 * "RecheckInfoList" BaseEvent. The event's type value is passed unchanged to every success and
 * fail callback, and that is how the view learns which reply it is handling.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.Inspect.RecheckInfoListEntity;
import com.vellator.doctor.entity.Inspect.RecheckInfoListQueryTypeInfoRequestData;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IRecheckInfoListView;
import com.vellator.doctor.logic.RecheckInfoListLogic;

import java.util.List;

public class RecheckInfoListPresenter {
    Context context;
    private IBaseView iBaseView;
    private IRecheckInfoListView iRecheckInfoListView;
    private RecheckInfoListLogic recheckInfoListLogic;

    public RecheckInfoListPresenter(Context context, IBaseView iBaseView, IRecheckInfoListView iRecheckInfoListView) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iRecheckInfoListView = iRecheckInfoListView;
        recheckInfoListLogic = new RecheckInfoListLogic();
    }



    /**
     * Neither request method shows loading, though the reply handlers call dismissLoading.
     */
    public void getRecheckInfoList(List<RecheckInfoListQueryTypeInfoRequestData> list, String queryKey){
        recheckInfoListLogic.getRecheckInfoList(list , queryKey);
    }

    public void getRecheckInfoListFirst(List<RecheckInfoListQueryTypeInfoRequestData> list, String queryKey){
        recheckInfoListLogic.getRecheckInfoListFirst(list , queryKey);
    }

    public void onEventMainThread(BaseEvent event) {

        if (TextUtils.isEmpty(event.getError())) {
            switch (event.getAction()) {
            case "RecheckInfoList":
                iBaseView.dismissLoading();
                // A null parse result still reaches the fail callback with the event type, so the
                // view hears about every reply.
                RecheckInfoListEntity entity = JsonUtil.parseData(event.getResponse(), RecheckInfoListEntity.class);
                if(entity == null){
                    iRecheckInfoListView.onRecheckInfoListFail(event.getType());
                    return;
                }
                if (entity.getRetcode() != 0) {
                    // Retcode 1000 clears the cached login state and opens login, and then the
                    // message is still toasted and the fail callback still runs.
                    if (entity.getRetcode() == 1000) {
                        DoctorApplication.userCache.setLogin(false);
                        DoctorApplication.userCache.setToken("");
                        iBaseView.go2Login();
                    }
                    iBaseView.showToast(entity.getMessage());
                    iRecheckInfoListView.onRecheckInfoListFail(event.getType());
                    return;
                }
                iRecheckInfoListView.onRecheckInfoListSuccess(entity , event.getType());
                break;
            }
        } else {
            if(event.getAction().equals("RecheckInfoList")){
                iBaseView.dismissLoading();
                iBaseView.showToast(event.getError());
                iRecheckInfoListView.onRecheckInfoListFail(event.getType());
            }
        }
    }

}
