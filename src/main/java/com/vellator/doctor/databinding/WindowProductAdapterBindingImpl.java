/*
 * Turns a product into a row's text. setProduct stores the product and sets dirty bit 0. The next
 * executeBindings pass reads the store name, goods name and price from it and writes them to slots
 * 1, 2 and 3. Bit 1 is set by invalidateAll, and either bit makes the whole row rebind.
 */
package com.vellator.doctor.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellator.doctor.R;

/**
 * Concrete binding of a product pop-up row. Slots 1 to 3 are the shop name, product name and price
 * text bound to product; iv_head (slot 4) is found by id and loaded by the adapter.
 */
public class WindowProductAdapterBindingImpl extends WindowProductAdapterBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Bit 0 is the product and bit 1 is a full refresh; starting with all bits set keeps
     * hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public WindowProductAdapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, the three text views at 1 to 3, and iv_head at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WindowProductAdapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 rather than all bits; the 0x3 test in executeBindings still
                // catches it.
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
        // 4 is the product variable id that ProductListWindowAdapter passes.
        if (4 == variableId) {
            setProduct((com.vellator.doctor.entity.product.ProductData.ProductResult.ProductContent.ProductInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProduct(@Nullable com.vellator.doctor.entity.product.ProductData.ProductResult.ProductContent.ProductInfo Product) {
        this.mProduct = Product;
        // Locked because executeBindings reads and clears the flags under the same monitor, so a
        // bit set during a pass is kept for the next one.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 4 is the same id setVariable accepts, so property listeners on this binding hear the
        // change.
        notifyPropertyChanged(4);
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
            // Takes a snapshot and then clears the flags, so a setProduct racing this pass re-sets
            // its bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productGoodsName = null;
        float productPrice = 0f;
        java.lang.String productStoreName = null;
        java.lang.String productPriceJavaLangStringProductPrice = null;
        com.vellator.doctor.entity.product.ProductData.ProductResult.ProductContent.ProductInfo product = mProduct;

        // 0x3 covers both bits: a new product (0x1) or invalidateAll (0x2) rebuilds all three
        // strings, while flags of 0 mean nothing is read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null product leaves the names null and the price 0.0.
                if (product != null) {
                    // read product.goodsName
                    productGoodsName = product.getGoodsName();
                    // read product.price
                    productPrice = product.getPrice();
                    // read product.storeName
                    productStoreName = product.getStoreName();
                }


                // read ("\u00a5") + (product.price)
                productPriceJavaLangStringProductPrice = "\u00a5" + productPrice;
        }
        // The price text is the fixed prefix followed by the float's string form. For example,
        // 12.5f shows as the prefix then 12.5, and 20f as the prefix then 20.0; no rounding or
        // digit grouping is applied.
        if ((dirtyFlags & 0x3L) != 0) {
            // Store name, goods name and price go to slots 1, 2 and 3 in that order, so moving a
            // text view in the layout means moving its slot here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, productStoreName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, productGoodsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, productPriceJavaLangStringProductPrice);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): product
        flag 1 (0x2L): null
    flag mapping end*/
}
