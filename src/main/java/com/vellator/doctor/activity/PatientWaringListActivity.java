/*
 * Shows a doctor's paged list of patient warnings in an ExpandableListView, with two filter menus,
 * a header that opens the other-warnings list, and an edit mode for bulk deletion. Every reload
 * goes through refresh and queryData to the presenter, which answers through
 * onPatientWarningListSuccess or onPatientWarningListFail; both ignore replies whose type differs
 * from mOperateType. The click handlers share mEdit, warningIds and the two filter values, and
 * changeMode must follow each change to mEdit so the title button, bottom bar and adapter agree.
 * onResume calls refresh, so data reloads from page 1 and edit mode ends whenever the screen
 * returns.
 */
package com.vellator.doctor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.PatientWarningAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.Consult;
import com.vellator.doctor.entity.PatientWarningListEntity;
import com.vellator.doctor.iview.IPatientWarningList;
import com.vellator.doctor.listener.OnCheckedListener;
import com.vellator.doctor.listener.OnHeadClickListener;
import com.vellator.doctor.listener.OnListItemClickListener;
import com.vellator.doctor.presenter.PatientWarningListPresenter;
import com.vellator.doctor.util.DensityUtil;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.util.PromptViewUtil;
import com.vellator.doctor.util.ToastUtil;
import com.vellator.doctor.view.DownListPopWindow;
import com.vellator.doctor.view.MultiStateView;
import com.githang.statusbar.StatusBarCompat;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者预警项目主页（重要数据+其他数据）
 */
public class PatientWaringListActivity extends BaseActivity implements IPatientWarningList, OnHeadClickListener, ExpandableListView.OnChildClickListener, AdapterView.OnItemLongClickListener, ExpandableListView.OnGroupClickListener, OnRefreshLoadMoreListener, OnCheckedListener {
    /**
     * Number of rows asked for per page, sent unchanged with every query.
     */
    private static int PAGE_SIZE = 20;
    @BindView(R.id.lv_content)
    ExpandableListView lv_content;
    @BindView(R.id.tv_item_alarm_message)
    TextView tv_item_alarm_message;
    @BindView(R.id.tv_item_alarm_number)
    TextView tv_item_alarm_number;
    @BindView(R.id.text_title_center)
    TextView text_title_center;
    @BindView(R.id.btn_title_right)
    TextView btn_title_right;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.btn_title_left)
    TextView btn_title_left;
    @BindView(R.id.view_gap)
    View view_gap;
    @BindView(R.id.ll_view_patient_warning_header)
    LinearLayout ll_view_patient_warning_header;
    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;
    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;
    @BindView(R.id.tv_delete_msg)
    TextView tvDeleteMsg;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_bottom)
    View rlBottom;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.tv_menu_1)
    TextView tvMenu1;
    @BindView(R.id.iv_arrow_1)
    ImageView ivArrow1;
    @BindView(R.id.tv_menu_2)
    TextView tvMenu2;
    @BindView(R.id.iv_arrow_2)
    ImageView ivArrow2;
    /**
     * Footer row added below the list; it stays hidden until a reply contains primary warnings.
     */
    private View tail;

    private Context context;
    /**
     * 1为数据报警，其他值为其他数据报警
     */
    private int mOperateType = 0;
    /**
     * Current page, counted from 1: refresh resets it to 1, and onLoadMore increments it before
     * comparing it with mPageCount, the page total taken from the last successful reply.
     */
    private int mPageNum = 1;
    private int mPageCount = 0;
    private boolean mEdit;//是否编辑状态
    private PatientWarningListPresenter patientWarningListPresenter;
    private PatientWarningAdapter patientWarningAdapter;
    private int height;//下拉菜单的长度
    private int remindType = 0;//提醒类型，2为严重异常
    //异常条件（筛选菜单2）
    private List<PatientWarningListEntity.WarningHistoryListData.AbnormalConditions> abnormalConditions;
    //医生分组（筛选菜单1，按组查询传serviceId）
    private List<PatientWarningListEntity.WarningHistoryListData.DoctorGroups> doctorGroups;
    /**
     * Filter values sent with each query. Both are null until a menu item is chosen, and an empty
     * value means no filter; this also decides whether the other-warnings header and the general
     * no-data text are shown.
     */
    private String mAbnormalCode;
    private String mGroupId;
    private boolean isRefreshAction;//区分是否是刷新还是加载更多
    private List<Integer> warningIds = new ArrayList<>();//选择的预警id
    /**
     * Set to false only while onCheckedChanged sets the select-all box itself, so the box's
     * listener does not push that change back into the adapter.
     */
    private boolean mNeedRefresh = true;

    /**
     * initView reads both extras back and uses 1 for any extra that is missing.
     */
    public static void action2PatientWaringListActivity(Context context, int operateType, int remindType) {
        Intent in = new Intent(context, PatientWaringListActivity.class);
        in.putExtra("operateType", operateType);
        in.putExtra("remindType", remindType);
        context.startActivity(in);
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        // Bus events are handed unchanged to the presenter.
        patientWarningListPresenter.onEventMainThread(bean);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return, so the list reloads from page 1 and edit mode
        // is left each time the screen comes to the front.
        refresh();
    }

    @Override
    protected String getBaiduCountPageName() {
        return "数据报警";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_warning);
        // Views must be bound before initView uses them.
        ButterKnife.bind(this);
        // The status bar is tinted white only on API levels above KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        }
        // Assigned before initView, which passes it to the presenter and the adapter.
        context = this;
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Popup menu height: 94 dp converted to pixels for this screen's density.
        height = DensityUtil.dip2px(this, 94);
        Intent intent = getIntent();
        if (intent != null) {
            mOperateType = intent.getIntExtra("operateType", 1);
            remindType = intent.getIntExtra("remindType", 1);
        }
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // remindType 2 changes only the type-1 title; a type-2 screen gets the same title either
        // way. The total count is appended once data arrives.
        if (remindType == 2) {
            text_title_center.setText(mOperateType == 1 ? "严重异常" : "其他数据报警");
        } else {
            text_title_center.setText(mOperateType == 1 ? "数据报警" : "其他数据报警");
        }
        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_right.setText("管理");
        patientWarningListPresenter = new PatientWarningListPresenter(context, this, this);
        // The adapter starts empty; rows arrive through refresh or add in
        // onPatientWarningListSuccess.
        patientWarningAdapter = new PatientWarningAdapter(context, new ArrayList<PatientWarningListEntity.WarningHistoryListData.PrimaryWarning>(), this, this);
        lv_content.setAdapter(patientWarningAdapter);
        tail = View.inflate(context, R.layout.view_patient_warning_footer, null);
        tail.setVisibility(View.GONE);
        // The footer is added once here; after that only its visibility changes.
        lv_content.addFooterView(tail);
        //设置监听器
        lv_content.setOnChildClickListener(this);
        lv_content.setOnGroupClickListener(this);
        lv_content.setOnItemLongClickListener(this);
        // The loading state stays until the first presenter reply switches the view state.
        showLoading();
    }


    //显示正在加载
    public void showLoading() {
        // Each of these state methods sets a MultiStateView state and dismisses the shared
        // progress dialog.
        multiStateView.setViewState(3);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    //显示空的视图
    @Override
    public void showEmpty() {
        multiStateView.setViewState(2);
        DialogUtils.getInstance().dismissProgressDialog();
        patientWarningAdapter.clear();
    }

    //显示网络链接错误的视图
    @Override
    public void showError() {
        multiStateView.setViewState(1);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    //显示活动界面
    public void showActivity() {
        multiStateView.setViewState(0);
        DialogUtils.getInstance().dismissProgressDialog();
    }

    /**
     * Collapses and then re-expands every group so all child rows are laid out again, for example
     * after the adapter's edit flag changes. Groups always end up expanded.
     */
    private void refreshExpandChildes() {
        for (int i = 0; i < patientWarningAdapter.getGroupCount(); i++) {
            lv_content.collapseGroup(i);
        }
        for (int i = 0; i < patientWarningAdapter.getGroupCount(); i++) {
            lv_content.expandGroup(i);
        }
    }


    //患者预警列表获取成功
    @Override
    public void onPatientWarningListSuccess(final PatientWarningListEntity patientWarningListEntity, int type) {
        // Replies for the other operate type are dropped, so a type-1 list never shows type-2
        // data.
        if (mOperateType != type) {
            return;
        }
        // isRefreshAction, set by refresh or onLoadMore, picks which spinner to stop. Below, it
        // also decides whether the rows replace the adapter's data or are added to it.
        if (isRefreshAction) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        if (patientWarningListEntity != null && patientWarningListEntity.data != null) {
            PatientWarningListEntity.WarningHistoryListData mData = patientWarningListEntity.data;
            // Filter options are replaced only by non-empty lists, so the menus keep their last
            // options when a reply leaves them out.
            if (mData.abnormalConditions != null && !mData.abnormalConditions.isEmpty()) {
                abnormalConditions = mData.abnormalConditions;
            }
            if (mData.doctorGroups != null && !mData.doctorGroups.isEmpty()) {
                doctorGroups = mData.doctorGroups;
            }
            showActivity();
            mPageCount = patientWarningListEntity.data.pageCount;
            // Without otherWarning, a type-1 list still shows the header, unless a filter is set,
            // with placeholder text and no count. Any other type hides the header.
            if (patientWarningListEntity.data.otherWarning == null) {
                if (mOperateType == 1) {
                    controlHeaderVisible();
                    tv_item_alarm_message.setText("暂无数据报警");
                    tv_item_alarm_number.setVisibility(View.GONE);
                } else {
                    ll_view_patient_warning_header.setVisibility(View.GONE);
                }
            } else {
                controlHeaderVisible();
                tv_item_alarm_number.setText(patientWarningListEntity.data.otherWarning.count + "");
                tv_item_alarm_message.setText(patientWarningListEntity.data.otherWarning.lastWarningPatientName + "  " + patientWarningListEntity.data.otherWarning.warningContent);
            }
            // Example: remindType 2 with totalCount 7 gives 严重异常(7). With any other remindType,
            // only type 1 shows a count, and type 2 keeps the title set in initView.
            if (remindType == 2) {
                text_title_center.setText("严重异常(" + patientWarningListEntity.data.totalCount + ")");
            } else {
                if (mOperateType == 1) {
                    text_title_center.setText("数据报警(" + patientWarningListEntity.data.totalCount + ")");
                }
            }
            //是否有报警数据
            if (patientWarningListEntity.data.primaryWarnings != null && !patientWarningListEntity.data.primaryWarnings.isEmpty()) {
                PromptViewUtil.getInstance().showContentView(ll_parent, lv_content);
                tail.setVisibility(View.VISIBLE);
                if (isRefreshAction) {
                    patientWarningAdapter.refresh(patientWarningListEntity.data.primaryWarnings);
                } else {
                    patientWarningAdapter.add(patientWarningListEntity.data.primaryWarnings);
                    //判断是否勾选了全选
                    if (checkboxAll.isChecked()) {
                        // Keeps select-all true across pages by selecting the newly appended page
                        // as well.
                        patientWarningAdapter.selectAll(true);
                    }
                }
                // Groups are expanded after each change, because onGroupClick consumes group
                // clicks and the user cannot open them.
                for (int i = 0; i < patientWarningAdapter.getGroupCount(); i++) {
                    lv_content.expandGroup(i);
                }
            } else {
                view_gap.setVisibility(View.GONE);
                // showAll is true only when both filters are empty. In that case the general
                // no-data text is shown; otherwise the text for the current filter is used.
                boolean showAll = !(!TextUtils.isEmpty(mGroupId) || !TextUtils.isEmpty(mAbnormalCode));
                PromptViewUtil.getInstance().showEmptyView(ll_parent, context, context.getString(showAll ? R.string.no_data_alarm : R.string.no_data_alarm_current));
                patientWarningAdapter.clear();
            }
        } else {
            showEmpty();
        }
    }

    /**
     * The other-warnings header appears only when neither a group filter nor an abnormal filter is
     * set.
     */
    private void controlHeaderVisible() {
        boolean showHeadOther = TextUtils.isEmpty(mGroupId) && TextUtils.isEmpty(mAbnormalCode);
        ll_view_patient_warning_header.setVisibility(showHeadOther ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPatientWarningListFail(int type) {
        // Uses the same type check as the success path; a failure then stops the active spinner
        // and switches to the error state.
        if (mOperateType != type) {
            return;
        }
        if (isRefreshAction) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        showError();
    }

    @Override
    public void deleteChildItemSucc() {
        mEdit = false;//删除成功后退出编辑恢复初始化
        changeMode();
        // The selected ids belong to rows that have just been removed, so they are dropped before
        // the reload.
        warningIds.clear();
        refresh();
    }

    /**
     * 组内子项点击：编辑状态下选中，否则进入服务界面
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (mEdit) {
            patientWarningAdapter.select(groupPosition, childPosition);
            // Returning false leaves the click unconsumed in both modes.
            return false;
        }
        Consult warningEntity = patientWarningAdapter.getChild(groupPosition, childPosition);
        //consultId和serviceRecordId传0值
        warningEntity.consultId = 0;
        warningEntity.serviceRecordId = 0L;
        ServiceActivity.action2ServiceActivity(context, 0, warningEntity);
        return false;
    }

    /**
     * 长按子项：进入编辑状态并选中该项
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Type 1 is a child position. Only child rows enter edit mode. Group rows and the footer
        // return false, so their long press is not consumed.
        // The flat list position is turned into a packed position to get the type and the group
        // and child indexes the adapter expects.
        long packedPos = ((ExpandableListView) parent).getExpandableListPosition(position);
        int type = ExpandableListView.getPackedPositionType(packedPos);
        if (type == 1) {
            int groupPosition = ExpandableListView.getPackedPositionGroup(packedPos);
            int childPosition = ExpandableListView.getPackedPositionChild(packedPos);
            // Edit mode is switched on only once, because changeMode also re-lays the groups;
            // later long presses just pass the row to select.
            if (!mEdit) {
                mEdit = true;
                changeMode();
            }
            patientWarningAdapter.select(groupPosition, childPosition);
            return true;
        }
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Consuming every group click stops groups from collapsing, and the expandGroup calls keep
        // them open.
        return true;
    }

    /**
     * 点击头像：编辑状态下选中，否则有用户信息链接时进入患者信息页面
     */
    @Override
    public void onHeadClick(int groupPosition, int childPosition) {
        if (mEdit) {
            patientWarningAdapter.select(groupPosition, childPosition);
            return;
        }
        Consult consultEntity = patientWarningAdapter.getChild(groupPosition, childPosition);
        // Without a user-info link, a tap outside edit mode does nothing.
        if (!TextUtils.isEmpty(consultEntity.userInfoLink)) {
            consultEntity.consultId = 0;
            consultEntity.serviceRecordId = 0L;
            ConsultWebActivity.action2ConsultWebActivity(context, false, consultEntity);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is advanced before the check. With mPageCount 3, a fourth pull shows the
        // no-more toast and stops the spinner after 300 ms without sending a query.
        mPageNum++;
        isRefreshAction = false;
        if (mPageNum > mPageCount) {
            showToast("没有更多数据了");
            refreshLayout.finishLoadMore(300);
        } else {
            queryData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
    }

    /**
     * Resets paging, leaves edit mode and reloads. It is used by pull-to-refresh, onResume, filter
     * choices and successful deletion.
     */
    private void refresh() {
        mPageNum = 1;
        isRefreshAction = true;
        mEdit = false;
        changeMode();
        queryData();
    }

    //如果子项选中，改变父控件状态
    @Override
    public void onCheckedChanged(boolean isChecked) {
        // warningIds is rebuilt from the adapter on each call rather than updated row by row, so
        // after each call it matches the adapter's checked ids.
        warningIds.clear();
        List<Integer> checkedIds = patientWarningAdapter.getAllCheckedIds();
        warningIds.addAll(checkedIds);
        Logger.e(warningIds.toString());
        int allWarningsSize = patientWarningAdapter.getAllWarnings().size();
        int size = warningIds.size();
        // Example: 3 of 5 rows are checked while select-all is on. setChecked(false) fires
        // check(), and without this guard selectAll(false) would clear the three rows the user
        // picked.
        mNeedRefresh = false;
        checkboxAll.setChecked(allWarningsSize == size);
        mNeedRefresh = true;
        tvDeleteMsg.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        tvDelete.setSelected(size > 0);
        String msg = "已选" + warningIds.size() + "条";
        SpannableString ss = new SpannableString(msg);
        // Colors the text by index. For 已选12条 (length 5), indexes 0-2 are grey, 2-4 are red for
        // the count, and 4-5 is grey for the last character.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color_black_666)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_ff0800)), 2, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color_black_666)), ss.length() - 1, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDeleteMsg.setText(ss);
    }

    @OnCheckedChanged(R.id.checkbox_all)
    public void check(CompoundButton buttonView, boolean isChecked) {
        // Only the user's own changes reach the adapter; the box updates made by onCheckedChanged
        // are skipped.
        if (mNeedRefresh) {
            patientWarningAdapter.selectAll(isChecked);
        }
    }

    @OnClick({R.id.btn_title_left, R.id.btn_title_right, R.id.rl_check, R.id.ll_view_patient_warning_header, R.id.tv_delete, R.id.rl_menu_1, R.id.rl_menu_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                back();
                break;
            case R.id.btn_title_right:
                // Edit mode is refused with a toast when the adapter holds no warnings.
                if (patientWarningAdapter.getAllWarnings().isEmpty()) {
                    ToastUtil.showToast(this, getString(R.string.no_data_alarm));
                    return;
                }
                mEdit = !mEdit;
                changeMode();
                break;
            case R.id.ll_view_patient_warning_header:
                //跳转到其他数据报警列表
                action2PatientWaringListActivity(context, 2, remindType);
                break;
            case R.id.rl_check:
                // The row toggles the checkbox, which then runs check().
                checkboxAll.setChecked(!checkboxAll.isChecked());
                break;
            case R.id.rl_menu_1:
                // The menu opens only after a reply has supplied the groups.
                if (doctorGroups == null || doctorGroups.isEmpty()) return;
                ivArrow1.setSelected(true);
                tvMenu1.setSelected(true);
                List<String> groupNames = new ArrayList<>();
                // Item 0 is the no-filter entry, so list item n maps to doctorGroups index n-1.
                groupNames.add(getString(R.string.please_choose_menu1));
                for (int i = 0; i < doctorGroups.size(); i++) {
                    groupNames.add(doctorGroups.get(i).name);
                }
                // The loop does not stop at a match, so the last group with that serviceId wins.
                // With no match, -1 + 1 opens the popup on item 0. Example: a match at index 2
                // passes 3.
                int groupSelectPos = -1;
                if (!TextUtils.isEmpty(mGroupId)) {
                    for (int i = 0; i < doctorGroups.size(); i++) {
                        if (mGroupId.equals(doctorGroups.get(i).serviceId)) {
                            groupSelectPos = i;
                        }
                    }
                }
                DownListPopWindow groupWindow = new DownListPopWindow(this, groupNames, new OnListItemClickListener() {
                    @Override
                    public void onItemClick(int postion, String string) {
                        // Item 0 clears the filter with an empty string, which TextUtils.isEmpty
                        // treats as no filter.
                        if (postion == 0) {
                            mGroupId = "";
                        } else {
                            mGroupId = doctorGroups.get(postion - 1).serviceId;
                        }
                        tvMenu1.setText(string);
                        tvMenu1.setSelected(false);
                        ivArrow1.setSelected(false);
                        // Any choice, even the current one, reloads from page 1.
                        refresh();
                    }

                    @Override
                    public void onCancel() {
                        // Cancel only resets the menu highlight and leaves the filter unchanged.
                        tvMenu1.setSelected(false);
                        ivArrow1.setSelected(false);
                    }
                }, groupSelectPos + 1, height);
                groupWindow.show(ll_title);
                break;
            case R.id.rl_menu_2:
                // Follows the same pattern as menu 1, but matches on code instead of serviceId.
                if (abnormalConditions == null || abnormalConditions.isEmpty()) return;
                ivArrow2.setSelected(true);
                tvMenu2.setSelected(true);
                List<String> abnormalNames = new ArrayList<>();
                abnormalNames.add(getString(R.string.please_choose_menu2));
                for (int i = 0; i < abnormalConditions.size(); i++) {
                    abnormalNames.add(abnormalConditions.get(i).name);
                }
                int abnormalSelectPos = -1;
                if (!TextUtils.isEmpty(mAbnormalCode)) {
                    for (int i = 0; i < abnormalConditions.size(); i++) {
                        if (mAbnormalCode.equals(abnormalConditions.get(i).code)) {
                            abnormalSelectPos = i;
                        }
                    }
                }
                DownListPopWindow abnormalWindow = new DownListPopWindow(this, abnormalNames, new OnListItemClickListener() {
                    @Override
                    public void onItemClick(int postion, String string) {
                        if (postion == 0) {
                            mAbnormalCode = "";
                        } else {
                            mAbnormalCode = abnormalConditions.get(postion - 1).code;
                        }
                        tvMenu2.setText(string);
                        tvMenu2.setSelected(false);
                        ivArrow2.setSelected(false);
                        refresh();
                    }

                    @Override
                    public void onCancel() {
                        tvMenu2.setSelected(false);
                        ivArrow2.setSelected(false);
                    }
                }, abnormalSelectPos + 1, height);
                abnormalWindow.show(ll_title);
                break;
            case R.id.tv_delete:
                // onCheckedChanged marks the delete button as selected only while at least one
                // warning is checked.
                if (view.isSelected()) {
                    Logger.e("删除" + warningIds.size() + "条：" + warningIds.toString());
                    DialogUtils.getInstance().showDialog(this, getString(R.string.dialog_title), getString(R.string.delete_confirm, warningIds.size()), getString(R.string.comfirm), getString(R.string.cancel), new DialogUtils.DialogOKInterface() {
                        @Override
                        public void onDialogListener(AlertDialog dialog) {
                            dialog.dismiss();
                            // The delete request is sent only after the user confirms, and it
                            // carries the current warningIds.
                            patientWarningListPresenter.deleteWarn(0, warningIds);
                        }

                        @Override
                        public void onDialogCancelListener(AlertDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
        }
    }


    /**
     * Brings the title text, the bottom bar and the adapter's edit flag in line with mEdit, then
     * re-lays the groups. Call it after every change to mEdit.
     */
    private void changeMode() {
        btn_title_right.setText(mEdit ? "完成" : "管理");
        rlBottom.setVisibility(mEdit ? View.VISIBLE : View.GONE);
        patientWarningAdapter.setEdit(mEdit);
        refreshExpandChildes();
    }

    //重写物理返回
    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // Outside edit mode, back closes the screen at once.
        if (!mEdit) {
            finish();
            return;
        }
        // In edit mode, confirming closes the whole screen instead of only leaving edit mode;
        // cancelling keeps edit mode.
        DialogUtils.getInstance().showDialog(this, getString(R.string.dialog_title), "是否退出当前编辑状态", getString(R.string.comfirm), getString(R.string.cancel), new DialogUtils.DialogOKInterface() {
            @Override
            public void onDialogListener(AlertDialog dialog) {
                dialog.dismiss();
                finish();
            }

            @Override
            public void onDialogCancelListener(AlertDialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 请求network拉取数据
     */
    private void queryData() {
        // remindType is sent as a string, and either filter may still be null if no menu choice
        // has been made yet.
        patientWarningListPresenter.getPatienWarningList(mOperateType, PAGE_SIZE, mPageNum, mAbnormalCode, mGroupId, remindType + "");
    }
}
