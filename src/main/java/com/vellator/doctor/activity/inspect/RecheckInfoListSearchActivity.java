/*
 * Runs a paged search of recheck reminder records by patient name or phone number. The keyboard
 * search action starts a new query at page 1, and a pull-up load-more asks the presenter for the
 * next page. Each request carries a one-element list of query data and the current key. The
 * presenter answers through onRecheckInfoListSuccess or onRecheckInfoListFail, which use
 * isRefreshAction to decide whether to replace or append rows and which loader to close. Replies
 * whose type differs from mType are ignored.
 */
package com.vellator.doctor.activity.inspect;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.RecheckInfoListAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.Inspect.RecheckInfoListEntity;
import com.vellator.doctor.entity.Inspect.RecheckInfoListQueryTypeInfoRequestData;
import com.vellator.doctor.iview.IRecheckInfoListView;
import com.vellator.doctor.presenter.RecheckInfoListPresenter;
import com.githang.statusbar.StatusBarCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class RecheckInfoListSearchActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, IRecheckInfoListView, OnLoadMoreListener {


    @BindView(R.id.et_search)
    EditText et_filter;
    @BindView(R.id.lv_content)
    ListView lv_content;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.hint_image)
    ImageView hint_image;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.hint_txt)
    TextView hint_txt;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    /**
     * Number of records asked for per page. It is sent as pageSize on every request.
     */
    private static int PAGE_SIZE = 10;
    private RecheckInfoListAdapter recheckInfoListAdapter;
    private RecheckInfoListPresenter recheckInfoListPresenter;
    private Context context;
    private String mQueryKey;
    private int mPageNum = 1;
    /**
     * Total pages of the current search. While it has no results it stays 0, so load-more
     * only reports that there is nothing more.
     */
    private int mPageCount = 0;
    /**
     * Sent as the request's status. Replies from the presenter are dropped unless their type
     * equals this value.
     */
    private int mType = 1;
    /**
     * True for a new search and false for load-more. It picks finishRefresh or finishLoadMore,
     * adapter refresh or add, and whether a failure rolls mPageNum back.
     */
    private boolean isRefreshAction;
    /**
     * Holds at most one entry, set by each new search. Load-more changes that entry's pageNo in
     * place and sends the same list again.
     */
    private List<RecheckInfoListQueryTypeInfoRequestData> queryTypeInfoLst = new ArrayList<>();

    /**
     * Starts the screen with no extras, so every search starts empty.
     */
    public static void action2RecheckInfoListSearchActivity(Context context) {
        Intent in = new Intent(context, RecheckInfoListSearchActivity.class);
        context.startActivity(in);
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        // Events arrive through the bus registered in onCreate and are all handed to the
        // presenter.
        recheckInfoListPresenter.onEventMainThread(bean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recheck_info_search);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        registerEventBus();
        if (android.os.Build.VERSION.SDK_INT > 19) {
            StatusBarCompat.setStatusBarColor(RecheckInfoListSearchActivity.this, getResources().getColor(R.color.white), true);//设置状态栏
        }
        context = this;
        initView();
    }

    private void initView() {

        // The activity is passed twice, as the context and as the view the presenter reports back
        // to.
        recheckInfoListPresenter = new RecheckInfoListPresenter(context, this, this);
        recheckInfoListAdapter = new RecheckInfoListAdapter(context, new ArrayList<>());
        lv_content.setAdapter(recheckInfoListAdapter);
        lv_content.setOnItemClickListener(this);
        tv_cancel.setOnClickListener(this);

        // Pull-down refresh is off, so a new search can only come from the keyboard action.
        refreshLayout.setEnableRefresh(false); // 设置是否开启下拉刷新功能
        refreshLayout.setOnLoadMoreListener(this);

        et_filter.setHint("输入体检人姓名、手机号");
        et_filter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) { // 修改回车键功能
                    // Only plain spaces are removed, inside the text as well as at the ends, so "a
                    // b" becomes "ab". A key made only of spaces counts as empty and shows the
                    // prompt toast.
                    String name = et_filter.getText().toString().trim().replaceAll(" ", "");
                    if (!TextUtils.isEmpty(name)) {
                        hideSoft();
                        showLoading();
                        mQueryKey = et_filter.getText().toString().trim().replaceAll(" ", "");
                        // A new search always restarts at page 1. mPageCount keeps its old value
                        // until the reply arrives.
                        mPageNum = 1;
                        RecheckInfoListQueryTypeInfoRequestData data = new RecheckInfoListQueryTypeInfoRequestData();
                        data.status = mType;
                        data.pageNo = mPageNum;
                        data.pageSize = PAGE_SIZE;
                        queryTypeInfoLst.clear();
                        queryTypeInfoLst.add(data);
                        isRefreshAction = true;
                        recheckInfoListPresenter.getRecheckInfoList(queryTypeInfoLst, mQueryKey);
                    } else {
                        showToast("请输入体检人姓名、手机号");
                    }
                    // The action is consumed whether or not a search was sent, so the keyboard's
                    // default handling does not run.
                    return true;
                }
                return false;
            }
        });
        // The keyboard is opened after a 500 ms delay rather than at once in onCreate.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                showSoftInputFromWindow(et_filter);
            }

        }, 500);
    }

    @Override
    protected String getBaiduCountPageName() {
        // Fixed label for this screen, returned to the base class.
        return "复检提醒搜索页面";
    }

    /**
     * Shares one overlay with showError; only the text and the image differ.
     */
    public void showEmpty(String message) {//空页面
        llError.setVisibility(View.VISIBLE);
        hint_txt.setText(message);
        hint_image.setImageResource(R.drawable.no_data);
    }

    public void showError(String message) {//异常页面
        llError.setVisibility(View.VISIBLE);
        hint_txt.setText(message);
        hint_image.setImageResource(R.drawable.click_refresh_selector);
    }

    public void hideEmpty() {//隐藏空页面
        llError.setVisibility(View.GONE);
    }

    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    public void showContent() {
        ll_content.setVisibility(View.VISIBLE);
    }

    public void hideContent() {
        ll_content.setVisibility(View.GONE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number goes up before the check. Example: with mPageCount 3 and mPageNum 3, the
        // next pull makes 4, which is above 3, so no request is sent and the loader closes after
        // 300 ms.
        mPageNum++;
        isRefreshAction = false;
        if (mPageNum > mPageCount) {
            showToast("没有更多数据了");
            refreshLayout.finishLoadMore(300);
        } else {
            if (!queryTypeInfoLst.isEmpty()) {
                // Only the page number changes; mQueryKey and the rest of the entry stay as set by
                // the last search.
                queryTypeInfoLst.get(0).pageNo = mPageNum;
            }
            recheckInfoListPresenter.getRecheckInfoList(queryTypeInfoLst, mQueryKey);
        }
    }

    @Override
    public void onRecheckInfoListSuccess(RecheckInfoListEntity recheckInfoListEntity, int type) {
        if (mType != type) {
            return;
        }
        if (isRefreshAction) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // Only the first entry of recheckRemindInfo is read. A null or empty response takes the
        // else branch and shows the empty message.
        if (recheckInfoListEntity != null &&
                recheckInfoListEntity.data != null &&
                recheckInfoListEntity.data.recheckRemindInfo != null &&
                recheckInfoListEntity.data.recheckRemindInfo.size() != 0) {
            hideLoading();
            hideEmpty();
            // On load-more, an empty page leaves the adapter rows and mPageCount unchanged but
            // still shows the empty overlay.
            if (recheckInfoListEntity.data.recheckRemindInfo.get(0).records.isEmpty()) {
                if (isRefreshAction) {
                    hideContent();
                    mPageCount = 0;
                    // The adapter is refreshed with the empty records so the rows from an earlier
                    // search are cleared.
                    recheckInfoListAdapter.refresh(recheckInfoListEntity.data.recheckRemindInfo.get(0).records, mQueryKey);
                }
                showEmpty("未找到符合条件的复检提醒记录~");
            } else {
                showContent();
                // The page count is taken from a non-empty page; an empty new search resets it to 0
                // above.
                mPageCount = recheckInfoListEntity.data.recheckRemindInfo.get(0).pageCount;
                if (isRefreshAction) {
                    recheckInfoListAdapter.refresh(recheckInfoListEntity.data.recheckRemindInfo.get(0).records, mQueryKey);
                } else {
                    recheckInfoListAdapter.add(recheckInfoListEntity.data.recheckRemindInfo.get(0).records);
                }
            }
        } else {
            hideLoading();
            hideContent();
            showEmpty("未找到符合条件的复检提醒记录~");
        }
    }

    @Override
    public void onRecheckInfoListFail(int type) {
        if (mType != type) {
            return;
        }
        if (isRefreshAction) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
            // Undoes the increment from onLoadMore, so the next pull asks for the same page again.
            mPageNum--;
        }
        hideLoading();
        // Content is hidden even when earlier pages were already shown, and the error overlay
        // takes its place.
        hideContent();
        showError("网络有点状况 正在诊断中 - - \n  你可以点击页面 重新加载");
    }


}
