/*
 * loadSuccess passes the group list already taken out of its entity; failures have no call of
 * their own here beyond IBaseView.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.visitrpt.MyVisitGroupEntity;

import java.util.List;

/**
 * The doctor's visit groups. The presenter also uses the loading, toast and login calls of
 * IBaseView on this view.
 */
public interface IMyVisitGroupView extends IBaseView {

    void loadSuccess(List<MyVisitGroupEntity.MyVisitGroupData> data);
}
