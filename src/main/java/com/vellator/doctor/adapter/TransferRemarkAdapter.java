/*
 * Shows transfer remarks as a checkbox list in a RecyclerView and writes each box's state into its
 * item's flag, so callers read the choices back from getItems. refresh replaces the items with a
 * copy of the given list, and add appends more items for paging. Each bind attaches a listener
 * before restoring the item's checked state.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.TransferRemarksEntity;

import java.util.ArrayList;
import java.util.List;

public class TransferRemarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<TransferRemarksEntity.RemarksData> data;

    public void setOnItemClickListener(OnItemChooseClickListener listener) {
        this.mOnItemChooseClickListener = listener;
    }

    public TransferRemarkAdapter(Context context) {
        this.context = context;
        // Starts with an empty list, so getItemCount and add work before the first refresh.
        this.data = new ArrayList<>();
    }

    //刷新
    public void refresh(List<TransferRemarksEntity.RemarksData> data) {
        // A null list keeps the current items; otherwise a copy is stored, so later changes to the
        // caller's list do not reach the adapter.
        if (data != null) {
            this.data = new ArrayList<>(data);
        }
        notifyDataSetChanged();
    }

    //加载更多
    public void add(List<TransferRemarksEntity.RemarksData> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }


    /**
     * Returns the adapter's own list, whose items carry the flags set by checkbox clicks.
     */
    public List<TransferRemarksEntity.RemarksData> getItems() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_transfer_remark, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder itemHolder = (ItemViewHolder) holder;
            itemHolder.mCheckbox.setText(data.get(position).getRemark());
            // The listener writes to the item at the position captured at bind time, and it
            // replaces any listener left over from the row's previous item.
            itemHolder.mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    data.get(position).setCheack(isChecked);

                }
            });
            // Set after the new listener, so a recycled checkbox shows this item's flag.
            itemHolder.mCheckbox.setChecked(data.get(position).isCheack());
        }
    }


    private static class ItemViewHolder extends RecyclerView.ViewHolder  {
        private CheckBox mCheckbox;
        private ItemViewHolder(View itemView) {
            super(itemView);
            mCheckbox = itemView.findViewById(R.id.checkbox);
        }

    }
    private OnItemChooseClickListener mOnItemChooseClickListener;
    @FunctionalInterface
    public interface OnItemChooseClickListener {
        void onItemChoseClick(boolean isChecked);
    }
}
