/*
 * Callbacks for confirming doctor groups. A query item list or an empty hint switches what the
 * screen shows, and an operate request reports success with its entity or failure with no data.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.doctor.DoctorGroupOperateEntity;
import com.vellator.doctor.entity.doctor.DoctorGroupQueryEntity;

import java.util.ArrayList;

public interface IDoctorGroupConfirmView {

    void showEmpty(String hintMsg);

    void showContent(ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> list);

    void hideContent();

    void hideEmpty();

    void onDoctorGroupOperateSuccess(DoctorGroupOperateEntity data);

    void onDoctorGroupOperateFail();
}
