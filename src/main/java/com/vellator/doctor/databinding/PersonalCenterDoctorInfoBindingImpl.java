/*
 * Connects the personal center doctor-info layout to its five views that have ids and binds no
 * data of its own. The static table maps each view id to a slot; mapBindings fills those slots
 * plus slot 0 for the root LinearLayout, and the constructor hands them to the parent in its
 * parameter order. Dirty flags exist only so the framework's rebind cycle has something to clear:
 * invalidateAll sets bit 0x1 and executeBindings resets it to zero.
 */
package com.vellator.doctor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;

public class PersonalCenterDoctorInfoBindingImpl extends PersonalCenterDoctorInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here decide the bindings indices the constructor reads; slot 0 is kept for
        // the root, so ids start at 1 and mapBindings needs 6 entries.
        sViewsWithIds.put(R.id.iv_drawer_icon, 1);
        sViewsWithIds.put(R.id.tv_drawer_name, 2);
        sViewsWithIds.put(R.id.tv_jobName, 3);
        sViewsWithIds.put(R.id.tv_docDepart, 4);
        sViewsWithIds.put(R.id.txt_doctor_state, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PersonalCenterDoctorInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PersonalCenterDoctorInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: icon from slot 1,
        // department 4, name 2, job 3, state 5.
        super(bindingComponent, root, 0
            , (com.vellator.doctor.view.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // The root has no id entry and no public field, so it is kept privately and its mapping
        // tag is cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit suffices because there are no variables; any nonzero value makes
                // hasPendingBindings true.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to push to the views; zeroing the flags makes hasPendingBindings
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    }
    -flag mapping-*/
}
