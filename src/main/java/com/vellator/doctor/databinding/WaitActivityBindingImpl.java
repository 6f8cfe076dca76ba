/*
 * Ties the incoming call layout to WaitActivityBinding. mapBindings walks the inflated tree once
 * and fills a 14-slot array: slot 0 is the root LinearLayout and slots 1 to 13 are the views
 * listed in sViewsWithIds. The constructor then casts those slots into the base class fields. With
 * no variables, the dirty-flag cycle only tracks whether a rebind is pending: invalidateAll marks
 * it and executeBindings clears it without touching any view.
 */
package com.vellator.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellator.doctor.R;

/**
 * Concrete binding of the incoming call screen. It declares no variables and maps its views by id.
 */
public class WaitActivityBindingImpl extends WaitActivityBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the view's slot in the bindings array, and the constructor reads the same
        // numbers. Changing one here means changing the matching cast below; for example,
        // txt_accept at slot 13 is passed as the fifth view argument to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_person_head, 1);
        sViewsWithIds.put(R.id.txt_person_name, 2);
        sViewsWithIds.put(R.id.txt_tip, 3);
        sViewsWithIds.put(R.id.lay_ent_person, 4);
        sViewsWithIds.put(R.id.iv_head, 5);
        sViewsWithIds.put(R.id.txt_ent_name, 6);
        sViewsWithIds.put(R.id.txt_name, 7);
        sViewsWithIds.put(R.id.img_sex, 8);
        sViewsWithIds.put(R.id.txt_age, 9);
        sViewsWithIds.put(R.id.txt_source, 10);
        sViewsWithIds.put(R.id.txt_vip_type, 11);
        sViewsWithIds.put(R.id.txt_hand_up, 12);
        sViewsWithIds.put(R.id.txt_accept, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to bit 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WaitActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 must be at least one more than the highest slot in sViewsWithIds, because slots index
        // the array from 0 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private WaitActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared first and then setRootTag stores this binding as the root
        // view's tag, so the order of these two calls matters.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first executeBindings pass through requestRebind.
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
            // Only clears the pending bit, because this layout has no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
