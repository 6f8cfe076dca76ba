/*
 * Shows offline visit report rows with a head picture, name, age, gender icon, a
 * phone-and-activity line and an upload or view button chosen by upload state. onBindViewHolder
 * fills each row from the item at its position, highlighting the keyword set through setKeyWords
 * in the name and in the whole message line. Tapping the row or its button first notifies the
 * optional ItemClick listener, then opens the offline report detail screen with the item and its
 * upload state. Keywords and colour are read on each bind, so the caller must trigger a rebind
 * after changing them.
 */
package com.vellator.doctor.adapter.inspect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vellator.doctor.R;
import com.vellator.doctor.activity.inspect.OfflineReportDetailActivity;
import com.vellator.doctor.entity.visitrpt.VisitRptListEntity;
import com.vellator.doctor.util.AppUtil;
import com.vellator.doctor.util.KeywordUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OfflineInspectAdapter extends RecyclerView.Adapter {

    private final Context mContext;
    /**
     * Held by reference; the count and binds follow whatever the caller puts in this list.
     */
    private final List<VisitRptListEntity.ActVisitInfo.VisitRptItem> mLists;
    private String mKeyWords;
    private int mKeyColor;
    private final Drawable drawableGirl;
    private final Drawable drawableBoy;

    /**
     * Optional; while null, taps only open the detail screen.
     */
    public ItemClick itemClick;

    public void setItemClick(ItemClick itemClick) {
        this.itemClick = itemClick;
    }

    public OfflineInspectAdapter(Context context, List<VisitRptListEntity.ActVisitInfo.VisitRptItem> lists) {
        this.mContext = context;
        this.mLists = lists;
        drawableGirl = mContext.getResources().getDrawable(R.drawable.ic_girl);
        drawableBoy = mContext.getResources().getDrawable(R.drawable.ic_boy);
    }

    public void setKeyWords(String keyWords) {
        this.mKeyWords = keyWords;
    }

    public void setKeyColor(int keyColor) {
        this.mKeyColor = keyColor;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_offline_inspect, viewGroup, false);
        return new CommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CommonViewHolder holder = (CommonViewHolder) viewHolder;
        final VisitRptListEntity.ActVisitInfo.VisitRptItem item = mLists.get(position);
        // The head picture loads through ImageLoader with the app's user-head display options.
        ImageLoader.getInstance().displayImage(item.picUrl, holder.ivHead, AppUtil.getImageUserHeadImageOptions());
        holder.tvAge.setText(mContext.getString(R.string.str_age_str, item.age));
        // Gender is compared as text: "1" selects the boy icon, every other string the girl icon.
        holder.ivGender.setImageDrawable(item.gender.equals("1") ? drawableBoy : drawableGirl);

        // Phone and activity name are joined as "mobile | name", so one highlighter pass marks a
        // keyword found in either part.
        String msg = item.mobile + " | " + item.actVisitName;
        if (TextUtils.isEmpty(mKeyWords)) {
            holder.tvName.setText(item.userName);
            holder.tvMsg.setText(msg);
        } else {
            SpannableString name = KeywordUtil.matcherSearchTitle(mKeyColor, item.userName, mKeyWords);
            // Falls back to the plain text when the highlighter returns empty.
            if (TextUtils.isEmpty(name)) {
                holder.tvName.setText(item.userName);
            } else {
                holder.tvName.setText(name);
            }
            SpannableString msgColor = KeywordUtil.matcherSearchTitle(mKeyColor, msg, mKeyWords);
            if (TextUtils.isEmpty(msgColor)) {
                holder.tvMsg.setText(msg);
            } else {
                holder.tvMsg.setText(msgColor);
            }
        }

        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(item);
            }
        });

        holder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(item);
            }
        });

        // Upload state 1 gives a grey view-report button and 2 a green upload button; other values
        // leave the button as it was.
        switch (item.uploadState) {
            case 1:
                holder.tvSubmit.setBackgroundResource(R.drawable.shape_stroke_gray_9f9f9f);
                holder.tvSubmit.setTextColor(mContext.getResources().getColor(R.color.base_gray_9));
                holder.tvSubmit.setText(mContext.getString(R.string.eva_read_report));
                holder.tvSubmit.getPaint().setFakeBoldText(false);
                break;
            case 2:
                holder.tvSubmit.setBackgroundResource(R.drawable.shape_stroke_green_3fd045);
                holder.tvSubmit.setTextColor(mContext.getResources().getColor(R.color.main_color));
                holder.tvSubmit.setText("上传报告");
                holder.tvSubmit.getPaint().setFakeBoldText(false);
                break;
        }
    }

    /**
     * The listener gets no arguments and is called before the screen opens; the detail screen
     * receives the upload state along with the item.
     */
    private void itemClick(VisitRptListEntity.ActVisitInfo.VisitRptItem item) {
        if (itemClick != null) {
            itemClick.onItemClick();
        }
        OfflineReportDetailActivity.action2(mContext, item.uploadState, item);
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    /**
     * Finds each row view once at inflation so binds reuse the references.
     */
    static class CommonViewHolder extends RecyclerView.ViewHolder {
        public View root;
        public ImageView ivHead;
        public TextView tvName;
        public TextView tvAge;
        public ImageView ivGender;
        public TextView tvMsg;
        public TextView tvSubmit;

        CommonViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.rl_root);
            ivHead = itemView.findViewById(R.id.iv_head);
            tvName = itemView.findViewById(R.id.tv_name);
            tvAge = itemView.findViewById(R.id.tv_age);
            ivGender = itemView.findViewById(R.id.iv_gender);
            tvMsg = itemView.findViewById(R.id.tv_msg);
            tvSubmit = itemView.findViewById(R.id.tv_submit);
        }
    }

    /**
     * Signals only that a row was tapped; the tapped item goes to the detail screen, not to this
     * callback.
     */
    public interface ItemClick {
        void onItemClick();
    }
}
