/*
 * Shows inspection appointments in two tabs, and lets the user narrow them by company, type and
 * date range from a drawer on the right. initView requests the filter options and a first
 * unfiltered load for statuses 2 and 3. The pager and its two fragments exist only after
 * onInspectionAppointmentListSuccess runs with type 0. Before that both fragment fields are null,
 * which is why the event and filter paths check them. toFilter writes the active filter into
 * dateFrom, dateTo, inspectCompanys and types. Tab selection and the confirm event then pass those
 * same values to a fragment's refreshData.
 */
package com.vellator.doctor.activity.inspect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.InspectionAppointmentCompanyFilterAdapter;
import com.vellator.doctor.adapter.InspectionAppointmentFilterConditionAdapter;
import com.vellator.doctor.adapter.ViewPagerAdapterForTabLayoutTwoLine;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.Inspect.InspectionAppointmentFilterConditionEntity;
import com.vellator.doctor.entity.Inspect.InspectionAppointmentListEntity;
import com.vellator.doctor.entity.Inspect.InspectionAppointmentListQueryTypeInfoRequestData;
import com.vellator.doctor.fragment.inspect.InspectionAppointmentListFragment;
import com.vellator.doctor.iview.IInspectionAppointmentListFilterConditionView;
import com.vellator.doctor.iview.IInspectionAppointmentListView;
import com.vellator.doctor.presenter.InspectionAppointmentListFilterConditionPresenter;
import com.vellator.doctor.presenter.InspectionAppointmentListPresenter;
import com.vellator.doctor.util.DateUtils;
import com.base.util.DensityUtil;
import com.vellator.doctor.view.DatePicker;
import com.vellator.doctor.view.NoSlideGridView;
import com.vellator.doctor.view.WheelView;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class InspectionAppointmentListActivity
  extends BaseActivity
  implements View.OnClickListener, IInspectionAppointmentListFilterConditionView, IInspectionAppointmentListView
{
  @BindView(R.id.btn_condition_ok)
  Button btn_condition_ok;
  @BindView(R.id.btn_reset)
  Button btn_reset;
  @BindView(R.id.btn_title_left)
  TextView btn_title_left;
  @BindView(R.id.btn_title_right)
  TextView btn_title_right;
  @BindView(R.id.btn_title_right2)
  TextView btn_title_right2;
  private Context context;
  /**
   * Start and end of the active date filter, both 0 until a date is applied or after an empty
   * filter. Only toFilter sets them, and every refreshData call reads them.
   */
  private long dateFrom;
  private long dateTo;
  /**
   * Set in changeDate from today's date and used only to place the picker's initial selection.
   */
  private int dayIndex;
  private InspectionAppointmentCompanyFilterAdapter companyAdapter;
  private InspectionAppointmentFilterConditionAdapter typeAdapter;
  @BindView(R.id.drawer_layout)
  DrawerLayout drawer_layout;
  @BindView(R.id.gridView_specialty)
  NoSlideGridView gridView_specialty;
  @BindView(R.id.gridView_type)
  NoSlideGridView gridView_type;
  private InspectionAppointmentListFilterConditionPresenter inspectionAppointmentListFilterConditionPresenter;
  private InspectionAppointmentListFragment inspectionAppointmentListFragment0;
  private InspectionAppointmentListFragment inspectionAppointmentListFragment1;
  private InspectionAppointmentListPresenter inspectionAppointmentListPresenter;
  @BindView(R.id.iv_close)
  ImageView iv_close;
  @BindView(R.id.iv_date_from)
  ImageView iv_date_from;
  @BindView(R.id.iv_date_to)
  ImageView iv_date_to;
  /**
   * Company options from the server, shown in gridView_type and handed to the search screen.
   * onInspectionAppointmentFilterConditionSuccess replaces this reference, so it is empty until
   * that callback runs.
   */
  private ArrayList<InspectionAppointmentFilterConditionEntity.InspectionAppointmentFilterConditionData.CompanyItem> mConditionItems1;
  private ArrayList<InspectionAppointmentFilterConditionEntity.InspectionAppointmentFilterConditionData.TypeItem> mConditionItems2;
  /**
   * Response of the first list load; setupViewPager reads its first two inspectInfos entries.
   */
  InspectionAppointmentListEntity mInspectionAppointmentListEntity;
  @BindView(R.id.tab_layout)
  TabLayout tab_layout;
  /**
   * Tab subtitles holding each status's total count followed by a unit suffix, set just before
   * setupViewPager uses them.
   */
  String subTitle1;
  String subTitle2;
  @BindView(R.id.text_title_center)
  TextView text_title_center;
  private int monthIndex;
  @BindView(R.id.tv_date_from)
  TextView tv_date_from;
  @BindView(R.id.tv_date_to)
  TextView tv_date_to;
  @BindView(R.id.viewPager)
  ViewPager viewPager;
  private ViewPagerAdapterForTabLayoutTwoLine viewPagerStateAdapter;
  
  /**
   * Active company and type filters. These same list objects go to every refreshData call, and
   * toFilter clears and refills them in place rather than replacing them.
   */
  private List<String> inspectCompanys=new ArrayList<>();
  private List<Integer> types=new ArrayList<>();

  /**
   * Static launcher that starts this screen from any Context without extras.
   */
  public static void action2InspectionAppointmentListActivity(Context context)
  {
    Intent in=new Intent(context, InspectionAppointmentListActivity.class);
    context.startActivity(in);
  }

  /**
   * Handles event-bus events on the main thread. Two actions are handled here and return early.
   * Any other action goes to both presenters.
   */
  public void onEventMainThread(BaseEvent bean)
  {
    if (bean.getAction().equals("action_inspect_confirm"))
    {
      // Only the first tab's fragment is reloaded, using the filter currently stored in the
      // fields. The check is needed because the fragment does not exist until the first list load
      // succeeds.
      if (inspectionAppointmentListFragment0 != null)
      {
        inspectionAppointmentListFragment0.refreshData(null, dateFrom, dateTo, inspectCompanys, types);
      }
      return;

    } else if (bean.getAction().equals("action_inspect_refresh_number"))
    {
      // Writes the event's count into the number label of the visible tab. This relies on the
      // custom tab views that setupViewPager installs.
      TabLayout.Tab tab = tab_layout.getTabAt(viewPager.getCurrentItem());
      ((TextView)tab.getCustomView().findViewById(R.id.tv_num)).setText(bean.getCount() + "人");
      return;
    }else {
      inspectionAppointmentListPresenter.onEventMainThread(bean);
      inspectionAppointmentListFilterConditionPresenter.onEventMainThread(bean);
    }
  }

  protected String getBaiduCountPageName()
  {
    return "体检预约";
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_inspection_appointment_list);
    ButterKnife.bind(this);
    registerEventBus();
    // Colours the status bar white only on API levels above 19.
    if(Build.VERSION.SDK_INT > 19) StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white),true);
    context = this;
    initView();
  }

  /**
   * Binds click handlers and builds the two filter grids over empty lists that the
   * filter-condition callback fills later. It then starts both presenters' requests. The list
   * request is the only thing that leads to setupViewPager.
   */
  private void initView()
  {
    btn_title_left.setOnClickListener(this);
    text_title_center.setText("体检预约");
    btn_reset.setOnClickListener(this);
    btn_condition_ok.setOnClickListener(this);
    iv_close.setOnClickListener(this);
    iv_date_from.setOnClickListener(this);
    iv_date_to.setOnClickListener(this);
    btn_title_right2.setOnClickListener(this);
    btn_title_right.setOnClickListener(this);
    btn_title_right2.setBackgroundResource(R.drawable.iv_search);
    btn_title_right.setBackgroundResource(R.drawable.icon_doctor_group_filter);
    mConditionItems1 = new ArrayList();
    companyAdapter = new InspectionAppointmentCompanyFilterAdapter(context, mConditionItems1);
    // The company adapter is attached to gridView_type; the type adapter goes on
    // gridView_specialty below.
    gridView_type.setAdapter(companyAdapter);
    gridView_type.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        InspectionAppointmentFilterConditionEntity.InspectionAppointmentFilterConditionData.CompanyItem item = companyAdapter.getItem(position);
        // XOR with true flips the item's flag, so each tap toggles it. The grid is then redrawn so
        // the change shows at once.
        item.selected ^= true;
        companyAdapter.notifyDataSetChanged();
      }
    });
    mConditionItems2 = new ArrayList();
    typeAdapter = new InspectionAppointmentFilterConditionAdapter(context, mConditionItems2);
    gridView_specialty.setAdapter(typeAdapter);
    gridView_specialty.setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
      {
        InspectionAppointmentFilterConditionEntity.InspectionAppointmentFilterConditionData.TypeItem item = typeAdapter.getItem(position);
        item.selected ^= true;
        typeAdapter.notifyDataSetChanged();
      }
    });
    inspectionAppointmentListFilterConditionPresenter = new InspectionAppointmentListFilterConditionPresenter(context, this, this);
    inspectionAppointmentListFilterConditionPresenter.getInspectionAppointmentFilterCondition();
    // One request entry per tab, both on page 1 with 10 rows. setupViewPager pairs inspectInfos
    // index 0 with status 2 and index 1 with status 3, in the same order as this list.
    List<InspectionAppointmentListQueryTypeInfoRequestData> queryTypeInfoLst=new ArrayList<>();
    // Null key, zero start and end times and null lists make this first load unfiltered.
    String mQueryKey=null;
    long mStartTime=0L;
    long mEndTime=0L;
    List<String> mInspectCompanys=null;
    List<Integer> mTypes=null;
    InspectionAppointmentListQueryTypeInfoRequestData data = new InspectionAppointmentListQueryTypeInfoRequestData();
    data.status=2;
    data.pageNo=1;
    data.pageSize=10;
    InspectionAppointmentListQueryTypeInfoRequestData data2 = new InspectionAppointmentListQueryTypeInfoRequestData();
    data2.status=3;
    data2.pageNo=1;
    data2.pageSize=10;

    queryTypeInfoLst.clear();
    queryTypeInfoLst.add(data);
    queryTypeInfoLst.add(data2);

    inspectionAppointmentListPresenter = new InspectionAppointmentListPresenter(context, this, this);
    inspectionAppointmentListPresenter.getInspectionAppointmentListFirst(queryTypeInfoLst, mQueryKey, mStartTime,
        mEndTime, mInspectCompanys, mTypes);
  }

  /**
   * Builds the two-tab pager from the first list response, installs two-line custom tab views and
   * styles the first tab as selected. It then adds a listener that restyles tabs and reloads the
   * fragment on each change. inspectInfos must hold at least two entries, or the get(1) call
   * throws. A later type-0 success runs this again and builds new fragments and a new adapter.
   */
  private void setupViewPager()
  {
    viewPagerStateAdapter = new ViewPagerAdapterForTabLayoutTwoLine(getSupportFragmentManager(), context);
    inspectionAppointmentListFragment0 = InspectionAppointmentListFragment.newInstance(2, mInspectionAppointmentListEntity.data.inspectInfos.get(0));
    inspectionAppointmentListFragment1 = InspectionAppointmentListFragment.newInstance(3, mInspectionAppointmentListEntity.data.inspectInfos.get(1));
    viewPagerStateAdapter.addFrag(inspectionAppointmentListFragment0, getString(R.string.inspection_appointment_list_tab0),subTitle1);
    viewPagerStateAdapter.addFrag(inspectionAppointmentListFragment1, getString(R.string.inspection_appointment_list_tab1),subTitle2);
    viewPager.setAdapter(viewPagerStateAdapter);
    tab_layout.setupWithViewPager(viewPager);
    // Tab 0 is styled as selected here by hand because the listener is added only after this loop.
    // The listener therefore does not fire for the initial selection.
    int i = 0;
    while (i < viewPagerStateAdapter.getCount())
    {
      TabLayout.Tab tab = tab_layout.getTabAt(i);
      tab.setCustomView(viewPagerStateAdapter.getCustomView(i));
      if (i == 0)
      {
        ((TextView)tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#333333"));
        ((TextView)tab.getCustomView().findViewById(R.id.tv_title)).setTextSize(DensityUtil.sp2px(20.0F, 1.0F));
        ((TextView)tab.getCustomView().findViewById(R.id.tv_title)).getPaint().setFakeBoldText(true);
        ((TextView)tab.getCustomView().findViewById(R.id.tv_num)).setTextColor(Color.parseColor("#666666"));
        ((TextView)tab.getCustomView().findViewById(R.id.tv_num)).getPaint().setFakeBoldText(true);
        tab.getCustomView().findViewById(R.id.view_line).setVisibility(View.VISIBLE);
      }

      i += 1;
    }

    tab_layout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
    {
      public void onTabReselected(TabLayout.Tab tab) {}

      // Each time a tab becomes selected, its fragment is reloaded with the stored filter.
      // toFilter reloads only the visible tab, so this is how the other tab picks up the current
      // filter.
      public void onTabSelected(TabLayout.Tab tab)
      {
        if (tab.getPosition() == 0) {
          inspectionAppointmentListFragment0.refreshData(null, dateFrom, dateTo, inspectCompanys, types);
        } else {
          inspectionAppointmentListFragment1.refreshData(null, dateFrom, dateTo, inspectCompanys, types);
        }
        ((TextView)tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#333333"));
        ((TextView)tab.getCustomView().findViewById(R.id.tv_title)).setTextSize(DensityUtil.sp2px(20.0F, 1.0F));
        ((TextView)tab.getCustomView().findViewById(R.id.tv_title)).getPaint().setFakeBoldText(true);
        ((TextView)tab.getCustomView().findViewById(R.id.tv_num)).setTextColor(Color.parseColor("#666666"));
        ((TextView)tab.getCustomView().findViewById(R.id.tv_num)).getPaint().setFakeBoldText(true);
        tab.getCustomView().findViewById(R.id.view_line).setVisibility(View.VISIBLE);
      }

      // Reverses the selected styling: smaller grey title, non-bold text and a hidden underline.
      public void onTabUnselected(TabLayout.Tab tab)
      {
        ((TextView)tab.getCustomView().findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#666666"));
        ((TextView)tab.getCustomView().findViewById(R.id.tv_title)).setTextSize(DensityUtil.sp2px(16.0F, 1.0F));
        ((TextView)tab.getCustomView().findViewById(R.id.tv_title)).getPaint().setFakeBoldText(false);
        ((TextView)tab.getCustomView().findViewById(R.id.tv_num)).setTextColor(Color.parseColor("#999999"));
        ((TextView)tab.getCustomView().findViewById(R.id.tv_num)).getPaint().setFakeBoldText(false);
        tab.getCustomView().findViewById(R.id.view_line).setVisibility(View.INVISIBLE);
      }
    });
  }

  /**
   * Routes every click handler set in initView. Unknown ids fall to the default branch and do
   * nothing.
   */
  public void onClick(View v)
  {
    switch (v.getId())
    {
      default: 
        return;
      case R.id.btn_title_left: 
        finish();
        return;
      case R.id.btn_condition_ok: 
        toFilter();
        return;
      case R.id.btn_reset: 
        toReset();
        return;
      case R.id.btn_title_right2: 
        // Passes the current option lists to the search screen. These are the server lists once
        // they have loaded, or the empty initial lists before that.
        InspectionAppointmentListSearchActivity.action2InspectionAppointmentListSearchActivity(context, mConditionItems1, mConditionItems2);
        return;
      case R.id.btn_title_right: 
        // The drawer opens from the right edge.
        drawer_layout.openDrawer(Gravity.RIGHT);
        return;
      case R.id.iv_close: 
        drawer_layout.closeDrawer(Gravity.RIGHT);
        return;
      case R.id.iv_date_from: 
        changeDate(tv_date_from);
        return;
      case R.id.iv_date_to: 
        changeDate(tv_date_to);
        return;
      }
  }

  /**
   * Opens a year, month and day picker that starts on today's date. When the user confirms, the
   * choice is written into the given label as year-month-day, which toFilter later compares and
   * parses.
   */
  private void changeDate(final TextView textView)
  {
    Calendar calendar = Calendar.getInstance();
    // MONTH is zero-based. For the 7th day of the third month, monthIndex is 3 and the picker
    // gets indices 2 and 6.
    monthIndex = (1 + calendar.get(Calendar.MONTH));
    dayIndex = calendar.get(Calendar.DATE);
    DatePicker picker = new DatePicker(this, DatePicker.getYearArr(), DatePicker.getIndexOfCurrentYear(), monthIndex - 1, dayIndex - 1, new DatePicker.OnDatePickListener()
    {
      public void onCancle() {}
      
      public void onDone(String year, String month, String day)
      {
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
    // Month and day wheels wrap around at their ends; the year wheel does not.
    wvMonth.setCyclic(true);
    wvMonth.setVisibleItems(5);
    wvDay.setCyclic(true);
    wvDay.setVisibleItems(5);
    picker.show();
  }

  /**
   * Clears only the drawer's selections and date labels. The stored filter fields and the lists
   * keep their values until the user taps OK, which runs toFilter.
   */
  private void toReset()
  {
    companyAdapter.reset();
    typeAdapter.reset();
    tv_date_from.setText("");
    tv_date_to.setText("");
  }

  /**
   * Checks the date order, then collects the selected ids as comma-terminated strings. It either
   * clears the stored filter or rebuilds it, reloads the visible tab's fragment, updates the
   * filter icon and closes the drawer.
   */
  private void toFilter()
  {
    if (!TextUtils.isEmpty(tv_date_from.getText().toString()))
    {
      if (!TextUtils.isEmpty(tv_date_to.getText().toString()))
      {
        // Removing the dashes turns a date string into one integer, so a yyyy-MM-dd value becomes
        // yyyyMMdd and a plain numeric compare orders the two dates. The order check runs only
        // when both labels are filled.
        if (Integer.valueOf(tv_date_from.getText().toString().replace("-", "")).intValue() > Integer.valueOf(tv_date_to.getText().toString().replace("-", "")).intValue()) {
          showToast("结束日期必须大于开始日期");
          return;
        }
      }
    }
    String companyIds = "";  
    String typeIds = "";
    String dateRange = "";
    // Each selected id is appended with a trailing comma. Selecting ids a and b gives "a,b,", and
    // an empty string means nothing is selected.
    for (int i = 0; i < companyAdapter.getCount(); i++) {
      if (companyAdapter.getItem(i).selected) {
        companyIds = companyIds + companyAdapter.getItem(i).id + ",";
      }
    }
    for (int i = 0; i < typeAdapter.getCount(); i++) {
      if (typeAdapter.getItem(i).selected) {
        typeIds = typeIds + typeAdapter.getItem(i).id + ",";
      }
    }
    // With both date labels blank this is just ",", which the two checks below use to recognise no
    // date filter.
    dateRange = tv_date_from.getText().toString() + "," + tv_date_to.getText().toString();
    // The filter icon switches to its active form when at least one company, type or date is set.
    if ((TextUtils.isEmpty(companyIds)) && (TextUtils.isEmpty(typeIds)) && (",".equals(dateRange))) {
      btn_title_right.setBackgroundResource(R.drawable.icon_doctor_group_filter);
    } else {
      btn_title_right.setBackgroundResource(R.drawable.icon_doctor_group_filter_on);
    }
    if ((TextUtils.isEmpty(companyIds)) && (TextUtils.isEmpty(typeIds)) && (",".equals(dateRange)))
    {
      dateFrom = 0L;
      dateTo = 0L;
      inspectCompanys.clear();
      types.clear();
      // Only the fragment on the visible page is reloaded. The other one reloads when its tab is
      // selected, and the null checks cover taps before the pager has been built.
      if (inspectionAppointmentListFragment0 != null && viewPager.getCurrentItem() == 0) {
        inspectionAppointmentListFragment0.refreshData(null, dateFrom, dateTo, inspectCompanys, types);
      } else if (inspectionAppointmentListFragment1 != null) {
        inspectionAppointmentListFragment1.refreshData(null, dateFrom, dateTo, inspectCompanys, types);
      }
    }
    else
    {
      // 解析检测公司列表
      inspectCompanys.clear();
      if (!TextUtils.isEmpty(companyIds)) {
        // inspectCompanys holds only the current selection and is left empty when no company is
        // selected. The same holds for types and for each date below.
        final String[] tps = companyIds.split(",");
        for (int j = 0; j < tps.length; j++) {
          inspectCompanys.add(tps[j]);
        }
      }
      types.clear();
      if (!TextUtils.isEmpty(typeIds)) {
        final String[] tps = typeIds.split(",");
        for (int k = 0; k < tps.length; k++) {
          // Type ids must be numeric strings, or Integer.valueOf throws NumberFormatException.
          types.add(Integer.valueOf(tps[k]));
        }
      }
      // 0 is the same value initView sends when there is no start time, so a blank label means no
      // bound.
      dateFrom = 0L;
      if (!TextUtils.isEmpty(tv_date_from.getText().toString())) {
        dateFrom = DateUtils.getTimeStampByDate(tv_date_from.getText().toString(), "yyyy-MM-dd");
      }
      dateTo = 0L;
      if (!TextUtils.isEmpty(this.tv_date_to.getText().toString())) {
        dateTo = DateUtils.getTimeStampByDate(tv_date_to.getText().toString(), "yyyy-MM-dd");
      }
      if (inspectionAppointmentListFragment0 != null && viewPager.getCurrentItem() == 0) {
        inspectionAppointmentListFragment0.refreshData(null, dateFrom, dateTo, inspectCompanys, types);
      } else if (inspectionAppointmentListFragment1 != null) {
        inspectionAppointmentListFragment1.refreshData(null, dateFrom, dateTo, inspectCompanys, types);
      }
    }
    drawer_layout.closeDrawer(Gravity.RIGHT);
  }

  /**
   * Replaces the option lists with the server's lists and refreshes both grids. From then on,
   * toFilter and the search screen work with these lists.
   */
  public void onInspectionAppointmentFilterConditionSuccess(InspectionAppointmentFilterConditionEntity inspectionAppointmentFilterConditionEntity)
  {
    mConditionItems1 = inspectionAppointmentFilterConditionEntity.data.inspectCompanys;
    mConditionItems2 = inspectionAppointmentFilterConditionEntity.data.types;
    companyAdapter.refresh(this.mConditionItems1);
    typeAdapter.refresh(this.mConditionItems2);
  }
  
  public void onInspectionAppointmentFilterConditionFail() {}
  
  public void refreshNumber()
  {
  }
  
  /**
   * Failures of type 0 and of other types both return without doing anything.
   */
  public void onInspectionAppointmentListFail(int type)
  {
    if (type != 0) {
      return;
    }
  }
  
  /**
   * Only a type-0 response builds the pager, and other types are ignored. The subtitles must be
   * set before setupViewPager runs because addFrag reads them.
   */
  public void onInspectionAppointmentListSuccess(InspectionAppointmentListEntity inspectionAppointmentListEntity, int type)
  {
    if (type != 0) {
      return;
    }
    mInspectionAppointmentListEntity = inspectionAppointmentListEntity;
    subTitle1 = (mInspectionAppointmentListEntity.data.inspectInfos.get(0).totalCount + "人");
    subTitle2 = (mInspectionAppointmentListEntity.data.inspectInfos.get(1).totalCount + "人");
    setupViewPager();
  }

}
