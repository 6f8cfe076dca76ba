/*
 * Lists two fixed doctor work states and marks one as checked. setCheck stores the checked index
 * and redraws. getView restyles each row through changeDoctorState and shows the check view only
 * on the row whose index equals checkPosition.
 */
package com.vellator.doctor.adapter.doctor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.vellator.doctor.R;
import com.vellator.doctor.databinding.DoctorStateItemBinding;

import java.util.ArrayList;

public class DoctorStateAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> stateList;
    /**
     * Starts at 0, so the first state shows as checked until setCheck is called. A value outside
     * 0..1 leaves no row checked.
     */
    private int checkPosition;

    public DoctorStateAdapter(Context context) {
        this.context = context;
        stateList = new ArrayList<>();
        stateList.add("在线");
        stateList.add("忙碌");
    }


    public void setCheck(int position) {
        checkPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return stateList.size();
    }

    @Override
    public Object getItem(int position) {
        return stateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DoctorStateItemBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.doctor_state_item, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        changeDoctorState(position, binding.txtStateName);
        // INVISIBLE, unlike GONE, keeps the check view's space, so checked and unchecked rows line
        // up.
        binding.viewCheck.setVisibility(checkPosition != position ? View.INVISIBLE : View.VISIBLE);
        return binding.getRoot();
    }

    /**
     * 设置医生上班状态
     *
     * @param position 0代表在线，1代表忙碌
     */
    public void changeDoctorState(int position, TextView txtDoctorState) {
        // stateList.get runs before the switch, so a position outside 0..1 throws
        // IndexOutOfBoundsException. With the two fixed entries, the default branch is never
        // reached.
        txtDoctorState.setText(stateList.get(position));
        switch (position) {
            case 0:
                // Position 0 gets the blue dot to the left of the text and main_color. Position 1
                // gets the yellow dot and the yellow colour.
                txtDoctorState.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.shape_dot_blue), null, null, null);
                txtDoctorState.setTextColor(context.getResources().getColor(R.color.main_color));
                break;
            case 1:
                txtDoctorState.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.shape_dot_yellow), null, null, null);
                txtDoctorState.setTextColor(context.getResources().getColor(R.color.yellow_ccffb400));
                break;
            default:
                break;
        }
    }
}
