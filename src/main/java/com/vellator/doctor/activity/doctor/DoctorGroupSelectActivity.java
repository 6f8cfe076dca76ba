/*
 * Lets the user pick one or more doctor groups for a patient's triage or referral and passes the
 * picks on to a confirm screen. Launch extras carry the patient, current group, groups picked
 * earlier, reason, consult id and operate type. initView wires the list and the right-hand filter
 * drawer, then asks the presenter for the group list and the filter options; their callbacks fill
 * the adapters. mItems keeps a cloned full copy of the fetched groups, while mShowItems is the
 * working list the adapter shows, rebuilt from mItems on each filter. An OperateFinishEvent on the
 * event bus closes the screen.
 */
package com.vellator.doctor.activity.doctor;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.Constants;
import com.vellator.doctor.R;
import com.vellator.doctor.adapter.DoctorGroupFilterConditionAdapter;
import com.vellator.doctor.adapter.doctor.DoctorGroupItemAdapter;
import com.vellator.doctor.activity.web.CommonWebActivity;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.doctor.DoctorGroupQueryEntity;
import com.vellator.doctor.entity.doctor.DoctorGroupQueryParameterEntity;
import com.vellator.doctor.entity.OperateFinishEvent;
import com.vellator.doctor.iview.IDoctorGroupQueryView;
import com.vellator.doctor.presenter.DoctorGroupQueryPresenter;
import com.vellator.doctor.util.CloneUtil;
import com.vellator.doctor.view.NoSlideGridView;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;
import java.util.HashSet;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoctorGroupSelectActivity extends BaseActivity implements AdapterView.OnItemClickListener, View.OnClickListener, IDoctorGroupQueryView
{

    /**
     * Launch values read from the intent in initView and passed on unchanged to the search and
     * confirm screens.
     */
    private String mPatientId = null;
    private int mGroupId = 0;
    private String mReason = null;
    private int mOperateType = 0;
    private long mConsultId = 0;
    /**
     * Either the triage or the referral word, chosen from mOperateType; it fills the title, the
     * no-pick toast and the empty-list hint.
     */
    private String operateName;

    private Context context;
    @BindView(R.id.btn_title_left)
    TextView btn_title_left;
    @BindView(R.id.text_title_center)
    TextView text_title_center;
    @BindView(R.id.iv_doctor_group_filter)
    ImageView iv_doctor_group_filter;
    @BindView(R.id.rl_to_search)
    RelativeLayout rl_to_search;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.lv_content)
    ListView lv_content;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.hint_image)
    ImageView hint_image;
    @BindView(R.id.hint_txt)
    TextView hint_txt;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer_layout;
    @BindView(R.id.gridView_type)
    NoSlideGridView gridView_type;
    @BindView(R.id.gridView_specialty)
    NoSlideGridView gridView_specialty;
    @BindView(R.id.et_from)
    EditText et_from;
    @BindView(R.id.et_to)
    EditText et_to;
    @BindView(R.id.btn_reset)
    Button btn_reset;
    @BindView(R.id.btn_condition_ok)
    Button btn_condition_ok;

    /**
     * The two filter grids: adapter1 and mConditionItems1 hold group types, matched by id;
     * adapter2 and mConditionItems2 hold specialties, matched by name.
     */
    private DoctorGroupFilterConditionAdapter doctorGroupFilterConditionAdapter1;
    private ArrayList<DoctorGroupQueryParameterEntity.DoctorGroupQueryParameterData.TypeItem> mConditionItems1;
    private DoctorGroupFilterConditionAdapter doctorGroupFilterConditionAdapter2;
    private ArrayList<DoctorGroupQueryParameterEntity.DoctorGroupQueryParameterData.TypeItem> mConditionItems2;

    private DoctorGroupQueryPresenter doctorGroupQueryPresenter;
    private DoctorGroupItemAdapter doctorGroupItemAdapter;
    /**
     * The adapter is built over mShowItems and refreshed with it, so rebuilding this list changes
     * what the user sees; mItems is the unfiltered source; mSelectedGroups holds the groups picked
     * before this screen opened.
     */
    private ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> mShowItems;
    private ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> mItems;
    private ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> mSelectedGroups;

    /**
     * The extra keys here must match those read in initView. FLAG_ACTIVITY_CLEAR_TOP brings an
     * existing instance in the task to the front, dropping screens above it, instead of stacking a
     * new one.
     */
    public static void action2DoctorGroupSelectActivity(Context context, int operateType, String patientId, int groupId,
                                                        ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> selectedGroups, String reason, long consultId)
    {
        Intent in = new Intent(context, DoctorGroupSelectActivity.class);
        in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.putExtra("operateType", operateType);
        in.putExtra("patientId", patientId);
        in.putExtra("groupId", groupId);
        in.putExtra("selectedGroups", selectedGroups);
        in.putExtra("reason", reason);
        in.putExtra("consultId", consultId);
        context.startActivity(in);
    }

    @Override
    public void onEventMainThread(BaseEvent bean)
    {

        // Base events are handed to the presenter, which decides what to do with them.
        doctorGroupQueryPresenter.onEventMainThread(bean);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OperateFinishEvent event) {
        finish();
    }

    @Override
    protected String getBaiduCountPageName()
    {
        return "医生工作组选择页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_group_select);
        ButterKnife.bind(this);
        registerEventBus();
        // Status bar colouring is applied only above API 19; the true flag asks the library for
        // light-bar styling with dark icons.
        if (Build.VERSION.SDK_INT > 19)
        {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        }

        // Must be set before initView, because the adapters and the presenter are built with it.
        context = this;

        initView();

    }

    private void initView()
    {

        // With no intent, every launch value keeps its field default and operateName stays null.
        Intent intent = getIntent();
        if (intent != null)
        {
            mPatientId = intent.getStringExtra("patientId");
            mGroupId = intent.getIntExtra("groupId", 0);
            mSelectedGroups = (ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem>)intent.getSerializableExtra("selectedGroups");
            mReason = intent.getStringExtra("reason");
            mConsultId = intent.getLongExtra("consultId", 0);
            // A missing operateType counts as triage, so operateName falls to the referral word
            // only when another type is passed.
            mOperateType = intent.getIntExtra("operateType", Constants.OPERATE_TYPE_TRIAGE);
            operateName = mOperateType == Constants.OPERATE_TYPE_TRIAGE ? "分诊" : "转诊";
        }


        btn_title_left.setOnClickListener(this);
        text_title_center.setText(getString(R.string.doctor_group_select_title, operateName));

        // Both lists exist before the adapter is built, since the adapter is handed mShowItems.
        mItems = new ArrayList<>();
        mShowItems = new ArrayList<>();

        doctorGroupItemAdapter = new DoctorGroupItemAdapter(context, mShowItems);
        lv_content.setAdapter(doctorGroupItemAdapter);
        lv_content.setOnItemClickListener(this);
        // The list shows ll_empty by itself whenever the adapter has no rows, for example after a
        // filter matches nothing.
        lv_content.setEmptyView(ll_empty);
        rl_to_search.setOnClickListener(this);
        iv_doctor_group_filter.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        btn_reset.setOnClickListener(this);
        btn_condition_ok.setOnClickListener(this);

        // The presenter is created after the list adapter because its result callback refreshes
        // that adapter.
        doctorGroupQueryPresenter = new DoctorGroupQueryPresenter(context, this, this);
        // The group list request starts here, and the loading view stays up until showDoctorGroup
        // or an error callback hides it.
        doctorGroupQueryPresenter.doctorGroupQuery(mPatientId, mGroupId);


        mConditionItems1 = new ArrayList<>();
        doctorGroupFilterConditionAdapter1 = new DoctorGroupFilterConditionAdapter(context, mConditionItems1);
        gridView_type.setAdapter(doctorGroupFilterConditionAdapter1);
        gridView_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DoctorGroupQueryParameterEntity.DoctorGroupQueryParameterData.TypeItem item = doctorGroupFilterConditionAdapter1.getItem(position);
                // Each tap flips the flag, so any number of types can be chosen; nothing is
                // applied until the drawer's confirm button runs toFilter.
                item.selected = !item.selected ? true : false;
                doctorGroupFilterConditionAdapter1.notifyDataSetChanged();
            }
        });
        mConditionItems2 = new ArrayList<>();
        doctorGroupFilterConditionAdapter2 = new DoctorGroupFilterConditionAdapter(context, mConditionItems2);
        gridView_specialty.setAdapter(doctorGroupFilterConditionAdapter2);
        gridView_specialty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DoctorGroupQueryParameterEntity.DoctorGroupQueryParameterData.TypeItem item = doctorGroupFilterConditionAdapter2.getItem(position);
                item.selected = !item.selected ? true : false;
                doctorGroupFilterConditionAdapter2.notifyDataSetChanged();
            }
        });
        // Requested only after both grid adapters exist, since onDoctorGroupQueryParameterSuccess
        // refreshes them.
        doctorGroupQueryPresenter.getDoctorGroupQueryParameter();

        et_from.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString().trim();
                // Drops one leading zero when more text follows; setText fires this watcher again,
                // so "007" becomes "07" and then "7". A lone "0" is kept.
                if (input.startsWith("0") && input.length() > 1) {
                    et_from.setText(input.subSequence(1, input.length()));
                    // Puts the cursor after the first character; the new text always has at least
                    // one, so index 1 is in range.
                    et_from.setSelection(1);
                }
            }
        });

        et_to.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString().trim();
                // Same leading-zero trim as for et_from, applied to the upper member bound.
                if (input.startsWith("0") && input.length() > 1) {
                    et_to.setText(input.subSequence(1, input.length()));
                    et_to.setSelection(1);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // A row tap opens the group's url page with an empty title rather than toggling the row.
        CommonWebActivity.action2CommonWeb(context, "", doctorGroupItemAdapter.getItem(position).url);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.btn_title_left:
            {
                finish();
            }
            break;
            case R.id.rl_to_search:
            {
                // The search screen gets mItems, the unfiltered copy, not the rows now shown.
                DoctorGroupSearchActivity.action2DoctorGroupSearchActivity(context, mOperateType, mItems, mPatientId, mGroupId, mReason, mConsultId);
            }
            break;
            case R.id.btn_ok:
            {
                toConfirm();
            }
            break;
            case R.id.iv_doctor_group_filter:
            {
                // The filter conditions live in a drawer that slides in from the right edge.
                drawer_layout.openDrawer(Gravity.RIGHT);
            }
            break;
            case R.id.btn_reset:
            {
                toReset();
            }
            break;
            case R.id.btn_condition_ok:
            {
                toFilter();
            }
            break;
        }
    }

    /**
     * Clears both condition grids and both count fields, then hides the keyboard. The list and the
     * filter icon are left as they are until the user presses the drawer's confirm button.
     */
    private void toReset()
    {
        doctorGroupFilterConditionAdapter1.reset();
        doctorGroupFilterConditionAdapter2.reset();
        et_from.setText("");
        et_from.clearFocus();
        et_to.setText("");
        et_to.clearFocus();
        hideSoft();

    }

    /**
     * Builds three condition strings from the drawer and rebuilds the shown list from mItems.
     * Types picked with ids 2 and 5 give "2,5,", specialties are joined by name the same way, and
     * counts "3" to empty give "3,"; a count string of just "," means both fields are empty.
     */
    private void toFilter()
    {
        String mTypeCondition = "";
        String mSpecialtyCondition = "";
        String mMemberCntCondition = "";

        String from = et_from.getText().toString();
        String to = et_to.getText().toString();

        // Bounds are compared only when both are filled; from 10 and to 5 shows a toast and
        // returns with the drawer still open and the list unchanged.
        if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)) {
            if (Integer.valueOf(from) > Integer.valueOf(to)) {
                showToast("最少人数不能大于最多人数");
                return;
            }
        }

        for(int i = 0; i < doctorGroupFilterConditionAdapter1.getCount(); i++) {
            if (doctorGroupFilterConditionAdapter1.getItem(i).selected) {
                mTypeCondition = mTypeCondition + doctorGroupFilterConditionAdapter1.getItem(i).id + ",";
            }
        }

        for(int i = 0; i < doctorGroupFilterConditionAdapter2.getCount(); i++) {
            if (doctorGroupFilterConditionAdapter2.getItem(i).selected) {
                mSpecialtyCondition = mSpecialtyCondition + doctorGroupFilterConditionAdapter2.getItem(i).name + ",";
            }
        }

        mMemberCntCondition = from + "," + to;

        // The filter icon shows the active image when any type, specialty or count bound is set.
        if(TextUtils.isEmpty(mTypeCondition) && TextUtils.isEmpty(mSpecialtyCondition) && ",".equals(mMemberCntCondition)) {
            iv_doctor_group_filter.setImageResource(R.drawable.icon_doctor_group_filter);
        } else {
            iv_doctor_group_filter.setImageResource(R.drawable.icon_doctor_group_filter_on);
        }

        // Selections made in the visible rows are kept in mItems before the list is rebuilt.
        syncSelectedToItems();

        // With no condition the full copy is restored. Otherwise the filters run in turn on the
        // same list, so categories combine as AND, while picks inside one category combine as OR.
        if(TextUtils.isEmpty(mTypeCondition) && TextUtils.isEmpty(mSpecialtyCondition) && ",".equals(mMemberCntCondition)) {
            cloneData(mItems, mShowItems);
            doctorGroupItemAdapter.refresh(mShowItems);
        } else {
            cloneData(mItems, mShowItems);
            if(!TextUtils.isEmpty(mTypeCondition)) filterByType(mTypeCondition);
            if(!TextUtils.isEmpty(mSpecialtyCondition)) filterBySpecialty(mSpecialtyCondition);
            if(!",".equals(mMemberCntCondition)) filterByMemberCnt();
            doctorGroupItemAdapter.refresh(mShowItems);
        }

        // The drawer closes only on success; the bound check above returns before this.
        drawer_layout.closeDrawer(Gravity.RIGHT);
    }

    /**
     * Keeps rows whose type is one of the selected ids. split drops the trailing empty piece, so
     * "2,5," gives "2" and "5", and the set makes the lookup one step per row.
     */
    private void filterByType(String typeCondition) {
        String[] tps = typeCondition.split(",");
        HashSet<Integer> set = new HashSet<>();
        for(int i = 0; i < tps.length; i++) {
            set.add(Integer.valueOf(tps[i]));
        }
        ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> result = new ArrayList<>();
        for(int i = 0; mShowItems != null && i < mShowItems.size(); i++) {
            DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem item = mShowItems.get(i);
            if(set.contains(item.type)) {
                // Each kept row is stored as CloneUtil.clone of the current row, so its selected
                // flag comes along.
                result.add(CloneUtil.clone(item));
            }
        }
        mShowItems.clear();
        mShowItems.addAll(result);
    }

    /**
     * Keeps a row when its specialty text contains any selected name as a substring; the inner
     * break adds each row at most once even if several names match.
     */
    private void filterBySpecialty(String specialtyCondition) {
        String[] tps = specialtyCondition.split(",");
        ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> result = new ArrayList<>();
        for(int i = 0; mShowItems != null && i < mShowItems.size(); i++) {
            DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem item = mShowItems.get(i);
            for(int j = 0; j < tps.length; j++) {
                if(item.specialty.contains(tps[j])) {
                    result.add(CloneUtil.clone(item));
                    break;
                }
            }
        }
        mShowItems.clear();
        mShowItems.addAll(result);
    }

    /**
     * Applies inclusive bounds read again from the fields: from 3 to 8 keeps counts 3 through 8,
     * from 3 alone keeps 3 and up, to 8 alone keeps 8 and below. toFilter only calls this when at
     * least one bound is set.
     */
    private void filterByMemberCnt() {
        String from = et_from.getText().toString();
        String to = et_to.getText().toString();
        ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> result = new ArrayList<>();
        for(int i = 0; mShowItems != null && i < mShowItems.size(); i++) {
            DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem item = mShowItems.get(i);
            if(!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)) {
                if(item.memberCnt >= Integer.valueOf(from) && item.memberCnt <= Integer.valueOf(to)) {
                    result.add(CloneUtil.clone(item));
                }
            } else if(!TextUtils.isEmpty(from) && TextUtils.isEmpty(to)) {
                if(item.memberCnt >= Integer.valueOf(from))  {
                    result.add(CloneUtil.clone(item));
                }
            } else if(TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)) {
                if(item.memberCnt <= Integer.valueOf(to))  {
                    result.add(CloneUtil.clone(item));
                }
            }
        }
        mShowItems.clear();
        mShowItems.addAll(result);
    }

    /**
     * Forwards every picked row with all launch values to the confirm screen; with none picked it
     * shows a toast naming the operation and stays.
     */
    private void toConfirm()
    {
        ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> lst = getSelected();
        if(lst == null || lst.isEmpty()) {
            showToast(getString(R.string.doctor_group_select_tip, operateName));
            return;
        }
        DoctorGroupConfirmActivity.action2DoctorGroupConfirmActivity(context, mOperateType, lst, mPatientId, mGroupId, mReason, mConsultId);
    }

    /**
     * Reads only the rows the adapter shows now, so a picked group hidden by the current filter is
     * not returned. The result is never null; it is empty when nothing is picked.
     */
    private ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> getSelected()
    {
        ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> lst = new ArrayList<>();
        for (int i = 0; i < doctorGroupItemAdapter.getCount(); i++)
        {
            DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem item = doctorGroupItemAdapter.getItem(i);
            if (item.selected)
            {
                lst.add(item);
            }
        }
        return lst;
    }

    /**
     * Shows the content area and takes the server's list as mShowItems, then the adapter is
     * refreshed with it.
     */
    @Override
    public void showDoctorGroup(DoctorGroupQueryEntity doctorGroupQueryEntity) {
        llLoading.setVisibility(View.GONE);
        ll_content.setVisibility(View.VISIBLE);

        mShowItems = doctorGroupQueryEntity.data.itemList;

        // The copy is taken before previously selected groups are marked, so mItems carries none
        // of those flags until toFilter copies the shown rows' flags into it.
        cloneData(mShowItems, mItems);

        // Marks the rows whose id matches a group picked earlier; for ids 4 and 9 only those two
        // rows get the flag. Each id stops at its first match, and ids not in the list are
        // ignored.
        for(int i = 0; mSelectedGroups != null && i < mSelectedGroups.size(); i++) {
            int doctorGroupId = mSelectedGroups.get(i).id;
            for(int j = 0; j < mShowItems.size(); j++) {
                DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem item = mShowItems.get(j);
                if(doctorGroupId == item.id) {
                    item.selected = true;
                    break;
                }
            }
        }

        doctorGroupItemAdapter.refresh(mShowItems);
    }

    /**
     * Empties toData first so repeated calls replace rather than append, then adds CloneUtil.clone
     * of each source item in order.
     */
    private void cloneData(ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> srcData,
                           ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> toData) {
        toData.clear();
        for(int j = 0; j < srcData.size(); j++) {
            toData.add(CloneUtil.clone(srcData.get(j)));
        }
    }

    /**
     * Copies the selected flag of each row shown in the adapter onto the mItems entry with the same id.
     */
    private void syncSelectedToItems() {
        for (int i = 0; i < doctorGroupItemAdapter.getCount(); i++) {
            DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem shown = doctorGroupItemAdapter.getItem(i);
            // Linear search by id; the first match takes the flag, and a shown row with no match
            // in mItems is skipped.
            for (int j = 0; j < mItems.size(); j++) {
                if (mItems.get(j).id == shown.id) {
                    mItems.get(j).selected = shown.selected;
                    break;
                }
            }
        }
    }

    /**
     * Hides the loading view and shows the error view; the content area stays hidden.
     */
    @Override
    public void showDoctorGroupQueryError() {
        llLoading.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses the error view for an empty result, swapping in a no-data image and a hint naming the
     * operation.
     */
    @Override
    public void showDoctorGroupQueryEmpty() {
        llLoading.setVisibility(View.GONE);
        llError.setVisibility(View.VISIBLE);
        hint_txt.setText(getString(R.string.doctor_group_no_data_tip, operateName));
        hint_image.setImageResource(R.drawable.no_data);
    }

    /**
     * Points the condition fields at the server's type and specialty lists and refreshes both
     * grids; the grid listeners read items through the adapters, so the flags they toggle are the
     * ones toFilter reads.
     */
    @Override
    public void onDoctorGroupQueryParameterSuccess(DoctorGroupQueryParameterEntity doctorGroupQueryParameterEntity) {
        mConditionItems1 = doctorGroupQueryParameterEntity.data.typeList;
        mConditionItems2 = doctorGroupQueryParameterEntity.data.specialtyList;
        doctorGroupFilterConditionAdapter1.refresh(mConditionItems1);
        doctorGroupFilterConditionAdapter2.refresh(mConditionItems2);
    }

    /**
     * On failure the grids stay empty, so only the member count bounds can narrow the list.
     */
    @Override
    public void onDoctorGroupQueryParameterFail() {

    }
}
