/*
 * A generic ListView adapter that binds each row through data binding. getView inflates the layout
 * once per row view and later recovers the binding from the recycled view. It then sets the row's
 * item on variableId and runs the binding at once. setData swaps the list reference, and null is
 * allowed, before refreshing.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 * 通用的数据绑定适配器：每行用layoutId对应的数据绑定布局，把该行数据设给variableId（BR中的变量）。
 * 数据可以为null，此时没有行。
 */
public class CommonAdapter<T> extends BaseAdapter {

    private Context context;
    private List<T> data;
    private int layoutId;
    private int variableId;

    public CommonAdapter(Context context, List<T> data, int layoutId, int variableId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
        this.variableId = variableId;
    }

    /**
     * 更换数据并刷新
     */
    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view never calls getItem or getView while
        // data is null.
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewDataBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
        } else {
            // getBinding finds the binding because a recycled view is always the root of a binding
            // inflated in the branch above, with the same layoutId.
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.setVariable(variableId, data.get(position));
        // Applies the new variable immediately rather than on the next frame, so a recycled row is
        // never drawn with the previous item's values.
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
