package com.vellator.doctor.entity.visitrpt;

import com.vellator.doctor.entity.BaseEntity;

/**
 * 上传随访报告（ActVisitUpload）应答，只用到 retcode / message
 */
public class UploadRptEntity extends BaseEntity {
}
