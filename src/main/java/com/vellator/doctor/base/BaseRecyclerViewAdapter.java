/*
 * Base for RecyclerView adapters over a list of T. onCreateViewHolder inflates the layout that
 * getLayoutId gives for the view type, attached to parent but not added to it. onBindViewHolder
 * passes the row's item from mDatas to convert and then sets the row's click listener.
 * getItemCount follows mDatas.
 */
package com.vellator.doctor.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView适配器基类。子类给出每种行的布局（getLayoutId）、行类型（getType）并在convert中绑定一行；
 * 数据放在mDatas中，子类增删后自行notify。整行点击交给OnItemClickListener。
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends BaseRecyclerViewViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context context;
    private LayoutInflater inflater;
    /**
     * Subclasses write this list directly; every change must be followed by a notify call, as
     * clear does.
     */
    protected List<T> mDatas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 行点击回调，position为该行在mDatas中的位置
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 绑定一行数据
     */
    protected abstract void convert(VH holder, T item, int position);

    /**
     * 行类型对应的布局
     */
    public abstract int getLayoutId(int viewType);

    /**
     * 位置对应的行类型
     */
    public abstract int getType(int position);

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public List<T> getData() {
        return mDatas;
    }

    /**
     * 清空数据
     */
    public void clear() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return getType(position);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(getLayoutId(viewType), parent, false);
        // Always builds the base holder type, so VH is expected to be BaseRecyclerViewViewHolder
        // itself; this cast is not checked when it runs.
        return (VH) new BaseRecyclerViewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VH holder, final int position) {
        convert(holder, mDatas.get(position), position);
        // The listener is replaced on each bind and reads the holder's adapter position at click
        // time, so a row that moved after binding reports its new position. Clicks while the row
        // has NO_POSITION, or when no listener is set, are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentPosition = holder.getAdapterPosition();
                if (onItemClickListener != null && currentPosition != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(v, currentPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
