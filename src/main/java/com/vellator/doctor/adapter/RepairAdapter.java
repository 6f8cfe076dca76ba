/*
 * Lists repair work orders in a ListView through data binding and decides, from each order's
 * state, what the action button says and does. getView fills each row and attaches a click handler
 * that either opens RepairDetailActivity with the order or asks RepairDetailViewModel to place a
 * callback. The constructor observes the view model's result for the activity's lifecycle, and
 * each result starts a video call. setData swaps the whole list and redraws.
 */
package com.vellator.doctor.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.base.model.CallInfo;
import com.base.util.ToastUtil;
import com.base.util.custom.util.ToastUtils;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.repair.RepairDetailActivity;
import com.vellator.doctor.databinding.RepairListItemBinding;
import com.vellator.doctor.entity.model.RepairInfo;
import com.vellator.doctor.manager.RepairPersonInfoManager;
import com.vellator.doctor.viewmodel.RepairDetailViewModel;

import java.util.ArrayList;

import videocall.activity.VideoCallActivity;

public class RepairAdapter extends BaseAdapter {

    private AppCompatActivity context;
    private ArrayList<RepairInfo> repairList;
    /**
     * One view model serves every row: all callback requests go through it, and their results
     * arrive at the observer set up in the constructor.
     */
    private RepairDetailViewModel viewModel;
    /**
     * Stored on each order when its button is clicked; a value of 2 blocks callbacks with a toast.
     */
    private int doctorType;

    public RepairAdapter(final AppCompatActivity context, ArrayList<RepairInfo> repairList, int doctorType) {
        this.context = context;
        this.repairList = repairList;
        this.doctorType = doctorType;
        viewModel = new RepairDetailViewModel();

        // With the activity as lifecycle owner, results are delivered only while it is started or
        // resumed, and the observer is removed when it is destroyed.
        viewModel.getCallbackResult().observe(context, new Observer<CallInfo>() {
            @Override
            public void onChanged(CallInfo callInfo) {
                VideoCallActivity.jump2VideoCallActivity(context, callInfo, true, true, 1);
            }
        });
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem and getView index the list without this guard.
        return repairList == null ? 0 : repairList.size();
    }

    @Override
    public Object getItem(int position) {
        return repairList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
        RepairListItemBinding binding = null;
        // A fresh row is inflated with data binding, while a recycled row hands back the binding
        // already attached to it, so views are not looked up again.
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.repair_list_item, viewGroup, false);
        } else {
            binding = DataBindingUtil.getBinding(view);
        }

        final RepairInfo repairInfo = repairList.get(i);

        RepairPersonInfoManager.bindPersonData(context, repairInfo, binding.layoutPersonInfo, true);

        binding.txtEntName.setText(repairInfo.getEntName());

        binding.txtCreateTime.setText("呼叫时间：" + repairInfo.getCreateTime());
        // Hidden on every bind and shown again only for state 4, so a recycled row does not keep a
        // finish time from another order.
        binding.txtEndTime.setVisibility(View.GONE);

        // The booking-slot line appears only when the order has a non-empty booking date.
        if (TextUtils.isEmpty(repairInfo.getYyDate())) {
            binding.txtYyTime.setVisibility(View.GONE);
        } else {
            binding.txtYyTime.setVisibility(View.VISIBLE);
            binding.txtYyTime.setText("预约时段：" + repairInfo.getYyDate());
        }

        // Action button text and style depend on the work order state
        switch (repairInfo.getState()) {
            case 2:
                binding.txtAction.setText("回拨");
                binding.txtAction.setBackgroundResource(R.drawable.shape_solid_green_corner14);
                binding.txtAction.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case 3:
                // For states 3 and 31 the label depends on getButtonShow: 1 gives the callback
                // label "回拨" and 2 gives "处理工单"; both use the green filled style.
                if(repairInfo.getButtonShow()==1){
                    binding.txtAction.setText("回拨");
                }else if(repairInfo.getButtonShow()==2){
                    binding.txtAction.setText("处理工单");
                }
                binding.txtAction.setBackgroundResource(R.drawable.shape_solid_green_corner14);
                binding.txtAction.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case 31:
                if(repairInfo.getButtonShow()==1){
                    binding.txtAction.setText("回拨");
                }else if(repairInfo.getButtonShow()==2){
                    binding.txtAction.setText("处理工单");
                }
                binding.txtAction.setBackgroundResource(R.drawable.shape_solid_green_corner14);
                binding.txtAction.setTextColor(context.getResources().getColor(R.color.white));
                break;
            case 4:
                // Finished orders also show their completion time and get the outlined style with
                // green text, like the view-only states below.
                binding.txtEndTime.setVisibility(View.VISIBLE);
                binding.txtEndTime.setText("完成时间：" + repairInfo.getEndTime());
                binding.txtAction.setText("查看工单");
                binding.txtAction.setBackgroundResource(R.drawable.shape_solid_white_stroke_green);
                binding.txtAction.setTextColor(context.getResources().getColor(R.color.green_1fc926));
                break;
            case 6:
            case 5:
            case -1:
            case 1:
                binding.txtAction.setText("查看工单");
                binding.txtAction.setBackgroundResource(R.drawable.shape_solid_white_stroke_green);
                binding.txtAction.setTextColor(context.getResources().getColor(R.color.green_1fc926));
                break;
            default:
                break;
        }

        // The lambda needs an effectively final reference, and binding is reassigned above, so it
        // captures this copy.
        final RepairListItemBinding finalBinding = binding;

        // The handler checks the state together with the label shown at click time. Only state 2,
        // 3 or 31 with the label "回拨" leads to a callback attempt, and any other combination opens
        // the detail screen. For example, state 3 with getButtonShow 2 shows "处理工单" and so opens
        // the detail screen.
        binding.txtAction.setOnClickListener(view1 -> {
            repairInfo.setDoctorType(doctorType);
            if (!((repairInfo.getState() == 2 || repairInfo.getState() == 3
                    || repairInfo.getState() == 31) && "回拨".equals(finalBinding.txtAction.getText().toString()))) {
                //查看工单
                Intent intent = new Intent(context, RepairDetailActivity.class);
                intent.putExtra("repairInfo", repairInfo);
                context.startActivity(intent);
            } else {
                // Callbacks are placed only for orders whose source name is exactly "APP咨询"; any
                // other source gets a toast instead.
                if ("APP咨询".equals(repairInfo.getRepairSourceName())) {
                    //进行回拨
                    if (repairInfo.getState() == 2) {
                        // Doctor type 2 may not call back and only sees a toast; any other type
                        // sends the order id to the view model, whose result then starts the video
                        // call.
                        if (doctorType == 2) {
                            ToastUtils.showShort("当前医生无法进行回拨");
                        } else {
                            viewModel.callback(repairInfo.getId());
                        }
                    } else if (repairInfo.getState() == 3 || repairInfo.getState() == 31) {
                        // In states 3 and 31, getButtonShow 1 goes through the same doctor-type
                        // check as state 2, and any other value opens the detail screen.
                        if(repairInfo.getButtonShow()==1){
                            if (doctorType == 2) {
                                ToastUtils.showShort("当前医生无法进行回拨");
                            } else {
                                viewModel.callback(repairInfo.getId());
                            }
                        }else{
                            //查看工单
                            Intent intent = new Intent(context, RepairDetailActivity.class);
                            intent.putExtra("repairInfo", repairInfo);
                            context.startActivity(intent);
                        }

                    } else {
                        //查看工单
                        Intent intent = new Intent(context, RepairDetailActivity.class);
                        intent.putExtra("repairInfo", repairInfo);
                        context.startActivity(intent);
                    }
                } else {
                    String resourceName = "";
                    // The toast names the source: a name containing "H5" is shortened to "H5", one
                    // containing "电视" becomes "电视端", and any other name is shown in full.
                    if (repairInfo.getRepairSourceName().contains("H5")) {
                        resourceName = "H5";
                    } else {
                        if (repairInfo.getRepairSourceName().contains("电视")) {
                            resourceName = "电视端";
                        } else {
                            resourceName = repairInfo.getRepairSourceName();
                        }
                    }

                    ToastUtil.showToast(context, resourceName + "不支持回拨功能。");
                }

            }

        });

        return binding.getRoot();
    }

    /**
     * Stores the caller's list reference rather than a copy, then redraws.
     */
    public void setData(ArrayList<RepairInfo> repairList) {
        this.repairList = repairList;
        notifyDataSetChanged();
    }
}
