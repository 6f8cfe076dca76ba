/*
 * Wires CancelAccountActivity's annotated views and click handler. The constructors look up each
 * required view in the given root, assign the two TextView fields, and attach a debouncing
 * listener to the three clickable views; all three forward to onViewClicked. unbind reverses this
 * by clearing the activity fields and the listeners, and it may succeed only once.
 */
package com.vellator.doctor.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class CancelAccountActivity_ViewBinding implements Unbinder {
    private CancelAccountActivity target;

    private View viewBtnTitleLeft;
    private View viewTxtThinkAgain;
    private View viewTxtApplyCancel;

    public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
        // With no root given, the activity's decor view is searched, so the content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted description if the id is missing from the
        // layout or the view is not a TextView.
        target.textTitleCenter = Utils.findRequiredViewAsType(view, R.id.text_title_center, "field 'textTitleCenter'", TextView.class);
        target.txtPhoneNum = Utils.findRequiredViewAsType(view, R.id.txt_phone_num, "field 'txtPhoneNum'", TextView.class);
        View view1 = Utils.findRequiredView(view, R.id.btn_title_left, "method 'onViewClicked'");
        viewBtnTitleLeft = view1;
        // DebouncingOnClickListener ignores a repeat tap that arrives before the previous click
        // has been handled, so a fast double tap on apply does not run onViewClicked twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view2 = Utils.findRequiredView(view, R.id.txt_think_again, "method 'onViewClicked'");
        viewTxtThinkAgain = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.txt_apply_cancel, "method 'onViewClicked'");
        viewTxtApplyCancel = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CancelAccountActivity target = this.target;
        // A second unbind finds target already null and throws, so the owner must unbind at most
        // once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.textTitleCenter = null;
        target.txtPhoneNum = null;

        // Removing the listeners stops the views from holding callbacks that reach back into the
        // released activity.
        viewBtnTitleLeft.setOnClickListener(null);
        viewBtnTitleLeft = null;
        viewTxtThinkAgain.setOnClickListener(null);
        viewTxtThinkAgain = null;
        viewTxtApplyCancel.setOnClickListener(null);
        viewTxtApplyCancel = null;
    }
}
