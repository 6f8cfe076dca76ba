/*
 * Shows a doctor's consultation list as an expandable, paged list that PatientConsultListPresenter
 * fetches and hands back through the IPatientConsultList callbacks. refresh() and loadMore() set
 * mPageNum and isRefreshAction before getListData(). The success and failure callbacks read those
 * same fields to finish the matching pull indicator, to replace or append groups, or to roll the
 * page back. The title dropdown narrows the list to one service group through mServiceId. Closing
 * a consultation goes through a state query or the assistant-setting presenter before archiving or
 * reloading. EventBus registration in onCreateView is paired with unregistration in onDestroyView.
 */
package com.vellator.doctor.fragment.main;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.base.model.Consult;
import com.base.util.DensityUtil;
import com.vellator.doctor.Constants;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.ArchiveActivity;
import com.vellator.doctor.activity.patient.PatientConsultListActivity;
import com.vellator.doctor.activity.web.ConsultWebActivity;
import com.vellator.doctor.adapter.consult.PatientConsultAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.consult.ConsultServiceStateQueryEntity;
import com.vellator.doctor.entity.doctor.DoctorAssistantImInfoListEntity;
import com.vellator.doctor.entity.doctor.DoctorAssistantSettingDetailEntity;
import com.vellator.doctor.entity.patient.PatientConsultListEntity;
import com.vellator.doctor.entity.patient.PatientWarningListEntity;
import com.vellator.doctor.iview.IAssistSetting;
import com.vellator.doctor.iview.IPatientConsultList;
import com.vellator.doctor.listener.OnHeadClickListener;
import com.vellator.doctor.listener.OnListItemClickListener;
import com.vellator.doctor.presenter.AssistSettingPresenter;
import com.vellator.doctor.presenter.PatientConsultListPresenter;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.util.GuideDrawView;
import com.vellator.doctor.util.GuideInfo;
import com.vellator.doctor.util.PromptViewUtil;
import com.vellator.doctor.util.ScreenUtils;
import com.vellator.doctor.view.CircleImageView;
import com.vellator.doctor.view.MultiStateView;
import com.vellator.doctor.view.window.DownListPopWindow;
import com.githang.statusbar.StatusBarCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainConsultListFragment extends BaseFragment implements View.OnClickListener, OnHeadClickListener, ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener, PatientConsultAdapter.OnCloseClickListener, OnRefreshListener, OnRefreshLoadMoreListener, IPatientConsultList, IAssistSetting {

    private Context context;
    private int mOperateType = 0;//type为1是主要组用户咨询，type为2是其他组用户咨询
    private int messageType = 0;//messageType为1是“未回复用户咨询”
    private int groupPosition;
    private int childPosition;
    /**
     * Consultation picked in onCloseClick; read later by the asynchronous state-query callback.
     */
    private Consult mCloseConsult;
    private String mTitle;
    /**
     * Service group filter sent with every list request. It is null until a group is picked in the
     * title dropdown, and "" after "all" is picked; controlHeaderVisible treats both as no filter.
     */
    private String mServiceId;
    private boolean mShowBackBtn = false;//是否显示title头，即手动点击打开的页面，需要显示头

    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_content)
    ExpandableListView lv_content;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.btn_title_left)
    TextView btn_title_left;
    @BindView(R.id.text_title_center)
    TextView text_title_center;
    @BindView(R.id.iv_item_alarm_head)
    CircleImageView iv_item_alarm_head;
    @BindView(R.id.iv_item_consult_image)
    ImageView iv_item_consult_image;
    @BindView(R.id.ll_title)
    View ll_title;

    @BindView(R.id.ll_view_patient_warning_header)
    LinearLayout ll_view_patient_warning_header;//其他用户咨询header

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.iv_arrow_main)
    ImageView ivArrowMain;
    @BindView(R.id.tv_item_alarm_name)
    TextView tv_item_alarm_name;
    @BindView(R.id.tv_item_alarm_message)
    TextView tv_item_alarm_message;
    @BindView(R.id.tv_item_alarm_number)
    TextView tv_item_alarm_number;
    @BindView(R.id.view_gap)
    View view_gap;

    @BindView(R.id.title_layout)
    RelativeLayout title_layout;

    private PatientConsultListPresenter patientConsultListPresenter;
    /**
     * Data from the last successful response. The title dropdown builds its group list from it, so
     * the dropdown does nothing before the first load succeeds.
     */
    private PatientConsultListEntity.PatientConsultListData mData;
    private PatientConsultAdapter patientConsultAdapter;
    private Unbinder bind;
    private AssistSettingPresenter assistPresenter;
    /**
     * Number of items requested per page; every call to getListData sends this value.
     */
    private static int PAGE_SIZE = 20;
    private int mPageNum = 1;
    /**
     * Stays 0 until a response arrives, so load-more requests nothing before then.
     */
    private int mPageCount = 0; // 总页数
    /**
     * Set by refresh() and loadMore(). The callbacks read it to decide between finishRefresh and
     * finishLoadMore, and between replacing and appending groups.
     */
    private boolean isRefreshAction;//是否是刷新的Action
    /**
     * Footer added under the list; hidden until a response carries a non-empty primary group.
     */
    private View tail;
    /**
     * True between onResume and onPause; a state-query result that arrives while paused is
     * dropped.
     */
    private boolean isVisible = false;

    /**
     * Builds the fragment with all three argument keys set, so the fallback defaults in onCreate
     * apply only when the arguments lack a key.
     */
    public static MainConsultListFragment newInstance(int type, int messageType, boolean showBackBtn) {
        Bundle args = new Bundle();
        args.putInt("operateType", type);
        args.putInt("messageType", messageType);
        args.putBoolean("showBackBtn", showBackBtn);
        MainConsultListFragment fragment = new MainConsultListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The fallback here is 1, while the field starts at 0 when there are no arguments at
            // all.
            mOperateType = getArguments().getInt("operateType", 1);
            messageType = getArguments().getInt("messageType", 0);
            mShowBackBtn = getArguments().getBoolean("showBackBtn", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patient_consult, container, false);
        bind = ButterKnife.bind(this, view);
        // Registered with the view, not in onCreate, so it pairs with the unregister call in
        // onDestroyView.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // These two actions only reload page 1. Every other event goes to the list presenter.
        if (event.getAction().equals("consult_foreground") || event.getAction().equals("action_close_question")) {
            refresh();
        } else {
            patientConsultListPresenter.onEventMainThread(event);
            // assistPresenter exists only after a type-4 consultation has been closed, so the
            // event reaches it only from then on.
            if (event.getAction().equals("DoctorAssistantOperate") && assistPresenter != null) {
                assistPresenter.onEventMainThread(event);
            }
        }
    }

    private void initView() {
        context = getActivity();
        btn_title_left.setOnClickListener(this);
        // Title choice: a standalone screen gets a title from operateType and messageType; the
        // embedded tab always shows the plain message title.
        if (mShowBackBtn) {
            if (mOperateType == 1) {
                if (messageType == 1) {
                    mTitle = "未回复用户咨询";
                } else {
                    mTitle = "用户咨询";
                }
            } else {
                mTitle = "其他用户咨询";
            }
        } else {
            mTitle = "消息";
        }
        text_title_center.setText(mTitle);
        text_title_center.setOnClickListener(this);
        ivArrow.setOnClickListener(this);
        ivArrowMain.setOnClickListener(this);
        iv_item_alarm_head.setImageResource(R.drawable.icon_consult_header);
        tv_item_alarm_name.setText("其他用户咨询");
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // The adapter starts empty and receives groups only in onPatientConsultListSuccess.
        patientConsultAdapter = new PatientConsultAdapter(context, new ArrayList<>(), this, this);
        lv_content.setAdapter(patientConsultAdapter);
        tail = View.inflate(context, R.layout.view_patient_warning_footer, null);
        tail.setVisibility(View.GONE);
        lv_content.addFooterView(tail);
        lv_content.setOnChildClickListener(this);
        lv_content.setOnGroupClickListener(this);
        ll_view_patient_warning_header.setOnClickListener(this);
        patientConsultListPresenter = new PatientConsultListPresenter(context, this, this);

        // Only the standalone variant shows title_layout and a white status bar. The embedded
        // variant uses ll_title, which also opens the group dropdown.
        if (mShowBackBtn) {
            if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)) {
                StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.white), true);
            }
            title_layout.setVisibility(View.VISIBLE);
            ll_title.setVisibility(View.GONE);
        } else {
            title_layout.setVisibility(View.GONE);
            ll_title.setVisibility(View.VISIBLE);
            ll_title.setOnClickListener(this);
        }
        // Only switches the state view; the first request is sent by refresh() in onResume.
        showLoading();
    }

    /**
     * 新手引导
     */
    private void showGuideView() {
        List<GuideInfo> guideInfoList = new ArrayList<>();
        int[] location = new int[2];
        // The first two tips are placed relative to the header's on-screen y position, so this
        // must run after layout.
        ll_view_patient_warning_header.getLocationOnScreen(location);

        int mScreenWidth = DensityUtil.getScreenWidth(getActivity());
        int height = DensityUtil.dip2px(getActivity(), 90);
        // 添加第一个矩形提示
        GuideInfo rectInfo1 = GuideInfo.rectTip(0,  location[1] - 10, mScreenWidth, height,
                "当前您不是主责医生的工作组所有咨询消息提醒，在这儿~");
        guideInfoList.add(rectInfo1);
        // The second tip starts 30px below the bottom of the first tip (height + y + 20 against y
        // - 10 + height) and is a fixed 700px tall.
        GuideInfo bottomGuide = GuideInfo.rectTip(0, height + location[1] + 20, mScreenWidth, 700,
                "以上是您今天作为主责医生的工作组所有咨询消息");
        bottomGuide.isBottomLocation = true;
        guideInfoList.add(bottomGuide);
        int dp50 = DensityUtil.dip2px(getActivity(), 50);
        int mScreenHeight = DensityUtil.getScreenHeight(getActivity());
        int height1 = ScreenUtils.hasNotch(getActivity()) ? DensityUtil.dip2px(getActivity(), 22) : 0;
        // A 50dp square whose bottom sits on the screen's bottom edge, moved down by 22dp when
        // ScreenUtils reports a notch. Example: on a 1080px-wide screen its left edge is
        // 1080*2/5+30 = 462.
        guideInfoList.add(GuideInfo.rectTip(mScreenWidth * 2 / 5 + 30, -dp50 + mScreenHeight + height1, dp50, dp50,
                "点击【工作台】,查看更多工作任务"));

        GuideDrawView.showGuidesWithRects(getActivity(), guideInfoList, "patientConsult");
    }

    /**
     * Each of the four state methods sets one view-state code on multiStateView and also dismisses
     * any shared progress dialog.
     */
    public void showLoading() {
        multiStateView.setViewState(0);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    @Override
    public void showEmpty() {
        multiStateView.setViewState(2);
        DialogUtils.getInstance().dismissProgressDialog();
        text.setText(R.string.no_data_consult);
    }

    @Override
    public void showError() {
        multiStateView.setViewState(3);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    public void showActivity() {
        multiStateView.setViewState(1);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_arrow:
            case R.id.iv_arrow_main:
            case R.id.ll_title:
            case R.id.text_title_center:
                // Every dropdown trigger needs a loaded response; nothing opens before the first
                // success.
                if (mData == null) {
                    return;
                }
                // The arrows point up while the popup is open; both popup callbacks set them back
                // down.
                ivArrow.setImageResource(R.drawable.ic_up);
                ivArrowMain.setImageResource(R.drawable.ic_up);
                final List<PatientWarningListEntity.WarningHistoryListData.DoctorGroups> doctorGroups = mData.doctorGroups;
                if (doctorGroups == null || doctorGroups.isEmpty()) {
                    return;
                }
                // Index 0 of the popup is always the "all" entry, so group i sits at popup
                // position i + 1.
                List<String> mLists = new ArrayList<>();
                mLists.add(getString(R.string.all_msg));
                for (int i = 0; i < doctorGroups.size(); i++) {
                    mLists.add(doctorGroups.get(i).name);
                }
                // Marks the currently filtered group. If several groups share the serviceId, the
                // last match wins; if none matches, tag stays -1.
                int tag = -1;
                if (!TextUtils.isEmpty(mServiceId)) {
                    for (int j = 0; j < doctorGroups.size(); j++) {
                        if (mServiceId.equals(doctorGroups.get(j).serviceId)) {
                            tag = j;
                        }
                    }
                }
                new DownListPopWindow(getContext(), mLists, new OnListItemClickListener() {
                    @Override
                    public void onItemClick(int position, String title) {
                        ivArrow.setImageResource(R.drawable.ic_down);
                        ivArrowMain.setImageResource(R.drawable.ic_down);
                        if (position == 0) {
                            mServiceId = "";
                        } else {
                            // Uses the doctorGroups list captured when the popup opened, so the
                            // index lines up with the entries shown.
                            mServiceId = doctorGroups.get(position - 1).serviceId;
                        }
                        // The chosen title replaces mTitle, so the badge-count suffix added after
                        // the next load is appended to the group name.
                        mTitle = title;
                        text_title_center.setText(title);
                        tv_title.setText(title);
                        refresh();
                    }

                    @Override
                    public void onCancel() {
                        ivArrow.setImageResource(R.drawable.ic_down);
                        ivArrowMain.setImageResource(R.drawable.ic_down);
                    }
                }, ++tag).show(title_layout.getVisibility() == View.VISIBLE ? title_layout : ll_title);

                break;
            case R.id.btn_title_left:
                getActivity().finish();
                break;
            case R.id.ll_view_patient_warning_header://用户咨询
                // Opens the standalone list for the other groups (operateType 2, messageType 0).
                PatientConsultListActivity.action2PatientConsultListActivity(context, 2, 0);
                break;
        }
    }

    /**
     * Returning true consumes the tap, so groups stay expanded as set after each load.
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }

    /**
     * Consumes child taps; child actions are handled by the adapter's head and close listeners.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return true;
    }

    @Override
    public void onHeadClick(int groupPosition, int childPosition) {//跳转到个人中心
        Consult child = patientConsultAdapter.getChild(groupPosition, childPosition);
        // The web profile page opens only when the consultation carries a user info link.
        if (!TextUtils.isEmpty(child.userInfoLink)) {
            ConsultWebActivity.action2ConsultWebActivity(context, false, child);
        }
    }

    @Override
    public void onPatientConsultListSuccess(PatientConsultListEntity response, int operateType) {
        // Results tagged with a different operateType are ignored entirely, including the pull
        // indicator.
        if (mOperateType != operateType) {
            return;
        }
        if (isRefreshAction) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // A null body shows the empty state but keeps the previous mData and adapter contents.
        if (response == null || response.data == null) {
            showEmpty();
            return;
        }
        mData = response.data;
        showActivity();

        mPageCount = response.data.pageCount;

        // Without another-group summary, the header is shown (subject to controlHeaderVisible)
        // with placeholder text only on the primary list; the other-group list hides it.
        if (response.data.otherGroup == null) {//--没有其他组以及header

            if (mOperateType == 1) {
                controlHeaderVisible();
                tv_item_alarm_message.setText("暂无咨询消息");
                tv_item_alarm_number.setVisibility(View.GONE);
            } else {
                ll_view_patient_warning_header.setVisibility(View.GONE);
            }
        } else {
            controlHeaderVisible();
            // The badge count is shown only when it is positive.
            if (response.data.otherGroup.totalBadgeNum > 0) {
                tv_item_alarm_number.setVisibility(View.VISIBLE);
                tv_item_alarm_number.setText("" + response.data.otherGroup.totalBadgeNum);
            } else {
                tv_item_alarm_number.setVisibility(View.GONE);
            }
            // Default text is name plus content. Consult types 1 to 3 overwrite it with an image,
            // voice or video label and show the matching icon.
            tv_item_alarm_message.setText(response.data.otherGroup.lastConsultPatientName + ":  " + response.data.otherGroup.consultContent);
            if (response.data.otherGroup.consultType == 1) {
                iv_item_consult_image.setVisibility(View.VISIBLE);
                iv_item_consult_image.setBackgroundResource(R.drawable.consult_type_image);
                tv_item_alarm_message.setText(response.data.otherGroup.lastConsultPatientName + ":  " + context.getString(R.string.chat_type_pic));
            } else if (response.data.otherGroup.consultType == 2) {
                iv_item_consult_image.setVisibility(View.VISIBLE);
                iv_item_consult_image.setBackgroundResource(R.drawable.consult_type_voice);
                tv_item_alarm_message.setText(response.data.otherGroup.lastConsultPatientName + ":  " + context.getString(R.string.chat_type_voice));
            } else if (response.data.otherGroup.consultType == 3) {
                iv_item_consult_image.setVisibility(View.VISIBLE);
                iv_item_consult_image.setBackgroundResource(R.drawable.consult_type_video);
                tv_item_alarm_message.setText(response.data.otherGroup.lastConsultPatientName + ":  " + context.getString(R.string.chat_type_vedio));
            } else {
                iv_item_consult_image.setVisibility(View.GONE);
            }
        }


        // Runs after every successful load; whether the guide actually appears is decided inside
        // GuideDrawView under the "patientConsult" key.
        showGuideView();

        // Example: title "消息" with totalBadgeNum 5 shows "消息(5)" on whichever title view is
        // visible for this variant.
        int totalBadge = response.data.totalBadgeNum;
        if (mShowBackBtn) {
            text_title_center.setText(mTitle + "(" + totalBadge + ")");
        } else {
            tv_title.setText(mTitle + "(" + totalBadge + ")");
        }
        final ArrayList<PatientConsultListEntity.PatientConsultListData.PrimaryGroup> primaryGroup = response.data.primaryGroup;

        // An empty primary group shows the empty prompt over ll_parent instead of touching the
        // adapter.
        if (primaryGroup == null || primaryGroup.isEmpty()) {
            view_gap.setVisibility(View.GONE);
            PromptViewUtil.getInstance().showEmptyView(ll_parent, context, context.getString(R.string.no_data_consult));

        } else {
            tail.setVisibility(View.VISIBLE);
            PromptViewUtil.getInstance().showContentView(ll_parent, lv_content);
            if (isRefreshAction) {
                patientConsultAdapter.refresh(primaryGroup);
            } else {
                patientConsultAdapter.add(primaryGroup);
            }
            // Expands every group so children are visible, since group taps are consumed and
            // cannot expand them.
            for (int i = 0; i < patientConsultAdapter.getGroupCount(); i++) {
                lv_content.expandGroup(i);
            }
        }

        // Posts the total badge count for the consult red dot to other EventBus subscribers.
        BaseEvent event = new BaseEvent();
        event.setAction(Constants.ACTION_RED_DOT);
        event.setType(Constants.DOT_TYPE_CONSULT);
        event.setCount(response.data.totalBadgeNum);//消息总数量
        EventBus.getDefault().post(event);
    }

    private void controlHeaderVisible() {
        // The header shows only when the list is not limited to unreplied messages and no service
        // group filter is set.
        if (messageType == 1) {//未回复患者咨询,只显示当前服务组header
            ll_view_patient_warning_header.setVisibility(View.GONE);
        } else {
            ll_view_patient_warning_header.setVisibility(TextUtils.isEmpty(mServiceId) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        // Reloads page 1 on every resume, which also performs the first load after initView.
        refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    public void onPatientConsultListFail(int operateType) {
        if (mOperateType != operateType) {
            return;
        }
        // A failed load-more undoes the page increment from loadMore, so the next attempt asks for
        // the same page again.
        if (isRefreshAction) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
            mPageNum--;
        }
        showError();
    }

    @Override
    public void onConsultServiceStateQuerySuccess(ConsultServiceStateQueryEntity consultServiceStateQueryEntity) {
        if (!isVisible) {
            return;
        }
        // Uses the consultation stored by onCloseClick, whose state was queried.
        final Consult consult = mCloseConsult;
        // Service state 1 asks for confirmation before archiving. Any other state, or a missing
        // data object, archives at once.
        if (consultServiceStateQueryEntity.getData() != null && consultServiceStateQueryEntity.getData().getServiceState() == 1) {
            DialogUtils.getInstance().showDialogtextAliLeft(context, getString(R.string.dialog_title), getString(R.string.warn_close), getString(R.string.close_force), getString(R.string.cancel), new DialogUtils.DialogOKInterface() {
                @Override
                public void onDialogListener(AlertDialog mAlertDialog) {

                    mAlertDialog.dismiss();
                    ArchiveActivity.action2Archive(context, consult);
                }

                @Override
                public void onDialogCancelListener(AlertDialog mAlertDialog) {
                    mAlertDialog.dismiss();
                }
            });
        } else {
            ArchiveActivity.action2Archive(context, consult);
        }
    }

    @Override
    public void onConsultServiceStateQueryFail() {

    }

    @Override
    public void onCloseClick(int groupPosition, int childPosition) {//点击关闭咨询，跳转建档页面
        // Kept so the asynchronous state-query callback finds the same consultation, even after
        // the list is reloaded.
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
        final Consult consult = patientConsultAdapter.getChild(groupPosition, childPosition);
        mCloseConsult = consult;
        // Type 4 does not archive. It re-sends the cached assistant settings with type 2 and
        // clears the unread flag; onAssistSetting reloads the list if that succeeds.
        if (consult.consultType == 4) {//小慈助手
            assistPresenter = new AssistSettingPresenter(context, this, this);
            assistPresenter.assistSetting(DoctorApplication.userCache.getXiaoCiTop(), DoctorApplication.userCache.getXiaoCiSilence(), 2);
            DoctorApplication.userCache.setXiaoCiUnRead(false);
        } else {
            // The archive screen opens only from onConsultServiceStateQuerySuccess, once this
            // query returns.
            patientConsultListPresenter.consultServiceStateQuery(consult.consultId, consult.groupId, consult.personId);//先查询该咨询是否属于强制关闭
        }
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        loadMore();
    }

    private void loadMore() {
        // The page number is bumped before the check and is rolled back only after a failed
        // request; refresh() resets it to 1. Example: with mPageCount 3 and page 3 shown, the next load-more makes it 4 > 3 and
        // only shows the toast. While mPageCount is still 0, any load-more ends this way.
        mPageNum++;
        isRefreshAction = false;
        if (mPageNum > mPageCount) {
            showToast("没有更多数据了");
            // Closes the load-more indicator after a 300 ms delay, without a request.
            refreshLayout.finishLoadMore(300);
        } else {
            getListData();
        }
    }

    private void getListData() {
        // Also sends the current group filter and messageType as a string; the response callbacks
        // match it by mOperateType.
        patientConsultListPresenter.getPatienConsultList(mOperateType, PAGE_SIZE, mPageNum, mServiceId, "" + messageType);
    }

    private void refresh() {
        // Resets paging so the success callback replaces the adapter contents instead of
        // appending.
        mPageNum = 1;
        isRefreshAction = true;
        getListData();
    }

    @Override
    public void onAssistListSuccess(DoctorAssistantImInfoListEntity responseEntity, int type) {

    }

    @Override
    public void onAssistListFail(int type) {

    }

    @Override
    public void onAssistSetting(Boolean success) {
        // Reloads only on success; a failed setting leaves the list as it is.
        if (success) {
            refresh();
        }
    }

    @Override
    public void onAssistDetail(DoctorAssistantSettingDetailEntity entity, int type) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views and unregisters from EventBus in the same pass, so events stop
        // arriving once the views are gone.
        bind.unbind();
        EventBus.getDefault().unregister(this);
    }
}
