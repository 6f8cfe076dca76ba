/*
 * Single callback that hands a successful consult service state query result to its implementer.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.consult.ConsultServiceStateQueryEntity;

public interface IConsultServiceStateQueryView {
    void onConsultServiceStateQuerySuccess(ConsultServiceStateQueryEntity data);
}
