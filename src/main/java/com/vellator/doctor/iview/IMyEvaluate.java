/*
 * Delivers an evaluation list on success, or signals failure without data.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.evaluate.EvaluationListEntity;

public interface IMyEvaluate {

    void onEvaluationListSuccess(EvaluationListEntity.EvaluationList result);

    void onEvaluationListFail();
}
