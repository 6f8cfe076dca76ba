/*
 * Lets the user report one consultation: a six-option grid picks the report type, a text box takes
 * the reason with a live character count, and submit passes both, together with the Consult from
 * the launching Intent, to SendReportLogic. The outcome comes back later through onEventMainThread
 * under the action "doctorFeedbackSave". Failure shows a toast, and retcode 1000 also forces a new
 * login. Success shows a confirmation dialog that closes the screen. The title bar's right button
 * opens FeedbackListActivity to show earlier reports.
 */
package com.vellator.doctor.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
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

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.CommonAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.Consult;
import com.vellator.doctor.entity.ReportEntity;
import com.vellator.doctor.logic.SendReportLogic;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.util.JsonUtil;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;

public class FeedbackActivity extends BaseActivity {
    @BindView(R.id.report_edit)
    EditText reportEdit;
    @BindView(R.id.report_grid_view)
    GridView gridView;
    @BindView(R.id.word_num)
    TextView wordNum;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.btn_title_right)
    TextView btn_title_right;
    @BindView(R.id.text_title_center)
    TextView textTitleCenter;
    @BindView(R.id.report_user_txt)
    TextView reportUserTxt;
    @BindView(R.id.title_layout)
    View title;

    /**
     * Created at the end of onCreate; the submit branch of onViewClicked calls it, so no request
     * can go out before onCreate finishes.
     */
    private SendReportLogic sendReportLogic;
    private Consult consult;
    /**
     * Name of the selected report type. It stays null until a grid item is tapped, and that null
     * is what the submit check rejects.
     */
    private String typeName;

    /**
     * Stores the Consult under the "consult" extra, the key onCreate reads back; onCreate
     * dereferences it at once, so callers must supply a non-null Consult.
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
        // Binding must follow setContentView so the annotated view ids exist in the inflated
        // layout.
        ButterKnife.bind(this);
        // Status bar tinting is applied only on API levels above 19.
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        }
        consult = (Consult) getIntent().getSerializableExtra("consult");
        title.setBackgroundResource(R.color.white);
        textTitleCenter.setTextColor(getResources().getColor(R.color.base_gray_3));
        textTitleCenter.setText("举报");
        btn_title_right.setVisibility(View.VISIBLE);
        btn_title_right.setText("举报记录");
        reportUserTxt.setText("举报 @" + consult.userName + " 的此次咨询内容");

        // Final so the click listener and the adapter share one list; each entry's checked flag
        // marks the current selection.
        final ArrayList<ReportEntity> dataList = new ArrayList<>();
        dataList.add(new ReportEntity("侮辱谩骂"));
        dataList.add(new ReportEntity("违法犯罪"));
        dataList.add(new ReportEntity("时政或敏感词"));
        dataList.add(new ReportEntity("造谣传谣"));
        dataList.add(new ReportEntity("涉及色情"));
        dataList.add(new ReportEntity("其他"));
        final CommonAdapter adapter = new CommonAdapter<ReportEntity>(this, dataList, R.layout.one_text_report, 3);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Single-choice selection: remember the tapped name, clear every checked flag,
                // check only the tapped entry, then hand the list back so the grid redraws. For
                // example, tapping index 2 after index 0 leaves only index 2 checked.
                typeName = dataList.get(i).getName();
                for (ReportEntity entity : dataList) {
                    entity.setChecked(false);
                }
                dataList.get(i).setChecked(true);
                adapter.setData(dataList);
            }
        });
        reportEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Rewrites the counter after each edit as "length/140", so 25 characters show
                // "25/140"; the counter only displays the length.
                wordNum.setText(reportEdit.getText().length() + "/" + "140");
            }
        });
        sendReportLogic = new SendReportLogic();
    }

    @Override
    protected String getBaiduCountPageName() {
        return "举报页面";
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        // An empty error means a response arrived; it is then handled according to its action.
        if (TextUtils.isEmpty(bean.getError())) {
            String action = bean.getAction();
            switch (action) {
                case "doctorFeedbackSave":
                    // A null parse result counts as a failed report.
                    BaseEntity baseEntity = JsonUtil.parseData(bean.getResponse(), BaseEntity.class);
                    if (baseEntity == null) {
                        showToast("举报失败");
                        return;
                    }
                    // A non-zero retcode shows the server message, or a fallback text if that is
                    // empty. Code 1000 also clears the cached login flag and token before
                    // go2Login.
                    if (baseEntity.getRetcode() != 0) {
                        String message = baseEntity.getMessage();
                        if (TextUtils.isEmpty(message))
                            message = "举报失败";
                        showToast(message);
                        if (baseEntity.getRetcode() == 1000) {
                            DoctorApplication.mUserCache.setLogin(false);
                            DoctorApplication.mUserCache.setToken("");
                            go2Login();
                        }
                        return;
                    }
                    // On success the dialog's confirm button both dismisses it and finishes this
                    // activity, returning the user to the previous screen.
                    DialogUtils.getInstance().showInfoDialog(this, "举报信息提交成功", "已收到您的举报，我们会尽快进行处理。您可以在举报记录查看处理结果。", "知道了", new DialogUtils.DialogOKInterface() {
                        @Override
                        public void onDialogListener(AlertDialog mAlertDialog) {
                            mAlertDialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onDialogCancelListener(AlertDialog mAlertDialog) {

                        }
                    },false);
                        break;
            }
        } else {
            // Transport-level error for this action: show its text, or the net_error string when
            // the text is empty.
            if (bean.getAction().equals("doctorFeedbackSave")) {
                String message = bean.getError();
                if (TextUtils.isEmpty(message))
                    message = getString(R.string.net_error);
                showToast(message);
            }
        }
    }

    @OnClick({R.id.btn_title_left, R.id.btn_title_right, R.id.submit_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right:
                Intent intent = new Intent(this, FeedbackListActivity.class);
                startActivity(intent);
                break;
            case R.id.submit_btn:
                String reportReason = reportEdit.getText().toString();
                // Validation runs type first, then reason; each failure shows a toast and returns
                // before any request is sent.
                if (TextUtils.isEmpty(typeName)) {
                    showToast("请选择举报类型");
                    return;
                }
                if (TextUtils.isEmpty(reportReason)) {
                    showToast("请输入举报理由");
                    return;
                }
                // Asynchronous; the result arrives in onEventMainThread under
                // "doctorFeedbackSave".
                sendReportLogic.sendReport(consult, typeName, reportReason);
                break;
        }
    }

}
