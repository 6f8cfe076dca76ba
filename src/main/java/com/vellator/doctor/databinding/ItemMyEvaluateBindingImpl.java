/*
 * Maps the evaluation row's root and its six views with ids into a seven-slot array through
 * mapBindings, then passes those slots to the base fields in the base constructor's order. The
 * constructor then clears the root's mapping tag, registers the binding on the root and calls
 * invalidateAll. No view's content comes from a layout variable, so a pass only clears the dirty
 * flag.
 */
package com.vellator.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellator.doctor.R;

/**
 * Concrete binding of an evaluation row. It declares no variables and only maps the views by id.
 */
public class ItemMyEvaluateBindingImpl extends ItemMyEvaluateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is the slot the view occupies in the mapBindings array; slot 0 is the root
        // LinearLayout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_item_evaluate_head, 1);
        sViewsWithIds.put(R.id.tv_username, 2);
        sViewsWithIds.put(R.id.rating, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.ll_evaluate, 5);
        sViewsWithIds.put(R.id.tv_evaluate, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Every bit stays set until the constructor's invalidateAll reduces the value to 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMyEvaluateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six ids. Adding a view needs a map entry and a higher count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMyEvaluateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order: the avatar from slot 1, the container
        // from slot 5 and the rating bar from slot 3. A mismatched cast fails here with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.vellator.doctor.view.CircleImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RatingBar) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the binding on the root so DataBindingUtil.getBinding can retrieve it.
        setRootTag(root);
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
            // Returns true for any id and stores nothing, since the row has no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass touches no view and only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
