/*
 * Feeds a grid with a fixed list of time strings passed in at construction, one text cell per
 * string. Cells are recycled through the holder stored in each view's tag. A cell whose text
 * equals the on-duty string also gets a white background.
 */
package com.vellator.doctor.adapter.duty;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;

import java.util.ArrayList;

public class DutyGridAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> times;

    /**
     * The list is kept by reference, so getCount and getView read whatever it holds at the time
     * they are called.
     */
    public DutyGridAdapter(Context context, ArrayList<String> times) {
        this.context = context;
        this.times = times;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return times.size();
    }

    @Override
    public String getItem(int position) {
        return times.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_grid_duty, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String workTime = times.get(position);
        holder.tvTime.setText(workTime);
        // The comparison uses the current localized on-duty string, so a cell is painted only when
        // its text matches that string exactly, under the device's language.
        if (context.getString(R.string.duty_on_duty).equals(workTime)) {
            holder.tvTime.setBackgroundColor(0xffffffff);
        }
        return convertView;
    }


    static class ViewHolder {
        @BindView(R.id.tv_grid_time)
        TextView tvTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
