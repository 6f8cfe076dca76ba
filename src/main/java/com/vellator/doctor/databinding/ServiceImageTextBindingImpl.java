/*
 * Binds one ImageText to an icon and a label through a two-bit dirty word. setImageText, or
 * setVariable with id 3, stores the value, sets bit 0 and requests a rebind, while invalidateAll
 * sets bit 1. executeBindings then takes and clears the flags under the lock and, if either bit
 * was set, pushes the current imageId and imageName into the two views. Both views are found by
 * slot alone.
 */
package com.vellator.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Concrete binding of a chat tool cell: the ImageView (slot 1) shows imageText.imageId and the
 * TextView (slot 2) imageText.imageName.
 */
public class ServiceImageTextBindingImpl extends ServiceImageTextBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No includes and no ids: mapBindings fills slots 0 to 2 from the views that carry
        // bindings in the layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Bit 0 is set when imageText changes and bit 1 by invalidateAll; the initial all-ones value
     * keeps the cell pending until its first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ServiceImageTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ServiceImageTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the ImageText is not observed, so a change to its fields after it is
        // set shows only after another setImageText or invalidateAll.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the word with bit 1; executeBindings tests the mask 0x3, so this forces
                // a full refresh.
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
        // 3 is the imageText variable id that CommonAdapter passes.
        if (3 == variableId) {
            setImageText((com.vellator.doctor.fragment.ServiceItemOneFragment.ImageText) variable);
        }
        else {
            // Any other id is refused, so a caller can tell that the variable does not belong to
            // this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageText(@Nullable com.vellator.doctor.fragment.ServiceItemOneFragment.ImageText ImageText) {
        this.mImageText = ImageText;
        synchronized(this) {
            // ORs in bit 0, so a pending invalidate bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that property 3 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(3);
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
            // Copies and clears under the lock, so a setter running during the pass sets fresh
            // bits that cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int imageTextImageId = 0;
        // Reads the field once, so both views take their values from the same object even if
        // setImageText runs meanwhile.
        com.vellator.doctor.fragment.ServiceItemOneFragment.ImageText imageText = mImageText;
        java.lang.String imageTextImageName = null;

        // Mask 0x3 covers both bits, so either a new imageText or invalidateAll leads to a
        // recompute.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null imageText gives resource 0, which clears the icon, and no label.
                if (imageText != null) {
                    // read imageText.imageId
                    imageTextImageId = imageText.imageId;
                    // read imageText.imageName
                    imageTextImageName = imageText.imageName;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Resource 0 removes any drawable; for example, after setImageText(null) the cell
            // shows no icon and no label.
            this.mboundView1.setImageResource(imageTextImageId);
            // The binding adapter skips setText when the new text equals the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, imageTextImageName);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): imageText
        flag 1 (0x2L): null
    flag mapping end*/
}
