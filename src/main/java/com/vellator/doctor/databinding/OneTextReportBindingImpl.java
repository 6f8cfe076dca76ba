/*
 * Binds one ReportType to the layout's only TextView: the report's type string becomes the text,
 * and its checked flag picks a green or gray rounded-stroke background and a main or gray text
 * color. Changes arrive through setReport, or through setVariable with the matching id. Both set a
 * dirty bit and ask the framework for a rebind, and executeBindings later reads and clears the
 * bits under the instance lock and pushes the values to the view. mDirtyFlags is the state these
 * paths share, and the constructor's invalidateAll schedules one full pass even if no report is
 * ever set.
 */
package com.vellator.doctor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;

public class OneTextReportBindingImpl extends OneTextReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public OneTextReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a one-slot array; with no extra ids, the TextView is the layout root
        // and lands in bindings[0].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private OneTextReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because nothing observable is watched, which is also why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // Clears the tag mapBindings used to locate the view, then tags the root with this binding
        // so bind() can find it later.
        this.txtAdvice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the flags, so the initial all-ones value is replaced
                // by the single catch-all bit that executeBindings tests.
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
        // The same id is passed to notifyPropertyChanged in setReport; any other id changes
        // nothing and returns false, telling the caller this layout has no such variable.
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
            // Bit 0x1 alone is enough to pass the 0x3 test in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setReport that arrives during the
            // update sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String reportType = null;
        android.graphics.drawable.Drawable txtAdviceBackgroundDrawable = null;
        boolean reportChecked = false;
        com.vellator.doctor.entity.model.ReportType report = mReport;
        int txtAdviceColorBaseGray9 = 0;

        // 0x3 covers both the report bit and the invalidate bit, so either a new report or
        // invalidateAll recomputes and reapplies all three view properties.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null report leaves checked false and type null, giving the gray drawable,
                // base_gray_9 color and null text; a report with checked true and type "A" gives
                // shape_stroke_green_radius20, main_color and text "A".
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
                txtAdviceBackgroundDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(txtAdvice.getContext(), reportChecked ? R.drawable.shape_stroke_green_radius20 : R.drawable.shape_stroke_gray_radius20);
                // read report.checked ? @color/main_color : @color/base_gray_9
                txtAdviceColorBaseGray9 = getColorFromResource(txtAdvice, reportChecked ? R.color.main_color : R.color.base_gray_9);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Background, text and color are applied in the same pass, so all three always reflect
            // the same checked value.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.txtAdvice, txtAdviceBackgroundDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAdvice, reportType);
            this.txtAdvice.setTextColor(txtAdviceColorBaseGray9);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x2. Bits are set
     * under the instance lock and cleared only in executeBindings.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): report
        flag 1 (0x2L): null
        flag 2 (0x4L): report.checked ? @drawable/shape_stroke_green_radius20 : @drawable/shape_stroke_gray_radius20
        flag 3 (0x8L): report.checked ? @drawable/shape_stroke_green_radius20 : @drawable/shape_stroke_gray_radius20
        flag 4 (0x10L): report.checked ? @color/main_color : @color/base_gray_9
        flag 5 (0x20L): report.checked ? @color/main_color : @color/base_gray_9
    }
    -flag mapping-*/
}
