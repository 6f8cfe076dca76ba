/*
 * Hosts a consult list screen: a static launcher packs two integer options into the Intent, and on
 * creation the activity reads them back and adds one MainConsultListFragment built from them into
 * the content frame.
 */
package com.vellator.doctor.activity.patient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.fragment.main.MainConsultListFragment;

public class PatientConsultListActivity extends BaseActivity {
    private int mOperateType;
    private int messageType;

    /**
     * Callers must use these exact extra keys, because initView reads them back by the same string
     * literals.
     */
    public static void action2PatientConsultListActivity(Context context, int operateType,int messageType) {
        Intent intent = new Intent(context, PatientConsultListActivity.class);
        intent.putExtra("operateType", operateType);
        intent.putExtra("messageType",messageType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_consult);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra falls back to 1 for operateType and 0 for messageType, so a bare
            // Intent still produces a list.
            mOperateType = intent.getIntExtra("operateType", 1);
            messageType = intent.getIntExtra("messageType",0);
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager restores the fragment it already holds, so adding
        // only when the frame is empty keeps the restored fragment from being covered by a
        // duplicate.
        if (supportFragmentManager.findFragmentById(R.id.fl_content_frame) == null) {
            FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.fl_content_frame, MainConsultListFragment.newInstance(mOperateType,messageType,true));
            fragmentTransaction.commit();
        }

    }

    @Override
    protected String getBaiduCountPageName() {
        return "用户咨询";
    }
}
