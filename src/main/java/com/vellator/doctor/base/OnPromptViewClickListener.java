/*
 * Single-method callback that lets a screen react to a tap on its error prompt; v is the view that
 * was tapped.
 */
package com.vellator.doctor.base;

import android.view.View;

/**
 * Click on the refresh image of the error prompt that BaseActivity and BaseFragment show.
 */
public interface OnPromptViewClickListener {

    void onPromptViewClick(View v);
}
