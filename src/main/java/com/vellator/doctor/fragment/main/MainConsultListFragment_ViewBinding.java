/*
 * Wires the views of a MainConsultListFragment's layout into its fields and later releases them.
 * The constructor looks up each view by id inside the given root view and assigns it to the
 * matching field of the target. unbind nulls those same fields and drops its reference to the
 * target, so it can be called only once per binding.
 */
package com.vellator.doctor.fragment.main;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellator.doctor.R;
import com.vellator.doctor.view.CircleImageView;
import com.vellator.doctor.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment from construction until unbind; the target field also records whether unbind
 * has already run.
 */
public class MainConsultListFragment_ViewBinding implements Unbinder {
    private MainConsultListFragment target;

    /**
     * Each lookup searches source, the inflated root, for the id. It throws an exception naming
     * the quoted field if the view is absent or of the wrong class, so every id listed here must
     * exist in the layout passed in. Results are written into the target's fields rather than
     * returned.
     */
    public MainConsultListFragment_ViewBinding(MainConsultListFragment target, View source) {
        this.target = target;

        target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
        target.btn_title_left = Utils.findRequiredViewAsType(source, R.id.btn_title_left, "field 'btn_title_left'", TextView.class);
        target.text_title_center = Utils.findRequiredViewAsType(source, R.id.text_title_center, "field 'text_title_center'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        // ll_title and view_gap are looked up without a class, so they are assigned as plain View
        // and any view type in the layout fits.
        target.ll_title = Utils.findRequiredView(source, R.id.ll_title, "field 'll_title'");
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.ivArrowMain = Utils.findRequiredViewAsType(source, R.id.iv_arrow_main, "field 'ivArrowMain'", ImageView.class);
        target.ll_parent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'll_parent'", LinearLayout.class);
        target.view_gap = Utils.findRequiredView(source, R.id.view_gap, "field 'view_gap'");
        target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
        target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ExpandableListView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.ll_view_patient_warning_header = Utils.findRequiredViewAsType(source, R.id.ll_view_patient_warning_header, "field 'll_view_patient_warning_header'", LinearLayout.class);
        target.iv_item_alarm_head = Utils.findRequiredViewAsType(source, R.id.iv_item_alarm_head, "field 'iv_item_alarm_head'", CircleImageView.class);
        target.tv_item_alarm_name = Utils.findRequiredViewAsType(source, R.id.tv_item_alarm_name, "field 'tv_item_alarm_name'", TextView.class);
        target.tv_item_alarm_number = Utils.findRequiredViewAsType(source, R.id.tv_item_alarm_number, "field 'tv_item_alarm_number'", TextView.class);
        target.tv_item_alarm_message = Utils.findRequiredViewAsType(source, R.id.tv_item_alarm_message, "field 'tv_item_alarm_message'", TextView.class);
        target.iv_item_consult_image = Utils.findRequiredViewAsType(source, R.id.iv_item_consult_image, "field 'iv_item_consult_image'", ImageView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local first lets the method clear this.target and still reach the fragment
        // for the nulling below.
        MainConsultListFragment target = this.target;
        if (target == null) {
            // A second call finds target already null and throws instead of silently doing
            // nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field bound in the constructor is nulled here, so the two lists must stay in step.
        // A field added above but not cleared here keeps its view referenced after unbind.
        target.title_layout = null;
        target.btn_title_left = null;
        target.text_title_center = null;
        target.ivArrow = null;
        target.ll_title = null;
        target.tv_title = null;
        target.ivArrowMain = null;
        target.ll_parent = null;
        target.view_gap = null;
        target.multiStateView = null;
        target.lv_content = null;
        target.refreshLayout = null;
        target.ll_view_patient_warning_header = null;
        target.iv_item_alarm_head = null;
        target.tv_item_alarm_name = null;
        target.tv_item_alarm_number = null;
        target.tv_item_alarm_message = null;
        target.iv_item_consult_image = null;
        target.text = null;
    }
}
