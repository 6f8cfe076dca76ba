/*
 * Shows one appointment's details handed over at creation, with no request of its own. newInstance
 * stores the info in the arguments, onCreate reads it back, and onCreateView binds the views and
 * then runs initView. initView puts type, name and order number in a list header and the info's
 * groups into an expandable list, opening every group. onGroupClick then keeps them from being
 * collapsed.
 */
package com.vellator.doctor.fragment.inspect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.AppointmentInfoAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.Inspect.InspectionAppointmentDetailEntity;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.view.MultiStateView;

public class InspectionAppointmentDetailAppointmentInfoFragment extends BaseFragment implements ExpandableListView.OnGroupClickListener {

    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.lv_content)
    ExpandableListView lv_content;
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;

    private AppointmentInfoAdapter appointmentInfoAdapter;
    /**
     * Stays null if the fragment has no arguments, which makes initView show the empty state.
     */
    private InspectionAppointmentDetailEntity.InspectionAppointmentDetailData.AppointmentInfo mAppointmentInfo;

    public static InspectionAppointmentDetailAppointmentInfoFragment newInstance(
            InspectionAppointmentDetailEntity.InspectionAppointmentDetailData.AppointmentInfo appointmentInfo) {
        InspectionAppointmentDetailAppointmentInfoFragment fragment = new InspectionAppointmentDetailAppointmentInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, appointmentInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onCreateView, so initView sees the info.
        if (getArguments() != null) {
            mAppointmentInfo = (InspectionAppointmentDetailEntity.InspectionAppointmentDetailData.AppointmentInfo) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_inspection_appointment_detail, container, false);
        // Binding must run before initView, which uses both bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        if (mAppointmentInfo == null) {
            showEmpty();
        } else {
            showActivity();
            // The adapter's groups come from groupInfos of the passed info.
            appointmentInfoAdapter = new AppointmentInfoAdapter(getActivity(), mAppointmentInfo.groupInfos, null);
            lv_content.setAdapter(appointmentInfoAdapter);

            // The header is inflated without a parent and added as a list row, so it scrolls away
            // with the groups.
            View header = View.inflate(getActivity(), R.layout.view_appointment_info_header, null);
            lv_content.addHeaderView(header);
            ((TextView) header.findViewById(R.id.tv_inspection_type)).setText(mAppointmentInfo.typeString);
            ((TextView) header.findViewById(R.id.tv_inspection_name)).setText(mAppointmentInfo.name);
            ((TextView) header.findViewById(R.id.tv_inspection_order_number)).setText(mAppointmentInfo.inspNo);

            lv_content.setOnGroupClickListener(this);
            // Every group is opened once here; since onGroupClick consumes clicks, none can be
            // closed afterward.
            for (int i = 0; i < appointmentInfoAdapter.getGroupCount(); i++) {
                lv_content.expandGroup(i);
            }
        }
    }

    public void showLoading() {
        mMultiStateView.setViewState(0);
        DialogUtils.getInstance().showProgressDialog(getActivity(), "", true);
    }

    @Override
    public void showEmpty() {
        mMultiStateView.setViewState(2);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    /**
     * Events are ignored by this fragment.
     */
    @Override
    public void onEventMainThread(BaseEvent bean) {

    }

    @Override
    public void showError() {
        mMultiStateView.setViewState(3);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    public void showActivity() {
        // Sets view state 1 and closes any progress dialog left open by showLoading.
        mMultiStateView.setViewState(1);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    /**
     * Returning true tells ExpandableListView the click is handled, so it does not toggle the
     * group.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
