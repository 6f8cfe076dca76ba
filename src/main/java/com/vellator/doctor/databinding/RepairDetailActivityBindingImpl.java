/*
 * Binds the detail screen's 27 view slots and keeps its two included bindings in step with it.
 * Invalidation, pending checks, the lifecycle owner and each rebind pass are all forwarded to the
 * person card and the summary. When an include reports a BR._all change, onFieldChange sets that
 * include's dirty bit, and executeBindings runs both includes' pending bindings. Slots 0 and 1 are
 * LinearLayouts kept privately, slots 2 and 3 hold the includes, and slots 4 to 26 are id-mapped
 * views handed to the superclass.
 */
package com.vellator.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellator.doctor.R;

/**
 * Concrete binding of the work-order detail screen. It observes its two included bindings, the
 * person card (local field 0) and the summary (local field 1), and declares no variables of its
 * own.
 */
public class RepairDetailActivityBindingImpl extends RepairDetailActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 27 is the total slot count and must match the count passed to mapBindings in the
        // constructor; a smaller array would leave high slots unreachable.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        // Both includes sit in the scrolling content container, slot 1 (mboundView1): the
        // person card takes slot 2 and the summary slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"repair_person_info", "repair_detail_summary"},
            new int[] {2, 3},
            new int[] {com.vellator.doctor.R.layout.repair_person_info, com.vellator.doctor.R.layout.repair_detail_summary});
        // Maps each view id to its slot in the bindings array. title_layout at slot 4 is passed up
        // as a plain View.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 4);
        sViewsWithIds.put(R.id.txt_create_time, 5);
        sViewsWithIds.put(R.id.txt_ent_name, 6);
        sViewsWithIds.put(R.id.txt_state, 7);
        sViewsWithIds.put(R.id.txt_yy_time, 8);
        sViewsWithIds.put(R.id.txt_end_time, 9);
        sViewsWithIds.put(R.id.txt_doctor_name, 10);
        sViewsWithIds.put(R.id.txt_job_name, 11);
        sViewsWithIds.put(R.id.txt_specialty, 12);
        sViewsWithIds.put(R.id.txt_callback, 13);
        sViewsWithIds.put(R.id.grid_video, 14);
        sViewsWithIds.put(R.id.place_holder_text, 15);
        sViewsWithIds.put(R.id.rl_triage, 16);
        sViewsWithIds.put(R.id.txt_deal_record, 17);
        sViewsWithIds.put(R.id.triage_doctor_text, 18);
        sViewsWithIds.put(R.id.txt_triage_advice_title, 19);
        sViewsWithIds.put(R.id.txt_triage_advice, 20);
        sViewsWithIds.put(R.id.consult_doctor_text, 21);
        sViewsWithIds.put(R.id.txt_consult_doctor_name, 22);
        sViewsWithIds.put(R.id.txt_consult_job_name, 23);
        sViewsWithIds.put(R.id.txt_consult_specialty, 24);
        sViewsWithIds.put(R.id.txt_push_goods, 25);
        sViewsWithIds.put(R.id.lv_record, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RepairDetailActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root into 27 slots, creating the included bindings in slots 2 and
        // 3 and placing each id-mapped view by the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private RepairDetailActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one for each include. Arguments follow the superclass parameter
        // order (field names), not slot order.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[21]
            , (com.vellator.doctor.view.NoSlideGridView) bindings[14]
            , (com.vellator.doctor.databinding.RepairPersonInfoBinding) bindings[2]
            , (com.vellator.doctor.view.NoSlideListView) bindings[26]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (com.vellator.doctor.databinding.RepairDetailSummaryBinding) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[8]
            );
        // Registers this binding as the container of each include, so rebind requests from either
        // include are passed up to this binding.
        setContainedBinding(this.layoutPersonInfo);
        setContainedBinding(this.summaryLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // The two LinearLayouts' tags are cleared first; only the root keeps a tag, pointing at
        // this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit. The include bits 0x1 and 0x2 stay clear because
                // each include is invalidated directly below.
                mDirtyFlags = 0x4L;
        }
        // The includes are invalidated before requestRebind, so the pass that follows finds them
        // dirty and rebinds them too.
        layoutPersonInfo.invalidateAll();
        summaryLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts as pending here, because this binding's pass is
        // what executes it.
        if (layoutPersonInfo.hasPendingBindings()) {
            return true;
        }
        if (summaryLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for any id without storing anything, as the layout declares no
            // variables.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down so both includes use this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        layoutPersonInfo.setLifecycleOwner(lifecycleOwner);
        summaryLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field id other than 0 or 1 falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutPersonInfo((com.vellator.doctor.databinding.RepairPersonInfoBinding) object, fieldId);
            case 1 :
                return onChangeSummaryLayout((com.vellator.doctor.databinding.RepairDetailSummaryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPersonInfo(com.vellator.doctor.databinding.RepairPersonInfoBinding LayoutPersonInfo, int fieldId) {
        // Only a whole-binding change, BR._all, marks the include dirty. A change to one property
        // of the include returns false and leaves this binding's flags alone.
        if (fieldId == com.vellator.doctor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSummaryLayout(com.vellator.doctor.databinding.RepairDetailSummaryBinding SummaryLayout, int fieldId) {
        if (fieldId == com.vellator.doctor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions of its own: clearing the flags and running both includes is the
            // whole pass.
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings, person card first and then summary; neither reads
        // anything from this binding.
        executeBindingsOn(layoutPersonInfo);
        executeBindingsOn(summaryLayout);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): layoutPersonInfo
        flag 1 (0x2L): summaryLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
