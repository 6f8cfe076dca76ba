/*
 * Attaches a click listener to FeedbackListActivity's left title button that forwards to
 * onViewClicked, and detaches it in unbind.
 */
package com.vellator.doctor.activity.consult;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class FeedbackListActivity_ViewBinding implements Unbinder {
    private FeedbackListActivity target;

    /**
     * Kept only so unbind can detach the listener; the activity has no field for this button.
     */
    private View btnTitleLeftView;

    public FeedbackListActivity_ViewBinding(FeedbackListActivity target) {
        // Looks up views under the window's decor view, so it must run after the content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackListActivity_ViewBinding(final FeedbackListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'onViewClicked'");
        btnTitleLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackListActivity target = this.target;
        // A second unbind call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaching stops the button from referencing the activity.
        btnTitleLeftView.setOnClickListener(null);
        btnTitleLeftView = null;
    }
}
