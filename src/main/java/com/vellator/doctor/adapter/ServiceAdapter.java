/*
 * Shows service requests in a ListView. Each row has an icon chosen by service type, a status
 * badge chosen by state, an optional description, the name and the apply time. Rows are reused
 * through a ButterKnife ViewHolder kept in the view's tag, and getView sets the row's fields again
 * on every bind.
 */
package com.vellator.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.service.ServiceItem;

import java.util.ArrayList;

public class ServiceAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ServiceItem> items;

    public ServiceAdapter(Context context, ArrayList<ServiceItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // The list is read directly, so the adapter expects a non-null list from its constructor.
        return items.size();
    }

    @Override
    public ServiceItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // On first use the row is inflated and a ViewHolder is bound to it and stored as the
        // view's tag; later calls with a recycled view fetch that holder back instead of finding
        // the views again.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_service, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ServiceItem item = items.get(position);
        holder.llRoot.setBackgroundResource(R.drawable.bg_item_service);
        // Types 1 to 7 each map to one icon; any other type sets no icon here.
        switch (item.getType()) {
            case 1:
                holder.ivItemService.setImageResource(R.drawable.custom_personal_plan);
                break;
            case 2:
                holder.ivItemService.setImageResource(R.drawable.request_doctor_service);
                break;
            case 3:
                holder.ivItemService.setImageResource(R.drawable.help_read_report);
                break;
            case 4:
                holder.ivItemService.setImageResource(R.drawable.health_plan);
                break;
            case 5:
                holder.ivItemService.setImageResource(R.drawable.request_health_test);
                break;
            case 6:
                holder.ivItemService.setImageResource(R.drawable.video_communicate_on);
                break;
            case 7:
                holder.ivItemService.setImageResource(R.drawable.report_trans);
                break;
            default:
                break;
        }


        // States 1 (accepting) and 4 (servicing) use the consult_not_read badge, while 2
        // (finished) and 3 (canceled) use consult_read; the text comes from string resources.
        switch (item.getState()) {
            case 1:
                holder.tvItemServiceState.setBackgroundResource(R.drawable.consult_not_read);
                holder.tvItemServiceState.setText(context.getString(R.string.accepting));
                break;
            case 2:
                holder.tvItemServiceState.setText(context.getString(R.string.finished));
                holder.tvItemServiceState.setBackgroundResource(R.drawable.consult_read);
                break;
            case 3:
                holder.tvItemServiceState.setText(context.getString(R.string.canceled));
                holder.tvItemServiceState.setBackgroundResource(R.drawable.consult_read);
                break;
            case 4:
                holder.tvItemServiceState.setText(context.getString(R.string.servicing));
                holder.tvItemServiceState.setBackgroundResource(R.drawable.consult_not_read);
                break;
            default:
                break;
        }

        // An empty or null description hides the content line entirely, so the row shrinks instead
        // of showing a blank line.
        if (TextUtils.isEmpty(item.getDesc())) {
            holder.tvItemServiceContent.setVisibility(View.GONE);
        } else {
            holder.tvItemServiceContent.setVisibility(View.VISIBLE);
            holder.tvItemServiceContent.setText(item.getDesc());
        }

        holder.tvItemServiceName.setText(item.getName());
        holder.tvItemServiceTime.setText(item.getApplyTime());

        return convertView;
    }

    /**
     * Holds the row's views, which ButterKnife fills from the annotated ids when the holder is
     * constructed.
     */
    static class ViewHolder {
        @BindView(R.id.iv_item_service)
        ImageView ivItemService;
        @BindView(R.id.tv_item_service_name)
        TextView tvItemServiceName;
        @BindView(R.id.tv_item_service_state)
        TextView tvItemServiceState;
        @BindView(R.id.tv_item_service_content)
        TextView tvItemServiceContent;
        @BindView(R.id.tv_item_service_time)
        TextView tvItemServiceTime;
        @BindView(R.id.tv_item_service_read_state)
        TextView tvItemServiceReadState;
        @BindView(R.id.ll_root)
        LinearLayout llRoot;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
