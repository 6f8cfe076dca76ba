/*
 * Shows a paged, expandable list of patient warnings that can be filtered by a doctor-group menu
 * and an abnormal-condition menu, with a management mode for selecting and deleting entries. Every
 * reload goes refresh() → queryData() → presenter, and the presenter answers through
 * onPatientWarningListSuccess or onPatientWarningListFail; isRefreshAction decides whether a reply
 * replaces or appends to the adapter's rows. Paging numbers, the two filter codes, the selected
 * IDs and the edit flag are fields shared by these callbacks, the menus and the adapter listeners,
 * and refresh() resets the page and the edit flag. The activity is registered with EventBus from
 * onCreate to onDestroy and passes each event to the presenter, while onResume loads the first
 * page every time the screen comes back.
 */
package com.vellator.doctor.activity.patient;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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

import com.base.model.Consult;
import com.base.util.ToastUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.ServiceActivity;
import com.vellator.doctor.activity.web.ConsultWebActivity;
import com.vellator.doctor.adapter.patient.PatientWarningAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.patient.PatientWarningListEntity;
import com.vellator.doctor.iview.IPatientWarningList;
import com.vellator.doctor.listener.OnCheckedListener;
import com.vellator.doctor.listener.OnHeadClickListener;
import com.vellator.doctor.listener.OnListItemClickListener;
import com.vellator.doctor.presenter.PatientWarningListPresenter;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.util.PromptViewUtil;
import com.vellator.doctor.view.MultiStateView;
import com.vellator.doctor.view.window.DownListPopWindow;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 *数据报警
 *
*/

public class PatientWaringListActivity extends BaseActivity implements IPatientWarningList,
        OnHeadClickListener, ExpandableListView.OnChildClickListener,
        AdapterView.OnItemLongClickListener,ExpandableListView.OnGroupClickListener,
        OnRefreshLoadMoreListener,OnCheckedListener {

    /**
     * Replaced in initView by the "operateType" extra; success and failure replies whose type
     * differs from this value are ignored.
     */
    private int mOperateType = 0; //1数据报警  2其他数据报警
    private PatientWarningAdapter patientWarningAdapter;
    private PatientWarningListPresenter patientWarningListPresenter;
    private Context context;
    /**
     * Sent as the page size with every query, so each page asked for holds up to 20 rows.
     */
    private static int PAGE_SIZE = 20;//分页条数
    /**
     * refresh() sets this back to 1, and onLoadMore raises it before comparing it with mPageCount.
     */
    private int mPageNum = 1;//请求第几页
    /**
     * Copied from each successful reply. It stays 0 until the first reply, so a load-more before
     * then moves mPageNum to 2, finds 2 > 0 and only shows the no-more toast.
     */
    private int mPageCount = 0;//共多少页

    private View tail;
    /**
     * Rebuilt from the adapter's checked IDs on every onCheckedChanged, passed as-is to
     * deleteWarn, and cleared once a delete succeeds.
     */
    private List<Integer> warningIds = new ArrayList<>();
    /**
     * Set by the title button and by a long press on a child; refresh() and deleteChildItemSucc
     * set it to false. changeMode() pushes the value to the title text, the bottom bar and the
     * adapter.
     */
    private boolean mEdit;
    private boolean mNeedRefresh = true; //是否需要刷新顶部的全选按钮状态 如果用户主动点击了顶部全选按钮 则需要刷新 全选按钮被动变化不刷新

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    @BindView(R.id.lv_content)
    ExpandableListView lv_content;
    @BindView(R.id.btn_title_right)
    TextView btn_title_right;
    @BindView(R.id.rl_bottom)
    View rlBottom;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * refresh() sets it true and onLoadMore sets it false. The reply callbacks read it to pick
     * finishRefresh or finishLoadMore, and to pick between replacing and appending rows.
     */
    private boolean isRefreshAction;//上拉加载和下拉刷新标识  true为刷新
  @BindView(R.id.ll_view_patient_warning_header)
    LinearLayout ll_view_patient_warning_header;

    @BindView(R.id.tv_item_alarm_message)
    TextView tv_item_alarm_message;
    @BindView(R.id.tv_item_alarm_number)
     TextView tv_item_alarm_number;
    @BindView(R.id.view_gap)
    View view_gap;



    @BindView(R.id.tv_menu_1)
    TextView tvMenu1;
    @BindView(R.id.tv_menu_2)
    TextView tvMenu2;
    @BindView(R.id.iv_arrow_1)
    ImageView ivArrow1;
    @BindView(R.id.iv_arrow_2)
    ImageView ivArrow2;

    @BindView(R.id.ll_title)
    LinearLayout ll_title;

    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;

    @BindView(R.id.ll_parent)
    LinearLayout ll_parent;

    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_delete_msg)
    TextView tvDeleteMsg;

    @BindView(R.id.btn_title_left)
    TextView btn_title_left;

    /**
     * Empty or null means no condition filter. The header and the wording of the empty-list text
     * are shown only when both filter codes are empty.
     */
    private String mAbnormalCode;//异常类型code
    /**
     * Matched against DoctorGroups.serviceId, not against the group name shown in the menu.
     */
    private String mGroupId;//团队code

    /**
     * Kept from the latest reply whose list was non-empty, so a reply with an empty list leaves
     * the earlier menu entries in place.
     */
    private List<PatientWarningListEntity.WarningHistoryListData.AbnormalConditions> abnormalConditions;
    private List<PatientWarningListEntity.WarningHistoryListData.DoctorGroups> doctorGroups;

    @BindView(R.id.text_title_center)
    TextView text_title_center;

    /**
     * Stays 0 only if the activity has no intent; otherwise it takes the "remindType" extra,
     * defaulting to 1, and queryData sends it to the presenter as text (2 becomes "2").
     */
    private int remindType=0;//2为严重异常

    /**
     * initView reads both extras. The header row also calls this with type 2 and the current
     * remindType, stacking a second instance of this screen.
     */
    public static void action2PatientWaringListActivity(Context context,int type,int remindType) {
        Intent intent = new Intent(context, PatientWaringListActivity.class);
        intent.putExtra("operateType",type);
        intent.putExtra("remindType",remindType);
        context.startActivity(intent);
    }

    /**
     * Runs on the main thread, and only while registered, which is between onCreate and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent baseEvent) {
        patientWarningListPresenter.onEventMainThread(baseEvent);
    }

    @Override
    protected void onResume() {
        super.onResume();
// onResume runs after onCreate, so the first page is requested here rather than in initView.
// Coming back from any opened screen also reloads page 1 and leaves edit mode.
refresh();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_warning);
        // Views must be bound before initView, which uses them right away.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        context = this;
        initView();
    }

    private void initView() {

        Intent intent = getIntent();
        if (intent != null) {
            // The defaults of 1 apply only when an intent exists and lacks the extra.
            mOperateType = intent.getIntExtra("operateType", 1);
            remindType = intent.getIntExtra("remindType",1);
        }
        refreshLayout.setOnRefreshLoadMoreListener(this);

// Title choice: remindType 2 with operate type 1 gives the severe title, any other operate type
// gives the other-warnings title. Without remindType 2, the title follows the operate type alone.
if(remindType==2){
    if (mOperateType == 1) {
        text_title_center.setText("严重异常");
    } else
        text_title_center.setText("其他数据报警");
}else{
    text_title_center.setText(mOperateType == 1 ? "数据报警" : "其他数据报警");
}
        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_right.setText("管理");




        patientWarningListPresenter = new PatientWarningListPresenter(context,this,this);
        // The adapter starts with no rows and is given this activity twice; the activity
        // implements both OnHeadClickListener and OnCheckedListener.
        patientWarningAdapter = new PatientWarningAdapter(context, new ArrayList<>(), this, this);

        lv_content.setAdapter(patientWarningAdapter);
        tail = View.inflate(context, R.layout.view_patient_warning_footer, null);
        // The footer stays hidden until a reply brings primary warnings.
        tail.setVisibility(View.GONE);
        lv_content.addFooterView(tail);//添加尾布局

        lv_content.setOnChildClickListener(this);
        lv_content.setOnGroupClickListener(this);
        lv_content.setOnItemLongClickListener(this);

        // This only sets the view state; the data request itself comes from onResume.
        showLoading();
    }


    public void showLoading() {
        multiStateView.setViewState(0);
        // Every state change also dismisses any progress dialog that is showing.
        DialogUtils.getInstance().dismissProgressDialog();
    }

    @Override
    public void showEmpty() {
        multiStateView.setViewState(2);
        DialogUtils.getInstance().dismissProgressDialog();
        // The empty state also drops all rows, so no stale entries remain behind it.
        patientWarningAdapter.clear();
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


    /**
     * Collapsing and then re-expanding every group makes the list redraw its children after the
     * edit flag changes. Groups are meant to stay expanded, because onGroupClick consumes taps on
     * them.
     */
    private void refreshExpandChildes() {
        for (int i = 0; i < patientWarningAdapter.getGroupCount(); i++) {
            lv_content.collapseGroup(i);
        }
        for (int i = 0; i < patientWarningAdapter.getGroupCount(); i++) {
            lv_content.expandGroup(i);
        }
    }

    //只有操作项相同才能使用列表数据
    @Override
    public void onPatientWarningListSuccess(PatientWarningListEntity patientWarningListEntity,int type) {
        // A reply for another operate type returns here, before the refresh or load-more indicator
        // is finished.
        if (mOperateType!=type) return;

        // Finishes whichever gesture started this request, as recorded by isRefreshAction.
        if (isRefreshAction){
            refreshLayout.finishRefresh();
        }else{
            refreshLayout.finishLoadMore();
        }

        if (patientWarningListEntity != null && patientWarningListEntity.data != null) {

            PatientWarningListEntity.WarningHistoryListData data = patientWarningListEntity.data;
            // The menu lists are replaced only by non-empty lists; null or empty lists keep the
            // cached ones.
            if (data.abnormalConditions != null && !data.abnormalConditions.isEmpty()) {
                abnormalConditions = data.abnormalConditions;
            }
            if (data.doctorGroups != null && !data.doctorGroups.isEmpty()) {
                doctorGroups = data.doctorGroups;
            }

            showActivity();
            // Sets the upper bound that onLoadMore checks before asking for the next page.
            this.mPageCount = patientWarningListEntity.data.pageCount;
            //头部显示其他数据报警概要
            if (patientWarningListEntity.data.otherWarning==null){
                    // With no other-warning summary, operate type 1 keeps the header (subject to
                    // the filters) with placeholder text and no count, while other types hide it.
                    if (mOperateType == 1){
                        controlHeaderVisible();
                    tv_item_alarm_message.setText("暂无数据报警");
                    tv_item_alarm_number.setVisibility(View.GONE);
                }else{
                    ll_view_patient_warning_header.setVisibility(View.GONE);
                }

            }else{
                controlHeaderVisible();

                // Concatenating with "" turns the count into text for the label.
                tv_item_alarm_number.setText(""+patientWarningListEntity.data.otherWarning.count);
                tv_item_alarm_message.setText(patientWarningListEntity.data.otherWarning.lastWarningPatientName+"  "+patientWarningListEntity.data.otherWarning.warningContent);
            }



            // Adds totalCount to the title, e.g. 37 gives "数据报警(37)". For operate type 2 without
            // remindType 2, the title set in initView stays.
            if(remindType==2){
                text_title_center.setText("严重异常("+patientWarningListEntity.data.totalCount+")");
            }else{
                if (mOperateType == 1){
                    text_title_center.setText("数据报警(" + patientWarningListEntity.data.totalCount + ")");
                }
            }

            if (patientWarningListEntity.data.primaryWarnings != null
                    && !patientWarningListEntity.data.primaryWarnings.isEmpty()) {

                PromptViewUtil.getInstance().showContentView(ll_parent,lv_content);
                tail.setVisibility(View.VISIBLE);

                // A refresh replaces every row. A load-more appends rows and, if select-all is on,
                // selects all rows again so the new ones are included and the checkbox stays true.
                if (isRefreshAction) {
                    patientWarningAdapter.refresh(patientWarningListEntity.data.primaryWarnings);
                } else {

                    patientWarningAdapter.add(patientWarningListEntity.data.primaryWarnings);
                    if (checkboxAll.isChecked()) {
                        patientWarningAdapter.selectAll(true);
                    }
                }


                // Every group is expanded after the data changes, since groups cannot be opened by
                // tapping them.
                for (int i = 0; i < patientWarningAdapter.getGroupCount(); i++) {
                    lv_content.expandGroup(i);
                }
            } else {

                // A reply with no primary warnings clears the adapter, whether it came from a
                // refresh or from a load-more.
                view_gap.setVisibility(View.GONE);

                // The general no-data text is used only with no filters set; otherwise the text
                // for the current filter is used.
                boolean showTipTxt = TextUtils.isEmpty(mGroupId) && TextUtils.isEmpty(mAbnormalCode);

                int resId = showTipTxt ? R.string.no_data_alarm :R.string.no_data_alarm_current;

                PromptViewUtil.getInstance().showEmptyView(ll_parent,context,context.getString(resId));


                patientWarningAdapter.clear();
            }
        } else {
            showEmpty();
        }
    }

    private void controlHeaderVisible(){
        // The header is shown only when neither a group filter nor a condition filter is set.
        boolean showHeader = TextUtils.isEmpty(mGroupId) && TextUtils.isEmpty(mAbnormalCode) ;
        ll_view_patient_warning_header.setVisibility(showHeader?View.VISIBLE:View.GONE);
    }

    @Override
    public void onPatientWarningListFail(int type) {
        // Failures for another operate type are ignored in the same way as successes.
        if (mOperateType!=type) return;

        if (isRefreshAction){
            refreshLayout.finishRefresh();
        }else{
            refreshLayout.finishLoadMore();
        }
        showError();
    }

    @Override
    public void deleteChildItemSucc() {
        // After a delete, the screen leaves edit mode, forgets the selected IDs and reloads page
        // 1, which resets paging.
        mEdit = false;
        changeMode();
        warningIds.clear();
        refresh();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // In edit mode, a tap on a child only passes the position to the adapter's select; the
        // adapter then reports through onCheckedChanged.
        if (mEdit) {
            patientWarningAdapter.select(groupPosition, childPosition);
            return false;
        }

        //跳转到会话列表
        Consult consult = patientWarningAdapter.getChild(groupPosition, childPosition);
        // Zeroing both IDs on the Consult object from getChild before opening ServiceActivity with
        // it.
        consult.consultId=0;//以便跳会话列表
        consult.serviceRecordId=0L;

        ServiceActivity.action2ServiceActivity(context,0,consult);
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes the tap, so the list never collapses or expands a group by
        // itself.
        return true;//不让按头部展开折叠
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        int childPosition;
        int groupPosition;
        // Only child rows react to a long press; group rows and the footer fall through and return
        // false.
        long pos = ((ExpandableListView) parent).getExpandableListPosition(position);
        if (ExpandableListView.getPackedPositionType(pos) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
            //长按子项进入编辑状态并选中
            groupPosition = ExpandableListView.getPackedPositionGroup(pos);
            childPosition = ExpandableListView.getPackedPositionChild(pos);
            // changeMode runs only when edit mode is entered, so the groups are redrawn once and
            // not on every long press.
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
    public void onHeadClick(int groupPosition, int childPosition) {
        if (mEdit) {
            patientWarningAdapter.select(groupPosition, childPosition);
        } else {
            Consult child = patientWarningAdapter.getChild(groupPosition, childPosition);
            // Outside edit mode, the web page opens only when the row has a userInfoLink;
            // otherwise the tap does nothing.
            if (!TextUtils.isEmpty(child.userInfoLink)) {

                child.consultId=0;//以便跳会话列表
                child.serviceRecordId=0L;

                ConsultWebActivity.action2ConsultWebActivity(context, false, child);
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Example: with mPageCount 3 and page 3 shown, a swipe makes mPageNum 4, finds 4 > 3,
        // shows the toast and ends the spinner after 300 ms. The counter is not lowered, so only
        // refresh() brings it back to 1.
        mPageNum++;
        isRefreshAction=false;
        if (mPageNum>mPageCount){
            showToast("没有更多数据了");
            refreshlayout.finishLoadMore(300);
        }else{
            queryData();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        refresh();
    }

    private void refresh(){
        // Besides going back to page 1, this always leaves edit mode, so a filter change or
        // onResume also drops edit mode.
        mPageNum=1;
        isRefreshAction=true;
        mEdit = false;
        changeMode();
        queryData();

    }

    @Override
    public void onCheckedChanged(boolean checked) {
        // The checked argument is not used; the selection is always rebuilt from the adapter.
        warningIds.clear();
        List<Integer> allCheckedIds = patientWarningAdapter.getAllCheckedIds();
        warningIds.addAll(allCheckedIds);

        Logger.e(warningIds.toString());

        int allWarningCount = patientWarningAdapter.getAllWarnings().size();
        int selectedWaringCount = warningIds.size();

        //被动改变全选按钮状态时不触发全选
        mNeedRefresh=false;
        // The select-all box follows whether every warning is selected; with no warnings, 0 equals
        // 0 and it becomes checked.
        this.checkboxAll.setChecked(allWarningCount==selectedWaringCount);
        mNeedRefresh=true;

        tvDeleteMsg.setVisibility(selectedWaringCount==0? View.GONE:View.VISIBLE);
        // The selected state of tvDelete doubles as the flag that onViewClicked checks before
        // allowing a delete.
        tvDelete.setSelected(selectedWaringCount>0);

        //已选XX条

        String content = "已选"+warningIds.size()+"条";
        // Colouring "已选N条": the first two characters and the last one are grey, and the digits
        // between them are red. For N = 12 the text length is 5, so red spans 2 to 4.
        SpannableString span = new SpannableString(content);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color_black_666)),0,2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red_ff0800)),2,span.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.main_color_black_666)),span.length()-1,span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDeleteMsg.setText(span);



    }

    //全选
    @OnCheckedChanged(R.id.checkbox_all)
    public void check(CompoundButton button, boolean checked) {
        // Skipped while onCheckedChanged sets the box itself, so only a user change selects or
        // clears every row.
        if (mNeedRefresh){
            patientWarningAdapter.selectAll(checked);
        }
    }


    @OnClick({R.id.btn_title_left, R.id.btn_title_right, R.id.tv_delete,R.id.ll_view_patient_warning_header,R.id.rl_menu_1,R.id.rl_menu_2,R.id.rl_check})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_title_left:
                back();
                break;
            case R.id.rl_check:
                // Flipping the box fires check() through the binding, which then selects or clears
                // every row.
                checkboxAll.setChecked(!checkboxAll.isChecked());
                break;
            case R.id.tv_delete:
                //删除
                if (view.isSelected()){
                    // Reached only when tvDelete is selected, which onCheckedChanged sets for at
                    // least one chosen warning.
                    Logger.e("删除"+warningIds.size()+"条："+warningIds.toString());
                    DialogUtils.getInstance().showDialog(this, getString(R.string.dialog_title), getString(R.string.delete_confirm,warningIds.size()), getString(R.string.comfirm), getString(R.string.cancel), new DialogUtils.DialogOKInterface() {
                        @Override
                        public void onDialogListener(AlertDialog dialog) {
                            dialog.dismiss();
                            // warningIds is passed as the live list. deleteChildItemSucc clears
                            // it, so the list must not be changed while the request is running.
                            patientWarningListPresenter.deleteWarn(0,  warningIds);
                        }

                        @Override
                        public void onDialogCancelListener(AlertDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }
                break;
            case  R.id.rl_menu_2:
                // The menu opens only after some reply has supplied condition entries.
                if (abnormalConditions == null || abnormalConditions.isEmpty()) {
                    return;
                }

                ivArrow2.setSelected(true);
                tvMenu2.setSelected(true);
                List<String> data2 = new ArrayList<>();
                // Index 0 is the "choose" entry, so condition i sits at menu position i + 1.
                data2.add(getString(R.string.please_choose_menu2));
                for (int i = 0; i < abnormalConditions.size(); i++) {
                    data2.add(abnormalConditions.get(i).name);
                }
                // If no code matches, -1 + 1 selects the "choose" entry; if several codes match,
                // the last one wins.
                int selectedIndex2 = -1;
                if (!TextUtils.isEmpty(mAbnormalCode)) {
                    for (int i = 0; i < abnormalConditions.size(); i++) {
                        if (mAbnormalCode.equals(abnormalConditions.get(i).code)) {
                            selectedIndex2 = i;
                        }
                    }
                }

                new DownListPopWindow(this, data2, new OnListItemClickListener() {
                    @Override
                    public void onItemClick(int position, String str) {
                        // Picking position 0 clears the filter; any other position maps back to
                        // condition position - 1.
                        if (position == 0) {
                            mAbnormalCode = "";
                        } else
                            mAbnormalCode = abnormalConditions.get(position - 1).code;

                        tvMenu2.setText(str);
                        tvMenu2.setSelected(false);
                        ivArrow2.setSelected(false);
                        // The new filter is applied from page 1 and also ends edit mode.
                        refresh();
                    }

                    @Override
                    public void onCancel() {
                        tvMenu2.setSelected(false);

                        ivArrow2.setSelected(false);
                    }
                }, selectedIndex2 + 1).show(ll_title);

                break;
            case R.id.rl_menu_1:
                // Same layout as the condition menu: a leading "choose" entry, then the groups by
                // name.
                if (doctorGroups == null || doctorGroups.isEmpty()) {
                    return;
                }

                ivArrow1.setSelected(true);
                tvMenu1.setSelected(true);
                List<String> data1 = new ArrayList<>();
                data1.add(getString(R.string.please_choose_menu1));
                for (int i = 0; i < doctorGroups.size(); i++) {
                    data1.add(doctorGroups.get(i).name);
                }
                int selectedIndex1 = -1;

                if (!TextUtils.isEmpty(mGroupId)) {
                    for (int i = 0; i < doctorGroups.size(); i++) {
                        // Groups are matched by serviceId, so the highlighted entry follows the
                        // stored mGroupId.
                        if (mGroupId.equals(doctorGroups.get(i).serviceId)) {
                            selectedIndex1 = i;
                        }
                    }
                }

                new DownListPopWindow(this, data1, new OnListItemClickListener() {
                    @Override
                    public void onItemClick(int position, String str) {
                        if (position == 0) {
                            mGroupId = "";
                        } else
                            mGroupId = doctorGroups.get(position - 1).serviceId;

                        tvMenu1.setText(str);
                        tvMenu1.setSelected(false);
                        ivArrow1.setSelected(false);

                        refresh();
                    }

                    @Override
                    public void onCancel() {
                        tvMenu1.setSelected(false);
                        ivArrow1.setSelected(false);
                    }
                }, selectedIndex1 + 1).show(ll_title);

                break;
            case R.id.ll_view_patient_warning_header:
                //跳转到其他数据报警列表
                action2PatientWaringListActivity(context,2,remindType);
                break;
            case R.id.btn_title_right:
                // Management mode is refused while the adapter holds no warnings.
                if (patientWarningAdapter.getAllWarnings().isEmpty()) {
                    ToastUtil.showToast(this, getString(R.string.no_data_alarm));
                    return;
                }
                mEdit = !mEdit;
                changeMode();
                break;
        }
    }

    private void changeMode() {
        // Keeps the title button, the bottom delete bar, the adapter's edit flag and the redrawn
        // groups in step with mEdit.
        btn_title_right.setText(mEdit?"完成":"管理");
        rlBottom.setVisibility(mEdit?View.VISIBLE:View.GONE);
        patientWarningAdapter.setEdit(mEdit);
        refreshExpandChildes();
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // Outside edit mode, back closes at once. In edit mode, confirming the dialog closes the
        // whole screen, not just edit mode.
        if (!mEdit) {
            finish();
            return;
        }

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

    private void queryData() {
        // The filter codes are null until a menu choice is made; the presenter receives them as
        // they are, with remindType sent as text.
        patientWarningListPresenter.getPatienWarningList(mOperateType, PAGE_SIZE, mPageNum,  mAbnormalCode, mGroupId,""+remindType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register call in onCreate, so no events arrive after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "数据报警";
    }
}
