/*
 * Hosts the patient service screen. A non-scrolling pager holds TipFragment at index 0 and
 * ConsultFragment at index 1, both built from the Consult passed in the launch Intent. The start
 * index chosen by the caller decides the first page, the title handling and the flag passed to
 * ConsultWebActivity. While resumed, the screen marks itself visible in
 * DoctorApplication.userCache together with a groupId_personId key, and it clears both on stop. An
 * OperateFinishEvent closes the screen unless groupType is 1.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.model.Consult;
import com.base.util.KLog;
import com.base.util.custom.util.GsonUtils;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.web.ConsultWebActivity;
import com.vellator.doctor.adapter.FragmentPageAdapter;
import com.vellator.doctor.base.BaseFragmentActivity;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.OperateFinishEvent;
import com.vellator.doctor.fragment.ConsultFragment;
import com.vellator.doctor.fragment.TipFragment;
import com.vellator.doctor.view.NoScrollViewPager;
import com.githang.statusbar.StatusBarCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 患者服务页面
 */
public class ServiceActivity extends BaseFragmentActivity implements View.OnClickListener {

    @BindView(R.id.btn_title_left)
    TextView btnTitleLeft;

    @BindView(R.id.text_title_center)
    TextView textTitleCenter;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.tv_ent)
    TextView tvEnt;

    @BindView(R.id.vp_main)
    NoScrollViewPager vpMain;

    private Context context;
    private int fragmentIndex = 0;
    private Consult consult;
    /**
     * Holds the consult id of the most recently created instance; each new ServiceActivity
     * overwrites it.
     */
    public static int mConsultId;

    /**
     * The most recently created instance, assigned in onCreate.
     */
    public static ServiceActivity serviceActivity;

    /**
     * index 0 opens the tip page and 1 opens the consult page. onCreate reads the consult back
     * with getSerializableExtra, so it must travel as a Serializable.
     */
    public static void action2ServiceActivity(Context context, int index, Consult consult) {
        Intent intent = new Intent(context, ServiceActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("consult", consult);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service);
        ButterKnife.bind(this);
        serviceActivity = this;
        context = this;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            //状态栏白底深色
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        }
        Intent intent = getIntent();
        // Defaults to the tip page when no index is given.
        fragmentIndex = intent.getIntExtra("index", 0);
        consult = (Consult) intent.getSerializableExtra("consult");
        // The launch Intent must carry a consult; a missing extra makes this dereference fail.
        mConsultId = consult.consultId;

        KLog.a("consult=" + GsonUtils.toJson(consult));

        // The add order fixes the page indices, which must match the meaning of fragmentIndex: 0
        // is the tip page and 1 is the consult page.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(TipFragment.newInstance(consult));
        fragments.add(ConsultFragment.newInstance(consult));

        FragmentManager fm = getSupportFragmentManager();
        FragmentPageAdapter adapter = new FragmentPageAdapter(fragments, fm);
        // 设置显示预加载页面的个数
        vpMain.setOffscreenPageLimit(2);
        vpMain.setAdapter(adapter);
        // Called after setAdapter, so the requested page exists when it is selected.
        vpMain.setCurrentItem(fragmentIndex);

        btnTitleLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);

        // On the consult page the title stays as laid out until setTitle is called.
        if (fragmentIndex == 0) {
            textTitleCenter.setText(R.string.patient_tip);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void onEventMainThread(BaseEvent baseEvent) {
        if (baseEvent.getAction().equals("no_token") || baseEvent.getAction().equals("action_close_question")) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        DoctorApplication.userCache.setServiceVisible(true);
        // Builds the key from the two ids; for example, groupId 12 and personId 34 give "12_34".
        DoctorApplication.userCache.setGroupAndPatientId(consult.groupId+"_"+consult.personId);
    }

    @Override
    protected void onStop() {
        // Cleared in onStop rather than onPause, so the screen still counts as visible while it is
        // only partly covered.
        super.onStop();
        DoctorApplication.userCache.setServiceVisible(false);
        DoctorApplication.userCache.setGroupAndPatientId("");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.iv_right:
                if (!TextUtils.isEmpty(consult.userInfoLink)) {
                    // Opens only when a userInfoLink exists; the boolean is true when the screen
                    // started on the consult page.
                    ConsultWebActivity.action2ConsultWebActivity(context, fragmentIndex == 1, consult);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OperateFinishEvent event) {
        // A consult with groupType 1 keeps this screen open; every other type closes it.
        if (consult.groupType != 1) {
            finish();
        }
    }

    /**
     * On the tip page both arguments are ignored. Otherwise title replaces the heading, and ent is
     * shown only when non-empty. An empty ent returns early and leaves any earlier ent text
     * visible.
     */
    public void setTitle(String title, String ent) {
        if (fragmentIndex == 0) {
            textTitleCenter.setText(R.string.patient_tip);
        } else {
            textTitleCenter.setText(title);
            if (TextUtils.isEmpty(ent)) {
                return;
            }
            tvEnt.setVisibility(View.VISIBLE);
            tvEnt.setText(ent);
        }
    }

    @Override
    protected String getBaiduCountPageName() {
        return "患者服务页面";
    }
}
