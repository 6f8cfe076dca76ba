/*
 * Shows a SearchRecord's name in the layout's single TextView. setReport, or setVariable with the
 * matching id, stores the record and sets dirty bit 0x1, while invalidateAll sets 0x2. Either bit
 * makes executeBindings, run later by the framework, read the name and push it to the view. The
 * dirty flags are the only state shared between the callers and the rebind pass, and they are read
 * and written under the instance lock.
 */
package com.vellator.doctor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class OneTextSearchHistoryBindingImpl extends OneTextSearchHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public OneTextSearchHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough because the TextView is the layout root and no other views are
        // mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private OneTextSearchHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        // Clears the tag used during mapping, then tags the root with this binding so a later
        // bind() returns this instance.
        this.txtAdvice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with the catch-all bit, which alone passes
                // the 0x3 test in executeBindings.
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
        // Matches the id sent by notifyPropertyChanged in setReport; other ids return false and
        // leave the record unchanged.
        if (5 == variableId) {
            setReport((com.vellator.doctor.activity.repair.dao.SearchRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReport(@Nullable com.vellator.doctor.activity.repair.dao.SearchRecord Report) {
        this.mReport = Report;
        synchronized(this) {
            // Bit 0x1 marks a new record; it is cleared only when executeBindings copies the
            // flags.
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
            // Reading and zeroing under one lock ensures a record set mid-update raises a new bit
            // and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String reportName = null;
        com.vellator.doctor.activity.repair.dao.SearchRecord report = mReport;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null record leaves the name null, and null is passed to setText; a record
                // named "aspirin" shows "aspirin".
                if (report != null) {
                    // read report.name
                    reportName = report.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAdvice, reportName);
        }
    }
    /**
     * Starts fully set so a pending binding is reported until the constructor's invalidateAll
     * narrows it to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): report
        flag 1 (0x2L): null
    }
    -flag mapping-*/
}
