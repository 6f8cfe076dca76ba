/*
 * Fetches the workbench data through MainPlatformLogic and reports it to the IMainPlatform view.
 * getMainPlatform only starts the request. The reply returns as a BaseEvent to onEventMainThread,
 * which checks the error text, then the parse, then the retcode, before calling success or fail.
 * No loading indicator is shown or dismissed by this presenter.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.MainPlatformEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.IMainPlatform;
import com.vellator.doctor.logic.MainPlatformLogic;

/**
 * 工作台
 */
public class MainPlatformPresenter {
    /**
     * Stored at construction; none of the shown methods reads it.
     */
    private Context context;
    private IBaseView iBaseView;
    private IMainPlatform iMainPlatform;
    private MainPlatformLogic mainPlatformLogic;

    public MainPlatformPresenter(Context context, IBaseView iBaseView, IMainPlatform iMainPlatform) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iMainPlatform = iMainPlatform;
        mainPlatformLogic = new MainPlatformLogic();
    }

    public void getMainPlatform(){
        // Fire-and-forget: the result comes back only through onEventMainThread.
        mainPlatformLogic.getMainPlatform();
    }

    /**
     * Only "MainPlatform" is handled; other actions are ignored.
     */
    public void onEventMainThread(BaseEvent baseEvent){
        if (TextUtils.isEmpty(baseEvent.getError())) {// 接口成功访问
            if ("MainPlatform".equals(baseEvent.getAction())) {
                // The action is compared as "MainPlatform".equals(...), so a null action is simply
                // ignored on this branch.
                MainPlatformEntity mainPlatformEntity = JsonUtil.parseData(baseEvent.getResponse(), MainPlatformEntity.class);
                // An unparseable response is reported as a failure, without a toast.
                if (mainPlatformEntity == null) {
                    iMainPlatform.onMainPlatformFail();
                    return;
                }
                if (mainPlatformEntity.getRetcode() != 0) {

                    // Retcode 1000 clears the login state and token and opens the login page. The
                    // toast and the fail callback still run after that.
                    if (mainPlatformEntity.getRetcode() == 1000) {
                        //导出登录页面
                        DoctorApplication.userCache.setLogin(false);
                        DoctorApplication.userCache.setToken("");
                        iBaseView.go2Login();
                    }

                    iBaseView.showToast(mainPlatformEntity.getMessage());
                    iMainPlatform.onMainPlatformFail();
                    return;
                }

                // On retcode 0 the parsed entity is handed to the view as is.
                iMainPlatform.onMainPlatformSuccess(mainPlatformEntity);
            }
        } else {
            // On this branch equals is called on the action itself, so the action must be non-null
            // here.
            if (baseEvent.getAction().equals("MainPlatform")) {// 网络错误
                iBaseView.showToast(baseEvent.getError());
                iMainPlatform.onMainPlatformFail();
            }
        }
    }
}
