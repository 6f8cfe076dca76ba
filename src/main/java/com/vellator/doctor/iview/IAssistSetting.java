/*
 * Receives assistant-setting results: a Boolean outcome, a detail entity, and list success or
 * failure.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.doctor.DoctorAssistantImInfoListEntity;
import com.vellator.doctor.entity.doctor.DoctorAssistantSettingDetailEntity;

public interface IAssistSetting {


    public void onAssistSetting(Boolean result);

    public void onAssistDetail(DoctorAssistantSettingDetailEntity result, int callBackKey);

    public void onAssistListSuccess(DoctorAssistantImInfoListEntity result, int callBackKey);

    /**
     * Both list outcomes carry the same int key, so an implementer can match a result to its
     * request.
     */
    public void onAssistListFail(int callBackKey);
}
