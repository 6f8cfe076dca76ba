/*
 * Response model for doctor evaluation figures: a list of Serializable entries, each carrying a
 * count, an average and an overall average, all kept as strings rather than numbers.
 */
package com.vellator.doctor.entity.evaluate;

import com.vellator.doctor.entity.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Description：医生评价信息Entity
 */

public class DoctorEvaluationEntity extends BaseEntity {
    public DoctorEvaluationData data;

    public class DoctorEvaluationData {
        public ArrayList<DoctorEvaluation> evaluations;

        public class DoctorEvaluation implements Serializable {
            public String countNum;
            public String avgNum;
            public String allAvgNum;
        }
    }
}
