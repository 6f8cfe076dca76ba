/*
 * Shows one follow-up record received through the launching Intent and lets the user record how it
 * was carried out: the visit time, one of five method tabs and a remark of up to 500 characters.
 * initView fills the read-only fields from the record and seeds the visit time with the current
 * clock, and taps on the tabs, the time label and submit all go through onViewClicked. Submitting
 * validates the inputs in checkEmpty, then the user's choice in a DialogFollowUp sends the data to
 * FollowUpExecPresenter either with a next-visit reminder or as a finished follow-up. The
 * presenter reports back through showSuccess or showError, and EventBus events received while the
 * screen exists are forwarded to the same presenter.
 */
package com.vellator.doctor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.followup.FollowUpRecord;
import com.vellator.doctor.iview.IFollowUpExecView;
import com.vellator.doctor.presenter.FollowUpExecPresenter;
import com.vellator.doctor.view.DialogFollowUp;
import com.vellator.doctor.view.Time2MinPicker;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowUpExecuteActivity extends BaseActivity implements IFollowUpExecView {

    /**
     * Extra key shared by both action2 overloads and onCreate, so the record is written and read
     * under the same name.
     */
    private static final String ARG = "record";
    /**
     * Request code passed to startActivityForResult; the caller receives RESULT_OK from
     * showSuccess when the follow-up was saved.
     */
    private static final int REQURST_CODE = 10;
    @BindView(R.id.title)
    View title;
    @BindView(R.id.iv_gender)
    ImageView ivGender;

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_type_msg)
    TextView tvTypeMsg;
    @BindView(R.id.tv_dep_msg)
    TextView tvDepMsg;
    @BindView(R.id.tv_group_msg)
    TextView tvGroupMsg;
    @BindView(R.id.tv_real_type)
    TextView tvRealType;
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.tv_visit_style_msg)
    TextView tvVisitStyleMsg;
    @BindView(R.id.tv_creator_msg)
    TextView tvCreatorMsg;

    @BindView(R.id.tv_plan_date_msg)
    TextView tvPlanDateMsg;
    @BindView(R.id.tv_visit_date_msg)
    TextView tvVisitDateMsg;
    @BindView(R.id.tv_type1)
    TextView tvType1;
    @BindView(R.id.tv_type2)
    TextView tvType2;
    @BindView(R.id.tv_type3)
    TextView tvType3;
    @BindView(R.id.tv_type4)
    TextView tvType4;
    @BindView(R.id.tv_type5)
    TextView tvType5;
    @BindView(R.id.et_remark)
    EditText etRemark;

    @BindView(R.id.text_title_center)
    TextView textTitleCenter;

    @BindView(R.id.root)
    LinearLayout root;

    @BindView(R.id.rl_dep)
    RelativeLayout rlDep;
    /**
     * Record from the launching Intent; initView and the submit path read its fields without null
     * checks, so the screen must be started through action2 with a non-null record.
     */
    private FollowUpRecord mRecord;
    private FollowUpExecPresenter mPresenter;
    /**
     * Created lazily on the first tap of the visit time and set back to null when the picker is
     * cancelled, so the next tap builds a fresh one seeded with the current mVisitTime.
     */
    private Time2MinPicker mPicker;
    /**
     * 随访时间，默认为当前时间
     */
    private long mVisitTime;
    /**
     * Method code chosen by the tabs; 0 means nothing chosen yet and makes checkEmpty stop with a
     * toast. The tabs tvType1 to tvType5 store 1, 3, 4, 6 and 2 in that order, so the code is not
     * the tab position.
     */
    private int mWayType;

    /*
     * 随访实施
     */
    public static void action2(Fragment fragment, FollowUpRecord record) {
        // Starting from the fragment routes the result to that fragment's onActivityResult rather
        // than to its host activity's.
        Intent intent = new Intent(fragment.getContext(), FollowUpExecuteActivity.class);
        intent.putExtra(ARG, record);
        fragment.startActivityForResult(intent, REQURST_CODE);
    }

    /*
     * 随访实施
     */
    public static void action2(Activity activity, FollowUpRecord record) {
        Intent intent = new Intent(activity, FollowUpExecuteActivity.class);
        intent.putExtra(ARG, record);
        activity.startActivityForResult(intent, REQURST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follow_up_execute);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so events reach onEventMainThread only
        // while the activity exists.
        EventBus.getDefault().register(this);

        mRecord = (FollowUpRecord) getIntent().getParcelableExtra(ARG);
        mPresenter = new FollowUpExecPresenter(this, this);

        initView(mRecord);
    }

    private void initView(FollowUpRecord record) {
        title.setBackgroundResource(R.color.white);
        textTitleCenter.setText(getString(R.string.follow_up_execute));
        tvName.setText(record.userName);
        tvAge.setText(getString(R.string.str_age, record.age));

        // Gender 1 shows the male icon; every other value falls through to the female icon.
        ivGender.setImageResource(record.gender == 1 ? R.drawable.icon_sex_man : R.drawable.icon_sex_woman);
        tvPhone.setText(record.mobile);
        // visitStyle 1 labels the record as a post-check follow-up and hides the department row;
        // any other value labels it a discharge follow-up and shows the department.
        tvTypeMsg.setText(record.visitStyle == 1 ? "检后随访" : "出院随访");
        rlDep.setVisibility(record.visitStyle == 1 ? View.GONE : View.VISIBLE);
        tvDepMsg.setText(record.depName);
        tvPlanDateMsg.setText(record.planDate);
        tvVisitStyleMsg.setText(record.planWayTypeName);
        tvGroupMsg.setText(getString(R.string.group_name, record.groupName));
        tvTitleMsg.setText(record.title);
        tvCreatorMsg.setText(record.creator);

        // The visit time defaults to now and is shown to the minute, formatted in the device's
        // default locale and time zone.
        mVisitTime = System.currentTimeMillis();
        Date date = new Date(mVisitTime);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        tvVisitDateMsg.setText(format.format(date));

        // 监听备注数量
        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String remark = s.toString();
                int maxLength = 500;
                // When typing or pasting pushes the text past 500 characters, it is cut to its
                // first 500, the cursor moves to the end and a toast is shown; pasting up to 520
                // characters leaves 500. The setText call fires this watcher again, but at exactly
                // 500 the check fails, so it does not loop.
                if (remark.length() > maxLength) {
                    etRemark.setText(remark.substring(0, maxLength));
                    etRemark.setSelection(etRemark.getText().length());
                    ToastUtils.showShort("最多输入500个字符");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Runs on the main thread and hands each BaseEvent to the presenter, which decides what it
     * means for this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        mPresenter.onEventMainThread(event);
    }

    @Override
    protected String getBaiduCountPageName() {
        return getString(R.string.follow_up_execute);
    }

    @OnClick({R.id.btn_title_left, R.id.tv_submit, R.id.tv_visit_date_msg, R.id.tv_type1, R.id.tv_type2, R.id.tv_type3, R.id.tv_type4, R.id.tv_type5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.tv_visit_date_msg:
                selectTime();
                break;
            case R.id.tv_type1:
                // initStatus clears all five tabs before the tapped one is selected, so at most
                // one tab shows as selected and mWayType matches it.
                initStatus();
                tvType1.setSelected(true);
                mWayType = 1;
                break;
            case R.id.tv_type2:
                initStatus();
                tvType2.setSelected(true);
                mWayType = 3;
                break;
            case R.id.tv_type3:
                initStatus();
                tvType3.setSelected(true);
                mWayType = 4;
                break;
            case R.id.tv_type4:
                initStatus();
                tvType4.setSelected(true);
                mWayType = 6;
                break;
            case R.id.tv_type5:
                initStatus();
                tvType5.setSelected(true);
                mWayType = 2;
                break;
            case R.id.tv_submit:
                hideSoft();
                checkEmpty();
                break;
        }
    }

    private void selectTime() {
        if (mPicker == null) {
            // The picker receives the plan date and the current visit time; onDone stores the
            // picked millis and reformats the label with the same pattern as initView.
            mPicker = new Time2MinPicker(this, mRecord.planDate, mVisitTime, new Time2MinPicker.OnTimePickListener() {
                @Override
                public void onDone(long time) {
                    mVisitTime = time;
                    Date date = new Date(mVisitTime);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    tvVisitDateMsg.setText(format.format(date));
                }

                @Override
                public void onCancel(PopupWindow popupWindow) {
                    mPicker = null;
                }
            });
        }
        // Shown anchored to the root layout on every tap, reusing the existing picker unless it
        // was cancelled.
        mPicker.show(root);
    }

    private void initStatus() {
        tvType1.setSelected(false);
        tvType2.setSelected(false);
        tvType3.setSelected(false);
        tvType4.setSelected(false);
        tvType5.setSelected(false);
    }

    private void checkEmpty() {
        // Checks run in this order, and the first one that fails shows its toast and stops; the
        // dialog appears only when time, method and remark are all present.
        if (mVisitTime == 0L) {
            ToastUtils.showShort("请选择随访日期");
        } else if (mWayType == 0) {
            ToastUtils.showShort("请选择随访方式");
        } else if (TextUtils.isEmpty(etRemark.getText().toString())) {
            ToastUtils.showShort("请输入随访内容");
        } else {
            // The dialog offers two ways to save: onNext also passes the reminder id, next visit
            // time and template chosen there, while onFinish passes only the template and uses the
            // shorter presenter overload. Both read the remark at the moment the button is tapped.
            DialogFollowUp.getInstance().showExecFollowUpDialog(this, new DialogFollowUp.OnExecClickListener() {
                @Override
                public void onNext(String remindId, long nextVisitTime, int remindTemplateId) {
                    // 保存并设置下次随访
                    mPresenter.execFollowUpDetail(
                            mRecord.followUpId,
                            mWayType,
                            etRemark.getText().toString(),
                            mVisitTime,
                            mRecord.groupId,
                            remindId,
                            remindTemplateId,
                            nextVisitTime,
                            0
                    );
                }

                @Override
                public void onFinish(int remindTemplateId) {
                    // 保存并完成随访
                    mPresenter.execFollowUpDetail(
                            mRecord.followUpId,
                            mWayType,
                            etRemark.getText().toString(),
                            mVisitTime,
                            mRecord.groupId,
                            remindTemplateId
                    );
                }
            });
        }
    }

    @Override
    public void showSuccess(String msg) {
        ToastUtils.showShort(msg);
        // RESULT_OK is set before finishing so the caller that used REQURST_CODE can react, as
        // FollowUpSearchActivity does by refreshing its list.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showError(String msg) {
        // Errors only show a toast and keep the screen open with the entered data, so the user can
        // submit again.
        ToastUtils.showShort(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
