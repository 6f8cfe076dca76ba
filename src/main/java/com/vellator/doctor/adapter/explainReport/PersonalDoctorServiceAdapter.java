/*
 * Lists personal doctor services in a recycler. refresh swaps in a non-empty list and redraws, and
 * convert fills name, price and icon, then styles the row from item.state. Rows are recycled, so
 * each state branch sets the overlay, price and arrow visibility, the badge text and background,
 * and the action text again. Otherwise a row could keep the look of an item bound to it earlier.
 */
package com.vellator.doctor.adapter.explainReport;

import android.content.Context;
import android.view.View;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseRecyclerViewAdapter;
import com.vellator.doctor.base.BaseRecyclerViewViewHolder;
import com.vellator.doctor.entity.explainReport.PersonalDoctorServiceEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PersonalDoctorServiceAdapter extends BaseRecyclerViewAdapter<PersonalDoctorServiceEntity.Data, BaseRecyclerViewViewHolder> {

    /**
     * The stored price is divided by 100 before this two-decimal format is applied.
     */
    DecimalFormat df = new DecimalFormat("0.00");

    public PersonalDoctorServiceAdapter(Context context) {
        super(context);
    }

    @Override
    public int getType(int position) {
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_personal_doctor_service_adapter;
    }

    public void refresh(ArrayList<PersonalDoctorServiceEntity.Data> list){
        // A null or empty list keeps the existing items, though notifyDataSetChanged still runs.
        if (list != null && list.size() > 0) {
            clear();
            mDatas.addAll(list);
        }

        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseRecyclerViewViewHolder viewHoder, PersonalDoctorServiceEntity.Data item, int position) {
        viewHoder.getTextView(R.id.title).setText(item.name);
        // Zero or negative prices show a dash placeholder. A price of 3000 is shown as
        // "￥30.00元/次".
        if (item.price <= 0) {
            viewHoder.getTextView(R.id.price).setText("￥  --元/次");
        } else {
            viewHoder.getTextView(R.id.price).setText("￥" + df.format(item.price / 100.0f) + "元/次");
        }
        // The icon URL is handed to the shared Universal Image Loader instance, which loads it
        // asynchronously into the img view.
        ImageLoader.getInstance().displayImage(item.icon, viewHoder.getImageView(R.id.img));

        // State 3 lays the stop overlay over the row at 0.85 alpha while price and arrow stay
        // visible.
        if (item.state == 3){
            //禁用
            viewHoder.getLinearLayout(R.id.stop_layout).setVisibility(View.VISIBLE);
            viewHoder.getLinearLayout(R.id.stop_layout).setAlpha(0.85f);
            viewHoder.getTextView(R.id.price).setVisibility(View.VISIBLE);
            viewHoder.getImageView(R.id.arrow_right).setVisibility(View.VISIBLE);
            viewHoder.getTextView(R.id.state).setBackgroundResource(R.drawable.shape_button_gray_round_bg);
            viewHoder.getTextView(R.id.state).setText("禁用");
            viewHoder.getTextView(R.id.setting).setText("设置");
        } else if (item.state == 0){
            //筹备中
            viewHoder.getLinearLayout(R.id.stop_layout).setVisibility(View.GONE);
            // In state 0 the price uses INVISIBLE, so it keeps its layout space, while the arrow
            // uses GONE and collapses. The action text becomes a placeholder label instead of the
            // settings label.
            viewHoder.getTextView(R.id.price).setVisibility(View.INVISIBLE);
            viewHoder.getTextView(R.id.setting).setText("敬请期待");
            viewHoder.getImageView(R.id.arrow_right).setVisibility(View.GONE);
            viewHoder.getTextView(R.id.state).setText("筹备中");
            viewHoder.getTextView(R.id.state).setBackgroundResource(R.drawable.shape_button_gray_round_bg);
        } else if (item.state == 2){
            //已关闭
            viewHoder.getLinearLayout(R.id.stop_layout).setVisibility(View.GONE);
            // State 2 looks like the open case except for the closed label and the gray badge.
            viewHoder.getTextView(R.id.price).setVisibility(View.VISIBLE);
            viewHoder.getImageView(R.id.arrow_right).setVisibility(View.VISIBLE);
            viewHoder.getTextView(R.id.setting).setText("设置");
            viewHoder.getTextView(R.id.state).setText("已关闭");
            viewHoder.getTextView(R.id.state).setBackgroundResource(R.drawable.shape_button_gray_round_bg);
        } else {
            //已开通
            viewHoder.getLinearLayout(R.id.stop_layout).setVisibility(View.GONE);
            // Every state value other than 0, 2 and 3 lands here and is shown as open with the
            // green badge.
            viewHoder.getTextView(R.id.price).setVisibility(View.VISIBLE);
            viewHoder.getImageView(R.id.arrow_right).setVisibility(View.VISIBLE);
            viewHoder.getTextView(R.id.setting).setText("设置");
            viewHoder.getTextView(R.id.state).setText("已开通");
            viewHoder.getTextView(R.id.state).setBackgroundResource(R.drawable.shape_button_green_round_bg);
        }
    }
}
