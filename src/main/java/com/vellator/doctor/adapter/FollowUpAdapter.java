/*
 * Binds follow-up records to RecyclerView rows built from item_follow_up. The list is held by
 * reference. Each bind reads the record at its position, passes the name and mobile number through
 * highlight, chooses the gender icon and visit-style label from their codes, and installs a click
 * listener that reports the position and record to OnItemClick. highlight reads the keyword and
 * colour only at bind time.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.followup.FollowUpRecord;
import com.vellator.doctor.util.KeywordUtil;

import java.util.List;

/**
 * 随访记录列表：每行显示随访对象（姓名、性别、年龄、手机号）、随访类型、科室、计划随访时间和方式。
 * 设置关键词后姓名和手机号中的关键词以mKeyColor高亮；关键词和颜色的设置不会刷新列表。
 * 点击行交给OnItemClick（已随访打开详情，其他执行随访）。
 */
public class FollowUpAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    private final List<FollowUpRecord> mLists;
    /**
     * Null or empty switches highlighting off: highlight then returns every text unchanged.
     */
    private String mKeyWords;
    /**
     * Stays 0 until setKeyColor is called, and is passed unchanged to KeywordUtil.
     */
    private int mKeyColor;
    private OnItemClick onItemClick;
    private final Drawable drawableGirl;
    private final Drawable drawableBoy;

    public FollowUpAdapter(Context context, List<FollowUpRecord> lists) {
        this.mContext = context;
        this.mLists = lists;
        // Both drawables are loaded once here and shared by every row, so binding does no resource
        // lookup for the gender icon.
        drawableGirl = mContext.getResources().getDrawable(R.drawable.ic_girl);
        drawableBoy = mContext.getResources().getDrawable(R.drawable.ic_boy);
    }

    public interface OnItemClick {
        void onItemClick(int position, FollowUpRecord record);
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setKeyWords(String keyWords) {
        this.mKeyWords = keyWords;
    }

    public void setKeyColor(int keyColor) {
        this.mKeyColor = keyColor;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_follow_up, viewGroup, false);
        return new CommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        CommonViewHolder holder = (CommonViewHolder) viewHolder;
        final FollowUpRecord record = mLists.get(position);

        holder.tvName.setText(highlight(record.userName));
        holder.tvMobile.setText(highlight(record.mobile));
        holder.tvAge.setText(mContext.getString(R.string.str_age, record.age));
        // 性别1为男，其他为女
        holder.ivGender.setImageDrawable(record.gender == 1 ? drawableBoy : drawableGirl);
        // Only visitStyle 1 shows the post-check label. Every other value, 0 included, shows the
        // discharge label.
        holder.tvVisitStyle.setText(record.visitStyle == 1 ? "检后随访" : "出院随访");
        holder.tvDepName.setText(record.depName);
        holder.tvPlanDate.setText(record.planDate);
        holder.tvPlanWay.setText(record.planWayTypeName);

        // A new listener is set on each bind and captures that bind's position and record.
        // onItemClick is read at click time, so a listener set after binding still receives the
        // clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(position, record);
                }
            }
        });
    }

    /**
     * 有关键词且能匹配时返回高亮后的文字，否则返回原文字
     */
    private CharSequence highlight(String text) {
        // Empty or null text and an empty keyword both return the input unchanged, so null stays
        // null.
        if (TextUtils.isEmpty(mKeyWords) || TextUtils.isEmpty(text)) {
            return text;
        }
        SpannableString span = KeywordUtil.matcherSearchTitle(mKeyColor, text, mKeyWords);
        // If KeywordUtil returns an empty span, the plain text is shown instead.
        return TextUtils.isEmpty(span) ? text : span;
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    static class CommonViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        ImageView ivGender;
        TextView tvAge;
        TextView tvMobile;
        TextView tvVisitStyle;
        TextView tvDepName;
        TextView tvPlanDate;
        TextView tvPlanWay;

        /**
         * All eight views are looked up once, when the holder is created, and reused on every
         * bind.
         */
        CommonViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivGender = itemView.findViewById(R.id.iv_gender);
            tvAge = itemView.findViewById(R.id.tv_age);
            tvMobile = itemView.findViewById(R.id.tv_mobile);
            tvVisitStyle = itemView.findViewById(R.id.tv_visit_style);
            tvDepName = itemView.findViewById(R.id.tv_dep_name);
            tvPlanDate = itemView.findViewById(R.id.tv_plan_date);
            tvPlanWay = itemView.findViewById(R.id.tv_plan_way);
        }
    }
}
