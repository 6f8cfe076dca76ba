/*
 * Success and failure both carry text only, so the screen gets no uploaded record back.
 */
package com.vellator.doctor.iview;

/**
 * Visit report upload. Both outcomes receive the server message. The presenter also uses the
 * loading, toast and login calls of IBaseView on this view.
 */
public interface IUploadRptView extends IBaseView {

    void onUploadRptSuccess(String msg);

    void onUploadRptFail(String msg);
}
