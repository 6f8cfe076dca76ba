/*
 * Backs a ListView-style list of products, binding each product to its row layout through data
 * binding and loading its thumbnail. Tapping a row's add-to-cart view toggles the product in a
 * shared cart LiveData held by ProductListViewModel's companion and flips the product's checked
 * flag. Observers of that LiveData are notified of each change.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.vellator.doctor.BR;
import com.vellator.doctor.R;
import com.vellator.doctor.databinding.ProductListAdapterBinding;
import com.vellator.doctor.entity.product.ProductData;
import com.vellator.doctor.util.ImgUtil;
import com.vellator.doctor.viewmodel.ProductListViewModel;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference; setData swaps in another list, and null counts as empty in getCount.
     */
    private List<ProductData.ProductResult.ProductContent.ProductInfo> productList;

    public ProductListAdapter(Context context, List<ProductData.ProductResult.ProductContent.ProductInfo> productList) {
        this.context = context;
        this.productList = productList;
    }

    @Override
    public int getCount() {
        return productList == null ? 0 : productList.size();
    }

    @Override
    public Object getItem(int position) {
        return productList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductListAdapterBinding productListAdapterBinding;
        // A recycled row still carries its binding, so the binding is fetched back instead of
        // inflating again.
        if (convertView == null) {
            productListAdapterBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.product_list_adapter, parent, false);
        } else {
            productListAdapterBinding = DataBindingUtil.getBinding(convertView);
        }
        ProductData.ProductResult.ProductContent.ProductInfo productInfo = productList.get(position);
        ImgUtil.loadHeadImage(productListAdapterBinding.ivHead, productInfo.thumbnail);
        ProductListAdapterBinding binding = productListAdapterBinding;
        // The listener is replaced on every getView call, so it always acts on the product now
        // shown in this row.
        productListAdapterBinding.txtAddCart.setOnClickListener(view -> {
            List<ProductData.ProductResult.ProductContent.ProductInfo> cartData = ProductListViewModel.Companion.getCartList().getValue();
            // A cart that has never been set starts as an empty list.
            if (cartData == null) {
                cartData = new ArrayList<>();
            }
            // Checked means the product is already in the cart, so the first entry with the same
            // goodsId is removed. The loop breaks at once, because continuing after remove would
            // throw ConcurrentModificationException. Otherwise the product is appended.
            if (productInfo.getChecked()) {
                for (ProductData.ProductResult.ProductContent.ProductInfo item : cartData) {
                    if (item.goodsId.equals(productInfo.goodsId)) {
                        cartData.remove(item);
                        break;
                    }
                }
            } else {
                cartData.add(productInfo);
            }
            // The flag flips after the cart changes, and the row is rebound so the layout shows
            // the new state.
            productInfo.setChecked(!productInfo.getChecked());
            binding.setVariable(BR.product, productInfo);
            // Setting the value, even when it is the same list changed in place, notifies the
            // cart's observers. This runs on the main thread, as setValue requires, because it is
            // inside a click handler.
            ProductListViewModel.Companion.getCartList().setValue(cartData);
        });
        productListAdapterBinding.setVariable(BR.product, productInfo);
        return productListAdapterBinding.getRoot();
    }
    public void setData(List<ProductData.ProductResult.ProductContent.ProductInfo> productList) {
        this.productList = productList;
        notifyDataSetChanged();
    }
}
