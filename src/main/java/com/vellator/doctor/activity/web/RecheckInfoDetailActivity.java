/*
 * Shows an inspection report page with a collapsible panel of recheck tags in the bottom bar.
 * Launch data is held in static fields set by action2RecheckInfoDetailActivity. When mStatus is 2,
 * tapping a tag toggles its selected flag. The operation button either asks to activate the
 * selected tags through ActiveRecheckFlagPresenter or just expands and collapses the panel. On
 * success, an event is posted and the screen closes. The bottom panel also hides while the web
 * page is scrolled to its end.
 */
package com.vellator.doctor.activity.web;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.ActiveRecheckFlagEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.Inspect.RecheckInfoListEntity;
import com.vellator.doctor.iview.IActiveRecheckFlagView;
import com.vellator.doctor.presenter.ActiveRecheckFlagPresenter;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.view.FlowLayout;
import com.vellator.doctor.view.ListenerWebView;
import com.vellator.doctor.view.MaxHeightScrollView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RecheckInfoDetailActivity extends CommonWebActivity implements IActiveRecheckFlagView {
    private static final String ACTIVE_BTN = "启用选中的复检";
    /**
     * These are static, so every instance reads whatever the most recent launch call stored. The
     * tag objects are also mutated in place when a user toggles them, and those changes show up in
     * the list that launch passed in.
     */
    private static ArrayList<RecheckInfoListEntity.RecheckInfoListData.RecheckInfoInfoItem.RecordItem.RecheckFlag> mRecheckFlags;
    private static long mReportId;
    private static int mStatus;
    private MaxHeightScrollView main_scrollview;
    private FlowLayout flow_grid;
    private ActiveRecheckFlagPresenter activeRecheckFlagPresenter;
    private boolean toDown = true;
    private ImageView iv_open_close;
    private TextView tv_tag_operation;
    private Context context;
    private LinearLayout ll_tag_empty;
    private LinearLayout ll_open_close;

    /**
     * Sets both this class's statics and the inherited page fields before starting the activity.
     * Nothing is put into the intent, so the order of launch calls decides what each instance
     * shows.
     */
    public static void action2RecheckInfoDetailActivity(Context context, String title, String url,
                                                        ArrayList<RecheckInfoListEntity.RecheckInfoListData.RecheckInfoInfoItem.RecordItem.RecheckFlag> recheckFlags,
                                                        int status, long reportId) {
        mUrl = url;
        mShowTitleBar = true;
        mTitle = title;
        mRecheckFlags = recheckFlags;
        mStatus = status;
        mReportId = reportId;
        Intent intent = new Intent(context, RecheckInfoDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        activeRecheckFlagPresenter.onEventMainThread(event);
    }

    /**
     * 点击其中一个文本
     *
     * @param textView
     * @param index
     */
    private void clickTextView(TextView textView, int index) {
        // Flips the selected flag of the tag at index and restyles its view to match. The
        // background is reset to none before the new drawable is applied. The selected style
        // matches the one onCreate uses for tags that start out selected.
        if ((mRecheckFlags.get(index).selected)) {
            mRecheckFlags.get(index).selected = false;
            textView.setBackgroundResource(0);
            textView.setBackgroundResource(R.drawable.bg_recheck_tag_off);
            textView.setTextColor(Color.parseColor("#999999"));
        } else {
            mRecheckFlags.get(index).selected = true;
            textView.setBackgroundResource(0);
            textView.setBackgroundResource(R.drawable.shape_solid_white_stroke_green);
            textView.setTextColor(Color.parseColor("#1FC926"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // The inflated panel replaces whatever ll_bottom held, and the bar is forced visible, so
        // the scroll listener below is the only thing that hides it again.
        View mView = View.inflate(this, R.layout.view_recheck_flags, null);
        ll_bottom.removeAllViews();
        ll_bottom.addView(mView);
        ll_bottom.setVisibility(View.VISIBLE);

        main_scrollview = mView.findViewById(R.id.main_scrollview);
        ll_tag_empty = mView.findViewById(R.id.ll_tag_empty);
        ll_open_close = mView.findViewById(R.id.ll_open_close);
        iv_open_close = mView.findViewById(R.id.iv_open_close);
        ll_open_close.setOnClickListener(this);
        flow_grid = mView.findViewById(R.id.flow_grid);
        tv_tag_operation = mView.findViewById(R.id.tv_tag_operation);
        // Status 3 uses a different label. Any other status shows ACTIVE_BTN, and toActive relies
        // on that exact text to decide whether to open the confirm dialog.
        tv_tag_operation.setText((mStatus == 3) ? "收起复检标签" : ACTIVE_BTN);
        tv_tag_operation.setOnClickListener(this);
        activeRecheckFlagPresenter = new ActiveRecheckFlagPresenter(this, this, this);
        // A null or empty tag list shows the empty placeholder instead of the scroll view, and no
        // tag views are created.
        if (mRecheckFlags == null || mRecheckFlags.isEmpty()) {
            main_scrollview.setVisibility(View.GONE);
            ll_tag_empty.setVisibility(View.VISIBLE);
        } else {
            main_scrollview.setVisibility(View.VISIBLE);
            ll_tag_empty.setVisibility(View.GONE);

            flow_grid.removeAllViews();
            for (int i = 0; mRecheckFlags != null && i < mRecheckFlags.size(); i++) {
                View mLayoutView = View.inflate(this, R.layout.label_recheck_tag, null);
                flow_grid.addView(mLayoutView);
                final TextView textView = mLayoutView.findViewById(R.id.label_recheck);
                // The tag stores the position in mRecheckFlags, so the click handler can find the
                // matching flag without capturing the loop variable.
                textView.setTag(i);
                textView.setText(mRecheckFlags.get(i).name);
                if (mRecheckFlags.get(i).selected) {
                    textView.setBackgroundResource(R.drawable.shape_solid_white_stroke_green);
                    textView.setTextColor(Color.parseColor("#1FC926"));
                }
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only status 2 allows editing. For every other status, taps are ignored
                        // and the tags keep the look set at creation.
                        if (mStatus != 2) {
                            return;
                        }
                        int index = (int) v.getTag();
                        clickTextView(textView, index);
                    }
                });
            }
        }
        webView.setOnScrollListener(new ListenerWebView.ScrollListener() {
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                // Content height is scaled to screen pixels. For example, 1000 at scale 2.0 gives
                // 2000; a view height of 800 with scrollY 1200 also gives 2000, so the difference
                // is 0 and the panel hides.
                float contentHeight = webView.getContentHeight() * webView.getScale();// 网页内容的高度
                float visibleBottom = webView.getHeight() + webView.getScrollY();
                RelativeLayout.LayoutParams mLayoutParams = (RelativeLayout.LayoutParams) RecheckInfoDetailActivity.this.ll_bottom.getLayoutParams();
                // The panel hides once the visible bottom reaches the content bottom in whole
                // pixels; any other position shows it.
                if (((int) contentHeight - visibleBottom) <= 0) { // 设置隐藏
                    RecheckInfoDetailActivity.this.ll_bottom.setVisibility(View.GONE);
                } else { // 设置显示
                    RecheckInfoDetailActivity.this.ll_bottom.setVisibility(View.VISIBLE);
                }
                RecheckInfoDetailActivity.this.ll_bottom.setLayoutParams(mLayoutParams);
            }
        });


    }


    /**
     * 展开收起切换
     */
    private void toSwich() {
        toDown = !toDown;
        if (toDown) {
            main_scrollview.setVisibility(View.VISIBLE);
            iv_open_close.setImageResource(R.drawable.icon_to_down);
            tv_tag_operation.setText((mStatus == 3) ? "收起复检标签" : ACTIVE_BTN);
        } else {
            main_scrollview.setVisibility(View.GONE);
            iv_open_close.setImageResource(R.drawable.icon_to_up);
            tv_tag_operation.setText((mStatus == 3) ? "查看复检标签" : "查看待启用复检");
        }
    }


    @Override
    public void onClick(View v) {
        // The base class handles its own views first, so the two ids below only add panel-specific
        // behaviour.
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.ll_open_close: // 展开和收起
                toSwich();
                break;
            case R.id.tv_tag_operation: // 到复检或者收起复检
                toActive();
                break;
        }
    }

    /**
     * 启用
     */
    private void toActive() {
        // The dialog opens only while the label equals ACTIVE_BTN, which means a status other than
        // 3 and an expanded panel. In every other case, a tap on the label just toggles the panel
        // like the arrow does.
        if (ACTIVE_BTN.equals(tv_tag_operation.getText().toString())) {
            DialogUtils.getInstance().showDialog(context, getString(R.string.active_tag_title),
                    getString(R.string.active_tag_content), getString(R.string.confirm_exit), getString(R.string.cancel), new DialogUtils.DialogOKInterface() {
                        @Override
                        public void onDialogListener(AlertDialog alertDialog) {

                            alertDialog.dismiss();
                            //拿到已选中状态的标签
                            List<Long> list = new ArrayList<>();
                            // Collects the ids of the flags selected at confirmation time. If
                            // nothing is selected, an empty list is still sent.
                            for (int i = 0; mRecheckFlags != null && i < mRecheckFlags.size(); i++) {
                                if (mRecheckFlags.get(i).selected) {
                                    list.add(mRecheckFlags.get(i).id);
                                }
                            }
                            activeRecheckFlagPresenter.activeRecheckFlag(list, mReportId);
                        }

                        @Override
                        public void onDialogCancelListener(AlertDialog alertDialog) {
                            alertDialog.dismiss();
                        }
                    });
        } else {
            toSwich();
        }
    }

    @Override
    public void onActiveRecheckFlagSuccess(ActiveRecheckFlagEntity result) {
        // Shows the server message only when there is one. The event and finish happen in every
        // case.
        if (!TextUtils.isEmpty(result.getMessage())) {
            showToast(result.getMessage());
        }

        BaseEvent baseEvent = new BaseEvent();
        baseEvent.setAction("action_active_recheck_flag");
        EventBus.getDefault().post(baseEvent);
        finish();
    }

    @Override
    public void onActiveRecheckFlagFail() {

    }

    @Override
    public boolean getTheTitleFromHtml() {
        return false;
    }

}
