/*
 * Lists the work groups picked for a patient operation and lets the doctor confirm it. The
 * launcher puts operation type, group list, patient id, current group id, reason and consult id in
 * the Intent. initView reads them, builds the presenter and a list adapter over the same mItems,
 * and wires the buttons. Confirming opens a dialog; on OK the presenter is asked to run the
 * operation with the group ids. Success closes the screen and posts an OperateFinishEvent. The
 * continue text goes back to group selection, and bus events are passed to the presenter.
 */
package com.vellator.doctor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.DoctorGroupConfirmAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.DoctorGroupOperateEntity;
import com.vellator.doctor.entity.DoctorGroupQueryEntity;
import com.vellator.doctor.entity.GroupIdItem;
import com.vellator.doctor.entity.OperateFinishEvent;
import com.vellator.doctor.iview.IDoctorGroupConfirmView;
import com.vellator.doctor.presenter.DoctorGroupConfirmPresenter;
import com.vellator.doctor.util.DialogUtils;
import com.githang.statusbar.StatusBarCompat;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click, row-click, view and row-delete listener, so the adapter and
 * presenter call back into this one instance.
 */
public class DoctorGroupConfirmActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, IDoctorGroupConfirmView, DoctorGroupConfirmAdapter.OnItemDelListener {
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
    /**
     * Groups from the Intent. Row clicks, the continue action, toOK and getGrouIdList all read
     * this same list object, which the adapter was also built with.
     */
    private ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> mItems;
    @BindView(R.id.tv_continue)
    TextView tv_continue;
    private String operateName;

    private String mPatientId;

    private DoctorGroupConfirmPresenter doctorGroupConfirmPresenter;
    private DoctorGroupConfirmAdapter doctorGroupConfirmAdapter;
    private int mGroupId = 0;
    private String mReason = null;
    private long mConsultId = 0;
    /**
     * Comes from the Intent, with a default of 1. A value of 1 picks the first operation label and
     * the first dialog text; any other value picks the second of each.
     */
    private int mOperateType = 0;
    @BindView(R.id.btn_ok)
    Button btn_ok;

    public static void action2DoctorGroupConfirmActivity(Context context,int operateType, ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> items,
                                                        String patientId, int groupId, String reason, long consultId) {
        Intent in = new Intent(context, DoctorGroupConfirmActivity.class);
        in.putExtra("operateType",operateType);
        in.putExtra("items", items);
        in.putExtra("patientId", patientId);
        in.putExtra("groupId", groupId);
        in.putExtra("reason", reason);
        in.putExtra("consultId", consultId);
        context.startActivity(in);
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        // Every event is handed straight to the presenter, which decides what to do with it.
        doctorGroupConfirmPresenter.onEventMainThread(bean);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "医生工作组确定页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_group_confirm);
        ButterKnife.bind(this);
        // The white status bar colour is set only above API level 19.
        if (Build.VERSION.SDK_INT > 19)
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        // context must be set before initView, because the presenter, the adapter and the click
        // handlers all use it.
        context = this;
        initView();
    }

    private void initView() {
        Intent i = getIntent();
        if (i != null) {
            mItems = (ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem>) i.getSerializableExtra("items");
            mPatientId = i.getStringExtra("patientId");
            mGroupId = i.getIntExtra("groupId", 0);
            mReason = i.getStringExtra("reason");
            mConsultId = i.getLongExtra("consultId", 0);
            mOperateType = i.getIntExtra("operateType",1);
            // This label goes into the title, the empty-list toast and the dialog title.
            operateName = mOperateType == 1?"分诊":"转诊";

        }
        // The presenter and adapter are created after the extras are read, so the adapter gets the
        // list from the Intent.
        doctorGroupConfirmPresenter = new DoctorGroupConfirmPresenter(context, this, this);
        doctorGroupConfirmAdapter = new DoctorGroupConfirmAdapter(context, mItems, this);
        lv_content.setAdapter(doctorGroupConfirmAdapter);
        lv_content.setOnItemClickListener(this);
        btn_ok.setOnClickListener(this);
        tv_continue.setOnClickListener(this);
        btn_title_left.setOnClickListener(this);
        // The title resource is formatted with the operation label.
        text_title_center.setText(getString(R.string.doctor_group_confirm_title,operateName));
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
    public void showContent(ArrayList<DoctorGroupQueryEntity.DoctorGroupQueryData.DoctorGroupItem> items) {
        ll_content.setVisibility(View.VISIBLE);
        // The adapter is refreshed with the presenter's items, but mItems itself is not reassigned
        // here.
        doctorGroupConfirmAdapter.refresh(items);
    }

    @Override
    public void hideContent() {
        ll_content.setVisibility(View.GONE);
    }

    @Override
    public void onDoctorGroupOperateSuccess(DoctorGroupOperateEntity doctorGroupOperateEntity) {
        // The screen closes first. Then OperateFinishEvent is posted so other subscribers can
        // react to the finished operation.
        finish();
        EventBus.getDefault().post(new OperateFinishEvent());
    }

    @Override
    public void onDoctorGroupOperateFail() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mItems directly, so this expects the shown rows to match mItems one to
        // one.
        CommonWebActivity.action2CommonWeb(context, "", mItems.get(position).url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                toOK();
                break;

            case R.id.btn_title_left:
                finish();
                break;
            case R.id.tv_continue:
                // Goes back to the selection screen with the current list and all the ids it was
                // opened with.
                DoctorGroupSelectActivity.action2DoctorGroupSelectActivity(context,mOperateType, mPatientId, mGroupId, mItems, mReason, mConsultId);
                break;
            default:
                break;
        }
    }


    /**
     * With no groups, this shows a toast and stops. Otherwise it asks for confirmation, and only
     * the dialog's OK button starts the operation.
     */
    private void toOK() {

        //没查询到工作组
        if (mItems == null || mItems.isEmpty()) {
            showToast(getString(R.string.doctor_group_confirm_tip,operateName));
            return;
        }

        DialogUtils.getInstance().showDialog(context, getString(R.string.doctor_group_confirm_dialogue_title,operateName),
                mOperateType == 1?getString(R.string.doctor_group_confirm_dialogue_content1):getString(R.string.doctor_group_confirm_dialogue_content2),
                getString(R.string.confirm_exit), getString(R.string.cancel), new DialogUtils.DialogOKInterface() {
                    @Override
                    public void onDialogListener(AlertDialog dialog) {
                        // The dialog is dismissed before the presenter call, so it does not stay
                        // on screen while the request runs.
                        dialog.dismiss();
                        doctorGroupConfirmPresenter.doctorGroupOperate(mPatientId, mGroupId,mOperateType, mReason, getGrouIdList(), mConsultId);
                    }

                    @Override
                    public void onDialogCancelListener(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Builds one GroupIdItem per group in mItems, in the same order, holding only the id. For
     * example, groups with ids 5 and 9 give two items, 5 then 9. A null or empty mItems gives an
     * empty list.
     */
    private List<GroupIdItem> getGrouIdList() {
        List<GroupIdItem> lst = new ArrayList<>();
        for (int i = 0; mItems != null && i < mItems.size(); i++) {
            GroupIdItem groupIdItem = new GroupIdItem();
            groupIdItem.groupId = mItems.get(i).id;
            lst.add(groupIdItem);
        }
        return lst;
    }

    @Override
    public void onItemDel(int position) {
        // Removing a row is left entirely to the adapter.
        doctorGroupConfirmAdapter.del(position);
    }
}
