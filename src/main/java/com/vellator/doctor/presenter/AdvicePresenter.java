/*
 * Presenter for the advice screen. getAdvice starts the request through AdviceLogic, and
 * onEventMainThread later turns the "AdviceList" event into a list update, or into a toast on
 * failure. It also forwards "phrase" events of type 1 to the view as tip text, using the raw
 * response string without parsing it.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.AdviceEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.iview.IAdviceView;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.logic.AdviceLogic;

/**
 * 医生建议
 */
public class AdvicePresenter {
    private Context context;

    private IBaseView iBaseView;
    private IAdviceView iAdviceVIew;
    private AdviceLogic adviceLogic;

    public AdvicePresenter(Context context, IBaseView iBaseView, IAdviceView iAdviceVIew) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iAdviceVIew = iAdviceVIew;
        this.adviceLogic = new AdviceLogic();
    }

    /**
     * patientId and groupId are passed through unchanged. The result comes back as an "AdviceList" event.
     */
    public void getAdvice(String patientId, int groupId) {
        adviceLogic.getAdvice(patientId, groupId);
    }

    public void onEventMainThread(BaseEvent event) {
        if (TextUtils.isEmpty(event.getError())) {
            switch (event.getAction()) {
                case "AdviceList":
                    // A null parse result or any non-zero retcode returns without updating the
                    // list, so the list keeps its previous contents. Retcode 1000 additionally
                    // clears login and opens the login screen.
                    AdviceEntity adviceEntity = JsonUtil.parseData(event.getResponse(), AdviceEntity.class);
                    if (adviceEntity == null) {
                        return;
                    }
                    if (adviceEntity.getRetcode() != 0) {
                        //会话失效，退出登录
                        if (adviceEntity.getRetcode() == 1000) {
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }
                        return;
                    }
                    // A missing data field is skipped rather than clearing the list.
                    if (adviceEntity.getData() != null) {
                        iAdviceVIew.updateList(adviceEntity.getData());
                    }
                    break;
                case "phrase":
                    // Only type 1 is used; phrase events of other types are dropped here.
                    if (event.getType() == 1) {
                        iAdviceVIew.updateTip(event.getResponse());
                    }
                    break;
                default:
                    break;
            }

        } else {
            String action = event.getAction();
            switch (action) {
                case "AdviceList":
                    // Failure shows a toast with the error text, or net_error when the text is
                    // empty.
                    String error = event.getError();
                    if (TextUtils.isEmpty(error)) {
                        error = context.getString(R.string.net_error);
                    }
                    iBaseView.showToast(error);
                    break;
                default:
                    break;

            }
        }
    }

}
