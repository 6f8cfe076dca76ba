/*
 * Shows one self-test report. onCreate reads the report id from the launching Intent and asks
 * GetSelfTestRptLogic for the detail. The EventBus subscriber then fills the text views and saves
 * the PDF link in reportUrl. The PDF entry reads that saved reportUrl and does nothing until a
 * successful response has set it. Registration with EventBus in onCreate is paired with
 * unregistration in onDestroy.
 */
package com.vellator.doctor.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.util.JsonUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.SelfTestRptData;
import com.vellator.doctor.entity.SelfTestRptEntity;
import com.vellator.doctor.logic.GetSelfTestRptLogic;
import com.vellator.doctor.util.DateUtils;
import com.githang.statusbar.StatusBarCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自测报告详情页面
 */
public class SelfTestReportDetailActivity extends BaseActivity {

    @BindView(R.id.text_title_center)
    TextView textTitleCenter;
    @BindView(R.id.tv_reportName)
    TextView tv_reportName;
    @BindView(R.id.tv_hospitalName)
    TextView tv_hospitalName;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_idNo)
    TextView tv_idNo;
    @BindView(R.id.tv_createDate)
    TextView tv_createDate;
    @BindView(R.id.tv_reportDate)
    TextView tv_reportDate;
    @BindView(R.id.iv_checkResult)
    ImageView iv_checkResult;
    @BindView(R.id.tv_fileName)
    TextView tv_fileName;

    private GetSelfTestRptLogic getSelfTestRptLogic;
    /**
     * Starts empty, so a tap on the PDF entry before the detail has loaded is ignored by the
     * isEmpty check in onclick.
     */
    private String reportUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selftest_report_detail);
        // The white bar with dark icons is applied only on API levels above KitKat (19); older
        // devices keep the default status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            //状态栏白底深色
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        }
        // Must run before any bound field is used; textTitleCenter would still be null on the next
        // lines otherwise.
        ButterKnife.bind(this);
        // Registered before the detail request below is issued, so the subscriber exists before
        // any response event can be delivered.
        EventBus.getDefault().register(this);
        textTitleCenter.setText("报告详情");

        getSelfTestRptLogic = new GetSelfTestRptLogic();
        // Passed on unchanged; if the extra is absent this is null.
        String id = getIntent().getStringExtra("id");
        getSelfTestRptLogic.getSelfTestRptDetail(id);
    }

    /**
     * MAIN thread mode lets the handler update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final BaseEvent baseEvent) {
        // An empty error marks success, and only then is the response parsed.
        if (TextUtils.isEmpty(baseEvent.getError())) {
            if ("selfRptDetail".equals(baseEvent.getAction())) {
                SelfTestRptEntity selfTestRptEntity = JsonUtil.parseData(baseEvent.getResponse(), SelfTestRptEntity.class);
                // Only retcode 0 fills the screen; any other code, or a null data block, leaves
                // the views as laid out with no message.
                if (selfTestRptEntity.getRetcode() == 0) {
                    SelfTestRptData data = selfTestRptEntity.getData();
                    if (data != null) {
                        tv_reportName.setText(data.rptName);
                        tv_hospitalName.setText(data.checkUnit);
                        tv_name.setText(data.name);
                        tv_phone.setText(data.mobile);
                        tv_idNo.setText(data.idNo);
                        tv_createDate.setText(DateUtils.getTime(data.checkDate));
                        tv_reportDate.setText(DateUtils.getTime(data.reportDate));
                        tv_fileName.setText(data.reportPDFName);
                        // checkResult 1 selects the negative icon; every other value, for example
                        // 0 or 2, shows the positive icon.
                        if (data.checkResult == 1) {
                            iv_checkResult.setImageResource(R.mipmap.icon_result_nagative);
                        } else {
                            iv_checkResult.setImageResource(R.mipmap.icon_result_positive);
                        }
                        // Set last; from here on the PDF entry opens PdfReportActivity with this
                        // link.
                        reportUrl = data.reportUrl;
                    }
                }
            }
        } else {
            // Failures are surfaced only for the selfRptDetail action; errors for other actions
            // are ignored by this screen.
            if (baseEvent.getAction().equals("selfRptDetail")) {
                String error = baseEvent.getError();
                showToast(TextUtils.isEmpty(error) ? getString(R.string.net_error) : error);
            }
        }
    }

    /**
     * Butter Knife routes taps on the back button and the PDF entry to this method.
     */
    @OnClick({R.id.btn_title_left, R.id.tv_lookPdf})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.tv_lookPdf:
                if (TextUtils.isEmpty(reportUrl)) {
                    return;
                }
                Intent intent = new Intent(this, PdfReportActivity.class);
                intent.putExtra("url", reportUrl);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public String getBaiduCountPageName() {
        return "自测报告详情";
    }
}
