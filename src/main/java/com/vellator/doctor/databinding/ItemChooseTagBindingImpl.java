/*
 * Shows one ArchiveTagData in a single root TextView: the tag's name becomes the text and its
 * checked field becomes the activated state. setTag, or setVariable with id 6, stores the tag and
 * sets dirty bit 0. invalidateAll sets bit 1. Either bit makes the scheduled executeBindings read
 * the tag and push both values. The tag's fields are read only during a pass, so changing them
 * alone redraws nothing until setTag or invalidateAll runs again.
 */
package com.vellator.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding of a tag grid cell. The root TextView shows the tag's name and is activated
 * while the tag is checked (a grid resets its cells' selected state), so flipping checked and
 * notifying the adapter redraws the cell.
 */
public class ItemChooseTagBindingImpl extends ItemChooseTagBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There are no children with ids; the root TextView is the only mapped view.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemChooseTagBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, holding the root TextView that becomes btnDictLabel.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemChooseTagBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.btnDictLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the invalidate-all bit. It forces a full pass even when no tag has ever
                // been set.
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
        // 6 is the tag variable id that CommonAdapter passes.
        if (6 == variableId) {
            // The cast throws ClassCastException if the value passed for this id is not an
            // ArchiveTagData.
            setTag((com.vellator.doctor.entity.ArchiveTagEntity.ArchiveTagData) variable);
        }
        else {
            // Any other id is refused with false, so the caller learns this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTag(@Nullable com.vellator.doctor.entity.ArchiveTagEntity.ArchiveTagData Tag) {
        this.mTag = Tag;
        synchronized(this) {
            // Bit 0 records that the tag changed. ORing it in keeps bit 1 if a full pass is still
            // pending.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that property 6 changed, before the rebind is
        // scheduled.
        notifyPropertyChanged(6);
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
            // Copies and clears the flags under one lock, so a setTag that arrives mid-pass sets a
            // fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean tagChecked = false;
        // Reads mTag once, so both views take their values from the same object even if setTag
        // replaces it meanwhile.
        com.vellator.doctor.entity.ArchiveTagEntity.ArchiveTagData tag = mTag;
        java.lang.String tagName = null;

        // The mask 0x3 covers both bits. After construction the flags are 0x2, and after a setTag
        // they are 0x3; either way flags & 0x3 is nonzero, so the tag is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null tag leaves the name null and the cell unselected.
                if (tag != null) {
                    // read tag.checked
                    tagChecked = tag.checked;
                    // read tag.name
                    tagName = tag.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The activated state is rewritten on every pass, so a reused cell that now holds an
            // unchecked tag loses its old highlight.
            this.btnDictLabel.setActivated(tagChecked);
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // repeated passes with the same name cause no extra text update.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnDictLabel, tagName);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): tag
        flag 1 (0x2L): null
    flag mapping end*/
}
