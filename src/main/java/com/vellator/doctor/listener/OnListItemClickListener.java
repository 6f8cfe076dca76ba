/*
 * The text comes with the position, so callers need not keep the list themselves.
 */
package com.vellator.doctor.listener;

/**
 * Choice in a drop-down list popup: the chosen position and its text, or onCancel when the popup
 * closes without a choice.
 */
public interface OnListItemClickListener {

    void onItemClick(int position, String item);

    void onCancel();
}
