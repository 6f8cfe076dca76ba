/*
 * Lists evaluation entries in a RecyclerView, each row showing an avatar, user name, time, star
 * score and optional text. refresh and add copy a new list into the adapter's own list and redraw.
 * onBindViewHolder reads the entry at each position from that list.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.evaluate.EvaluationListEntity;
import com.vellator.doctor.view.CircleImageView;
import com.vellator.doctor.util.ImgUtil;

import java.util.ArrayList;
import java.util.List;

public class MyEvaluateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;
    /**
     * Owned by the adapter. The constructor assigns a fresh list again, and refresh and add copy
     * into it, so the caller's list is never kept.
     */
    private List<EvaluationListEntity.EvaluationList.Evaluation> data = new ArrayList<>();

    public MyEvaluateAdapter(@NonNull Context context) {
        this.context = context;
        this.data = new ArrayList<>();

    }

    /**
     * 刷新数据
     */
    public void refresh(List<EvaluationListEntity.EvaluationList.Evaluation> data) {
        // A null argument keeps the current items but still triggers a redraw.
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }
    /**
     * Replaces rather than appends. The argument goes straight to addAll, so it must not be null.
     */
    public void add(List<EvaluationListEntity.EvaluationList.Evaluation> appointmentListBeans){
        this.data.clear();
        this.data.addAll(appointmentListBeans);
        notifyDataSetChanged();
    }
    /**
     * Returns the adapter's own list, so changing it alters what is shown without any notify call.
     */
    public List<EvaluationListEntity.EvaluationList.Evaluation> getItems(){
        return this.data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the root gets layout params suited to
        // the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_evaluate, parent, false);
        return new ItemViewHolder(view);
    }


    /**
     * The star count is set to the score itself and then filled to the score, so a score of 4
     * shows four full stars and 0 shows none.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Always true, since onCreateViewHolder builds only ItemViewHolder.
        if (holder instanceof ItemViewHolder) {
            if (!TextUtils.isEmpty(data.get(position).getPic())) {
                //设置用户头像图片
                ImgUtil.loadHeadImage(((ItemViewHolder) holder).mIvitemevaluatehead, data.get(position).getPic());
            } else {
                // With no picture, the default drawable's resource id is passed to ImgUtil as its
                // decimal string.
                ImgUtil.loadHeadImage(((ItemViewHolder) holder).mIvitemevaluatehead, String.valueOf(R.drawable.iv_head));
            }

            // The text block is hidden when the entry has no content.
            if (!TextUtils.isEmpty(data.get(position).getContent())) {
                ((ItemViewHolder) holder).mLl_evaluate.setVisibility(View.VISIBLE);
                ((ItemViewHolder) holder).mTv_evaluate.setText(data.get(position).getContent());
            } else {
                ((ItemViewHolder) holder).mLl_evaluate.setVisibility(View.GONE);
            }
            ((ItemViewHolder) holder).mTv_username.setText(data.get(position).getCreateUser());
            ((ItemViewHolder) holder).mTv_time.setText(data.get(position).getCreateTimeDesc());
            ((ItemViewHolder) holder).mRating.setNumStars(data.get(position).getScore() );
            ((ItemViewHolder) holder).mRating.setRating(data.get(position).getScore());
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items move.
        return position;
    }

    private static class ItemViewHolder extends RecyclerView.ViewHolder {

        private final CircleImageView mIvitemevaluatehead;
        private final TextView mTv_username;
        private final RatingBar mRating;
        private final TextView mTv_time;
        private final LinearLayout mLl_evaluate;
        private final TextView mTv_evaluate;


        private ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvitemevaluatehead = itemView.findViewById(R.id.iv_item_evaluate_head);
            mTv_username = itemView.findViewById(R.id.tv_username);
            mRating = itemView.findViewById(R.id.rating);
            mTv_time = itemView.findViewById(R.id.tv_time);
            mLl_evaluate = itemView.findViewById(R.id.ll_evaluate);
            mTv_evaluate = itemView.findViewById(R.id.tv_evaluate);


        }
    }

}
