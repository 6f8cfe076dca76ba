/*
 * Reports a transfer request's result as a base entity or a failure, and loads transfer remarks as
 * a list or a failure.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.TransferRemarksEntity;

import java.util.List;

public interface ITransferCustomerView {

    void onTransferSuccess(BaseEntity result);

    void onTransferFail();

    void onRemarkSuccess(List<TransferRemarksEntity.RemarksData> result);

    void onRemarkFail();
}
