/*
 * Shows a list of evaluation records as rows, each with the person's name, age, gender icon, a
 * joined summary of disease entries, the evaluator's unit and an action button whose look depends
 * on the record's status. RecyclerView calls onCreateViewHolder to inflate a row and find its
 * views once, then onBindViewHolder to fill them from the record at that position. The keyword
 * text and highlight colour from the setters are read on each bind, so a change shows only after
 * the caller makes the list rebind. A tap on the row or on the button goes through itemClick,
 * which picks the web screen and title from the same status the button styling uses.
 */
package com.vellator.doctor.adapter;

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
import com.vellator.doctor.activity.web.EvaluationWebActivity;
import com.vellator.doctor.activity.web.ShowRightWebActivity;
import com.vellator.doctor.entity.Inspect.InspectedEvaRecords;
import com.vellator.doctor.util.KeywordUtil;

import java.util.List;

public class InspectedEvaAdapter extends RecyclerView.Adapter{

    private final Context mContext;
    /**
     * Held by reference, not copied, so getItemCount and onBindViewHolder always see the caller's
     * current contents.
     */
    private final List<InspectedEvaRecords> mLists;
    private String mKeyWords;
    private int mKeyColor;
    private final Drawable drawableGirl;
    private final Drawable drawableBoy;

    public InspectedEvaAdapter(Context context, List<InspectedEvaRecords> lists) {
        this.mContext = context;
        this.mLists = lists;
        // Both gender icons are loaded once here and shared by every bound row instead of being
        // fetched on each bind.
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_inspected_eva, viewGroup, false);
        return new CommonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CommonViewHolder holder = (CommonViewHolder) viewHolder;
        final InspectedEvaRecords info = mLists.get(position);
        holder.tvAge.setText(mContext.getString(R.string.str_age, info.age));
        // Gender 1 selects the boy icon; every other value, including 0, selects the girl icon.
        holder.ivGender.setImageDrawable(info.gender == 1 ? drawableBoy : drawableGirl);

        // Each disease entry becomes "title：content；", so entries A/x and B/y give "A：x；B：y；".
        // With a null or empty list the line is hidden, so a reused row never keeps an earlier
        // record's diseases.
        if (info.diseaseInfos != null && info.diseaseInfos.size() > 0) {
            holder.tvDisease.setVisibility(View.VISIBLE);
            StringBuilder disease = new StringBuilder();
            for (int i = 0; i < info.diseaseInfos.size(); i++) {
                InspectedEvaRecords.DiseaseInfos diseaseInfos = info.diseaseInfos.get(i);
                disease.append(diseaseInfos.title)
                        .append("：")
                        .append(diseaseInfos.content)
                        .append("；");
            }
            holder.tvDisease.setText(disease.toString());
        } else {
            holder.tvDisease.setVisibility(View.GONE);
        }

        // Without keywords the plain name is shown and an empty unit falls back to "--".
        if (TextUtils.isEmpty(mKeyWords)) {
            holder.tvName.setText(info.userName);
            holder.tvDepName.setText("评估人单位：" + (TextUtils.isEmpty(info.entName) ? "--" : info.entName));
        } else {
            SpannableString name = KeywordUtil.matcherSearchTitle(mKeyColor, info.userName, mKeyWords);
            // An empty result from the highlighter means there is no styled text to show, so the
            // raw name is used instead.
            if (TextUtils.isEmpty(name)) {
                holder.tvName.setText(info.userName);
            } else {
                holder.tvName.setText(name);
            }

            // The unit is only run through the highlighter when it has text; an empty unit shows
            // "--" as in the no-keyword case.
            if (!TextUtils.isEmpty(info.entName)) {
                SpannableString hosDep = KeywordUtil.matcherSearchTitle(mKeyColor, info.entName, mKeyWords);
                if (TextUtils.isEmpty(hosDep)) {
                    holder.tvDepName.setText("评估人单位：" + info.entName);
                } else {
                    holder.tvDepName.setText("评估人单位：" + hosDep);
                }
            } else {
                holder.tvDepName.setText("评估人单位：" + (TextUtils.isEmpty(info.entName) ? "--" : info.entName));
            }
        }

        // Row and button share one handler, so both taps open the same screen for the record bound
        // here.
        holder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(info);
            }
        });

        holder.tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(info);
            }
        });

        // Status 2 gives a bold blue fill-in button, 3 a bold yellow answer button and 4 a plain
        // grey read-report button. Other values match no case and leave the button's background,
        // colour and text unchanged.
        switch (info.evaluationStatus) {
            case 2:
                holder.tvSubmit.setBackgroundResource(R.drawable.shape_stroke_blue_cc3092ff);
                holder.tvSubmit.setTextColor(mContext.getResources().getColor(R.color.blue_3092ff));
                holder.tvSubmit.setText(mContext.getString(R.string.eva_write_data));
                holder.tvSubmit.getPaint().setFakeBoldText(true);
                break;
            case 3:
                holder.tvSubmit.setBackgroundResource(R.drawable.shape_stroke_yellow_ccffb400);
                holder.tvSubmit.setTextColor(mContext.getResources().getColor(R.color.yellow_ffb400));
                holder.tvSubmit.setText(mContext.getString(R.string.eva_answer));
                holder.tvSubmit.getPaint().setFakeBoldText(true);
                break;
            case 4:
                holder.tvSubmit.setBackgroundResource(R.drawable.shape_stroke_gray_cccccc);
                holder.tvSubmit.setTextColor(mContext.getResources().getColor(R.color.base_gray_6));
                holder.tvSubmit.setText(mContext.getString(R.string.eva_read_report));
                holder.tvSubmit.getPaint().setFakeBoldText(false);
                break;
        }
    }

    /**
     * The title starts as eva_input. Status 3 opens the evaluation page with the extra true
     * argument and returns; status 4 opens the two-URL screen with operateUrl and viewAnswerUrl
     * and returns; status 2 and any other value fall through to the plain evaluation page with
     * operateUrl.
     */
    private void itemClick(InspectedEvaRecords info) {
        String title = mContext.getString(R.string.eva_input);
        switch (info.evaluationStatus) {
            case 2:
                title = mContext.getString(R.string.eva_input);
                break;
            case 3:
                title = mContext.getString(R.string.eva_answer);
                EvaluationWebActivity.actionToEvaluationWeb(mContext, info.operateUrl, title, true);
                return;
            case 4:
                title = mContext.getString(R.string.eva_report);
                ShowRightWebActivity.action2RightWeb(mContext, title, info.operateUrl, info.viewAnswerUrl, "查看答题");
                return;
        }
        EvaluationWebActivity.actionToEvaluationWeb(mContext, info.operateUrl, title);
    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    /**
     * Looks up each row view once when the row is inflated, so every later bind reuses these
     * references.
     */
    static class CommonViewHolder extends RecyclerView.ViewHolder {
        View root;
        TextView tvName;
        TextView tvAge;
        ImageView ivGender;
        TextView tvDisease;
        TextView tvDepName;
        TextView tvSubmit;

        CommonViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.rl_root);
            tvName = itemView.findViewById(R.id.tv_name);
            tvAge = itemView.findViewById(R.id.tv_age);
            ivGender = itemView.findViewById(R.id.iv_gender);
            tvDisease = itemView.findViewById(R.id.tv_disease);
            tvDepName = itemView.findViewById(R.id.tv_dep_name);
            tvSubmit = itemView.findViewById(R.id.tv_submit);
        }
    }
}
