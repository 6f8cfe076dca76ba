/*
 * Wires the back button in FeedbackListActivity's title bar to onViewClicked and removes that
 * wiring on unbind. The constructor without a root uses the window's decor view as the search
 * root.
 */
package com.vellator.doctor.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class FeedbackListActivity_ViewBinding implements Unbinder {
    private FeedbackListActivity target;

    /**
     * Held so unbind can remove its listener.
     */
    private View btnTitleLeftView;

    @UiThread
    public FeedbackListActivity_ViewBinding(FeedbackListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackListActivity_ViewBinding(final FeedbackListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_title_left, "method 'onViewClicked'");
        btnTitleLeftView = view;
        // The debouncing listener ignores a click that comes before the previous click's reset has
        // run, so a quick double tap finishes the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        btnTitleLeftView.setOnClickListener(null);
        btnTitleLeftView = null;
    }
}
