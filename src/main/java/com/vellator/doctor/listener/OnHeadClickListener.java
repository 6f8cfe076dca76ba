/*
 * Positions are the expandable list's group and child indexes, not flat list positions.
 */
package com.vellator.doctor.listener;

/**
 * Click on a child row's head image in an expandable list, given by group and child position.
 */
public interface OnHeadClickListener {

    void onHeadClick(int groupPosition, int childPosition);
}
