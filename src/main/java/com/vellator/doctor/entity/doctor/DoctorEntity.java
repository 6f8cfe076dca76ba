/*
 * Wraps the doctor profile reply; its data is a DoctorInfo.
 */
package com.vellator.doctor.entity.doctor;

import com.vellator.doctor.entity.BaseEntity;

/**
 * 医生信息（doctorInfo）：data 读 doctorId、doctorName、imageUrl、infoLink、hmoId
 */
public class DoctorEntity extends BaseEntity {

    public DoctorInfo data;
}
