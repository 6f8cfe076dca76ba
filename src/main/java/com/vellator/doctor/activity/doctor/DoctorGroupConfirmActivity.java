/*
 * Shows the doctor work groups picked for a triage or referral and submits the operation once the
 * user confirms it. The launch extras carry the picked items, patient id, current group id,
 * reason, consult id and operation type. initView copies these extras into fields that the list,
 * the continue button and the submit path all read. The presenter reports back through the view
 * callbacks, and each BaseEvent reaches it on the main thread while the activity is registered,
 * from onCreate to onDestroy. A confirmed submit sends one group id per picked item; on success
 * the page closes and posts an OperateFinishEvent.
 */
package com.vellator.doctor.activity.doctor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.Constants;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.web.CommonWebActivity;
import com.vellator.doctor.adapter.doctor.DoctorGroupConfirmAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.GroupIdItem;
import com.vellator.doctor.entity.OperateFinishEvent;
import com.vellator.doctor.entity.doctor.DoctorGroupOperateEntity;
import com.vellator.doctor.entity.doctor.DoctorGroupQueryEntity;
import com.vellator.doctor.iview.IDoctorGroupConfirmView;
import com.vellator.doctor.presenter.DoctorGroupConfirmPresenter;
import com.vellator.doctor.util.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分诊、转诊
 * 确认界面
 */
public class DoctorGroupConfirmActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, IDoctorGroupConfirmView, DoctorGroupConfirmAdapter.OnItemDelListener {
    private Context context;

    @BindView(R.id.btn_title_left)
    TextView btn_title_left;
    @BindView(R.id.text_title_center)
    TextView text_title_center;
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
    @BindView(R.id.tv_continue)
    TextView tv_continue;
    @BindView(R.id.btn_ok)
    Button btn_ok;

    /**
     * Groups chosen on the previous screen, read from the "items" extra and null if that extra is
     * absent. Both the submitted id list and row taps read it by position.
     */
    private ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> mItems;

    private DoctorGroupConfirmAdapter doctorGroupConfirmAdapter;
    private DoctorGroupConfirmPresenter doctorGroupConfirmPresenter;
    private String mPatientId;
    /**
     * mGroupId, mReason and mConsultId are never changed here; they are forwarded as received to
     * the presenter and to DoctorGroupSelectActivity, with 0 or null when an extra is missing.
     */
    private int mGroupId=0;
    private String mReason=null;
    private long mConsultId=0L;

    private int mOperateType = 0;//1分诊，2转诊

    /**
     * Operation label chosen in initView and substituted into the title, toast and dialog strings.
     */
    private String operateName;

    /**
     * Starts this screen; the extra keys used here must match the ones initView reads back. The
     * items list travels as a Serializable extra, so its elements must be serializable too.
     */
    public static void action2DoctorGroupConfirmActivity(final Context context, int operateType,
                                            final ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> items,
                                                        String patientId, int groupId, String reason, long consultId) {
        final Intent intent = new Intent(context, DoctorGroupConfirmActivity.class);
        intent.putExtra("operateType", operateType);
        intent.putExtra("items", items);
        intent.putExtra("patientId", patientId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("reason", reason);
        intent.putExtra("consultId", consultId);
        context.startActivity(intent);
    }

    /**
     * Forwards every BaseEvent to the presenter on the main thread; delivery only happens while
     * this activity is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        doctorGroupConfirmPresenter.onEventMainThread(event);
    }

    /**
     * Fixed label for this page, handed to BaseActivity through this hook.
     */
    @Override
    protected String getBaiduCountPageName() {
        return "医生工作组确定页面";
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_group_confirm);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the two calls stay paired across the
        // lifecycle.
        EventBus.getDefault().register(this);
        context = this;
        initView();
    }

    private void initView() {
        final Intent intent = getIntent();
        if (intent != null) {
            mItems = (ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem>) intent.getSerializableExtra("items");
            mPatientId = intent.getStringExtra("patientId");
            mGroupId = intent.getIntExtra("groupId", 0);
            mReason = intent.getStringExtra("reason");
            mConsultId = intent.getLongExtra("consultId", 0L);
            // A missing operateType falls back to triage, so operateName then gets the triage
            // label.
            final int operateType = intent.getIntExtra("operateType", Constants.OPERATE_TYPE_TRIAGE);
            mOperateType = operateType;
            operateName = operateType == Constants.OPERATE_TYPE_TRIAGE ? "分诊" : "转诊";
        }
        // The presenter and adapter are built only after the extras are read, because the adapter
        // is given mItems and this activity as its delete listener.
        doctorGroupConfirmPresenter = new DoctorGroupConfirmPresenter(context, this, this);
        doctorGroupConfirmAdapter = new DoctorGroupConfirmAdapter(context, mItems, this);
        lv_content.setAdapter(doctorGroupConfirmAdapter);
        lv_content.setOnItemClickListener(this);
        btn_ok.setOnClickListener(this);
        tv_continue.setOnClickListener(this);
        btn_title_left.setOnClickListener(this);

        // The title is the format string with operateName filled in.
        text_title_center.setText(getString(R.string.doctor_group_confirm_title, operateName));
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

    /**
     * Makes the list container visible and passes the new items to the adapter; mItems itself is
     * not replaced here.
     */
    @Override
    public void showContent(final ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> items) {
        ll_content.setVisibility(View.VISIBLE);
        doctorGroupConfirmAdapter.refresh(items);
    }

    @Override
    public void hideContent() {
        ll_content.setVisibility(View.GONE);
    }

    /**
     * Closes the page first, then announces completion so that other EventBus subscribers receive
     * OperateFinishEvent.
     */
    @Override
    public void onDoctorGroupOperateSuccess(DoctorGroupOperateEntity doctorGroupOperateEntity) {
        finish();
        EventBus.getDefault().post(new OperateFinishEvent());
    }

    @Override
    public void onDoctorGroupOperateFail() {

    }

    /**
     * Opens the tapped group's url in CommonWebActivity with an empty first string. Position i
     * indexes mItems directly, so this relies on the adapter rows matching mItems in order.
     */
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int i, final long l) {
        CommonWebActivity.action2CommonWeb(context, "", mItems.get(i).url);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_ok:
                toOK();
                break;
            case R.id.tv_continue:
                // Opens the selection screen with every piece of operation state, including the
                // current items, and leaves this page open.
                DoctorGroupSelectActivity.action2DoctorGroupSelectActivity(context, mOperateType, mPatientId,
                        mGroupId, mItems,mReason, mConsultId);
                break;
            default:
                break;
        }
    }

    /**
     * With no picked groups (a null or empty list), only a toast is shown. Otherwise a confirm
     * dialog opens whose message depends on the type: content1 for triage, content2 for any other
     * value.
     */
    private void toOK() {
        if (mItems == null || mItems.isEmpty()) {
            showToast(getString(R.string.doctor_group_confirm_tip, operateName));
        } else {
            DialogUtils.getInstance().showDialog(context,
                    getString(R.string.doctor_group_confirm_dialogue_title, operateName),
                    mOperateType == Constants.OPERATE_TYPE_TRIAGE ? getString(R.string.doctor_group_confirm_dialogue_content1)
                            : getString(R.string.doctor_group_confirm_dialogue_content2), getString(R.string.confirm_exit), getString(R.string.cancel),
                    new DialogUtils.DialogOKInterface() {
                        @Override
                        public void onDialogListener(final AlertDialog dialog) {
                            dialog.dismiss();
                            // The dialog is dismissed first, then the presenter submits patient,
                            // current group, type, reason, the id list and consult id. The result
                            // comes back through onDoctorGroupOperateSuccess or
                            // onDoctorGroupOperateFail.
                            doctorGroupConfirmPresenter.doctorGroupOperate(mPatientId, mGroupId,
                                    mOperateType, mReason, getGrouIdList(), mConsultId);
                        }

                        @Override
                        public void onDialogCancelListener(final AlertDialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Maps each item in mItems to a GroupIdItem holding its id, keeping the order. For items with
     * ids 3 and 7 the result is two entries, groupId 3 then 7. A null mItems gives an empty list.
     */
    private List<GroupIdItem> getGrouIdList() {
        final List<GroupIdItem> list = new ArrayList<>();
        int index=0;
        if (mItems!=null) {
            while (index<mItems.size()) {
                final GroupIdItem groupIdItem = new GroupIdItem();
                groupIdItem.groupId = mItems.get(index).id;
                list.add(groupIdItem);
                index++;
            }
        }
        return list;
    }

    /**
     * Delete requests raised from the adapter's rows go back to the adapter by position.
     */
    @Override
    public void onItemDel(final int position) {
        doctorGroupConfirmAdapter.del(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
