/*
 * Success hands over the whole detail entity; apart from IBaseView, this interface declares no
 * failure callback of its own.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.visitrpt.ActVisitRptDetailEntity;

/**
 * Visit report detail. The presenter also uses the loading, toast and login calls of IBaseView on
 * this view.
 */
public interface IActVisitRptDetailView extends IBaseView {

    void onRptDetailSuccess(ActVisitRptDetailEntity entity);
}
