/*
 * Wires the sent picture row layout to ItemVellatorUserImageBinding. mapBindings fills five slots:
 * the root LinearLayout in 0, then time, send_message_fail, img_content1 and head_img in 1 to 4.
 * The private constructor feeds them to the superclass in reverse, 4 down to 1, because the
 * superclass orders them by field name. A single dirty bit, shared by invalidateAll,
 * hasPendingBindings and executeBindings under the object's lock, records whether a binding pass
 * is owed.
 */
package com.vellator.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellator.doctor.R;

/**
 * Concrete binding of a sent picture row. It declares no variables: each adapter sets
 * the views itself, so a pass only clears the dirty state.
 */
public class ItemVellatorUserImageBindingImpl extends ItemVellatorUserImageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.time, 1);
        sViewsWithIds.put(R.id.send_message_fail, 2);
        sViewsWithIds.put(R.id.img_content1, 3);
        sViewsWithIds.put(R.id.head_img, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll leaves only 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemVellatorUserImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the highest slot, 4, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemVellatorUserImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Reads under the same lock that executeBindings takes, so a flag reset on another thread
        // is seen here.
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
        // With zero local fields nothing is observed, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
