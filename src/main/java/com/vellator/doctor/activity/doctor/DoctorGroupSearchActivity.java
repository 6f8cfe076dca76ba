/*
 * Lets the user search the work groups passed in, tick some of them and carry the ticked ones to
 * the confirm screen for a triage or referral. The full list arrives in the "items" extra as
 * mItems and is only read. Every search first replaces mShowItems with fresh copies of that list
 * and hands them to the presenter with the typed name. The presenter reports back through the
 * loading, empty and content callbacks. Confirm collects the rows the adapter marks as selected
 * and starts DoctorGroupConfirmActivity with them, plus the unchanged patient, group, reason and
 * consult values.
 */
package com.vellator.doctor.activity.doctor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.vellator.doctor.Constants;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.web.CommonWebActivity;
import com.vellator.doctor.adapter.doctor.DoctorGroupItemAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.doctor.DoctorGroupQueryEntity;
import com.vellator.doctor.iview.IDoctorGroupFilterView;
import com.vellator.doctor.presenter.DoctorGroupSearchPresenter;
import com.vellator.doctor.util.CloneUtil;

import java.util.ArrayList;

/**
 * 分诊、转诊
 * 工作组搜索界面
 */
public class DoctorGroupSearchActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, IDoctorGroupFilterView {
    private Context context;

    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.lv_content)
    ListView lv_content;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.hint_image)
    ImageView hint_image;
    @BindView(R.id.hint_txt)
    TextView hint_txt;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.et_filter)
    EditText et_filter;
    @BindView(R.id.btn_ok)
    Button btn_ok;

    /**
     * Source list from the intent, kept unchanged so that each new search can start from it.
     */
    private ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> mItems;
    /**
     * Working copies that are shown and filtered. The list is created eagerly so cloneData can
     * clear it before the first fill.
     */
    private ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> mShowItems
            = new ArrayList<>();

    private DoctorGroupItemAdapter doctorGroupItemAdapter;
    private DoctorGroupSearchPresenter doctorGroupSearchPresenter;
    private String mPatientId = null;
    private int mGroupId = 0;
    private String mReason = null;
    private long mConsultId;
    private int mOperateType = 0;//1分诊，2转诊

    private String operateName;

    /**
     * Starts this screen; the extra keys used here must match the ones initView reads back.
     */
    public static void action2DoctorGroupSearchActivity(final Context context,
                                                        int operateType,
                                                        final ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> items,
                                                        String patientId,
                                                        int groupId,
                                                        String reason,
                                                        long consultId) {
        final Intent intent = new Intent(context, DoctorGroupSearchActivity.class);
        intent.putExtra("operateType", operateType);
        intent.putExtra("patientId", patientId);
        intent.putExtra("items", items);
        intent.putExtra("groupId", groupId);
        intent.putExtra("reason", reason);
        intent.putExtra("consultId", consultId);
        context.startActivity(intent);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "医生工作组搜索页面";
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_group_search);
        ButterKnife.bind(this);
        context = this;
        initView();
    }

    private void initView() {
        final Intent intent = getIntent();
        if (intent != null) {
            mPatientId = intent.getStringExtra("patientId");
            mGroupId = intent.getIntExtra("groupId", 0);
            mItems = (ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem>)
                    intent.getSerializableExtra("items");
            mReason = intent.getStringExtra("reason");
            mConsultId = intent.getLongExtra("consultId", 0L);
            // A missing operateType falls back to triage.
            final int operateType = intent.getIntExtra("operateType", Constants.OPERATE_TYPE_TRIAGE);
            mOperateType = operateType;
            operateName = operateType == Constants.OPERATE_TYPE_TRIAGE ? "分诊" : "转诊";

            //深度复制
            cloneData(mItems, mShowItems);
        }
        //弹出键盘
        showSoftInputFromWindow(et_filter);
        // The adapter is built on mShowItems, which already holds the copies when the launch
        // extras were present.
        doctorGroupSearchPresenter = new DoctorGroupSearchPresenter(context, this, this);
        doctorGroupItemAdapter = new DoctorGroupItemAdapter(context, mShowItems);
        lv_content.setAdapter(doctorGroupItemAdapter);
        lv_content.setOnItemClickListener(this);
        btn_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        et_filter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
                // Runs a search on the keyboard's search action or on an Enter key event; event
                // may be null, hence the check. Returning true consumes the action even when the
                // input is empty, while other actions return false and keep their default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Trims and then removes every space, so " heart  team " becomes "heartteam".
                    // Input made only of spaces ends up empty and gets the toast.
                    final String groupName = et_filter.getText().toString().trim().replaceAll(" ", "");
                    if (!TextUtils.isEmpty(groupName)) {
                        hideSoft();
                        showLoading();
                        // Rebuilding the copies before filtering means each search runs over the
                        // whole passed-in list, not over the previous result.
                        cloneData(mItems, mShowItems);
                        doctorGroupSearchPresenter.doctorGroupFilter(mShowItems,
                                groupName);
                    } else {
                        showToast("请输入工作组名称");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Clears destItems, then appends a CloneUtil.clone copy of each origin item in order, so the
     * destination ends with the same size and order as the origin. For example, three originals
     * give exactly three copies, whatever destItems held before.
     */
    private void cloneData(final ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> originItems,
                           final ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> destItems) {
        destItems.clear();
        int index = 0;
        while (index < originItems.size()) {
            final DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem originItem
                    = originItems.get(index);
            destItems.add(CloneUtil.clone(originItem));
            index++;
        }
    }

    @Override
    public void showEmpty(final String errorTip) {
        llError.setVisibility(View.VISIBLE);
        hint_txt.setText(errorTip);
        hint_image.setImageResource(R.drawable.no_data);
    }

    @Override
    public void hideEmpty() {
        llError.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void showContent(final ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> items) {
        ll_content.setVisibility(View.VISIBLE);
        doctorGroupItemAdapter.refresh(items);
    }

    @Override
    public void hideContent() {
        ll_content.setVisibility(View.GONE);
    }

    /**
     * Reads the item from the adapter rather than mItems, so the tapped row's url is used even
     * after filtering.
     */
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
        CommonWebActivity.action2CommonWeb(context, "", doctorGroupItemAdapter.getItem(i).url);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.btn_ok:
                toConfirm();
                break;
            default:
                break;
        }
    }

    /**
     * Walks every row the adapter currently reports and keeps those whose selected flag is true,
     * in row order. The result is never null, only possibly empty.
     */
    private ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> getSelected() {
        final ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> list
                = new ArrayList<>();
        int index = 0;
        while (index < doctorGroupItemAdapter.getCount()) {
            final DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem item
                    = doctorGroupItemAdapter.getItem(index);
            if (item.selected) {
                list.add(item);
            }
            index++;
        }
        return list;
    }

    /**
     * With nothing selected, only a toast appears. Otherwise the confirm screen opens with the
     * selected items, and this search page stays open.
     */
    private void toConfirm() {
        final ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> items
                = getSelected();
        if (items == null || items.isEmpty()) {
            showToast(getString(R.string.doctor_group_select_tip, operateName));
        } else {
            DoctorGroupConfirmActivity.action2DoctorGroupConfirmActivity(context, mOperateType, items,
                    mPatientId, mGroupId,mReason, mConsultId);
        }
    }
}
