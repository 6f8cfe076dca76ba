/*
 * Searches patients by user name or phone number and lists every match in one list. When the
 * search key or Enter is pressed, the text is stripped of spaces, the loading view is shown and
 * PatientManagementPresenter is asked with group id -2. A successful answer is flattened from all
 * groups into one list for PatientManagementAdapter, or turned into an empty message; a failure
 * shows an error message. Tapping a row builds a Consult from that patient and opens
 * ConsultWebActivity. The keyboard is opened shortly after setup.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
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

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.PatientManagementAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.Consult;
import com.vellator.doctor.entity.PatientGroupListEntity;
import com.vellator.doctor.iview.IPatientManagement;
import com.vellator.doctor.presenter.PatientManagementPresenter;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;

public class PatientSearchActivity2 extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,IPatientManagement {

    @BindView(R.id.et_search)
    EditText et_filter;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.hint_image)
    ImageView hint_image;
    @BindView(R.id.hint_txt)
    TextView hint_txt;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.lv_content)
    ListView lv_content;

    private Context context;
    private PatientManagementPresenter patientManagementPresenter;
    private PatientManagementAdapter patientManagementAdapter;
    /**
     * Page number sent with each search; nothing here changes it, so it stays 1.
     */
    private int pageNo = 1;

    public static void action2PatientSearchActivity(Context context){
        Intent in = new Intent(context,PatientSearchActivity2.class);
        context.startActivity(in);
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        patientManagementPresenter.onEventMainThread(bean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_search2);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        }
        context = this;
        initView();
    }

    private void initView(){
        patientManagementPresenter = new PatientManagementPresenter(context,this,this);

        // Starts with an empty list; rows only appear after showContent refreshes the adapter.
        patientManagementAdapter = new PatientManagementAdapter(context,new ArrayList<>(),true);
        lv_content.setAdapter(patientManagementAdapter);
        lv_content.setOnItemClickListener(this);

        btn_ok.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
        et_filter.setHint("输入用户名或手机号");
        et_filter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and a hardware Enter key; other
                // actions return false and are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Trims the text and removes every space inside it, e.g. " ab c " becomes
                    // "abc".
                    String key = et_filter.getText().toString().trim().replaceAll(" ", "");
                    if (!TextUtils.isEmpty(key)) {
                        hideSoft();
                        showLoading();
                        // Group id -2 marks a search; the callbacks here do not check it, so any
                        // answer the presenter delivers to this screen is shown.
                        patientManagementPresenter.getPatientGroupList(key,-2,10,pageNo);
                    } else {
                        // An empty key shows a hint and still returns true, so the action is
                        // consumed without a request.
                        showToast("请输入用户名或者手机号");
                    }
                    return true;
                }
                return false;
            }
        });

        // Opens the keyboard on the search field 500 ms after setup instead of at once.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showSoftInputFromWindow(et_filter);
            }
        }, 500);
    }

    /**
     * The same layout serves the empty and the error case; only the text and image differ.
     */
    public void showEmpty(String text) {
        llError.setVisibility(View.VISIBLE);
        hint_txt.setText(text);
        hint_image.setImageResource(R.drawable.no_data);
    }

    public void showError(String msg) {
        llError.setVisibility(View.VISIBLE);
        hint_txt.setText(msg);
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

    /**
     * The adapter gets the key read again from the field with the same space removal, so text
     * edited after the search is what gets passed.
     */
    public void showContent(ArrayList<PatientGroupListEntity.PatientGroupData.PatientGroup.Patient> mShowItems) {
        ll_content.setVisibility(View.VISIBLE);
        patientManagementAdapter.refresh(mShowItems,et_filter.getText().toString().trim().replaceAll(" ", ""));
    }

    public void hideContent() {
        ll_content.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes the adapter's current list, the one last set by showContent.
        PatientGroupListEntity.PatientGroupData.PatientGroup.Patient consultEntity = patientManagementAdapter.getItem(position);
        Consult consult = new Consult();
        consult.userInfoLink = consultEntity.userInfoLink;
        // Opening from search is not tied to a consult, so both ids are 0 and only patient fields
        // are copied.
        consult.consultId = 0;
        consult.serviceRecordId = 0;
        consult.personId = consultEntity.personId;
        consult.groupId = consultEntity.groupId;
        consult.vip = consultEntity.vip;
        consult.groupType = consultEntity.groupType;
        ConsultWebActivity.action2ConsultWebActivity(context,false,consult);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onPatientManagementSuccess(PatientGroupListEntity patientGroupListEntity, int groupId) {
        // A null answer, or one with no groups, shows the empty message.
        if(patientGroupListEntity == null || patientGroupListEntity.data == null || patientGroupListEntity.data.groups == null || patientGroupListEntity.data.groups.isEmpty()){
            hideLoading();
            hideContent();
            showEmpty("未搜索到任何患者");
        } else {
            hideLoading();
            hideEmpty();
            ArrayList<PatientGroupListEntity.PatientGroupData.PatientGroup.Patient> mShowItems = new ArrayList<>();
            for(int i =0; i<patientGroupListEntity.data.groups.size();i++){
                // Patients from all groups are merged in group order into one list.
                mShowItems.addAll(patientGroupListEntity.data.groups.get(i).patients);
            }
            // Groups may be present but hold no patients; that also counts as no result.
            if (mShowItems.isEmpty()) {
                hideContent();
                showEmpty("未搜索到任何患者");
            } else {
                showContent(mShowItems);
            }
        }
    }

    @Override
    public void onPatientManagementFail(int groupId) {
        // Any failure hides the list and shows the error view, whatever the group id.
        hideLoading();
        hideContent();
        showError("网络有点状况 正在诊断中 - - \n  你可以点击页面 重新加载");
    }


    @Override
    protected String getBaiduCountPageName() {
        return "患者搜索页面";
    }
}
