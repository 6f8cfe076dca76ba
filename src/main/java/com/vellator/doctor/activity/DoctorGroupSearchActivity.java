/*
 * Lets the doctor filter work groups by name, tick some of them and move on to the confirm screen.
 * Groups arrive in the Intent as mItems and are deep-copied into mShowItems, which the adapter
 * shows. Each search copies the full list again and gives that copy and the typed name to the
 * presenter. The presenter reports back through the show/hide view methods. Confirming collects
 * the rows whose selected flag is set and passes them on, with the patient, group, reason and
 * consult data, to DoctorGroupConfirmActivity.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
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

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.DoctorGroupItemAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.DoctorGroupQueryEntity;
import com.vellator.doctor.iview.IDoctorGroupFilterView;
import com.vellator.doctor.presenter.DoctorGroupSearchPresenter;
import com.vellator.doctor.util.CloneUtil;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;

public class DoctorGroupSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, IDoctorGroupFilterView {
    @BindView(R.id.et_filter)
    EditText et_filter;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    private Context context;

    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.lv_content)
    ListView lv_content;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;

    @BindView(R.id.hint_image)
    ImageView hint_image;
    @BindView(R.id.hint_txt)
    TextView hint_txt;
    /**
     * The original list from the Intent. It is never shown directly; it is kept so that every
     * search can start again from the full set.
     */
    private ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> mItems;
    /**
     * Working copies that the adapter was built with. cloneData clears and refills this list.
     */
    private ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> mShowItems = new ArrayList<>();
    @BindView(R.id.btn_ok)
    Button btn_ok;
    private String operateName;

    private String mPatientId = null;
    private long mConsultId;

    private DoctorGroupSearchPresenter doctorGroupSearchPresenter;
    private DoctorGroupItemAdapter doctorGroupItemAdapter;
    private int mGroupId = 0;
    private String mReason = null;
    private int mOperateType = 0;


    /**
     * The group list is stored as a Serializable extra, next to the ids and reason that are passed
     * on to the confirm screen later.
     */
    public static void action2DoctorGroupSearchActivity(Context context,int operateType, ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> items, String patientId, int groupId, String reason, long consultId) {
        Intent in = new Intent(context, DoctorGroupSearchActivity.class);
        in.putExtra("operateType",operateType);
        in.putExtra("patientId", patientId);
        in.putExtra("items", items);
        in.putExtra("groupId", groupId);
        in.putExtra("reason", reason);
        in.putExtra("consultId", consultId);
        context.startActivity(in);
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
    }

    @Override
    protected String getBaiduCountPageName() {
        return "医生工作组搜索页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_group_search);
        ButterKnife.bind(this);
        // The white status bar colour is set only above API level 19.
        if (Build.VERSION.SDK_INT > 19)
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        context = this;
        initView();
    }

    private void initView() {
        Intent i = getIntent();
        if (i != null) {
            mPatientId = i.getStringExtra("patientId");
            mGroupId = i.getIntExtra("groupId", 0);

            mItems = (ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem>) i.getSerializableExtra("items");
            mReason = i.getStringExtra("reason");
            mConsultId = i.getLongExtra("consultId", 0);
            // Defaults to 1. A value of 1 picks the first operation label, and any other value
            // picks the second.
            mOperateType = i.getIntExtra("operateType",1);
            operateName = mOperateType == 1?"分诊":"转诊";
            // The screen starts by showing copies of every group, so ticking a shown row does not
            // change the objects in mItems.
            cloneData(mItems, mShowItems);
        }
        showSoftInputFromWindow(et_filter);
        doctorGroupSearchPresenter = new DoctorGroupSearchPresenter(context, this, this);
        doctorGroupItemAdapter = new DoctorGroupItemAdapter(context, mShowItems);
        lv_content.setAdapter(doctorGroupItemAdapter);
        lv_content.setOnItemClickListener(this);
        btn_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        et_filter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's search action or to an Enter key event. event is
                // checked for null because an editor action can arrive without one.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Trims the text and removes every space, so " a b " becomes "ab". If nothing
                    // is left, a toast appears and no search runs.
                    String name = et_filter.getText().toString().trim().replaceAll(" ", "");
                    if (!TextUtils.isEmpty(name)) {
                        hideSoft();
                        showLoading();
                        // mShowItems is refilled from mItems before every search, so ticks made on
                        // the shown rows are replaced by fresh copies of the originals.
                        cloneData(mItems, mShowItems);
                        doctorGroupSearchPresenter.doctorGroupFilter(mShowItems, name);
                    } else {
                        showToast("请输入工作组名称");
                    }
                    // Returns true to consume the action, both after a search and after the
                    // empty-name toast. Other keys return false so they are handled as usual.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Clears toData, then adds one CloneUtil.clone copy of each srcData item in order; three
     * groups give three fresh copies. toData must be a different list from srcData, because it is
     * emptied before the loop reads srcData.
     */
    private void cloneData(ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> srcData, ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> toData) {
        toData.clear();
        for (int j = 0; j < srcData.size(); j++) {
            toData.add((DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem) CloneUtil.clone(srcData.get(j)));
        }
    }

    @Override
    public void showEmpty(String message) {
        llError.setVisibility(View.VISIBLE);
        hint_txt.setText(message);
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
    public void showContent(ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> items) {
        ll_content.setVisibility(View.VISIBLE);
        // The adapter is refreshed with whatever list the presenter hands back.
        doctorGroupItemAdapter.refresh(items);
    }

    @Override
    public void hideContent() {
        ll_content.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the adapter's item rather than mItems, so position matches the filtered rows on
        // screen.
        CommonWebActivity.action2CommonWeb(context, "", doctorGroupItemAdapter.getItem(position).url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                toConfirm();
                break;
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Goes through every adapter row and keeps the ones with the selected flag set, in display
     * order.
     */
    private ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> getSelected() {
        ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> lst = new ArrayList<>();
        for (int i = 0; i < doctorGroupItemAdapter.getCount(); i++) {
            DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem item = doctorGroupItemAdapter.getItem(i);
            if (item.selected) lst.add(item);
        }
        return lst;
    }

    private void toConfirm() {
        ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> lst = getSelected();
        // If nothing is ticked, a toast appears and the screen stays open. Otherwise only the
        // ticked groups go to the confirm screen.
        if (lst == null || lst.isEmpty()) {
            showToast(getString(R.string.doctor_group_select_tip,operateName));
        } else {
            DoctorGroupConfirmActivity.action2DoctorGroupConfirmActivity(context, mOperateType,lst, mPatientId, mGroupId, mReason, mConsultId);
        }
    }
}
