/*
 * Shows the inspection items of one appointment handed over at creation, with no request of its
 * own. newInstance stores the info in the arguments, onCreate reads it back, and onCreateView
 * binds the views before initView runs. initView shows the amount in a list header and the item
 * groups in an expandable list, opening every group, and onGroupClick keeps them open.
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
import com.vellator.doctor.adapter.InspectInfoAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.Inspect.InspectionAppointmentDetailEntity;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.view.MultiStateView;

public class InspectionAppointmentDetailInspectInfoFragment extends BaseFragment implements ExpandableListView.OnGroupClickListener {

    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.lv_content)
    ExpandableListView lv_content;
    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;

    private InspectInfoAdapter inspectInfoAdapter;
    /**
     * Stays null without arguments; initView then shows the empty state.
     */
    private InspectionAppointmentDetailEntity.InspectionAppointmentDetailData.InspectInfo mInspectInfo;

    public static InspectionAppointmentDetailInspectInfoFragment newInstance(
            InspectionAppointmentDetailEntity.InspectionAppointmentDetailData.InspectInfo inspectInfo) {
        InspectionAppointmentDetailInspectInfoFragment fragment = new InspectionAppointmentDetailInspectInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, inspectInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read here, before onCreateView, so initView finds the info already set.
        if (getArguments() != null) {
            mInspectInfo = (InspectionAppointmentDetailEntity.InspectionAppointmentDetailData.InspectInfo) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_inspection_appointment_detail_inspect_info, container, false);
        // Binding must come first because initView uses both bound views.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        if (mInspectInfo == null) {
            showEmpty();
        } else {
            showActivity();
            // The adapter's groups come from inspectItemGroups of the passed info.
            inspectInfoAdapter = new InspectInfoAdapter(getActivity(), mInspectInfo.inspectItemGroups, null);
            lv_content.setAdapter(inspectInfoAdapter);

            // The header becomes a list row, so the amount scrolls away with the groups.
            View header = View.inflate(getActivity(), R.layout.view_inspect_info_header, null);
            lv_content.addHeaderView(header);
            ((TextView) header.findViewById(R.id.tv_inspection_price)).setText(mInspectInfo.amount);

            lv_content.setOnGroupClickListener(this);
            // Every group is opened once here; since group clicks are consumed, they stay open.
            for (int i = 0; i < inspectInfoAdapter.getGroupCount(); i++) {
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
     * Returning true marks the click as handled, so ExpandableListView does not collapse the
     * group.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
