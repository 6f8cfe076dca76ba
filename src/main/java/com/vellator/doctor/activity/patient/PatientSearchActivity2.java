/*
 * Searches patients by user name or phone number. Pressing search or Enter in the field cleans the
 * text and asks the presenter for matches with group id -2, page 1 and size 10. The reply comes
 * back through onPatientManagementSuccess or onPatientManagementFail, which toggle the loading,
 * hint and content panels by visibility and, on success, merge the patients of every returned
 * group into one list for the adapter. Tapping a row opens the consult web page with a Consult
 * filled from that patient. As in the management screen, bus events are forwarded to the presenter
 * between registering in onCreate and unregistering in onDestroy.
 */
package com.vellator.doctor.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import com.base.model.Consult;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.web.ConsultWebActivity;
import com.vellator.doctor.adapter.patient.PatientManagementAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.patient.PatientGroupListEntity;
import com.vellator.doctor.iview.IPatientManagement;
import com.vellator.doctor.presenter.PatientManagementPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PatientSearchActivity2 extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, IPatientManagement {

    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.lv_content)
    ListView lv_content;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.hint_image)
    ImageView hint_image;
    @BindView(R.id.hint_txt)
    TextView hint_txt;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.et_search)
    EditText et_filter;
    private Context context;
    private PatientManagementAdapter patientManagementAdapter;
    private PatientManagementPresenter patientManagementPresenter;
    /**
     * Never changes here, so every search asks for the first page only.
     */
    private int pageNo = 1;

    public static void action2PatientSearchActivity(Context context) {
        Intent intent = new Intent(context, PatientSearchActivity2.class);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        patientManagementPresenter.onEventMainThread(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_search2);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        context = this;
        initView();
    }

    private void initView() {
        patientManagementPresenter = new PatientManagementPresenter(context, this, this);
        // Starts with an empty list; results arrive later through showContent and adapter.refresh.
        patientManagementAdapter = new PatientManagementAdapter(context, new ArrayList<PatientGroupListEntity.PatientGroupData.PatientGroup.Patient>(), true);
        lv_content.setAdapter(patientManagementAdapter);
        lv_content.setOnItemClickListener(this);
        btn_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        et_filter.setHint("输入用户名或手机号");
        et_filter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent event) {
                // Accepts the IME search action or an Enter key event; event is null for pure IME
                // actions, hence the null check.
                if ((id == EditorInfo.IME_ACTION_SEARCH)
                        || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    // 获取输入值
                    String filter = et_filter.getText().toString().trim().replaceAll(" ", "");
                    if (!TextUtils.isEmpty(filter)) {
                        hideSoft();
                        showLoading();
                        //获取患者列表
                        patientManagementPresenter.getPatientGroupList(filter, -2, 10, pageNo);
                    } else {
                        showToast("请输入用户名或者手机号");
                    }
                    // Returns true for both branches, so a handled action is consumed whether or
                    // not a search was sent.
                    return true;
                }
                return false;
            }
        });
        // Handler() binds to the calling thread's looper, here the main thread, so the keyboard
        // request runs on the UI thread 500 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftInputFromWindow(et_filter);
            }
        }, 500);
    }

    /**
     * Empty and error states share one panel and differ only in the message and image.
     */
    public void showEmpty(String error) {
        llError.setVisibility(View.VISIBLE);
        hint_txt.setText(error);
        hint_image.setImageResource(R.drawable.no_data);
    }

    public void showError(String error) {
        llError.setVisibility(View.VISIBLE);
        hint_txt.setText(error);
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

    public void showContent(ArrayList<PatientGroupListEntity.PatientGroupData.PatientGroup.Patient> patientGroupArrayList) {
        ll_content.setVisibility(View.VISIBLE);
        // Recomputes the cleaned term from the field when the reply arrives, so text edited after
        // submitting is what the adapter receives.
        patientManagementAdapter.refresh(patientGroupArrayList, et_filter.getText().toString().trim().replaceAll(" ", ""));
    }

    public void hideContent() {
        ll_content.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // No header views are added to the ListView, so the clicked position indexes straight into
        // the adapter.
        PatientGroupListEntity.PatientGroupData.PatientGroup.Patient patientTemp = patientManagementAdapter.getItem(position);
        Consult consult = new Consult();
        consult.userInfoLink = patientTemp.userInfoLink;
        // The consult id and the service record id are set to 0, and only the patient-related
        // fields are copied across.
        consult.consultId = 0;
        consult.serviceRecordId = 0;
        consult.personId = patientTemp.personId;
        consult.groupId = patientTemp.groupId;
        consult.vip = patientTemp.vip;
        consult.groupType = patientTemp.groupType;
        ConsultWebActivity.action2ConsultWebActivity(context, false, consult);
    }

    @Override
    public void onClick(View view) {
        // Only the cancel text has a case here, so clicks on other registered views do nothing.
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onPatientManagementSuccess(PatientGroupListEntity result, int groupId) {
        // The groupId argument is not checked, so every reply delivered to this screen's presenter
        // is shown.
        if (null != result && null != result.data && !result.data.groups.isEmpty()) {
            hideLoading();
            hideEmpty();
            ArrayList<PatientGroupListEntity.PatientGroupData.PatientGroup.Patient> patientArrayList = new ArrayList<>();
            // Merges the groups in order: groups holding 2 and 3 patients give a 5-row list.
            for (int i = 0; i < result.data.groups.size(); i++) {
                patientArrayList.addAll(result.data.groups.get(i).patients);
            }
            // Groups may come back with no patients in any of them; that case shows the same "no
            // patient found" hint as a missing result.
            if (patientArrayList.isEmpty()) {
                hideContent();
                showEmpty("未搜索到任何患者");
                return;
            }
            showContent(patientArrayList);
        } else {
            hideLoading();
            hideContent();
            showEmpty("未搜索到任何患者");
        }
    }

    @Override
    public void onPatientManagementFail(int groupId) {
        hideLoading();
        hideContent();
        showError("网络有点状况 正在诊断中 - - \n  你可以点击页面 重新加载");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "患者搜索页面";
    }
}
