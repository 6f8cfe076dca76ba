/*
 * Hosts PatientConsultListFragment in fl_content_frame, handing it the operate type and message
 * type from the launching intent.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.fragment.PatientConsultListFragment;
import com.githang.statusbar.StatusBarCompat;

/**
 * 用户咨询列表的Activity
 */
public class PatientConsultListActivity extends BaseActivity {

    private int mOperateType;
    private int messageType;

    /**
     * This screen does nothing with events.
     */
    @Override
    public void onEventMainThread(BaseEvent bean) {

    }

    /**
     * initView reads these extras back, with defaults 1 for operateType and 0 for messageType.
     */
    public static void action2PatientConsultListActivity(Context context, int operateType, int messageType) {
        Intent intent = new Intent(context, PatientConsultListActivity.class);
        intent.putExtra("operateType", operateType);
        intent.putExtra("messageType", messageType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_consult);
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT > 19) {
            StatusBarCompat.setStatusBarColor(this,
                    getResources().getColor(R.color.white), true);
        }

        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            mOperateType = intent.getIntExtra("operateType", 1);
            messageType = intent.getIntExtra("messageType", 0);
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager already holds the restored fragment, so adding
        // another would stack a second copy in the container.
        if (fragmentManager.findFragmentById(R.id.fl_content_frame) != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The third argument is always true when the fragment is opened from this screen.
        transaction.add(R.id.fl_content_frame, PatientConsultListFragment.newInstance(mOperateType, messageType, true));
        transaction.commit();
    }

    @Override
    protected String getBaiduCountPageName() {
        return "用户咨询";
    }

}
