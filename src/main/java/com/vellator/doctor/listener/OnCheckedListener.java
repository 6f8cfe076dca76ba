/*
 * Passes only the new checked state, not which item changed.
 */
package com.vellator.doctor.listener;

/**
 * Tells the list screen that an item's checked state changed in the adapter.
 */
public interface OnCheckedListener {

    void onCheckedChanged(boolean checked);
}
