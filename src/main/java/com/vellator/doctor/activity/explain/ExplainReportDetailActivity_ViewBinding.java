/*
 * Fills ExplainReportDetailActivity's view fields from its layout and clears them again on unbind.
 * Each lookup is by id. findRequiredViewAsType also casts to the stated class, and a missing view
 * or wrong type throws an IllegalStateException that names the field. The fields are assigned
 * directly on the target, so they must be accessible from this package. No listeners are set, so
 * unbind has only fields to clear.
 */
package com.vellator.doctor.activity.explain;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;

public class ExplainReportDetailActivity_ViewBinding implements Unbinder {
    private ExplainReportDetailActivity target;

    @UiThread
    public ExplainReportDetailActivity_ViewBinding(ExplainReportDetailActivity target) {
        // The decor view is the search root, so this must run after the activity's content view is
        // set; otherwise every required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExplainReportDetailActivity_ViewBinding(ExplainReportDetailActivity target, View source) {
        this.target = target;

        // Each field is typed to the widget class its id must resolve to: TextView, RecyclerView,
        // LinearLayout or RatingBar. A layout change that swaps a widget class makes this cast
        // fail at bind time.
        target.btnTitleLeft = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btnTitleLeft'", TextView.class);
        target.textTitleCenter = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'textTitleCenter'", TextView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mHospitalName = Utils.findRequiredViewAsType(source, R.id.hospital_name, "field 'mHospitalName'", TextView.class);
        target.mDate = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDate'", TextView.class);
        target.mCheck = Utils.findRequiredViewAsType(source, R.id.check, "field 'mCheck'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mFinishedLayout = Utils.findRequiredViewAsType(source, R.id.finished_layout, "field 'mFinishedLayout'", LinearLayout.class);
        target.mDonotEvaluationLayout = Utils.findRequiredViewAsType(source, R.id.donot_evaluation_layout, "field 'mDonotEvaluationLayout'", LinearLayout.class);
        target.mEvaluationLayout = Utils.findRequiredViewAsType(source, R.id.evaluation_layout, "field 'mEvaluationLayout'", LinearLayout.class);
        target.mEvaluationRecyclerview = Utils.findRequiredViewAsType(source, R.id.evaluation_recyclerview, "field 'mEvaluationRecyclerview'", RecyclerView.class);
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
        target.mRating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'mRating'", RatingBar.class);
        target.mButtonLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'mButtonLayout'", LinearLayout.class);
        target.mFinishTask = Utils.findRequiredViewAsType(source, R.id.finish_task, "field 'mFinishTask'", TextView.class);
        target.mPhoneExplain = Utils.findRequiredViewAsType(source, R.id.phone_explain, "field 'mPhoneExplain'", TextView.class);
        target.mEvaluationTitle = Utils.findRequiredViewAsType(source, R.id.evaluation_title, "field 'mEvaluationTitle'", TextView.class);
        // findRequiredView does no cast, so these two fields take whatever View sits at the id.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying target to a local and nulling the field first makes a repeated unbind throw,
        // while the local still lets the fields below be cleared.
        ExplainReportDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every assigned field drops the activity's references to the views, so they are
        // no longer reachable through it after unbind.
        target.btnTitleLeft = null;
        target.textTitleCenter = null;
        target.mTitle = null;
        target.mHospitalName = null;
        target.mDate = null;
        target.mCheck = null;
        target.mRecyclerView = null;
        target.mFinishedLayout = null;
        target.mDonotEvaluationLayout = null;
        target.mEvaluationLayout = null;
        target.mEvaluationRecyclerview = null;
        target.mContent = null;
        target.mRating = null;
        target.mButtonLayout = null;
        target.mFinishTask = null;
        target.mPhoneExplain = null;
        target.mEvaluationTitle = null;
        target.view = null;
        target.line = null;
    }
}
