/*
 * Shows the patients of one group as a paged list, reloaded from page 1 each time the fragment
 * resumes. PatientGroupListLogic sends the request, and the reply comes back as a PatientGroupList
 * event whose type carries the group id, so each instance handles only replies for its own group.
 * onEventMainThread sorts replies into errors, a login-expired code and data. The success and
 * failure handlers both use pageNo to decide between refresh and load-more handling. Tapping a
 * patient who has a profile link opens a consult web page for that patient.
 */
package com.vellator.doctor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.model.Consult;
import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.web.ConsultWebActivity;
import com.vellator.doctor.adapter.patient.PatientManagementAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.patient.PatientGroupListEntity;
import com.vellator.doctor.logic.PatientGroupListLogic;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.view.MultiStateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatientManagementFragment extends BaseFragment
        implements AdapterView.OnItemClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.lv_patient_management)
    ListView lv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.multiStateView)
    MultiStateView mMultiStateView;

    private PatientManagementAdapter adapter;
    private PatientGroupListLogic patientGroupListLogic;
    private int pageNo = 1;
    /**
     * Page count from the last successful reply; it is 0 until one arrives, so an early load-more
     * (page 2 > 0) stops at once.
     */
    private int mPageCount = 0;
    /**
     * Group shown by this instance; it is sent with each request and matched against the event
     * type of each reply.
     */
    private int mGroupId;

    public static PatientManagementFragment newInstance(int groupId) {
        Bundle args = new Bundle();
        args.putInt("groupId", groupId);
        PatientManagementFragment fragment = new PatientManagementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the group id that newInstance put into the arguments.
        mGroupId = getArguments().getInt("groupId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patient_management, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        patientGroupListLogic = new PatientGroupListLogic();
        adapter = new PatientManagementAdapter(getActivity(), new ArrayList<PatientGroupListEntity.PatientGroupData.PatientGroup.Patient>(), false);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the refresh animation after 500 ms on every resume, which calls onRefresh and
        // reloads page 1.
        refreshLayout.autoRefresh(500);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1 so the success handler replaces the rows rather than appending to them.
        pageNo = 1;
        patientGroupListLogic.getPatientGroupList("",mGroupId,10,pageNo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {

        // An error string takes precedence over any response; only PatientGroupList errors are
        // shown here, and errors for other actions are dropped.
        if (!TextUtils.isEmpty(event.getError())) {
            if (event.getAction().equals("PatientGroupList")) {
                showToast(event.getError());
                onPatientManagementFail(event.getType());
            }
            return;
        }
        if ("PatientGroupList".equals(event.getAction())) {
            PatientGroupListEntity entity = JsonUtil.parseData(event.getResponse(), PatientGroupListEntity.class);
            // A response that cannot be parsed returns without touching the indicator or the list.
            if (entity == null) return;
            if (entity.getRetcode() != 0) {
                // Retcode 1000 clears the cached login and token and opens the login screen; any
                // nonzero code then shows the server message and follows the failure path.
                if (entity.getRetcode() == 1000) {
                    DoctorApplication.userCache.setLogin(false);
                    DoctorApplication.userCache.setToken("");
                    go2Login();
                }
                showToast(entity.getMessage());
                onPatientManagementFail(event.getType());
                return;
            }
            onPatientManagementSuccess(entity,event.getType());
        }
    }


    private void onPatientManagementSuccess(PatientGroupListEntity entity, int groupId) {
        // Replies for other groups are ignored; for example, an event of type 5 never affects the
        // fragment for group 3.
        if(mGroupId!=groupId){
            return;
        }
        // pageNo still holds the page just requested, so it tells which indicator to finish.
        if (pageNo == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Only the first group in the reply is used; if it has no patients the view switches to
        // the empty state, on later pages too.
        if (entity == null || entity.data == null || entity.data.groups == null
                || entity.data.groups.isEmpty()
                || entity.data.groups.get(0).patients == null
                || entity.data.groups.get(0).patients.isEmpty()) {
            showEmpty();
            return;
        }
        showActivity();
        // Stored so onLoadMore can stop at the last page.
        mPageCount = entity.data.groups.get(0).pageCount;

        // Page 1 replaces the rows; later pages append to them.
        if (pageNo == 1) {
            adapter.refresh(entity.data.groups.get(0).patients, null);
        } else {
            adapter.add(entity.data.groups.get(0).patients);
        }
    }

    private void onPatientManagementFail(int groupId) {
        if(mGroupId!=groupId){
            return;
        }
        // On a later page the failed number is rolled back (pageNo 3 returns to 2, so the next
        // load-more asks for 3 again) and the rows already shown stay; only a failed page 1 shows
        // the error state.
        if (pageNo == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
            pageNo--;
            return;
        }
        showError();
    }


    public void showLoading() {
        mMultiStateView.setViewState(1);
        DialogUtils.getInstance().showProgressDialog(getActivity(), "", true);
    }

    @Override
    public void showEmpty() {
        mMultiStateView.setViewState(2);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    @Override
    public void showError() {
        mMultiStateView.setViewState(3);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    public void showActivity() {
        mMultiStateView.setViewState(1);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PatientGroupListEntity.PatientGroupData.PatientGroup.Patient patient = adapter.getItem(position);
        // A patient without a profile link cannot be opened, so the tap is ignored.
        if (TextUtils.isEmpty(patient.userInfoLink)) {
            return;
        }

        // Builds a consult from the patient's fields, with consultId and serviceRecordId both set
        // to 0.
        Consult consult = new Consult();
        consult.userInfoLink = patient.userInfoLink;
        consult.consultId = 0;
        consult.serviceRecordId = 0L;
        consult.personId = patient.personId;
        consult.groupId = patient.groupId;
        consult.vip = patient.vip;
        consult.groupType = patient.groupType;
        consult.userName = patient.userName;

        ConsultWebActivity.action2ConsultWebActivity(context, false, consult);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advances first. With mPageCount 2 and pageNo 2, pageNo becomes 3, the request is
        // skipped, a toast is shown and the indicator ends after 300 ms.
        pageNo++;
        if (pageNo > mPageCount) {
            showToast("没有更多数据了");
            refreshLayout.finishLoadMore(300);
        } else {
            patientGroupListLogic.getPatientGroupList("",mGroupId,10,pageNo);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in onCreateView, so the bus stops delivering once the views are
        // gone.
        EventBus.getDefault().unregister(this);
    }
}
