/*
 * Binds one product to a list row: it shows the goods name, the store name and a prefixed price,
 * and styles the add-to-cart text by the product's checked flag. setProduct or setVariable stores
 * the product and sets a dirty bit, invalidateAll sets another bit, and each asks for a rebind.
 * executeBindings later takes and clears those bits under the object's lock, reads the product
 * once and pushes every value to the views. The constructor locates the views through mapBindings,
 * clears their binding tags and calls invalidateAll, so the first pass fills all views.
 */
package com.vellator.doctor.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.R;

public class ProductListAdapterBindingImpl extends ProductListAdapterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only iv_head is found by its id, at slot 5; slots 1 to 4 hold the text views found by
        // their binding tags, and the root sits at slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_head, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ProductListAdapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots are needed: the root at 0, the four text views at 1 to 4 and the head image at
        // 5. The private constructor casts by these indexes, so the count and the indexes must
        // match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProductListAdapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.vellator.doctor.view.CircleImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the tags that mapBindings used to find these views leaves each view's tag free.
        this.mboundView0.setTag(null);
        this.txtAddCart.setTag(null);
        this.txtPrice.setTag(null);
        this.txtProductName.setTag(null);
        this.txtShopName.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills the row even before a product
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means a full refresh; the assignment replaces rather than adds, so the
                // all-ones start value is dropped here.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from setProduct or invalidateAll, means executeBindings still has work
            // to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 is the product variable; any other id leaves the state unchanged and returns false.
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
        synchronized(this) {
            // Bit 0x1 marks the product as changed; notifyPropertyChanged(4) tells listeners of
            // variable 4 before the rebind is scheduled.
            mDirtyFlags |= 0x1L;
        }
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
        // Copying and zeroing the bits under the lock means a setProduct that arrives during this
        // pass sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String productGoodsName = null;
        boolean productChecked = false;
        float productPrice = 0f;
        java.lang.String productStoreName = null;
        android.graphics.drawable.Drawable txtAddCartAndroidDrawableShapeSolidGreenCorner14TxtAddCartAndroidDrawableShapeSolidWhiteStrokeGreen = null;
        java.lang.String txtAddCartText = null;
        java.lang.String productPriceJavaLangStringProductPrice = null;
        int txtAddCartAndroidColorWhiteTxtAddCartAndroidColorGreen1fc926 = 0;
        com.vellator.doctor.entity.product.ProductData.ProductResult.ProductContent.ProductInfo product = mProduct;

        // Mask 0x3 covers both a product change and a full invalidate, so either one leads to
        // every value being recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null product the defaults stand: the name and store are null, checked is
                // false and the price is 0, so the row shows the unchecked button style and the
                // price text ends in 0.0.
                if (product != null) {
                    // read product.goodsName
                    productGoodsName = product.getGoodsName();
                    // read product.checked
                    productChecked = product.getChecked();
                    // read product.price
                    productPrice = product.getPrice();
                    // read product.storeName
                    productStoreName = product.getStoreName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(productChecked) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // The label text, the background drawable and the text colour all follow the same
                // checked flag, so the three always agree on the button state.
                txtAddCartText = ((productChecked) ? " \u221a \u5df2\u52a0\u5165" : " + \u52a0\u5165\u6e05\u5355");
                // read (product.checked) ? @drawable/shape_solid_green_corner14 : @drawable/shape_solid_white_stroke_green
                txtAddCartAndroidDrawableShapeSolidGreenCorner14TxtAddCartAndroidDrawableShapeSolidWhiteStrokeGreen = ((productChecked) ? AppCompatResources.getDrawable(txtAddCart.getContext(), R.drawable.shape_solid_green_corner14) : AppCompatResources.getDrawable(txtAddCart.getContext(), R.drawable.shape_solid_white_stroke_green));
                // read (product.checked) ? @color/white : @color/green_1fc926
                txtAddCartAndroidColorWhiteTxtAddCartAndroidColorGreen1fc926 = ((productChecked) ? getColorFromResource(txtAddCart, R.color.white) : getColorFromResource(txtAddCart, R.color.green_1fc926));



                // The float goes through Java's string conversion: a price of 12.5 gives the
                // prefix then 12.5, and 10 gives the prefix then 10.0, not two fixed decimals.
                productPriceJavaLangStringProductPrice = "\u00a5" + productPrice;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All six view properties are written together; the same 0x3 test means a pass with no
            // dirty bits writes nothing and leaves the views as they are.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.txtAddCart, txtAddCartAndroidDrawableShapeSolidGreenCorner14TxtAddCartAndroidDrawableShapeSolidWhiteStrokeGreen);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtAddCart, txtAddCartText);
            this.txtAddCart.setTextColor(txtAddCartAndroidColorWhiteTxtAddCartAndroidColorGreen1fc926);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPrice, productPriceJavaLangStringProductPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtProductName, productGoodsName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtShopName, productStoreName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
