/*
 * Turns a ReportType into the chip's look. setReport, or setVariable with id 5, stores the value,
 * sets dirty bit 0x1 and asks for a rebind. executeBindings then reads the name and checked flag
 * and pushes text, background and text colour onto the single TextView. Construction sets bit 0x2
 * through invalidateAll, so the first pass runs with whatever report is present. The dirty word is
 * only read or changed under synchronized(this).
 */
package com.vellator.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding of a consult type chip. The chip shows the type's name and switches outline and
 * text colour with its checked flag, so flipping checked and notifying the adapter redraws it.
 */
public class OneTextConsultTypeBindingImpl extends OneTextConsultTypeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public OneTextConsultTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a one-slot array from the root; with no includes and no id table, only
        // the root TextView lands in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private OneTextConsultTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        // The view's tag is cleared before setRootTag stores this binding on the root, which here
        // is the same TextView.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x2 alone still passes the 0x3 mask in executeBindings,
                // so every output is recomputed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the report variable id. Any other id returns false.
        if (5 == variableId) {
            setReport((com.vellator.doctor.entity.model.ReportType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReport(@Nullable com.vellator.doctor.entity.model.ReportType Report) {
        this.mReport = Report;
        synchronized(this) {
            // OR keeps any bits already waiting for the next pass; 0x1 means the report changed.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about property 5 before the rebind is scheduled.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field can make this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under one lock. A setReport arriving after this sets its
            // bit again and schedules another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String reportType = null;
        android.graphics.drawable.Drawable mboundView0BackgroundDrawable = null;
        boolean reportChecked = false;
        com.vellator.doctor.entity.model.ReportType report = mReport;
        int mboundView0ColorBaseGray9 = 0;

        // 0x3 covers both the report bit and the full-invalidate bit, so either reason recomputes
        // all three outputs. For example, after invalidateAll the flags are 0x2, and 0x2 & 0x3 =
        // 2, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null report leaves the name null and the chip unchecked.
                if (report != null) {
                    // read report.checked
                    reportChecked = report.getChecked();
                    // read report.type
                    reportType = report.getType();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(reportChecked) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read report.checked ? @drawable/shape_stroke_green_radius20 : @drawable/shape_stroke_gray_radius20
                mboundView0BackgroundDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), reportChecked ? com.vellator.doctor.R.drawable.shape_stroke_green_radius20 : com.vellator.doctor.R.drawable.shape_stroke_gray_radius20);
                // read report.checked ? @color/main_color : @color/base_gray_9
                mboundView0ColorBaseGray9 = getColorFromResource(mboundView0, reportChecked ? com.vellator.doctor.R.color.main_color : com.vellator.doctor.R.color.base_gray_9);
        }
        // Text, background and colour are applied together. With a null report this gives null
        // text, the gray outline and base_gray_9 text. The drawable is fetched afresh on every
        // pass that gets here.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mboundView0BackgroundDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, reportType);
            this.mboundView0.setTextColor(mboundView0ColorBaseGray9);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): report
        flag 1 (0x2L): null
        flag 2 (0x4L): report.checked ? @drawable/shape_stroke_green_radius20 : @drawable/shape_stroke_gray_radius20
        flag 3 (0x8L): report.checked ? @drawable/shape_stroke_green_radius20 : @drawable/shape_stroke_gray_radius20
        flag 4 (0x10L): report.checked ? @color/main_color : @color/base_gray_9
        flag 5 (0x20L): report.checked ? @color/main_color : @color/base_gray_9
    flag mapping end*/
}
