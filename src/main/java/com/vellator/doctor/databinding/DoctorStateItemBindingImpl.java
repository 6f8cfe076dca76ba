/*
 * Resolves the state item layout's name text and check view by id and binds no data. Its single
 * dirty flag only records whether the initial pass is still pending. executeBindings just clears
 * that flag, and onFieldChange never reports a change because nothing is observed.
 */
package com.vellator.doctor.databinding;

import android.view.View;

import com.vellator.doctor.R;

public class DoctorStateItemBindingImpl extends DoctorStateItemBinding  {

    /**
     * Slot 1 is txt_state_name and slot 2 is view_check. Slot 0 is the root LinearLayout, which
     * gives the 3 slots requested from mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_state_name, 1);
        sViewsWithIds.put(R.id.view_check, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public DoctorStateItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DoctorStateItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // The root is taken from slot 0 and its tag cleared before setRootTag records this binding
        // on the root view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags rather than ORing into them. With only one bit in use,
                // there is nothing else to keep.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock makes hasPendingBindings report false once this pass has run.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
