/*
 * Adapts a list for TagFlowLayout. For each tag it inflates a fresh data-binding layout and sets
 * the item on the BR.report variable. A layout without that variable is inflated, but the item is
 * not bound to it.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vellator.doctor.BR;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 流式标签适配器（TagFlowLayout）：每个标签用layoutId对应的数据绑定布局，数据设给变量report。
 */
public class FlowTagAdapter<T> extends TagAdapter<T> {

    private Context context;
    private int layoutId;

    public FlowTagAdapter(Context context, List<T> datas, int layoutId) {
        super(datas);
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override
    public View getView(FlowLayout parent, int position, T t) {
        // Each call inflates a new binding, because this getView receives no recycled view to
        // reuse.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, parent, false);
        binding.setVariable(BR.report, t);
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
