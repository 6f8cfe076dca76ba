/*
 * Uploads a visit report made of an id, picture URLs and a note, then reports the outcome to
 * IUploadRptView. uploadRpt passes its three strings unchanged to the logic object.
 * onEventMainThread only handles the "ActVisitUpload" action. The server message is passed to the
 * view on success and on failure, except for retcode 1000, which resets the cached login and opens
 * login. Transport errors are shown as a toast.
 */
package com.vellator.doctor.presenter.visitrpt;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.visitrpt.UploadRptEntity;
import com.vellator.doctor.iview.IUploadRptView;
import com.vellator.doctor.logic.UploadRptLogic;

public class UploadRptPresenter {

    private IUploadRptView iBaseView;
    private UploadRptLogic logic;
    private Context context;

    public UploadRptPresenter(Context context, IUploadRptView baseView) {
        this.context = context;
        this.iBaseView = baseView;
        logic = new UploadRptLogic();
    }

    /**
     * picUrls is passed as a single string; how it is built or split is not handled here.
     */
    public void uploadRpt(String id, String picUrls, String note) {
        logic.uploadRpt(id, picUrls, note);
    }

    public void onEventMainThread(BaseEvent baseEvent) {
        if (!baseEvent.getAction().equals("ActVisitUpload")) {
            return;
        }
        if (TextUtils.isEmpty(baseEvent.getError())) {
            UploadRptEntity entity = JsonUtil.parseData(baseEvent.getResponse(), UploadRptEntity.class);
            // The loading indicator is hidden before the null check, so an unparseable reply still
            // ends loading but gets no other callback.
            iBaseView.dismissLoading();
            if (entity == null) {
                return;
            }
            if (entity.getRetcode() == 0) {
                iBaseView.onUploadRptSuccess(entity.getMessage());
            } else {
                // Retcode 1000 goes to login only, with no failure callback. Every other nonzero
                // code reaches onUploadRptFail with the server message.
                if (entity.getRetcode() == 1000) {
                    DoctorApplication.userCache.setLogin(false);
                    DoctorApplication.userCache.setToken("");
                    iBaseView.go2Login();
                } else {
                    iBaseView.onUploadRptFail(entity.getMessage());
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
