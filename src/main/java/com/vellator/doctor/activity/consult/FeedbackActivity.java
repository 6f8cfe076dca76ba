/*
 * Lets the user report one consultation by choosing one of six fixed categories in a grid and
 * typing a reason, and shows a live character count for the reason. Submitting sends consult,
 * category and reason through SendReportLogic. The result comes back later as a BaseEvent on
 * EventBus, so the activity registers in onCreate and unregisters in onDestroy, and it only acts
 * on the "doctorFeedbackSave" action. On success a dialog closes the page. Retcode 1000 clears the
 * cached login and opens login. The right title button opens the report history list.
 */
package com.vellator.doctor.activity.consult;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.model.Consult;
import com.base.util.JsonUtil;
import com.vellator.doctor.BR;
import com.vellator.doctor.R;
import com.vellator.doctor.adapter.CommonAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.model.ReportType;
import com.vellator.doctor.logic.SendReportLogic;
import com.vellator.doctor.util.DialogUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 医生举报页面
 */
public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.btn_title_right)
    TextView btn_title_right;
    /**
     * Read back from the "consult" extra. onCreate reads its userName at once, so the activity
     * must be started with a non-null Consult, as action2Feedback does.
     */
    private Consult consult;
    @BindView(R.id.report_grid_view)
    GridView gridView;
    @BindView(R.id.report_user_txt)
    TextView reportUserTxt;
    @BindView(R.id.report_edit)
    EditText reportEdit;
    @BindView(R.id.word_num)
    TextView wordNum;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.text_title_center)
    TextView textTitleCenter;
    @BindView(R.id.title_layout)
    View title;
    /**
     * Label of the tapped category. It stays null until a grid item is tapped, and submitting is
     * refused while it is empty.
     */
    private String typeName;
    private SendReportLogic sendReportLogic;

    /**
     * The extra key "consult" must match the key onCreate reads with getSerializableExtra.
     */
    public static void action2Feedback(Context context, Consult consult) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putExtra("consult", consult);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feekback);
        ButterKnife.bind(this);
        // Registered before any request is sent, so the submit result cannot arrive while the
        // activity is not listening.
        EventBus.getDefault().register(this);
        consult = (Consult) getIntent().getSerializableExtra("consult");
        title.setBackgroundResource(R.color.white);
        textTitleCenter.setTextColor(getResources().getColor(R.color.base_gray_3));
        textTitleCenter.setText("举报");
        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_right.setText("举报记录");
        reportUserTxt.setText("举报 @" + consult.userName + " 的此次咨询内容");
        ArrayList<ReportType> dataList = new ArrayList<>();
        dataList.add(new ReportType("侮辱诋毁"));
        dataList.add(new ReportType("违法犯罪"));
        dataList.add(new ReportType("时政或敏感词"));
        dataList.add(new ReportType("造谣传谣"));
        dataList.add(new ReportType("涉及色情"));
        dataList.add(new ReportType("其他"));
        // The adapter gets the category list, the per-item layout and the BR.report binding
        // variable for each ReportType.
        CommonAdapter adapter = new CommonAdapter<ReportType>(this, dataList, R.layout.one_text_report, BR.report);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: the tapped label is stored, every item is unchecked, only the
                // tapped one is checked, and the list is handed back so the grid redraws. For
                // example, tapping position 3 sets typeName to "造谣传谣".
                typeName = dataList.get(position).getType();
                for (ReportType reportType : dataList) {
                    reportType.setChecked(false);
                }
                dataList.get(position).setChecked(true);
                adapter.setData(dataList);
            }
        });
        reportEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only displays the length against 140 and limits nothing; 12 typed characters
                // show "12/140".
                wordNum.setText(reportEdit.getText().length() + "/140");
            }
        });
        sendReportLogic = new SendReportLogic();
    }

    /**
     * MAIN thread mode makes EventBus call this on the main thread, so it may update views and
     * show dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // An empty error means the request itself completed; the parsed retcode then decides
        // success, where 0 means success.
        if (TextUtils.isEmpty(event.getError())) {
            switch (event.getAction()) {
                case "doctorFeedbackSave":
                    BaseEntity entity = JsonUtil.parseData(event.getResponse(), BaseEntity.class);
                    // A body that does not parse into a BaseEntity is treated as a failure with
                    // the generic message.
                    if (entity == null) {
                        showToast("举报失败");
                        return;
                    }
                    if (entity.getRetcode() != 0) {
                        String message = entity.getMessage();
                        showToast(!TextUtils.isEmpty(message) ? message : "举报失败");
                        // Retcode 1000 shows the toast first, then clears the cached login flag
                        // and token before routing to login.
                        if (entity.getRetcode() == 1000) {
                            DoctorApplication.userCache.setLogin(false);
                            DoctorApplication.userCache.setToken("");
                            go2Login();
                        }
                        return;
                    }
                    DialogUtils.getInstance().showInfoDialog(this, "举报信息提交成功", "已收到您的举报，我们会尽快进行处理。您可以在举报记录查看处理结果。", "知道了", new DialogUtils.DialogOKInterface() {
                        @Override
                        public void onDialogListener(AlertDialog dialog) {
                            // Confirming the success dialog dismisses it and closes the report
                            // page.
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onDialogCancelListener(AlertDialog dialog) {

                        }
                    }, false);
            }
            // Successful events with any other action fall through the switch and are ignored.
            return;
        } else {
            switch (event.getAction()) {
                case "doctorFeedbackSave":
                    String error = event.getError();
                    showToast(TextUtils.isEmpty(error) ? getString(R.string.net_error) : error);
                    break;
            }
        }
    }

    @Override
    protected String getBaiduCountPageName() {
        return "举报页面";
    }

    /**
     * These three click targets are wired through FeedbackActivity_ViewBinding.
     */
    @OnClick({R.id.btn_title_left, R.id.btn_title_right, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right:
                startActivity(new Intent(FeedbackActivity.this, FeedbackListActivity.class));
                break;
            case R.id.submit_btn:
                // Checks run in order, category first and then reason. The reason is only tested
                // for zero length, so a reason of spaces passes.
                String reportStr = reportEdit.getText().toString();
                if (TextUtils.isEmpty(typeName)) {
                    showToast("请选择举报类型");
                    return;
                }
                if (TextUtils.isEmpty(reportStr)) {
                    showToast("请输入举报理由");
                    return;
                }
                // No result is returned here; it arrives later as a "doctorFeedbackSave" event in
                // onEventMainThread.
                sendReportLogic.sendReport(consult, typeName, reportStr);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so a finished activity no longer receives events.
        EventBus.getDefault().unregister(this);
    }
}
