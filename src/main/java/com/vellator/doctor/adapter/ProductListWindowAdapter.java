/*
 * Read-only product list for a window. Each row binds a product to its layout through data binding
 * and loads its thumbnail, with no click handling.
 */
package com.vellator.doctor.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.vellator.doctor.BR;
import com.vellator.doctor.R;
import com.vellator.doctor.databinding.WindowProductAdapterBinding;
import com.vellator.doctor.entity.product.ProductData;
import com.vellator.doctor.util.ImgUtil;

import java.util.List;

public class ProductListWindowAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Kept by reference; null counts as empty in getCount.
     */
    private List<ProductData.ProductResult.ProductContent.ProductInfo> productList;

    public ProductListWindowAdapter(Activity activity, List<ProductData.ProductResult.ProductContent.ProductInfo> productList) {
        this.activity = activity;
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
        WindowProductAdapterBinding binding;
        // Recycled rows reuse the binding already attached to convertView instead of inflating
        // again.
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.window_product_adapter, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        ProductData.ProductResult.ProductContent.ProductInfo productInfo = productList.get(position);
        // The thumbnail loads through the same helper used for avatars.
        ImgUtil.loadHeadImage(binding.ivHead, productInfo.thumbnail);
        binding.setVariable(BR.product, productInfo);
        return binding.getRoot();
    }
}
