/*
 * Shows DoctorInfo rows through data binding and sends the invite, transfer and triage buttons to
 * DoctorListViewModel for one repair record. The repair id, doctor type and triage opinion are
 * fixed at construction and shared by all rows. doctorType decides whether a row shows the triage
 * block or the transfer block.
 */
package com.vellator.doctor.adapter.doctor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.base.util.MyUtil;
import com.vellator.doctor.BR;
import com.vellator.doctor.R;
import com.vellator.doctor.databinding.DoctorListAdapterBinding;
import com.vellator.doctor.entity.doctor.DoctorInfo;
import com.vellator.doctor.util.ImgUtil;
import com.vellator.doctor.viewmodel.DoctorListViewModel;

import java.util.List;

public class DoctorListAdapter extends BaseAdapter {

    private Context context;
    private List<DoctorInfo> doctorList;
    private DoctorListViewModel viewModel;
    private int repairId;
    private int doctorType;
    private String triageOpinion;

    @Override
    public int getCount() {
        // A null list counts as empty. getItem and getView index the list directly and are reached
        // only when it has rows.
        return null == doctorList ? 0 : doctorList.size();
    }

    public DoctorListAdapter(Context context, List<DoctorInfo> doctorList, DoctorListViewModel viewModel, int repairId, int type, String triageOpinion) {
        this.context = context;
        this.doctorList = doctorList;
        this.viewModel = viewModel;
        this.repairId = repairId;
        this.doctorType = type;
        this.triageOpinion = triageOpinion;
    }

    @Override
    public Object getItem(int position) {
        return doctorList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        DoctorListAdapterBinding binding;
        if (convertView == null) {
            // A recycled row already carries its binding, so getBinding gets it back instead of
            // inflating again.
            binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.doctor_list_adapter, parent, false);
        } else {
            binding = DataBindingUtil.getBinding(convertView);
        }
        DoctorInfo info = doctorList.get(position);
        String headImage = info.getImageUrl();
        ImgUtil.loadHeadImage(binding.ivHead, headImage);
        // binding variable id of the doctor item
        binding.setVariable(BR.doctor, info);
        // Type 2 always shows triage and hides transfer. For any other type, triage is hidden and
        // transfer shows only when the doctor's state is 0.
        if (doctorType == 2) {
            binding.transferRelative.setVisibility(View.GONE);
            binding.triageRelative.setVisibility(View.VISIBLE);
        } else {
            binding.triageRelative.setVisibility(View.GONE);
            if (info.getState() == 0) {
                binding.transferRelative.setVisibility(View.VISIBLE);
            } else {
                binding.transferRelative.setVisibility(View.GONE);
            }
        }
        // Listeners are set again on every bind and capture this row's info, so a recycled row
        // acts on the doctor it shows now.
        binding.txtInvite.setOnClickListener(v -> {
            viewModel.inviteDoctor(repairId, info.doctorId);
        });
        binding.txtTransfer.setOnClickListener(v -> {
            // A plain transfer passes an empty opinion, while triage passes the opinion given to
            // the constructor.
            viewModel.transferDoctor(repairId, info.doctorId, doctorType, "");
        });
        binding.txtTriage.setOnClickListener(v -> {
            // The triage call goes through only when MyUtil.isFastClick() returns true. Invite and
            // transfer have no such check.
            if (MyUtil.isFastClick()) {
                viewModel.transferDoctor(repairId, info.doctorId, doctorType, triageOpinion);
            }
        });
        return binding.getRoot();
    }

}
