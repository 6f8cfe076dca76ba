/*
 * Hands the six views of a recommendation card to ItemVellatorHealthStoreBinding and tracks
 * whether a pass is pending. mapBindings places the views into seven slots by the static table,
 * and the constructor casts them in the superclass's parameter order. It then tags the root and
 * requests a first pass. Each later pass follows invalidateAll and, as no variables or observed
 * fields exist, only clears mDirtyFlags, which hasPendingBindings reads.
 */
package com.vellator.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellator.doctor.R;

/**
 * Concrete binding of the recommendation card. It declares no variables: ConversationContentManager sets
 * the views itself, so a pass only clears the dirty state.
 */
public class ItemVellatorHealthStoreBindingImpl extends ItemVellatorHealthStoreBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Six ids in slots 1 to 6 plus the root in slot 0 give the 7 passed to mapBindings; adding
        // a mapped view means a new slot and a larger count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.time, 1);
        sViewsWithIds.put(R.id.titlebar, 2);
        sViewsWithIds.put(R.id.img, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.price, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemVellatorHealthStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemVellatorHealthStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: content is the first parameter and the table put it in slot 5, so bindings[5]
        // comes first. Then come img from 3, price from 6, time from 1, title from 4 and titlebar
        // from 2.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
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

    /**
     * Clearing the flag under the lock keeps hasPendingBindings from reporting a pass that has
     * already run.
     */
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
