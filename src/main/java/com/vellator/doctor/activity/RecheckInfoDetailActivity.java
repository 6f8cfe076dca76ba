/*
 * Shows a recheck report page in the inherited web view, with a bottom panel of recheck flag tags
 * under it that can be toggled and then activated in one request. Callers must go through
 * action2RecheckInfoDetailActivity, which puts the URL, title, flags, status and report id into
 * static fields before the activity starts; onCreate and the click handlers read those fields.
 * Tapping a tag changes the selected field of the shared list items, and toActive sends the ids of
 * the selected ones to ActiveRecheckFlagPresenter. On success an "action_active_recheck_flag"
 * event is posted and the screen closes; the tag panel can also collapse, expand and hide when the
 * page reaches its bottom.
 */
package com.vellator.doctor.activity;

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
import com.vellator.doctor.entity.RecheckInfoListEntity;
import com.vellator.doctor.iview.IActiveRecheckFlagView;
import com.vellator.doctor.presenter.ActiveRecheckFlagPresenter;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.view.FlowLayout;
import com.vellator.doctor.view.ListenerWebView;
import com.vellator.doctor.view.MaxHeightScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RecheckInfoDetailActivity extends CommonWebActivity implements IActiveRecheckFlagView {

    /**
     * Flags shown as tags; the list is held statically and tag taps change its items' selected
     * fields in place, so the list the caller passed in sees the same changes.
     */
    private static ArrayList<RecheckInfoListEntity.RecheckInfoListData.RecheckInfoInfoItem.RecordItem.RecheckFlag> mRecheckFlags;
    private ActiveRecheckFlagPresenter activeRecheckFlagPresenter;
    private static long mReportId;
    private Context context;
    private FlowLayout flow_grid;
    /**
     * Report status: 2 lets tags be toggled, and 3 makes the operation button show the collapse
     * and view labels instead of ACTIVE_BTN; with other values the tags are only displayed.
     */
    private static int mStatus = 0;

    /**
     * toActive compares the button text with this label to choose between the activation dialog
     * and toggling the panel, so the text set on tv_tag_operation must match it exactly.
     */
    private static final String ACTIVE_BTN = "启用选中的复检";
    private TextView tv_tag_operation;
    private LinearLayout ll_tag_empty;
    private MaxHeightScrollView main_scrollview;
    /**
     * True while the tag panel is expanded; it starts true, so the first toSwich call collapses
     * the panel.
     */
    private boolean toDown = true;
    private LinearLayout ll_open_close;
    private ImageView iv_open_close;

    /**
     * Every argument goes into a static field instead of the Intent, so the launched instance
     * reads whatever the latest call set; starting the activity any other way leaves earlier or
     * default values in place.
     */
    public static void action2RecheckInfoDetailActivity(Context context, String mTitle, String mUrl, ArrayList<RecheckInfoListEntity.RecheckInfoListData.RecheckInfoInfoItem.RecordItem.RecheckFlag> mRecheckFlags, int mStatus, long mReportId) {
        RecheckInfoDetailActivity.mUrl = mUrl;
        RecheckInfoDetailActivity.mShowTitleBar = true;
        RecheckInfoDetailActivity.mTitle = mTitle;
        RecheckInfoDetailActivity.mRecheckFlags = mRecheckFlags;
        RecheckInfoDetailActivity.mStatus = mStatus;
        RecheckInfoDetailActivity.mReportId = mReportId;
        Intent in = new Intent(context, RecheckInfoDetailActivity.class);
        context.startActivity(in);
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        super.onEventMainThread(bean);
        // Each event is also forwarded to the presenter, after the parent has handled it.
        activeRecheckFlagPresenter.onEventMainThread(bean);
    }

    /**
     * 选中或未选时标签的背景色
     */
    private void clickTextView(TextView textView, int position) {
        // Flips the selected field of the item at this tag's index and restyles the view to match;
        // toActive later reads the same field to collect ids.
        if (mRecheckFlags.get(position).selected) { // 选中状态——> 未选中状态
            mRecheckFlags.get(position).selected = false;
            textView.setBackgroundResource(0);
            textView.setBackgroundResource(R.drawable.bg_recheck_tag_off);
            textView.setTextColor(Color.parseColor("#999999"));
        } else {
            mRecheckFlags.get(position).selected = true;
            textView.setBackgroundResource(0);
            textView.setBackgroundResource(R.drawable.bg_recheck_tag);
            textView.setTextColor(Color.parseColor("#1FC926"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        View view = View.inflate(this, R.layout.view_recheck_flags, null);

        // Replaces whatever the parent put in the bottom bar with the tag panel and makes the bar
        // visible.
        ll_bottom.removeAllViews();
        ll_bottom.addView(view);
        ll_bottom.setVisibility(View.VISIBLE);

        main_scrollview = (MaxHeightScrollView) view.findViewById(R.id.main_scrollview);
        ll_tag_empty = (LinearLayout) view.findViewById(R.id.ll_tag_empty);
        ll_open_close = (LinearLayout) view.findViewById(R.id.ll_open_close);
        iv_open_close = (ImageView) view.findViewById(R.id.iv_open_close);
        ll_open_close.setOnClickListener(this);
        flow_grid = (FlowLayout) view.findViewById(R.id.flow_grid);
        tv_tag_operation = (TextView) view.findViewById(R.id.tv_tag_operation);
        tv_tag_operation.setText(mStatus == 3 ? "收起复检标签" : ACTIVE_BTN);
        tv_tag_operation.setOnClickListener(this);

        activeRecheckFlagPresenter = new ActiveRecheckFlagPresenter(this, this, this);

        // A null or empty list hides the tag scroller and shows the empty placeholder instead.
        if (mRecheckFlags == null || mRecheckFlags.isEmpty()) {
            main_scrollview.setVisibility(View.GONE);
            ll_tag_empty.setVisibility(View.VISIBLE);
        } else {
            main_scrollview.setVisibility(View.VISIBLE);
            ll_tag_empty.setVisibility(View.GONE);
            flow_grid.removeAllViews();
            // Adds one tag view per flag, in list order, and stores the list index as the view's
            // tag so the click handler can map the view back to its item.
            for (int i = 0; mRecheckFlags != null && i < mRecheckFlags.size(); i++) {

                //加载布局
                View ll = View.inflate(this, R.layout.label_recheck_tag, null);

                //添加到FlowLayout
                flow_grid.addView(ll);

                //初始化标签组件
                final TextView textView = (TextView) ll.findViewById(R.id.label_recheck);

                //设置标签数据
                textView.setTag(i);
                textView.setText(mRecheckFlags.get(i).name);
                // Only flags that are already selected get the active style here; unselected tags
                // keep the layout's own look.
                if (mRecheckFlags.get(i).selected) {
                    textView.setBackgroundResource(R.drawable.bg_recheck_tag);
                    textView.setTextColor(Color.parseColor("#1FC926"));
                }

                //标签点击事件
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tags can be changed only when status is 2; for any other status a tap
                        // does nothing.
                        if (mStatus != 2) {// 不可以修改标签状态
                            return;
                        }

                        int position = (int) v.getTag();
                        clickTextView(textView, position);
                    }
                });
            }
        }

        // The bar is hidden once the visible bottom reaches the content bottom in whole pixels. For
        // example, content height 2000 at scale 1.5 gives 3000. A view height of 1200 plus scrollY
        // 1800 also gives 3000, so the bar hides.
        webView.setOnScrollListener(new ListenerWebView.ScrollListener() {
            @Override
            public void onSChanged(int l, int t, int oldl, int oldt) {
                // 网页底部的实际高度
                final float webViewContentHeight = webView.getContentHeight() * webView.getScale();
                // 网页当前可见底部的高度（= WebView 的高度 + 网页当前的scrollY）
                final float webViewCurrentHeight = webView.getHeight() + webView.getScrollY();
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ll_bottom.getLayoutParams();
                // 滚动到底部时隐藏底部标签栏
                if (((int) webViewContentHeight - webViewCurrentHeight) <= 0) {
                    ll_bottom.setVisibility(View.GONE);
                } else {
                    ll_bottom.setVisibility(View.VISIBLE);
                }
                ll_bottom.setLayoutParams(lp);
            }
        });
    }

    /**
     * Switches the panel between expanded and collapsed, swapping the arrow icon and the button
     * label. With status 3 the labels are the collapse and view pair; otherwise the label is
     * ACTIVE_BTN when expanded and the pending-view label when collapsed.
     */
    private void toSwich() {
        toDown = !toDown;
        if (toDown) {
            main_scrollview.setVisibility(View.VISIBLE);
            iv_open_close.setImageResource(R.drawable.icon_to_down);
            tv_tag_operation.setText(mStatus == 3 ? "收起复检标签" : ACTIVE_BTN);
        } else {
            main_scrollview.setVisibility(View.GONE);
            iv_open_close.setImageResource(R.drawable.icon_to_up);
            tv_tag_operation.setText(mStatus == 3 ? "查看复检标签" : "查看待启用复检");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_open_close:
                toSwich();
                break;
            case R.id.tv_tag_operation:
                toActive();
                break;
        }
    }

    /**
     * Asks for confirmation before activating only while the button reads ACTIVE_BTN; any other
     * label (status 3, or a collapsed panel) just toggles the panel. For example, with status 2
     * and the panel collapsed, a tap expands it and brings ACTIVE_BTN back.
     */
    private void toActive() {
        if (ACTIVE_BTN.equals(tv_tag_operation.getText().toString())) {
            DialogUtils.getInstance().showDialog(context, getString(R.string.active_tag_title), getString(R.string.active_tag_content), getString(R.string.confirm_exit), getString(R.string.cancel), new DialogUtils.DialogOKInterface() {
                @Override
                public void onDialogListener(AlertDialog dialog) {
                    dialog.dismiss();
                    // Collects the ids of the selected flags in list order; when none is selected
                    // the presenter still receives an empty list.
                    List<Long> lst = new ArrayList<Long>();
                    for (int i = 0; mRecheckFlags != null && i < mRecheckFlags.size(); i++) {
                        if (mRecheckFlags.get(i).selected) {
                            lst.add(mRecheckFlags.get(i).id);
                        }
                    }
                    activeRecheckFlagPresenter.activeRecheckFlag(lst, mReportId);
                }

                @Override
                public void onDialogCancelListener(AlertDialog dialog) {
                    dialog.dismiss();
                }
            });
        } else {
            toSwich();
        }
    }

    @Override
    public boolean getTheTitleFromHtml() {
        return false;
    }

    @Override
    public void onActiveRecheckFlagSuccess(ActiveRecheckFlagEntity activeRecheckFlagEntity) {
        // The server message is shown only when it is non-empty.
        if (!TextUtils.isEmpty(activeRecheckFlagEntity.getMessage())) {
            showToast(activeRecheckFlagEntity.getMessage());
        }
        BaseEvent baseEvent = new BaseEvent();
        // RecheckInfoListActivity handles this action by refreshing its first tab; this screen
        // then closes.
        baseEvent.setAction("action_active_recheck_flag");
        EventBus.getDefault().post(baseEvent);
        finish();
    }

    /**
     * A failure leaves the screen and the current selections as they are.
     */
    @Override
    public void onActiveRecheckFlagFail() {

    }
}
