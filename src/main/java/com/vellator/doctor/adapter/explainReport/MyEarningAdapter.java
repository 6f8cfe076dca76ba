/*
 * Binds earning rows into a recycler list. refresh clears the held items and adds the new ones
 * only when the list is non-empty, then redraws. convert fills each row's source, price and time,
 * and gives only the last row a rounded-bottom background.
 */
package com.vellator.doctor.adapter.explainReport;

import android.content.Context;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseRecyclerViewAdapter;
import com.vellator.doctor.base.BaseRecyclerViewViewHolder;
import com.vellator.doctor.entity.explainReport.MyEarningEntity;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MyEarningAdapter extends BaseRecyclerViewAdapter<MyEarningEntity.Data.MyList, BaseRecyclerViewViewHolder> {

    /**
     * Prices are divided by 100 before formatting with two fixed decimals, so a stored 1250 is
     * shown as "12.50" and 5 as "0.05".
     */
    private DecimalFormat df = new DecimalFormat("0.00");

    public MyEarningAdapter(Context context) {
        super(context);
    }

    @Override
    public int getType(int position) {
        return 0;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_my_earning_adapter;
    }

    public void refresh(ArrayList<MyEarningEntity.Data.MyList> list){
        // A null or empty list leaves the current items in place, but the view is still notified.
        if (list != null && list.size() > 0) {
            clear();
            mDatas.addAll(list);
        }

        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseRecyclerViewViewHolder viewHoder, MyEarningEntity.Data.MyList item, int position) {

        viewHoder.getTextView(R.id.title).setText(item.from);
        viewHoder.getTextView(R.id.price).setText(df.format(item.price / 100.0f));
        viewHoder.getTextView(R.id.time).setText(item.time);
        // The last row is compared against getItemCount(), so after a refresh that changes the
        // size, rows whose position is no longer last get white again on rebind.
        viewHoder.getView(R.id.rl_root).setBackgroundResource(position != getItemCount() - 1 ? R.color.white: R.drawable.shape_corner_15_white_bottom);
    }
}
