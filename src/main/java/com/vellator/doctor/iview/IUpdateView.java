/*
 * Delivers an update check entity on success, or signals failure.
 */
package com.vellator.doctor.iview;

import com.vellator.doctor.entity.CheckUpdataEntity;

public interface IUpdateView {

    void onUpdateSuccess(CheckUpdataEntity data);

    void onUpdateFail();
}
