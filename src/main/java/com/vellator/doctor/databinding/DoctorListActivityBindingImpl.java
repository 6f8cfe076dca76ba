/*
 * Binds the doctor list screen's layout, which has a title area and a ListView but no data
 * variables. Binding only resolves those views once. The single dirty flag just records that the
 * first pass is pending, and executeBindings clears it without writing to any view.
 */
package com.vellator.doctor.databinding;

import android.view.View;

import com.vellator.doctor.R;

public class DoctorListActivityBindingImpl extends DoctorListActivityBinding  {

    /**
     * These maps assign the two views found by id to their slots in the array that mapBindings
     * fills. Slot 0 is the root, which is why 3 slots are requested below.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_layout, 1);
        sViewsWithIds.put(R.id.lv_doctor, 2);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public DoctorListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 2 becomes the ListView and slot 1 the title view, matching the slots sViewsWithIds
     * assigned. The casts fail at runtime if the layout changes those view types.
     */
    private DoctorListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[2]
            , (View) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Setting flag 0 here makes hasPendingBindings report true until the first executeBindings
        // pass clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
