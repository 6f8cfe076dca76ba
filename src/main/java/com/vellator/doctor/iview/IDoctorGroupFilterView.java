/*
 * Callbacks for a doctor group filter screen: a query item list, an empty message, and show and
 * hide toggles for content, the empty state and loading.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.doctor.DoctorGroupQueryEntity;

import java.util.ArrayList;

public interface IDoctorGroupFilterView {

    public void showContent(ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> data);

    public void showEmpty(String msg);

    public void showLoading();

    public void hideContent();

    public void hideEmpty();

    public void hideLoading();
}
