/*
 * Searches inspection appointment records by a typed key, with optional filters for company, type
 * and a from/to date set in a right-side drawer. A search from the keyboard and a confirm in the
 * drawer both reset paging to page 1, rebuild the single request entry in queryTypeInfoLst (status
 * mType, PAGE_SIZE rows) and call InspectionAppointmentListPresenter. Results return through
 * onInspectionAppointmentListSuccess or onInspectionAppointmentListFail. isRefreshAction decides
 * whether the records replace the list or are added to it. onLoadMore moves to the next page with
 * the stored key and filters until mPageCount is passed. The company and type chips keep their
 * on/off state in the selected flag of each item, and toFilter reads those flags back.
 */
package com.vellator.doctor.activity.inspect;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.InspectionAppointmentCompanyFilterAdapter;
import com.vellator.doctor.adapter.InspectionAppointmentFilterConditionAdapter;
import com.vellator.doctor.adapter.inspect.InspectionAppointmentListAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.Inspect.InspectionAppointmentFilterConditionEntity;
import com.vellator.doctor.entity.Inspect.InspectionAppointmentListEntity;
import com.vellator.doctor.entity.Inspect.InspectionAppointmentListQueryTypeInfoRequestData;
import com.vellator.doctor.iview.IInspectionAppointmentListView;
import com.vellator.doctor.presenter.InspectionAppointmentListPresenter;
import com.vellator.doctor.util.DateUtils;
import com.vellator.doctor.view.DatePicker;
import com.vellator.doctor.view.NoSlideGridView;
import com.vellator.doctor.view.WheelView;
import com.githang.statusbar.StatusBarCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InspectionAppointmentListSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, IInspectionAppointmentListView, OnLoadMoreListener {
    private Context context;
    private InspectionAppointmentListPresenter inspectionAppointmentListPresenter;
    private InspectionAppointmentListAdapter inspectionAppointmentListAdapter;
    /**
     * Company chips taken from the intent; the grid's click handler flips each item's selected
     * flag in place, and toFilter and toReset read and clear those flags.
     */
    private ArrayList<InspectionAppointmentFilterConditionEntity.InspectionAppointmentFilterConditionData.CompanyItem> mConditionItems1;
    private InspectionAppointmentCompanyFilterAdapter companyAdapter;
    private ArrayList<InspectionAppointmentFilterConditionEntity.InspectionAppointmentFilterConditionData.TypeItem> mConditionItems2;
    private InspectionAppointmentFilterConditionAdapter typeAdapter;
    /**
     * monthIndex is 1-based and dayIndex is the day of the month; changeDate sets both from today
     * before it opens the picker.
     */
    private int monthIndex;
    private int dayIndex;
    private String mQueryKey;
    private long mStartTime;
    private long mEndTime;
    private List<String> mInspectCompanys;
    private List<Integer> mTypes;
    private static int PAGE_SIZE = 10;
    /**
     * True for a new query (the list is replaced and finishRefresh is called) and false for
     * load-more (records are added and finishLoadMore is called).
     */
    private boolean isRefreshAction;
    private int mPageNum = 1;
    /**
     * Filled from the first inspectInfos entry of each successful response; it stays 0 before the
     * first one, so an early load-more goes straight to the "no more" toast.
     */
    private int mPageCount = 0;
    /**
     * Sent as the request status and compared with the type passed back by the presenter; results
     * for any other type are dropped.
     */
    private int mType = 1;
    /**
     * Always holds exactly one entry after a reset; onLoadMore changes only the pageNo of entry 0
     * and sends the same list again.
     */
    private List<InspectionAppointmentListQueryTypeInfoRequestData> queryTypeInfoLst = new ArrayList<>();

    /**
     * The two lists travel as serializable extras, and initView casts them back under the same
     * keys.
     */
    public static void action2InspectionAppointmentListSearchActivity(Context context, ArrayList<InspectionAppointmentFilterConditionEntity.InspectionAppointmentFilterConditionData.CompanyItem> inspectCompanys, ArrayList<InspectionAppointmentFilterConditionEntity.InspectionAppointmentFilterConditionData.TypeItem> types) {
        Intent intent = new Intent(context, InspectionAppointmentListSearchActivity.class);
        intent.putExtra("inspectCompanys", inspectCompanys);
        intent.putExtra("types", types);
        context.startActivity(intent);
    }

    @BindView(R.id.et_filter)
    EditText et_filter;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.iv_filter)
    ImageView iv_filter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_content)
    ListView lv_content;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.hint_txt)
    TextView hint_txt;
    @BindView(R.id.hint_image)
    ImageView hint_image;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.btn_reset)
    Button btn_reset;
    @BindView(R.id.gridView_type)
    NoSlideGridView gridView_type;
    @BindView(R.id.gridView_specialty)
    NoSlideGridView gridView_specialty;
    @BindView(R.id.btn_condition_ok)
    Button btn_condition_ok;
    @BindView(R.id.tv_date_from)
    TextView tv_date_from;
    @BindView(R.id.tv_date_to)
    TextView tv_date_to;
    @BindView(R.id.iv_date_from)
    ImageView iv_date_from;
    @BindView(R.id.iv_date_to)
    ImageView iv_date_to;

    /**
     * Keeps the typed key but drops every filter. trim removes whitespace at both ends and
     * replaceAll removes the inner spaces, e.g. " Li Ming " becomes "LiMing".
     */
    private void resetCondition() {
        mPageNum = 1;
        isRefreshAction = true;
        mQueryKey = et_filter.getText().toString().trim().replaceAll(" ", "");
        // 0 is the value used for an unset start or end date; toFilter also leaves 0 for an empty
        // date field.
        mStartTime = 0;
        mEndTime = 0;
        mInspectCompanys = null;
        mTypes = null;

        InspectionAppointmentListQueryTypeInfoRequestData queryTypeInfoRequestData = new InspectionAppointmentListQueryTypeInfoRequestData();
        queryTypeInfoRequestData.status = mType;
        queryTypeInfoRequestData.pageNo = mPageNum;
        queryTypeInfoRequestData.pageSize = PAGE_SIZE;
        // Clearing before adding keeps the list at one entry, which onLoadMore relies on when it
        // reads get(0).
        queryTypeInfoLst.clear();
        queryTypeInfoLst.add(queryTypeInfoRequestData);
    }

    /**
     * Same paging reset as resetCondition, but the key and filters are stored as given; the
     * presenter call that follows reads them back from the fields.
     */
    private void setCondition(String key, long startTime, long endTime, List<String> inspectCompanys, List<Integer> types) {
        mPageNum = 1;
        isRefreshAction = true;
        mQueryKey = key;
        mStartTime = startTime;
        mEndTime = endTime;
        mInspectCompanys = inspectCompanys;
        mTypes = types;

        InspectionAppointmentListQueryTypeInfoRequestData queryTypeInfoRequestData = new InspectionAppointmentListQueryTypeInfoRequestData();
        queryTypeInfoRequestData.status = mType;
        queryTypeInfoRequestData.pageNo = mPageNum;
        queryTypeInfoRequestData.pageSize = PAGE_SIZE;
        queryTypeInfoLst.clear();
        queryTypeInfoLst.add(queryTypeInfoRequestData);
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        inspectionAppointmentListPresenter.onEventMainThread(bean);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "体检预约搜索页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_appointment_search);
        ButterKnife.bind(this);
        registerEventBus();
        // The white status bar with dark icons is set only on API levels above 19.
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        }
        context = this;
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // Unchecked casts; if an extra is missing, the field stays null and is still handed to
            // its adapter below.
            mConditionItems1 = (ArrayList<InspectionAppointmentFilterConditionEntity.InspectionAppointmentFilterConditionData.CompanyItem>) intent.getSerializableExtra("inspectCompanys");
            mConditionItems2 = (ArrayList<InspectionAppointmentFilterConditionEntity.InspectionAppointmentFilterConditionData.TypeItem>) intent.getSerializableExtra("types");
        }

        inspectionAppointmentListPresenter = new InspectionAppointmentListPresenter(context, this, this);
        inspectionAppointmentListAdapter = new InspectionAppointmentListAdapter(context, new ArrayList<>());
        lv_content.setAdapter(inspectionAppointmentListAdapter);
        lv_content.setOnItemClickListener(this);
        tv_cancel.setOnClickListener(this);
        iv_filter.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        btn_condition_ok.setOnClickListener(this);
        iv_date_from.setOnClickListener(this);
        iv_date_to.setOnClickListener(this);
        // Pull-to-refresh is off; a new query starts only from the keyboard search action or the
        // drawer's confirm button, and the list gesture only loads more.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(this);
        et_filter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME search action or an Enter key; event is checked for null because
                // it can be null for IME actions.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String content = et_filter.getText().toString().trim().replaceAll(" ", "");
                    // The same space-stripping as resetCondition; a key that is empty after it
                    // shows a toast and sends no request.
                    if (TextUtils.isEmpty(content)) {
                        showToast("请输入姓名/电话/单位/预约名称");
                    } else {
                        hideSoft();
                        showLoading();
                        resetCondition();
                        inspectionAppointmentListPresenter.getInspectionAppointmentList(queryTypeInfoLst, mQueryKey, mStartTime, mEndTime, mInspectCompanys, mTypes);
                    }
                    // Returns true in both branches so the keyboard's default handling does not
                    // run for search or Enter.
                    return true;
                }
                return false;
            }
        });

        // Company items feed gridView_type and type items feed gridView_specialty; toFilter reads
        // each adapter by its own ids.
        companyAdapter = new InspectionAppointmentCompanyFilterAdapter(context, mConditionItems1);
        gridView_type.setAdapter(companyAdapter);
        gridView_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InspectionAppointmentFilterConditionEntity.InspectionAppointmentFilterConditionData.CompanyItem item = companyAdapter.getItem(position);
                // Only the flag and the display change here; no request is sent until the confirm
                // button runs toFilter.
                item.selected = !item.selected;
                companyAdapter.notifyDataSetChanged();
            }
        });
        typeAdapter = new InspectionAppointmentFilterConditionAdapter(context, mConditionItems2);
        gridView_specialty.setAdapter(typeAdapter);
        gridView_specialty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InspectionAppointmentFilterConditionEntity.InspectionAppointmentFilterConditionData.TypeItem item = typeAdapter.getItem(position);
                item.selected = !item.selected;
                typeAdapter.notifyDataSetChanged();
            }
        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Opens the keyboard on the search field half a second after set-up.
                showSoftInputFromWindow(et_filter);
            }
        }, 500);
    }

    /**
     * showEmpty and showError share the same views and differ only in the image; the caller hides
     * the content list separately.
     */
    public void showEmpty(String emptyHint) {
        llError.setVisibility(View.VISIBLE);
        hint_txt.setText(emptyHint);
        hint_image.setImageResource(R.drawable.no_data);
    }

    public void showError(String errorMsg) {
        llError.setVisibility(View.VISIBLE);
        hint_txt.setText(errorMsg);
        hint_image.setImageResource(R.drawable.click_refresh_selector);
    }

    public void hideEmpty() {
        llError.setVisibility(View.GONE);
    }

    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    public void showContent() {
        ll_content.setVisibility(View.VISIBLE);
    }

    public void hideContent() {
        ll_content.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel://取消
                finish();
                break;
            case R.id.iv_filter://筛选
                drawer_layout.openDrawer(Gravity.RIGHT);
                break;
            case R.id.iv_close://关闭筛选
                drawer_layout.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.btn_reset://重置
                toReset();
                break;
            case R.id.btn_condition_ok://确认
                toFilter();
                break;
            case R.id.iv_date_from:
                changeDate(tv_date_from);
                break;
            case R.id.iv_date_to:
                changeDate(tv_date_to);
                break;
        }
    }
    /**
     * The picker opens on today's date. Its wheels take 0-based indexes, so on the 15th of March
     * MONTH is 2, monthIndex becomes 3 and the month wheel gets index 2, while the day wheel gets
     * 14.
     */
    private void changeDate(final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        monthIndex = calendar.get(Calendar.MONTH) + 1;
        dayIndex = calendar.get(Calendar.DATE);
        DatePicker picker = new DatePicker(this, DatePicker.getYearArr(), DatePicker.getIndexOfCurrentYear(), monthIndex - 1,
                dayIndex - 1, new DatePicker.OnDatePickListener() {

            public void onCancle() {

            }

            public void onDone(String year, String month, String day) {
                // The text is written as year-month-day joined by dashes; toFilter later parses
                // this text both for the order check and for the timestamps.
                textView.setText(year + "-" + month + "-" + day);
            }
        });
        picker.setTitle(getString(R.string.select_time));
        WheelView wvYear = picker.getWvYear();
        WheelView wvMonth = picker.getWvMonth();
        WheelView wvDay = picker.getWvDay();
        wvYear.setLabel(getString(R.string.label_year));
        wvMonth.setLabel(getString(R.string.label_month));
        wvDay.setLabel(getString(R.string.label_day));
        wvYear.setVisibleItems(5);
        // Month and day wheels wrap around; the year wheel does not.
        wvMonth.setCyclic(true);
        wvMonth.setVisibleItems(5);
        wvDay.setCyclic(true);
        wvDay.setVisibleItems(5);
        picker.show();
    }

    //重置条件
    private void toReset() {
        // Clears only the chips and date fields; no request is sent and the filter icon keeps its
        // state until the next confirm.
        companyAdapter.reset();
        typeAdapter.reset();

        tv_date_from.setText("");
        tv_date_to.setText("");
    }

    //条件筛选
    private void toFilter() {
        String companyIds = "";
        String typeIds = "";
        String dateRange = "";

        String from = tv_date_from.getText().toString();
        String to = tv_date_to.getText().toString();

        // The order check runs only when both dates are set: the dashes are removed and the digits
        // are compared as integers. A larger from value shows a toast and returns early, so the
        // drawer stays open and no request is made.
        if(!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)){
            if (Integer.valueOf(from.replace("-","")) > Integer.valueOf(to.replace("-",""))){
                showToast("结束日期必须大于开始日期");
                return;
            }
        }

        // Builds a comma-terminated id list, e.g. selected ids 3 and 7 give "3,7,".
        for (int i = 0; i < companyAdapter.getCount(); i++) {
            if (companyAdapter.getItem(i).selected) {
                companyIds += companyAdapter.getItem(i).id + ",";
            }
        }

        for (int i = 0; i < typeAdapter.getCount(); i++) {
            if (typeAdapter.getItem(i).selected) {
                typeIds += typeAdapter.getItem(i).id + ",";
            }
        }

        // This is exactly "," only when both date fields are empty, which the two checks below use
        // to mean "no date filter".
        dateRange = from + "," + to;

        if(TextUtils.isEmpty(companyIds) && TextUtils.isEmpty(typeIds) && (",").equals(dateRange)){
            // The plain icon means no filter is active and the "_on" icon means at least one is;
            // both follow the same condition as the request choice below.
            iv_filter.setBackgroundResource(R.drawable.icon_doctor_group_filter);
        } else {
            iv_filter.setBackgroundResource(R.drawable.icon_doctor_group_filter_on);
        }

        if(TextUtils.isEmpty(companyIds) && TextUtils.isEmpty(typeIds) && (",").equals(dateRange)){
            // With nothing selected, the request is the same as a plain keyboard search with the
            // current key.
            resetCondition();
            inspectionAppointmentListPresenter.getInspectionAppointmentList(queryTypeInfoLst, mQueryKey, mStartTime, mEndTime, mInspectCompanys, mTypes);
        } else {
            List<String> inspectCompanys = new ArrayList<>();
            if(!TextUtils.isEmpty(companyIds)){
                // String.split drops trailing empty strings, so "3,7," gives ["3","7"].
                String[] tps = companyIds.split(",");
                for (int i = 0; i < tps.length; i++) {
                    inspectCompanys.add(tps[i]);
                }
            }
            List<Integer> types = new ArrayList<>();
            if(!TextUtils.isEmpty(typeIds)){
                String[] tps = typeIds.split(",");
                for (int i = 0; i < tps.length; i++) {
                    // Type ids must be numeric; Integer.valueOf throws NumberFormatException on
                    // any other text.
                    types.add(Integer.valueOf(tps[i]));
                }
            }
            long startTime = 0;
            long endTime = 0;
            // Only a filled field is turned into a timestamp; an empty one stays 0, the same value
            // resetCondition uses.
            if(!TextUtils.isEmpty(from)){
                startTime = DateUtils.getTimeStampByDate(from,"yyyy-MM-dd");
            }
            if(!TextUtils.isEmpty(to)){
                endTime = DateUtils.getTimeStampByDate(to,"yyyy-MM-dd");
            }

            // This local variable hides the field; setCondition copies it into the field, and the
            // next call reads the fields.
            String mQueryKey = et_filter.getText().toString().trim().replaceAll(" ", "");
            setCondition(mQueryKey, startTime, endTime, inspectCompanys, types);
            inspectionAppointmentListPresenter.getInspectionAppointmentList(queryTypeInfoLst, mQueryKey, mStartTime, mEndTime, mInspectCompanys, mTypes);
        }
        // The drawer closes after either kind of request, but not after the date-order error,
        // which returned earlier.
        drawer_layout.closeDrawer(Gravity.RIGHT);
    }

    @Override
    public void onInspectionAppointmentListSuccess(InspectionAppointmentListEntity inspectionAppointmentListEntity,int type) {
        if (mType != type)return;
        // Stops whichever indicator matches the gesture that started the request.
        if(isRefreshAction){
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // A null response, null data or an empty inspectInfos list all show the same empty state.
        if (inspectionAppointmentListEntity == null || inspectionAppointmentListEntity.data == null || inspectionAppointmentListEntity.data.inspectInfos == null || inspectionAppointmentListEntity.data.inspectInfos.size() == 0) {
            hideLoading();
            hideContent();
            showEmpty("未找到符合条件的体检预约记录~");
        } else {
            hideLoading();
            hideEmpty();
            showContent();
            // Only the first inspectInfos entry is used, both for the page count and for the
            // records.
            mPageCount = inspectionAppointmentListEntity.data.inspectInfos.get(0).pageCount;
            if (inspectionAppointmentListEntity.data.inspectInfos.get(0).records.isEmpty()) {
                showEmpty("未找到符合条件的体检预约记录~");
                hideContent();
            } else {
                if(isRefreshAction){
                    // A new query replaces the list and passes mQueryKey to the adapter; load-more
                    // adds the page's records without the key.
                    inspectionAppointmentListAdapter.refresh(inspectionAppointmentListEntity.data.inspectInfos.get(0).records,mQueryKey);
                } else {
                    inspectionAppointmentListAdapter.add(inspectionAppointmentListEntity.data.inspectInfos.get(0).records);
                }
            }
        }
    }

    @Override
    public void onInspectionAppointmentListFail(int type) {
        if (mType != type)return;
        // The failure path stops the indicator in the same way, then hides the list even after a
        // load-more, so rows already loaded leave the screen.
        if(isRefreshAction){
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        hideLoading();
        hideContent();
        showError("网络有点状况 正在诊断中 - - \n  你可以点击页面 重新加载");
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number goes up before the check. With mPageCount 3 and page 3 shown, it becomes
        // 4, which is greater than 3, so a toast appears and the footer closes after 300 ms.
        mPageNum ++;
        isRefreshAction = false;
        if(mPageNum > mPageCount){
            showToast("没有更多数据了");
            refreshLayout.finishLoadMore(300);
        } else {
            // Only pageNo changes in the single request entry; the key, dates, companies and types
            // stored by the last reset or filter are sent again.
            queryTypeInfoLst.get(0).pageNo = mPageNum;
            inspectionAppointmentListPresenter.getInspectionAppointmentList(queryTypeInfoLst, mQueryKey, mStartTime, mEndTime, mInspectCompanys, mTypes);
        }
    }
}
