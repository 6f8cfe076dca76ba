/*
 * Lets a doctor view and edit a report-explanation service setting: unit price, daily start and
 * end time, free-trial flag, on/off state and a chosen room, then submit it. onCreate binds the
 * views, builds the presenter and asks it for the current settings by the launch type. The
 * presenter answers through showDatasuccessful, which fills the fields and rebuilds the room list
 * in items. Room taps keep selectIdx, doctorType and each item's isSelected flag in step. save
 * checks the fields and sends the price to the presenter multiplied by 100, the same scale
 * showDatasuccessful divides by; successful or failed then shows a toast.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.ReportExplainServiceAdapter;
import com.vellator.doctor.activity.web.CommonWebActivity;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.ReportRoomItem;
import com.vellator.doctor.entity.explainReport.ReportExplainDataEntity;
import com.vellator.doctor.iview.explainReport.IReportExplainServiceView;
import com.vellator.doctor.presenter.explainReport.ReportExplainServicePresenter;
import com.vellator.doctor.view.TimePicker;
import com.vellator.doctor.view.WheelView;
import com.githang.statusbar.StatusBarCompat;
import com.suke.widget.SwitchButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Map;

/**
 * Receives the presenter's view callbacks, the clicks of the title, save, time, agreement and room
 * views, and item taps on the room list.
 */
public class ReportExplainServiceActivity extends BaseActivity implements IReportExplainServiceView,View.OnClickListener,AdapterView.OnItemClickListener {

    @BindView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @BindView(R.id.text_title_center)
    TextView textTitleCenter;

    @BindView(R.id.edit_price)
    EditText mEditPrice;
    @BindView(R.id.edit_day2)
    TextView mEditDay2;
    @BindView(R.id.edit_day1)
    TextView mEditDay1;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.btn_free)
    SwitchButton mBtnFree;
    @BindView(R.id.btn_state)
    SwitchButton mBtnState;
    @BindView(R.id.save)
    TextView mSave;
    @BindView(R.id.checkbox)
    CheckBox mCheckbox;
    @BindView(R.id.summit_layout)
    LinearLayout mSummitLayout;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_room_v)
    TextView tv_room_v;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.v_shadow)
    View v_shadow;
    @BindView(R.id.room_item_img)
    ImageView roomItemImg;
    @BindView(R.id.ll_list_content)
    LinearLayout ll_list_content;
    @BindView(R.id.lv_room_list)
    ListView lv_room_list;
    @BindView(R.id.line5)
    View line5;

    /**
     * Created in showDatasuccessful, so it is null until the first load; showContent checks for
     * that.
     */
    private ReportExplainServiceAdapter reportExplainServiceAdapter;

    private ReportExplainServicePresenter mReportExplainServicePresenter;
    /**
     * Last loaded settings, null until data arrives; the agreement click and save's minimum-price
     * check both test it first.
     */
    private ReportExplainDataEntity mReportExplainDataEntity;
    /**
     * Formats prices to two decimals, e.g. a stored 1999 divided by 100 shows as "19.99".
     */
    private DecimalFormat df = new DecimalFormat("0.00");
    /**
     * Launch extra, 0 when absent, passed to the presenter's getData.
     */
    private int type;
    /**
     * Holds ReportRoomItem objects built from the loaded room map; the adapter draws the same list
     * object.
     */
    private ArrayList items;
    /**
     * Index in items of the selected room; onItemClick clears the flag at this index before
     * marking the new one.
     */
    private int selectIdx;

    /**
     * roomid of the selected room, sent by save; stays 0 until a loaded or tapped room sets it.
     */
    private int doctorType;

    @Override
    protected String getBaiduCountPageName() {
        return "报告解读填写页面";
    }

    /**
     * The int passed here comes back in onCreate as the "type" extra.
     */
    public static void action2ReportExplainServiceActivity(Context context,int type) {
        Intent intent = new Intent(context, ReportExplainServiceActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_explain_service);
        // The status bar is tinted white only on API levels above 19.
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        }
        // Binding must come before initView, because initView attaches listeners to the bound
        // fields.
        ButterKnife.bind(this);
        // Registering lets onEventMainThread receive events, which it hands to the presenter.
        registerEventBus();
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
        }
        mReportExplainServicePresenter = new ReportExplainServicePresenter(this,this,this);
        initView();
        mReportExplainServicePresenter.getData(type);
        items = new ArrayList();
        lv_room_list.setOnItemClickListener(this);
        // Defaults until showDatasuccessful finds the room whose key matches the loaded
        // doctorType.
        doctorType = 0;
        selectIdx = 0;
    }
    /**
     * Shows or hides the room row (value, label, arrow and divider) to follow the state switch; it
     * runs from the switch listener and after each load.
     */
    private  void  changeState(Boolean  isChecked){
        if(isChecked==false){
            tv_room_v.setVisibility(View.GONE);
            roomItemImg.setVisibility(View.GONE);
            tvRoom.setVisibility(View.GONE);
            line5.setVisibility(View.GONE);
        }else{
            tv_room_v.setVisibility(View.VISIBLE);
            roomItemImg.setVisibility(View.VISIBLE);
            tvRoom.setVisibility(View.VISIBLE);
            line5.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {

        btnTitleLeft.setOnClickListener(this);
        mSave.setOnClickListener(this);
        mEditDay1.setOnClickListener(this);
        mEditDay2.setOnClickListener(this);
        agreement.setOnClickListener(this);
        tvRoom.setOnClickListener(this);
        roomItemImg.setOnClickListener(this);
        mBtnState.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                changeState(isChecked);
            }
        });
        tv_cancel.setOnClickListener(this);
        v_shadow.setOnClickListener(this);
        textTitleCenter.setText("报告解读服务");
        // The submit area starts dimmed at 0.6 and brightens only while the agreement box is
        // checked; the dimming is visual, since save checks the box itself.
        mSummitLayout.setAlpha(0.6f);
        mCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCheckbox.isChecked()) {
                    mSummitLayout.setAlpha(1f);
                } else {
                    mSummitLayout.setAlpha(0.6f);
                }
            }
        });
        // Normalises the price as it is typed. setText inside onTextChanged fires the watcher
        // again, and the second pass finds nothing left to change.
        mEditPrice.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /*删除“.”后面超过2位后的数据*/
                if (s.toString().contains(".")) {
                    // Counts the digits after the dot: for "1.234" that is 5-1-1 = 3, so the text
                    // is cut to indexOf(".")+3, giving "1.23".
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        mEditPrice.setText(s);
                        mEditPrice.setSelection(s.length());
                    }
                }
                // Only text that is exactly "." matches; it becomes "0." with the cursor at 2,
                // after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEditPrice.setText(s);
                    mEditPrice.setSelection(2);
                }

                // A leading zero may only be followed by a dot: "05" is reset to "0", while "0.5"
                // passes.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEditPrice.setText(s.subSequence(0, 1));
                        mEditPrice.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Needs a non-empty items list, since the old selection at selectIdx is read first. The
        // adapter is not redrawn here; showContent refreshes it the next time the list opens.
        ReportRoomItem reportRoomItemPro = (ReportRoomItem) items.get(selectIdx);
        reportRoomItemPro.isSelected = false;
        ReportRoomItem reportRoomItem = (ReportRoomItem) items.get(position);
        selectIdx = position;
        doctorType = reportRoomItem.roomid;
        reportRoomItem.isSelected = true;
        tvRoom.setText(reportRoomItem.roomName);
        ll_list_content.setVisibility(View.GONE);
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        // The event bus delivers on the main thread; all handling happens in the presenter.
        mReportExplainServicePresenter.onEventMainThread(bean);
    }

    @Override
    public void successful(BaseEntity baseEntity) {
        // A successful submit shows the server's message and closes the page.
        showToast(baseEntity.getMessage());
        finishActivity();
    }

    @Override
    public void failed(String error) {
        showToast(error);

    }

    /**
     * Opens the room overlay and redraws the adapter from items, so flags changed by onItemClick
     * appear. Before the first load the adapter is null, and only the overlay shows.
     */
    public void showContent() {
        ll_list_content.setVisibility(View.VISIBLE);
        if (reportExplainServiceAdapter != null) {
            reportExplainServiceAdapter.refresh(items);
        }
    }

    @Override
    public void showDatasuccessful(ReportExplainDataEntity reportExplainDataEntity) {
        mReportExplainDataEntity = reportExplainDataEntity;
        // The price arrives scaled by 100: 1250 becomes 12.5 and shows as "12.50". The cursor then
        // moves to the end.
        mEditPrice.setText(df.format(reportExplainDataEntity.data.price / 100.0f));
        Editable etext = mEditPrice.getText();
        Selection.setSelection(etext, etext.length());
        mEditDay1.setText(reportExplainDataEntity.data.serviceStartTime);
        mEditDay2.setText(reportExplainDataEntity.data.serviceEndTime);
        mBtnFree.setChecked(reportExplainDataEntity.data.freeTrialFlag == 1);
        // Rebuilds items in the map's iteration order, with i tracking the list position so
        // selectIdx matches. The entry whose key equals data.doctorType is marked, and its name is
        // shown. With a null map, items keeps its earlier contents.
        if (reportExplainDataEntity.data.doctorTypeMap != null) {
            items.clear();
            int i=0;
            for (Map.Entry<Integer, String> entry : reportExplainDataEntity.data.doctorTypeMap.entrySet()) {
                ReportRoomItem reportRoomItem = new ReportRoomItem();
                reportRoomItem.roomid = entry.getKey();
                reportRoomItem.roomName = entry.getValue();
                if (entry.getKey() == reportExplainDataEntity.data.doctorType) {
                    reportRoomItem.isSelected = true;
                    doctorType =entry.getKey();
                    selectIdx = i;
                    tvRoom.setText(entry.getValue());
                }else{
                    reportRoomItem.isSelected = false;
                }
                items.add(reportRoomItem);
                i++;
            }
        }
        // A new adapter is built on every load over the same items list.
        reportExplainServiceAdapter = new ReportExplainServiceAdapter(this,items);
        lv_room_list.setAdapter(reportExplainServiceAdapter);
        boolean falg=true;
        // A state of 1 means the service is on; any other value means off. Being on also
        // pre-checks the agreement box and undims the submit area, so saving needs no second
        // agreement tap.
        if (reportExplainDataEntity.data.state==1){
            falg=true;
        }else{
            falg=false;
        }
        changeState(falg);
        if(falg==true){
            mBtnState.setChecked(true);
            mCheckbox.setChecked(true);
            mSummitLayout.setAlpha(1f);
        }else {
            mBtnState.setChecked(false);
            mCheckbox.setChecked(false);
            mSummitLayout.setAlpha(0.6f);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finishActivity();
                break;
            case R.id.save:    //保存
                // The same agreement check is repeated inside save.
                if (mCheckbox.isChecked()) {
                    save();
                } else {
                    showToast("请查看并同意《报告解读服务开通协议书》");
                }
                break;
            case R.id.edit_day1:
                selectTime(true);
                break;
            case R.id.edit_day2:
                selectTime(false);
                break;
            case R.id.agreement: //开通协议
                // The agreement page opens only after settings have loaded, because its URL comes
                // from them.
                if (mReportExplainDataEntity != null && mReportExplainDataEntity.data != null) {
                    CommonWebActivity.action2CommonWeb(this, "", mReportExplainDataEntity.data.rptReadPactionUrl);
                }
                break;
            // The room text and its arrow both open the list; tv_cancel and the shadow behind the
            // list close it.
            case R.id.tv_room:  //科室选择
            case R.id.room_item_img:
                showContent();
                break;
            case R.id.tv_cancel: //取消科室
            case R.id.v_shadow:
                ll_list_content.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows an hour/minute wheel picker for the start field (start true) or the end field. A pick
     * is kept only if the start stays earlier than the end, comparing hours first and then
     * minutes. If the other field is empty, any pick is kept. The other field must hold
     * "hour:minute" text so that split(":") yields two integers.
     */
    private void selectTime( final  boolean start) {
        String [] hours=TimePicker.getHourArr();
        final String [] minutes=TimePicker.getMinuteArr1();
        TimePicker picker = new TimePicker(this, hours,minutes, new TimePicker.OnTimePickListener() {
            @Override
            public void onDone(int hourIdx, int minuteIdx) {
                 if(start==true){
                   String time=mEditDay2.getText().toString();
                   if(TextUtils.isEmpty(time)){
                     mEditDay1.setText(hours[hourIdx]+":"+minutes[minuteIdx]);
                   }else{
                       String  [] times=time.split(":");
                       // With the end at "18:30", a start of 19:xx is rejected, 17:xx is accepted
                       // at once, and with hour 18 the minutes decide: 40 is rejected, 30 is
                       // rejected as equal, 15 is accepted.
                       if(Integer.valueOf(hours[hourIdx])>Integer.valueOf(times[0])){
                            showToast("开始时间不能大于结束时间");
                       }else if( Integer.valueOf(hours[hourIdx])< Integer.valueOf(times[0]) ){
                           mEditDay1.setText(hours[hourIdx]+":"+minutes[minuteIdx]);
                       }else if(Integer.valueOf(minutes[minuteIdx])> Integer.valueOf(times[1])){
                           showToast("开始时间不能大于结束时间");
                       }else if(Integer.valueOf(minutes[minuteIdx])==Integer.valueOf(times[1])){
                           showToast("结束时间不能等于开始时间");
                       }else{
                           mEditDay1.setText(hours[hourIdx]+":"+minutes[minuteIdx]);
                       }
                   }
                 }else{
                   String time=mEditDay1.getText().toString();
                     if(TextUtils.isEmpty(time)){
                         mEditDay2.setText(hours[hourIdx]+":"+minutes[minuteIdx]);
                     }else{
                         String  [] times=time.split(":");
                         // With the start at "09:20", an end of 08:xx is rejected and 10:xx is
                         // accepted; with hour 9 only minutes above 20 are kept.
                         if(Integer.valueOf(hours[hourIdx])<Integer.valueOf(times[0])){
                             showToast("结束时间不能小于开始时间");
                         }else if( Integer.valueOf(hours[hourIdx])>Integer.valueOf(times[0]) ){
                             mEditDay2.setText(hours[hourIdx]+":"+minutes[minuteIdx]);
                         }else if(Integer.valueOf(minutes[minuteIdx])<=Integer.valueOf(times[1])){
                             showToast("结束时间不能小于开始时间");
                         }else if(Integer.valueOf(minutes[minuteIdx])==Integer.valueOf(times[1])){
                             showToast("结束时间不能等于开始时间");
                         }else{
                             mEditDay2.setText(hours[hourIdx]+":"+minutes[minuteIdx]);
                         }
                   }
                 }
            }
            @Override
            public void onCancle() {
            }
        });
        picker.setTitle("请选择时间");
        WheelView wvhour = picker.getWvHour();
        WheelView wvminute = picker.getWvMinute();
        wvhour.setLabel("时");
        wvminute.setLabel("分");
        // The hour wheel wraps around and the minute wheel does not. Both open at fixed indexes
        // (hour 8, minute 0), whatever the fields currently show.
        wvhour.setVisibleItems(5);
        wvhour.setCyclic(true);
        wvminute.setVisibleItems(5);
        wvminute.setCyclic(false);
        wvhour.setCurrentItem(8);

        wvminute.setCurrentItem(0);
        picker.show();
    }

    /**
     * Checks run in this order: agreement, both times, price, room (only when the service is on),
     * minimum price from the loaded data, then the 999 ceiling. A state or free switch that is on
     * is sent as 1, and one that is off as 0.
     */
    private void save() {
        String start = mEditDay1.getText().toString();
        String end = mEditDay2.getText().toString();
        String price = mEditPrice.getText().toString();
        String roomtxt = tvRoom.getText().toString();
        boolean isagree = mCheckbox.isChecked();
        boolean isshow = mBtnState.isChecked();
        boolean isfree = mBtnFree.isChecked();
        if (!isagree) {
            showToast("请查看并同意《报告解读服务开通协议书》");
        } else if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            showToast("请设置服务时间");
        }else if (TextUtils.isEmpty(price)) {
            showToast("请设置服务单价");
        }else if (isshow&&TextUtils.isEmpty(roomtxt)) {
            showToast("请选择医生科室");
        }else {
            if (mReportExplainDataEntity != null && mReportExplainDataEntity.data != null) {
                // minPrice is scaled by 100 like price: with 500 the floor is 5.0, so "4.50" is
                // refused. The check is skipped when no data has loaded.
                if (mReportExplainDataEntity.data.minPrice / 100.00f > Float.valueOf(mEditPrice.getText().toString())) {
                    showToast("报告解读价格不能低于" + mReportExplainDataEntity.data.minPrice / 100.00f + "元");
                    return;
                }
            }
            if(Float.valueOf(mEditPrice.getText().toString())>999){
                showToast("报告解读价格不能高于999元");
            }else{
                // Example: "12.50" is sent as 1250.0, together with the selected room's
                // doctorType.
                mReportExplainServicePresenter.setReportExplainService(Double.parseDouble(price) * 100, isshow ? 1 : 0, isfree ? 1 : 0, start, end,doctorType);
            }
        }
    }
}
