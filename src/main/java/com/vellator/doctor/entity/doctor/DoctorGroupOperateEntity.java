/*
 * Response with no payload of its own beyond what BaseEntity carries.
 */
package com.vellator.doctor.entity.doctor;

import com.vellator.doctor.entity.BaseEntity;

public class DoctorGroupOperateEntity extends BaseEntity {
}
