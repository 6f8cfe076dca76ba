/*
 * Finds the row's views once, wraps the included person card as a child binding and keeps a
 * dirty-flag word so rebinds can be requested and run later. The constructor maps the tree into a
 * seven-slot array, hands the slots to the parent's fields, registers the card as contained and
 * marks everything dirty. invalidateAll, hasPendingBindings and setLifecycleOwner each pass down
 * to the card, so it is refreshed, polled and given the lifecycle owner along with the row.
 * executeBindings writes nothing to the row's own views and only runs the card's pending bindings.
 */
package com.vellator.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellator.doctor.R;

/**
 * Concrete binding of a work-order row. Its only local field is the included person card (local
 * id 0); the row declares no variables.
 */
public class RepairListItemBindingImpl extends RepairListItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root LinearLayout, 1 the included card and 2 to 6 the id-mapped
        // text views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        // The person card is a direct child of the root and takes slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"repair_person_info"},
            new int[] {1},
            new int[] {com.vellator.doctor.R.layout.repair_person_info});
        // Maps each view id to its slot in the array that mapBindings fills; the private
        // constructor reads the slots back by these numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.txt_ent_name, 2);
        sViewsWithIds.put(R.id.txt_create_time, 3);
        sViewsWithIds.put(R.id.txt_yy_time, 4);
        sViewsWithIds.put(R.id.txt_end_time, 5);
        sViewsWithIds.put(R.id.txt_action, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with all bits set, so the row counts as pending until the first executeBindings
     * clears it. Bit 0 marks a card change and bit 1 a full invalidate.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RepairListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the array from sIncludes and sViewsWithIds, so the
        // casts in the private constructor depend on those tables matching the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RepairListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local id 0 for observing the card. Arguments follow
        // the parent constructor's order, not slot order: slot 6 becomes txtAction and slot 2
        // txtEntName.
        super(bindingComponent, root, 1
            , (com.vellator.doctor.databinding.RepairPersonInfoBinding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Registers the card so that its changes reach this row, arriving in onFieldChange with
        // local id 0.
        setContainedBinding(this.layoutPersonInfo);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind or DataBindingUtil.getBinding on
        // that view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops a pending card bit; the card is
                // invalidated itself on the next line.
                mDirtyFlags = 0x2L;
        }
        layoutPersonInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The row stays pending while its own flags are set or while the card still has work, so a
        // caller that polls this sees both.
        if (layoutPersonInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutPersonInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists; any other id falls through to false.
                return onChangeLayoutPersonInfo((com.vellator.doctor.databinding.RepairPersonInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutPersonInfo(com.vellator.doctor.databinding.RepairPersonInfoBinding LayoutPersonInfo, int fieldId) {
        // Only a whole-object change of the card marks the row dirty; a single-field change of the
        // card returns false here.
        if (fieldId == com.vellator.doctor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing of its own to bind: clear the flags and run the include.
            mDirtyFlags = 0;
        }
        // Runs the card's bindings after the row's flags are cleared, so the card's views are
        // current when this returns.
        executeBindingsOn(layoutPersonInfo);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): layoutPersonInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
