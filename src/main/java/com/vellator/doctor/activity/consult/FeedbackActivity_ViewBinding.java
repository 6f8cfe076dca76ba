/*
 * Connects FeedbackActivity to its layout. It finds each bound view under a root view, assigns it
 * to the activity's field, and attaches click listeners to the right title, submit and left title
 * buttons. All three listeners forward to the single onViewClicked, which switches on the view id.
 * unbind undoes all of this once: it clears the fields, detaches the listeners and drops the
 * target.
 */
package com.vellator.doctor.activity.consult;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind. A null target marks the bindings as already cleared.
     */
    private FeedbackActivity target;

    /**
     * Kept only so unbind can remove the listeners. The left title button has no field in the
     * activity, so this is its only reference.
     */
    private View btnTitleRightView;
    private View submitBtnView;
    private View btnTitleLeftView;

    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Uses the window's decor view as the search root, so it only finds the views after
        // setContentView, which is why the activity binds after setting its layout.
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        // The "required" lookups fail with the quoted description when the layout lacks the id, so
        // a layout change surfaces here rather than as a later null field.
        target.title = Utils.findRequiredView(source, R.id.title_layout, "field 'title'");
        target.textTitleCenter = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'textTitleCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_title_right, "field 'btn_title_right' and method 'onViewClicked'");
        target.btn_title_right = Utils.castView(view, R.id.btn_title_right, "field 'btn_title_right'", TextView.class);
        btnTitleRightView = view;
        // The debouncing listener filters rapid repeated clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.reportUserTxt = Utils.findRequiredViewAsType(source, R.id.report_user_txt, "field 'reportUserTxt'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.report_grid_view, "field 'gridView'", GridView.class);
        target.reportEdit = Utils.findRequiredViewAsType(source, R.id.report_edit, "field 'reportEdit'", EditText.class);
        target.wordNum = Utils.findRequiredViewAsType(source, R.id.word_num, "field 'wordNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit_btn, "field 'submitBtn' and method 'onViewClicked'");
        target.submitBtn = Utils.castView(view, R.id.submit_btn, "field 'submitBtn'", TextView.class);
        submitBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound for its click only; the activity declares no field for this button.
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
        FeedbackActivity target = this.target;
        // A second unbind call throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.textTitleCenter = null;
        target.btn_title_right = null;
        target.reportUserTxt = null;
        target.gridView = null;
        target.reportEdit = null;
        target.wordNum = null;
        target.submitBtn = null;

        // Detaching the listeners stops the views from holding references back to the activity
        // through the listener closures.
        btnTitleRightView.setOnClickListener(null);
        btnTitleRightView = null;
        submitBtnView.setOnClickListener(null);
        submitBtnView = null;
        btnTitleLeftView.setOnClickListener(null);
        btnTitleLeftView = null;
    }
}
