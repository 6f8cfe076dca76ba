/*
 * Shows a paged, grouped list of patient consultations for one operate type and message type, with
 * a header that summarizes the other consultation group and a drop-down that filters by doctor
 * group. Resume, pull gestures and filter choices call refresh or loadMore, which set the page
 * number and isRefreshAction and then ask PatientConsultListPresenter for a page. The presenter
 * answers through onPatientConsultListSuccess or onPatientConsultListFail, which read the same
 * flag to decide whether to replace or append groups and which refresh animation to finish.
 * Closing a consultation goes either through AssistSettingPresenter or through a service-state
 * query whose answer opens the archive screen, sometimes after a confirm dialog. The fragment
 * registers with EventBus in onCreateView and unregisters in onDestroyView.
 */
package com.vellator.doctor.fragment;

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

import com.vellator.doctor.Constants;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.ArchiveActivity;
import com.vellator.doctor.activity.web.ConsultWebActivity;
import com.vellator.doctor.activity.patient.PatientConsultListActivity;
import com.vellator.doctor.adapter.consult.PatientConsultAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.base.model.Consult;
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
import com.base.util.DensityUtil;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.util.GuideDrawView;
import com.vellator.doctor.util.GuideInfo;
import com.vellator.doctor.util.PromptViewUtil;
import com.vellator.doctor.util.ScreenUtils;
import com.vellator.doctor.view.CircleImageView;
import com.vellator.doctor.view.DownListPopWindow;
import com.vellator.doctor.view.MultiStateView;
import com.githang.statusbar.StatusBarCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * F-家庭医生-其他用户咨询列表/主责用户咨询列表界面
 */
public class PatientConsultListFragment extends BaseFragment implements View.OnClickListener,OnHeadClickListener,ExpandableListView.OnGroupClickListener ,ExpandableListView.OnChildClickListener,PatientConsultAdapter.OnCloseClickListener
        ,OnRefreshListener, OnRefreshLoadMoreListener,IPatientConsultList,IAssistSetting{
    /**
     * Set to the hosting activity in initView and used by the adapter, both presenters and the
     * screen launches, so it is null until onCreateView has run.
     */
    private Context context;
    private PatientConsultListPresenter patientConsultListPresenter;
    /**
     * Sent with each list request, and replies that carry a different operate type are ignored. It
     * stays 0 without arguments but becomes 1 when arguments exist and lack the key.
     */
    private int mOperateType = 0;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.btn_title_left)
    TextView btn_title_left;
    @BindView(R.id.text_title_center)
    TextView text_title_center;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.title_layout)
    RelativeLayout title_layout;
    @BindView(R.id.lv_content)
    ExpandableListView lv_content;
    @BindView(R.id.ll_view_patient_warning_header)
    LinearLayout ll_view_patient_warning_header;
    @BindView(R.id.iv_item_alarm_head)
    CircleImageView iv_item_alarm_head;
    @BindView(R.id.tv_item_alarm_name)
    TextView tv_item_alarm_name;
    @BindView(R.id.tv_item_alarm_message)
    TextView tv_item_alarm_message;
    @BindView(R.id.tv_item_alarm_number)
    TextView tv_item_alarm_number;
    @BindView(R.id.iv_item_consult_image)
    ImageView iv_item_consult_image;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.ll_title)
    View ll_title;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.view_gap)
    View view_gap;
    @BindView(R.id.iv_arrow_main)
    ImageView ivArrowMain;
    private PatientConsultAdapter patientConsultAdapter;

    private View tail;
    private int groupPosition;
    private int childPosition;
    /**
     * The consultation whose close button was tapped last, kept for the service-state reply.
     */
    private Consult mCloseConsult;
    /**
     * Latest page data; the filter drop-down builds its choices from its doctorGroups and does
     * nothing while this is null.
     */
    private PatientConsultListEntity.PatientConsultListData mData;
    /**
     * serviceId of the chosen doctor group; null or empty means all messages. It goes with every
     * list request and also decides whether the other-consultation header may show.
     */
    private String mServiceId;
    /**
     * The title without a count; a successful load shows it with the badge total appended.
     */
    private String mTitle;
    private AssistSettingPresenter assistPresenter;    //关闭小蜜问题

    @Override
    public void onEventMainThread(BaseEvent bean) {
        // These two actions only reload page one. Every other event goes to the list presenter,
        // and DoctorAssistantOperate also goes to the assistant presenter once closing an
        // assistant consultation has created it.
        if (bean.getAction().equals("consult_foreground")
                || bean.getAction().equals("action_close_question")) {
            refresh();
        } else {
            patientConsultListPresenter.onEventMainThread(bean);
            if(bean.getAction().equals("DoctorAssistantOperate") && assistPresenter != null){
                assistPresenter.onEventMainThread(bean);
            }
        }
    }

    /**
     * The arguments are read back in onCreate. For example, newInstance(1, 1, true) gives a
     * standalone screen titled 未回复用户咨询 with a back button and no other-consultation header.
     */
    public static PatientConsultListFragment newInstance(int operateType, int messageType, boolean showBackBtn) {
        Bundle args = new Bundle();
        args.putInt("operateType", operateType);
        args.putInt("messageType", messageType);
        args.putBoolean("showBackBtn", showBackBtn);
        PatientConsultListFragment fragment = new PatientConsultListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mOperateType = getArguments().getInt("operateType", 1);
            messageType = getArguments().getInt("messageType", 0);
            mShowBackBtn = getArguments().getBoolean("showBackBtn", false);
        }
    }

    /**
     * True gives the standalone layout with title bar and back button; false gives the embedded
     * layout with ll_title and the title 消息.
     */
    private boolean mShowBackBtn = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_patient_consult, container, false);
        bind = ButterKnife.bind(this, view);
        // Balanced by unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initView();
        return view;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true marks the click as handled, so tapping a group does not toggle it; groups
        // are expanded in code after each load.
        return true;
    }

    private Unbinder bind;

    /**
     * The page number is 1-based and mPageCount comes from the server, so loadMore can stop once
     * the number passes it.
     */
    private int mPageNum = 1;
    private int mPageCount = 0;
    private static int PAGE_SIZE = 20;

    private int height;
    private void initView() {
        // A 48dp value in pixels, passed to the filter drop-down.
        height = DensityUtil.dip2px(getContext(), 48);
        context = getActivity();
        btn_title_left.setOnClickListener(this);
        // The title depends on the layout, operate type and message type; the embedded layout
        // always shows 消息.
        if (mShowBackBtn) {
            if (mOperateType == 1) {
                if (messageType == 1) {     //未回复用户咨询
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

        patientConsultAdapter = new PatientConsultAdapter(context, new ArrayList<>(), this, this);
        lv_content.setAdapter(patientConsultAdapter);

        // The footer stays hidden until a load returns at least one primary group.
        tail = View.inflate(context, R.layout.view_patient_warning_footer, null);
        tail.setVisibility(View.GONE);
        lv_content.addFooterView(tail);
        lv_content.setOnChildClickListener(this);
        lv_content.setOnGroupClickListener(this);

        ll_view_patient_warning_header.setOnClickListener(this);
        patientConsultListPresenter = new PatientConsultListPresenter(context, this, this);
        if (mShowBackBtn) {
            // The status bar is tinted white only above API 19, and only for the standalone
            // layout.
            if (android.os.Build.VERSION.SDK_INT > 19) {
                StatusBarCompat.setStatusBarColor(getActivity(), getResources().getColor(R.color.white),true);
            }
            title_layout.setVisibility(View.VISIBLE);
            ll_title.setVisibility(View.GONE);
        } else {
            title_layout.setVisibility(View.GONE);
            ll_title.setVisibility(View.VISIBLE);
            ll_title.setOnClickListener(this);
        }
        // The loading state lasts until the first reply; the first request itself comes from
        // onResume.
        showLoading();
    }

    /**
     * Highlights three areas: the other-consultation header, a 700px band below it, and a 50dp
     * square near the bottom of the screen. For example, with the header top at y=300 and
     * 90dp=270px, the first rectangle starts at 290 and the second at 590. On a 1080px-wide screen
     * the square starts at x=462, and it is moved 22dp lower on screens with a notch.
     */
    private void showGuideView() {
        List<GuideInfo> rectList = new ArrayList<>();
        //rect 1
        int[] location = new int[2];
        ll_view_patient_warning_header.getLocationOnScreen(location);
        int width = DensityUtil.getScreenWidth(getActivity());
        // This local value is 90dp and hides the 48dp field of the same name inside this method.
        int height = DensityUtil.dip2px(getActivity(), 90);
        GuideInfo guideTop = GuideInfo.rectTip(0, location[1] - 10, width, height, "当前您不是主责医生的工作组所有咨询消息提醒，在这儿~");
        rectList.add(guideTop);
        //rect 2,bottom
        GuideInfo guideBottom = GuideInfo.rectTip(0, location[1] + height + 20, width, 700, "以上是您今天作为主责医生的工作组所有咨询消息");
        guideBottom.isBottomLocation = true;
        rectList.add(guideBottom);
        //rect 3
        int diameter = DensityUtil.dip2px(getActivity(), 50);
        int screenHeight = DensityUtil.getScreenHeight(getActivity());
        int bottomTopHeight = 0;
        if (ScreenUtils.hasNotch(getActivity())) {
            bottomTopHeight = DensityUtil.dip2px(getActivity(), 22);
        }

        GuideInfo guide = GuideInfo.rectTip((width * 2 / 5) + 30, (screenHeight - diameter + bottomTopHeight), diameter, diameter, "点击【工作台】,查看更多工作任务");
        rectList.add(guide);
        GuideDrawView.showGuidesWithRects(getActivity(), rectList,"patientConsult");
    }

    public void showLoading() {
        // Each state method also dismisses any open progress dialog.
        multiStateView.setViewState(0);//正在加载
        DialogUtils.getInstance().dismissProgressDialog();//取消预加载圈圈
    }

    @Override
    public void showEmpty() {
        multiStateView.setViewState(2);//空数据页面
        DialogUtils.getInstance().dismissProgressDialog();
        text.setText(R.string.no_data_consult);
    }

    @Override
    public void showError() {
        multiStateView.setViewState(3);//加载错误
        DialogUtils.getInstance().dismissProgressDialog();
    }

    public void showActivity() {
        multiStateView.setViewState(1);//正常页面
        DialogUtils.getInstance().dismissProgressDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                getActivity().finish();
                break;
            //主责，其他用户咨询
            case R.id.ll_title:
            case R.id.text_title_center:
            case R.id.iv_arrow:
            case R.id.iv_arrow_main:
                // The filter needs loaded data with at least one doctor group; without them the
                // tap does nothing more.
                if (mData == null) {
                    return;
                }
                ivArrow.setImageResource(R.drawable.ic_up);
                ivArrowMain.setImageResource(R.drawable.ic_up);
                final List<PatientWarningListEntity.WarningHistoryListData.DoctorGroups> doctorGroups = mData.doctorGroups;
                if (doctorGroups == null || doctorGroups.isEmpty()) {
                    return;
                } else {
                    // Item 0 means all messages and doctor group i sits at item i+1. With groups A
                    // and B the list is [all, A, B], and picking item 2 selects B.
                    List<String> lists = new ArrayList<>();
                    lists.add(getString(R.string.all_msg));
                    for (int j = 0; j < doctorGroups.size(); j++) {
                        lists.add(doctorGroups.get(j).name);
                    }
                    // Keeps the last group that matches mServiceId, or -1 if none does, so
                    // groupSelectPos + 1 marks "all" when there is no filter.
                    int groupSelectPos = -1;
                    if (!TextUtils.isEmpty(mServiceId)) {
                        for (int i = 0; i < doctorGroups.size(); i++) {
                            if (mServiceId.equals(doctorGroups.get(i).serviceId)) {
                                groupSelectPos = i;
                            }
                        }
                    }
                    DownListPopWindow listPopWindow = new DownListPopWindow(getContext(), lists, new OnListItemClickListener() {
                        @Override
                        public void onItemClick(int pos, String item) {
                            ivArrow.setImageResource(R.drawable.ic_down);
                            ivArrowMain.setImageResource(R.drawable.ic_down);
                            // Item 0 clears the filter, and any other item maps back to its
                            // group's serviceId.
                            if (pos == 0) {
                                mServiceId = "";
                            } else {
                                mServiceId = doctorGroups.get(pos - 1).serviceId;
                            }
                            mTitle = item;
                            text_title_center.setText(item);
                            tv_title.setText(item);
                            // Reloads from page one with the new filter; the count is added to the
                            // title again when the reply arrives.
                            refresh();
                        }

                        @Override
                        public void onCancel() {
                            ivArrow.setImageResource(R.drawable.ic_down);
                            ivArrowMain.setImageResource(R.drawable.ic_down);
                        }
                    }, groupSelectPos + 1,height);
                    // The drop-down opens under whichever header is visible in this layout.
                    listPopWindow.show(title_layout.getVisibility() == View.VISIBLE ? title_layout : ll_title);
                }
                break;
            case R.id.ll_view_patient_warning_header:
                // The header opens the same list screen with operate type 2.
                PatientConsultListActivity.action2PatientConsultListActivity(context, 2, 0);
                break;
        }
    }

    @Override
    public void onHeadClick(int groupPosition, int childPosition) {
        // The web profile opens only when the consultation has a userInfoLink.
        Consult consult = patientConsultAdapter.getChild(groupPosition, childPosition);
        if (!TextUtils.isEmpty(consult.userInfoLink)) {
            ConsultWebActivity.action2ConsultWebActivity(context, false, consult);
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return true;
    }

    @Override
    public void onPatientConsultListSuccess(PatientConsultListEntity entity, int operateType) {
        // A reply for another operate type returns before any refresh animation is finished.
        if (mOperateType != operateType) {
            return;
        }
        // Finishes the animation that matches the request: refresh for page one, load-more
        // otherwise.
        if (isRefreshAction) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (entity != null && entity.data != null) {
            mData = entity.data;
            showActivity();
            // Stored for loadMore, which stops once the page number passes this count.
            mPageCount = entity.data.pageCount;

            //其他用户咨询头部
            PatientConsultListEntity.PatientConsultListData.OtherGroupData otherGroup =entity.data.otherGroup;
            // Without otherGroup, operate type 1 still shows the header (subject to
            // controlHeaderVisible) with a no-messages text, while other types hide it.
            if (otherGroup == null) {
                if (mOperateType == 1) {
                    controlHeaderVisible();
                    tv_item_alarm_message.setText("暂无咨询消息");
                    tv_item_alarm_number.setVisibility(View.GONE);
                } else {
                    ll_view_patient_warning_header.setVisibility(View.GONE);
                }
            } else {
                controlHeaderVisible();
                // The badge shows only for a positive count.
                if (otherGroup.totalBadgeNum > 0) {
                    tv_item_alarm_number.setVisibility(View.VISIBLE);
                    tv_item_alarm_number.setText(otherGroup.totalBadgeNum+"");
                } else {
                    tv_item_alarm_number.setVisibility(View.GONE);
                }
                tv_item_alarm_message.setText(otherGroup.lastConsultPatientName + ":  " + otherGroup.consultContent);
                // For types 1 to 3 the content text is replaced with a localized label and an icon
                // is shown; any other type shows the raw content with no icon.
                if (otherGroup.consultType == 1) { //消息类型1：图片 2：语音 3：视频
                    iv_item_consult_image.setVisibility(View.VISIBLE);
                    iv_item_consult_image.setBackgroundResource(R.drawable.consult_type_image);
                    tv_item_alarm_message.setText(otherGroup.lastConsultPatientName + ":  " + context.getString(R.string.chat_type_pic));
                } else if (otherGroup.consultType == 2) {
                    iv_item_consult_image.setVisibility(View.VISIBLE);
                    iv_item_consult_image.setBackgroundResource(R.drawable.consult_type_voice);
                    tv_item_alarm_message.setText(otherGroup.lastConsultPatientName + ":  " + context.getString(R.string.chat_type_voice));
                } else if (otherGroup.consultType == 3) {
                    iv_item_consult_image.setVisibility(View.VISIBLE);
                    iv_item_consult_image.setBackgroundResource(R.drawable.consult_type_video);
                    tv_item_alarm_message.setText(otherGroup.lastConsultPatientName + ":  " + context.getString(R.string.chat_type_vedio));
                } else {
                    iv_item_consult_image.setVisibility(View.GONE);
                }
            }
            // The guide is requested after every successful load.
            showGuideView();
            int num = entity.data.totalBadgeNum;
            // The total goes on whichever title is visible; for example, mTitle 消息 with
            // totalBadgeNum 5 shows 消息(5).
            if (mShowBackBtn) {
                text_title_center.setText(mTitle + "(" + num + ")");
            } else {
                tv_title.setText(mTitle + "(" + num + ")");
            }

            ArrayList<PatientConsultListEntity.PatientConsultListData.PrimaryGroup> primaryGroup = entity.data.primaryGroup;
            // An empty or missing primary group list swaps the list for an empty prompt.
            if (primaryGroup == null || primaryGroup.isEmpty()) {
                view_gap.setVisibility(View.GONE);
                PromptViewUtil.getInstance().showEmptyView(ll_parent, context, context.getString(R.string.no_data_consult));
            } else {
                tail.setVisibility(View.VISIBLE);
                PromptViewUtil.getInstance().showContentView(ll_parent, lv_content);
                // Page one replaces the adapter's groups, while later pages are appended.
                if (isRefreshAction) {
                    patientConsultAdapter.refresh(primaryGroup);
                } else {
                    patientConsultAdapter.add(primaryGroup);
                }
                // Expands every group the adapter holds, including those from earlier pages.
                for (int j = 0; j < patientConsultAdapter.getGroupCount(); j++) {
                    lv_content.expandGroup(j);
                }
            }
            // Broadcasts the consultation badge total so other screens can update their red dot.
            BaseEvent event = new BaseEvent();
            event.setAction(Constants.ACTION_RED_DOT);
            event.setType(Constants.DOT_TYPE_CONSULT);   //咨询消息角标
            event.setCount(entity.data.totalBadgeNum);
            EventBus.getDefault().post(event);
        } else {
            showEmpty();
        }
    }

    /**
     * Value 1 means unreplied consultations only; it is sent as a string with each request and
     * hides the other-consultation header.
     */
    private int messageType = 0;
    /**
     * Set by refresh and loadMore before each request and read by the reply handlers to choose
     * between replace and append and between the two finish calls.
     */
    private boolean isRefreshAction = false;

    private void controlHeaderVisible() {
        // For unreplied consultations the header is hidden. Otherwise it shows only while no
        // doctor-group filter is set.
        if (messageType == 1) {     //未回复用户咨询
            ll_view_patient_warning_header.setVisibility(View.GONE);
        } else {
            ll_view_patient_warning_header.setVisibility(TextUtils.isEmpty(mServiceId) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * True between onResume and onPause; service-state replies that arrive while it is false are
     * dropped.
     */
    private boolean isVisible = false;

    @Override
    public void onResume() {
        super.onResume();
        isVisible = true;
        // Each resume reloads page one, and this is also how the first page is fetched.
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
        if (isRefreshAction) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
            // Undoes the increment from loadMore, so the next load-more asks for the same page
            // again.
            mPageNum--;
        }
        showError();
    }
    @Override
    public void onConsultServiceStateQuerySuccess(ConsultServiceStateQueryEntity consultServiceStateQueryEntity) {
        if (!isVisible) return;
        // Uses the consultation saved by onCloseClick.
        final Consult consult = mCloseConsult;
        // A service state of 1 asks for confirmation before archiving; a missing data object or
        // any other state opens the archive directly.
        if(consultServiceStateQueryEntity.getData() !=null && consultServiceStateQueryEntity.getData().getServiceState()==1){
            DialogUtils.getInstance().showDialogtextAliLeft(context, getString(R.string.dialog_title), getString(R.string.warn_close),
                    getString(R.string.close_force), getString(R.string.cancel), new DialogUtils.DialogOKInterface() {
                        @Override
                        public void onDialogListener(AlertDialog dialog) {
                            dialog.dismiss();
                            ArchiveActivity.action2Archive(context, consult);
                        }
                        @Override
                        public void onDialogCancelListener(AlertDialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }else{
            ArchiveActivity.action2Archive(context, consult);
        }

    }

    @Override
    public void onConsultServiceStateQueryFail() {

    }

    @Override
    public void onCloseClick(int groupPosition, int childPosition) {
        // The consultation is saved for onConsultServiceStateQuerySuccess, which arrives later,
        // after the list may have been reloaded.
        this.groupPosition =groupPosition;
        this.childPosition =childPosition;
        Consult consult = patientConsultAdapter.getChild(groupPosition,childPosition);
        mCloseConsult = consult;
        // Type 4 goes to the assistant-setting presenter instead of the service-state query. It
        // passes the cached getXiaoCiTop and getXiaoCiSilence values with 2 and clears the cached
        // unread flag before the reply; onAssistSetting reloads the list on success.
        if(consult.consultType==4){//小蜜
            // A new presenter is made for each such close and kept, so later
            // DoctorAssistantOperate events reach it.
            assistPresenter =new AssistSettingPresenter(context,this,this);
            assistPresenter.assistSetting(DoctorApplication.userCache.getXiaoCiTop(), DoctorApplication.userCache.getXiaoCiSilence(), 2);
            DoctorApplication.userCache.setXiaoCiUnRead(false);
        }else{
            // The answer comes back through onConsultServiceStateQuerySuccess, which uses
            // mCloseConsult.
            patientConsultListPresenter.consultServiceStateQuery(consult.consultId,consult.groupId,consult.personId);
        }
    }


    //SmartRefreshLayout的listener配置
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refresh();

    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        loadMore();

    }

    private void loadMore() {
        // Increments before the check. For example, with mPageCount 3 and mPageNum 3 the number
        // becomes 4, which passes 3, so only a toast appears and the load-more animation ends
        // after 300ms without a request.
        mPageNum++;
        isRefreshAction = false;
        if (mPageNum > mPageCount) {
            showToast("没有更多数据了");
            refreshLayout.finishLoadMore(300);
        } else {

            getListData();
        }
    }

    private void getListData() {
        // mServiceId may still be null before any filter is picked, and messageType is sent as
        // text.
        patientConsultListPresenter.getPatienConsultList(mOperateType, PAGE_SIZE, mPageNum, mServiceId, messageType + "");
    }

    private void refresh() {
        // Page one with the refresh flag set makes the reply replace the list instead of
        // appending.
        mPageNum = 1;
        isRefreshAction = true;
        getListData();
    }
    @Override
    public void onAssistListSuccess(DoctorAssistantImInfoListEntity doctorAssistantImInfoListEntity, int groupId) {
    }

    @Override
    public void onAssistListFail(int groupId) {
    }
    @Override
    public void onAssistDetail(DoctorAssistantSettingDetailEntity doctorAssistantSettingDetailEntity, int groupId) {
    }

    @Override
    public void onAssistSetting(Boolean isSuccess) {
        // Only a successful setting reloads the list.
        if(isSuccess){
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes both registrations made in onCreateView, so no bound view or event reaches the
        // fragment after its view is gone.
        bind.unbind();
        EventBus.getDefault().unregister(this);
    }

}
