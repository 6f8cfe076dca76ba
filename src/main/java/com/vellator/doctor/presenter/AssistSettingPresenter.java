/*
 * Sends the assistant list, detail and settings requests through three logic objects, then turns
 * the replies passed to onEventMainThread into view callbacks and user-cache updates. assistList
 * and assistDetail send requests with the fixed argument 0. assistSetting stores the requested
 * stick-top and silence values before sending, because the operate reply carries only a result
 * code and the handler copies those stored values into the cache on success. In every branch
 * retcode 0 means success, and retcode 1000 also clears the login flag and token and opens the
 * login page. A transport error is reported only for the list request.
 */
package com.vellator.doctor.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.doctor.DoctorAssistantImInfoListEntity;
import com.vellator.doctor.entity.doctor.DoctorAssistantSettingDetailEntity;
import com.vellator.doctor.iview.IAssistSetting;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.logic.DoctorAssistantImInfoListLogic;
import com.vellator.doctor.logic.DoctorAssistantOperateLogic;
import com.vellator.doctor.logic.DoctorAssistantSettingDetailLogic;

public class AssistSettingPresenter {
    private IBaseView iBaseView;
    private IAssistSetting iAssistSetting;
    Context context;
    private DoctorAssistantImInfoListLogic doctorAssistantImInfoListLogic;
    private DoctorAssistantSettingDetailLogic doctorAssistantSettingDetailLogic;
    private DoctorAssistantOperateLogic doctorAssistantOperateLogic;

    /**
     * The last values sent by assistSetting, read back when the "DoctorAssistantOperate" reply
     * arrives. If a second setting is sent before the first reply, both replies cache the second
     * pair.
     */
    private int stickTop;
    private int silence;

    public AssistSettingPresenter(Context context, IBaseView iBaseView, IAssistSetting iAssistSetting) {
        this.context = context;
        this.iBaseView = iBaseView;
        this.iAssistSetting = iAssistSetting;
        doctorAssistantImInfoListLogic = new DoctorAssistantImInfoListLogic();
        doctorAssistantSettingDetailLogic = new DoctorAssistantSettingDetailLogic();
        doctorAssistantOperateLogic = new DoctorAssistantOperateLogic();
    }

    public void assistList() {
        doctorAssistantImInfoListLogic.getAssistList(0);
    }

    public void assistDetail() {
        doctorAssistantSettingDetailLogic.getAssistDetail(0);
    }

    /**
     * The fields are written before the request goes out, so they are already set whenever the
     * operate reply is handled.
     */
    public void assistSetting(int stickTop, int silence, int type) {
        this.stickTop = stickTop;
        this.silence = silence;

        doctorAssistantOperateLogic.assistSetting(stickTop, silence, type);
    }


    /**
     * The action switch runs only when the event's error text is empty; actions not listed here
     * are ignored.
     */
    public void onEventMainThread(BaseEvent baseEvent){
        if (TextUtils.isEmpty(baseEvent.getError())) {// 接口成功访问
            switch (baseEvent.getAction()) {

                case "DoctorAssistantImInfoList":// 获取小慈列表
                    DoctorAssistantImInfoListEntity doctorAssistantImInfoListEntity = JsonUtil.parseData(baseEvent.getResponse(), DoctorAssistantImInfoListEntity.class);
                    // A body that cannot be parsed returns without any callback, so the view gets
                    // neither onAssistListSuccess nor onAssistListFail for that load.
                    if (doctorAssistantImInfoListEntity == null) {
                        return;
                    }
                    if (doctorAssistantImInfoListEntity.getRetcode() != 0) {

                        // Code 1000 redirects to login but still falls through to the toast and
                        // the failure callback below.
                        if (doctorAssistantImInfoListEntity.getRetcode() == 1000) {
                            //导出登录页面
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }

                        iBaseView.showToast(doctorAssistantImInfoListEntity.getMessage());
                        // The event's type is passed back unchanged, both here and on success.
                        iAssistSetting.onAssistListFail(baseEvent.getType());
                        return;
                    }

                    iAssistSetting.onAssistListSuccess(doctorAssistantImInfoListEntity, baseEvent.getType());
                    break;

                case "DoctorAssistantSettingDetail":// 获取小慈置顶、消息免打扰状态
                    DoctorAssistantSettingDetailEntity doctorAssistantSettingDetailEntity = JsonUtil.parseData(baseEvent.getResponse(), DoctorAssistantSettingDetailEntity.class);
                    if (doctorAssistantSettingDetailEntity == null) {
                        return;
                    }
                    // Failure codes other than 1000 return with no toast or callback, and the
                    // cached values are left as they were.
                    if (doctorAssistantSettingDetailEntity.getRetcode() != 0) {

                        if (doctorAssistantSettingDetailEntity.getRetcode() == 1000) {
                            //导出登录页面
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }

                        return;
                    }

                    //把结果缓存起来
                    DoctorApplication.userCache.setXiaoCiTop(doctorAssistantSettingDetailEntity.data.stickTop);
                    DoctorApplication.userCache.setXiaoCiSilence(doctorAssistantSettingDetailEntity.data.silence);
                    // The cache is written before the callback, so both cached values already
                    // match the entity when onAssistDetail runs.
                    iAssistSetting.onAssistDetail(doctorAssistantSettingDetailEntity, baseEvent.getType());
                    break;

                case "DoctorAssistantOperate":// 修改小慈置顶、消息免打扰状态
                    // The operate reply is parsed only as a BaseEntity, because only its retcode
                    // is checked.
                    BaseEntity baseEntity = JsonUtil.parseData(baseEvent.getResponse(), BaseEntity.class);
                    if (baseEntity == null) {
                        return;
                    }
                    if (baseEntity.getRetcode() != 0) {

                        if (baseEntity.getRetcode() == 1000) {
                            //导出登录页面
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            iBaseView.go2Login();
                        }
                        // Any non-zero code, including 1000 after the redirect, reports false and
                        // leaves the cached values as they were.
                        iAssistSetting.onAssistSetting(false);
                        return;
                    }

                    //把修改结果缓存起来
                    DoctorApplication.userCache.setXiaoCiTop(stickTop);
                    // These are the stored request values, not response data, since the reply
                    // carries no settings.
                    DoctorApplication.userCache.setXiaoCiSilence(silence);
                    iAssistSetting.onAssistSetting(true);
                    break;
            }
        } else {
            // A transport error reaches the view only for the list request. Detail and operate
            // errors are dropped, so onAssistSetting is not called for them.
            if (baseEvent.getAction().equals("DoctorAssistantImInfoList")) {// 获取小慈列表
                iBaseView.showToast(baseEvent.getError());
                iAssistSetting.onAssistListFail(baseEvent.getType());
            }
        }

    }
}
