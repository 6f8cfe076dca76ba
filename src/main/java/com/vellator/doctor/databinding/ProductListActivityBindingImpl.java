/*
 * Maps the product list screen's views into the parent binding's fields and binds no data. The id
 * table assigns slots 2 to 6, the root LinearLayout takes slot 0 and the refresh layout slot 1,
 * and mapBindings fills a seven-entry array that the constructor unpacks in the parent's parameter
 * order. invalidateAll sets dirty bit 0x1 and executeBindings only clears it, so the rebind cycle
 * finishes with no view changes.
 */
package com.vellator.doctor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;

public class ProductListActivityBindingImpl extends ProductListActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 are taken by the root and the refresh layout, so id entries start at 2 and
        // mapBindings needs 7 entries.
        sViewsWithIds.put(R.id.title_layout, 2);
        sViewsWithIds.put(R.id.lv_product, 3);
        sViewsWithIds.put(R.id.bottom_layout, 4);
        sViewsWithIds.put(R.id.product_num, 5);
        sViewsWithIds.put(R.id.submit_btn, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ProductListActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProductListActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameter order differs from slot order: bottom layout 4, list 3, count 5, refresh 1,
        // submit 6, title 2.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ListView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[1]
            , (android.widget.Button) bindings[6]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Like the root, the refresh layout has no entry in the id table; its tag is cleared the
        // same way.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough with no variables; it keeps hasPendingBindings true until
                // executeBindings runs.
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
            // Nothing is written to the views; clearing the flags just ends the pending state.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    }
    -flag mapping-*/
}
