/*
 * Success takes no data, and failures cannot be reported through this interface at all.
 */
package com.vellator.doctor.iview;

/**
 * Password change. Only success has a callback.
 */
public interface IModifyPasswordView {

    void onModifySuccess();
}
