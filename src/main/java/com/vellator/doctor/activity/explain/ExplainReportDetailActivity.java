/*
 * Shows one report-interpretation record and lets the doctor act on it. The static launcher puts
 * the id, title, hospital, date and finished flag into extras, and onCreate reads them and creates
 * the presenter. Each onResume asks the presenter for the detail, which comes back through
 * successful, is stored in mData, and is drawn by setData. setData shows either the finished
 * section (review, rating and tags) or the action buttons. Button clicks go back to the presenter,
 * and requestSuccessful tells the phone request from the finish request by its isPhoneExplain
 * flag. mData and mIsFinished are the state shared by rendering, clicks and callbacks.
 */
package com.vellator.doctor.activity.explain;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.explainReport.ExplainReportAdapter;
import com.vellator.doctor.adapter.explainReport.ExplainReportItemAdapter;
import com.vellator.doctor.activity.web.CommonWebActivity;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.explainReport.ExplainReportDetailEntity;
import com.vellator.doctor.iview.explainReport.IExplainReportDetailView;
import com.vellator.doctor.presenter.explainReport.ExplainReportDetailPresenter;
import com.base.util.DensityUtil;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.view.GridDividerItemDecoration;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;

/**
 * 报告解读详情
 */
public class ExplainReportDetailActivity extends BaseActivity implements View.OnClickListener, IExplainReportDetailView {

    /**
     * ButterKnife.bind in onCreate fills these view fields from activity_explain_report_detail.
     */
    @BindView(R.id.hospital_name)
    TextView mHospitalName;
    @BindView(R.id.phone_explain)
    TextView mPhoneExplain;
    @BindView(R.id.finish_task)
    TextView mFinishTask;
    @BindView(R.id.content)
    TextView mContent;
    @BindView(R.id.evaluation_title)
    TextView mEvaluationTitle;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.evaluation_layout)
    LinearLayout mEvaluationLayout;
    @BindView(R.id.donot_evaluation_layout)
    LinearLayout mDonotEvaluationLayout;
    @BindView(R.id.check)
    TextView mCheck;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.finished_layout)
    LinearLayout mFinishedLayout;
    @BindView(R.id.button_layout)
    LinearLayout mButtonLayout;
    /**
     * Divider between the finish and phone buttons, shown only when showFlag is 1.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rating)
    RatingBar mRating;
    @BindView(R.id.evaluation_recyclerview)
    RecyclerView mEvaluationRecyclerview;
    /**
     * These three come from the launch extras, and setData writes them to the header on every
     * render.
     */
    private String date;
    private String hospitalName;
    private String title;
    private ExplainReportDetailPresenter mExplainReportDetailPresenter;
    private int mId;
    private ExplainReportAdapter mExplainReportAdapter;
    /**
     * Starts from the isFinished extra and is set to true after a successful finish request. It
     * decides which of the two sections setData shows.
     */
    private boolean mIsFinished;
    /**
     * Holds the body of the latest successful fetch and stays null until the first one arrives.
     * setData and the report-check click both read it.
     */
    private ExplainReportDetailEntity.Data mData;
    private ExplainReportItemAdapter mExplainReportItemAdapter;
    @BindView(R.id.text_title_center)
    TextView textTitleCenter;
    @BindView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @BindView(R.id.date)
    TextView mDate;

    /**
     * 跳转到详情
     */
    public static void action2ExplainReportDetailActivity(Context context, boolean isFinished,
                                                          int id, String title, String hospitalName, String date) {
        // The id selects the record to fetch. Title, hospital and date are shown as passed and are
        // not taken from the response.
        Intent intent = new Intent(context, ExplainReportDetailActivity.class);
        // These keys must match the getXxxExtra calls in onCreate, or the defaults apply: false, 0
        // or null.
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        intent.putExtra("hospitalName", hospitalName);
        intent.putExtra("date", date);
        intent.putExtra("isFinished", isFinished);
        context.startActivity(intent);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "解读报告详情页面";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explain_report_detail);
        // A white status bar is set only on API levels above 19.
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        }
        // Binding must follow setContentView. Until then, every @BindView field is null.
        ButterKnife.bind(this);
        // Registering lets events reach onEventMainThread, which passes each one on to the
        // presenter.
        registerEventBus();
        Intent intent = getIntent();
        if (intent != null) {
            mIsFinished = intent.getBooleanExtra("isFinished", false);
            // With no id extra, 0 is sent to the presenter.
            mId = intent.getIntExtra("id", 0);
            date = intent.getStringExtra("date");
            hospitalName = intent.getStringExtra("hospitalName");
            title = intent.getStringExtra("title");
        }
        // The presenter is created after the extras are read, because onResume uses it right away
        // to fetch mId.
        mExplainReportDetailPresenter = new ExplainReportDetailPresenter(this, this, this);
        // initView uses the bound views, so it has to run after ButterKnife.bind.
        initView();
    }

    private void initView() {
        mCheck.setOnClickListener(this);
        btnTitleLeft.setOnClickListener(this);
        mFinishTask.setOnClickListener(this);
        mPhoneExplain.setOnClickListener(this);
        textTitleCenter.setText("报告解读详情");
        // This adapter lists mData.logs vertically and gets a new list on every render.
        mExplainReportAdapter = new ExplainReportAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mExplainReportAdapter);

        mExplainReportItemAdapter = new ExplainReportItemAdapter(this);
        // Tags are laid out three per row, with 15 dp white gaps both ways.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        // 15 dp is converted to pixels for the current screen density and used as both the
        // horizontal and the vertical gap.
        int spacing = DensityUtil.dip2px(this, 15);
        int color = Color.parseColor("#ffffff");
        mEvaluationRecyclerview.addItemDecoration(new GridDividerItemDecoration(spacing, spacing, color));
        mEvaluationRecyclerview.setLayoutManager(gridLayoutManager);
        mEvaluationRecyclerview.setAdapter(mExplainReportItemAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is fetched on every resume, so it also refreshes after returning from the
        // report page.
        mExplainReportDetailPresenter.getExplainReportDetail(mId);
    }

    @Override
    public void onEventMainThread(BaseEvent baseEvent) {
        // The activity does not handle any event itself. It forwards each one to the presenter.
        mExplainReportDetailPresenter.onEventMainThread(baseEvent);
    }

    /**
     * Called only after a successful fetch has set mData, whose fields it reads without a null
     * check.
     */
    public void setData() {
        mTitle.setText(title);
        mHospitalName.setText(hospitalName);
        mDate.setText(date);
        // The log list is refreshed on every fetch, in both the finished and the unfinished state.
        mExplainReportAdapter.refresh(mData.logs);
        if (mIsFinished) {
            mFinishedLayout.setVisibility(View.VISIBLE);
            mButtonLayout.setVisibility(View.GONE);
            // A null evaluate means the user has not reviewed yet, so the else branch shows the
            // not-reviewed layout.
            if (mData.evaluate != null) {
                mDonotEvaluationLayout.setVisibility(View.GONE);
                mEvaluationLayout.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(mData.evaluate.info)) {
                    // INVISIBLE rather than GONE keeps the divider's space when the review has no
                    // text.
                    line.setVisibility(View.INVISIBLE);
                    mContent.setVisibility(View.GONE);
                } else {
                    line.setVisibility(View.VISIBLE);
                    mContent.setVisibility(View.VISIBLE);
                    mContent.setText(mData.evaluate.info);
                }
                // The score goes straight to the rating bar, and the bar limits it to its own star
                // count.
                mRating.setRating(mData.evaluate.score);
                mEvaluationTitle.setText("用户的评价");
                if (TextUtils.isEmpty(mData.evaluate.tags)) {
                    mEvaluationRecyclerview.setVisibility(View.GONE);
                } else {
                    mEvaluationRecyclerview.setVisibility(View.VISIBLE);
                    String tags = mData.evaluate.tags;
                    // Tags are comma-separated: "a,b,c" gives three cells. Trailing empty parts
                    // are dropped, so a value made only of commas gives length 0 and the grid is
                    // hidden.
                    String[] tagArray = tags.split(",");
                    if (tagArray.length > 0) {
                        ArrayList<String> tagLists = new ArrayList<>();
                        for (String tag : tagArray) {
                            tagLists.add(tag);
                        }
                        // Empty parts in the middle are kept. For example, "a,,b" gives three
                        // entries, with an empty string in the middle, and all three go to the
                        // adapter.
                        mExplainReportItemAdapter.refresh(tagLists);
                    } else {
                        mEvaluationRecyclerview.setVisibility(View.GONE);
                    }
                }
            } else {
                // No review exists, so the title says so and only the not-reviewed layout is
                // visible.
                mEvaluationTitle.setText("用户未评价");
                mDonotEvaluationLayout.setVisibility(View.VISIBLE);
                mEvaluationLayout.setVisibility(View.GONE);
            }
        } else {
            mFinishedLayout.setVisibility(View.GONE);
            mButtonLayout.setVisibility(View.VISIBLE);
            // showFlag 1 shows both action buttons and the divider with the phone button
            // unmargined. Any other value shows only the phone button, inset 60 dp on each side.
            if (mData.showFlag == 1) {
                mFinishTask.setVisibility(View.VISIBLE);
                mPhoneExplain.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                // The cast works only because the phone button sits inside a LinearLayout. Margins
                // are reset here because setData runs on every resume, and a 60 dp inset from an
                // earlier render would otherwise stay.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPhoneExplain.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, 0);
                mPhoneExplain.setLayoutParams(layoutParams);
            } else {
                mFinishTask.setVisibility(View.GONE);
                mPhoneExplain.setVisibility(View.VISIBLE);
                view.setVisibility(View.GONE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mPhoneExplain.getLayoutParams();
                // With the finish button hidden, the 60 dp inset on both sides narrows the single
                // phone button.
                layoutParams.setMargins(DensityUtil.dip2px(this, 60), 0, DensityUtil.dip2px(this, 60), 0);
                mPhoneExplain.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The cases match the four views that initView registers this listener on.
        switch (v.getId()) {
            case R.id.check:
                // Opens the report URL from the latest fetch in the web page, with an empty title.
                CommonWebActivity.action2CommonWeb(this, "", mData.rptUrl);
                break;
            case R.id.finish_task:
                // Finishing the service happens only after the user confirms this dialog.
                DialogUtils.getInstance().showDialog(this, getString(R.string.finished_task), getString(R.string.finished_hint),
                        getString(R.string.confirm_exit), getString(R.string.cancel), new DialogUtils.DialogOKInterface() {
                            @Override
                            public void onDialogListener(AlertDialog dialog) {
                                // The request starts before the dialog closes. Its success arrives
                                // in requestSuccessful with isPhoneExplain false.
                                mExplainReportDetailPresenter.finishedService(mId);
                                dialog.dismiss();
                            }

                            @Override
                            public void onDialogCancelListener(AlertDialog dialog) {
                                // Cancelling just closes the dialog and sends no request.
                                dialog.dismiss();
                            }
                        });
                break;
            case R.id.phone_explain:
                // No confirmation is asked for here. On success, requestSuccessful gets
                // isPhoneExplain true and shows the server's message as a toast.
                mExplainReportDetailPresenter.requestExplain(mId);
                break;
            case R.id.btn_title_left:
                // The back button in the title bar closes the screen through the base class's
                // finishActivity.
                finishActivity();
                break;
        }
    }

    @Override
    public void successful(ExplainReportDetailEntity data) {
        // The body is stored first, because setData and later clicks read mData and not the
        // wrapper.
        mData = data.data;
        setData();
    }

    @Override
    public void requestSuccessful(BaseEntity mBaseEntity, boolean isPhoneExplain) {
        // The loading indicator is closed before either branch runs, whichever request has
        // finished.
        dismissLoading();
        if (isPhoneExplain) {
            showToast(mBaseEntity.getMessage());
        } else {
            // After finishing the service, the screen switches to the finished layout on the
            // reload that follows.
            mIsFinished = true;
            // A new fetch is needed because setData reads both mIsFinished and the fresh mData.
            // For example, it needs the user's review state for the finished layout.
            mExplainReportDetailPresenter.getExplainReportDetail(mId);
        }
    }

    @Override
    public void failed(String msg) {
        // On failure only the message is shown, and the screen keeps whatever setData drew last.
        showToast(msg);
    }
}
