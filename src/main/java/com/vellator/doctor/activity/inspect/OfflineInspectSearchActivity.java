/*
 * Search screen for offline visit reports. The typed keyword is kept in mKeyWord and passed to the
 * adapter for red highlighting and to OfflineInspectListPresenter as the query key. A search runs
 * only on a keyboard action, a pull to refresh, the error view's retry or each onResume, all
 * through getKeyData, which refuses an empty keyword. The presenter then drives the list through
 * the IOfflineInspectListView callbacks: it replaces mData on refresh, appends on load more, and
 * switches between content, empty and error views over rlRoot.
 */
package com.vellator.doctor.activity.inspect;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.inspect.OfflineInspectAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.visitrpt.VisitRptListEntity;
import com.vellator.doctor.iview.IOfflineInspectListView;
import com.vellator.doctor.presenter.OfflineInspectListPresenter;
import com.vellator.doctor.util.PromptViewUtil;
import com.githang.statusbar.StatusBarCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 线下巡诊-搜索
 */
public class OfflineInspectSearchActivity extends BaseActivity implements OnRefreshLoadMoreListener, IOfflineInspectListView {

    private Context mContext;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.feedback_lv)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private OfflineInspectAdapter mAdapter;
    /**
     * Backing list given to the adapter; the callbacks change it in place and then call
     * notifyDataSetChanged.
     */
    private ArrayList<VisitRptListEntity.ActVisitInfo.VisitRptItem> mData;
    private String mKeyWord;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    private OfflineInspectListPresenter mPresenter;

    public static void action2(Context context) {
        Intent in = new Intent(context, OfflineInspectSearchActivity.class);
        context.startActivity(in);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "线下巡诊搜索";
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        mPresenter.onEventMainThread(bean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_inspected_eva_search);
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive events, which it passes on to mPresenter.
        registerEventBus();
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        }
        initView();

        // Created after initView; the listeners that use it fire only after onCreate returns, and
        // onResume, which may call it, comes after onCreate.
        mPresenter = new OfflineInspectListPresenter(this, this, 0, "");
    }

    private void initView() {
        etSearch.setHint(getString(R.string.offline_inspect_hint_search));
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Any editor action runs a search with the empty-keyword toast enabled and hides the
        // keyboard. Returning false lets the default action handling continue.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                getKeyData();
                hideSoft();
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mKeyWord = s.toString();
                ivDel.setVisibility(TextUtils.isEmpty(mKeyWord) ? View.GONE : View.VISIBLE);

                // Clearing the text returns here, so the adapter and presenter keep the last
                // non-empty keyword, while getKeyData sees an empty one and does not search.
                if (TextUtils.isEmpty(mKeyWord)) {
                    return;
                }
                mAdapter.setKeyWords(mKeyWord);
                mPresenter.setQueryKey(mKeyWord);
            }
        });

        mData = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new OfflineInspectAdapter(mContext, mData);
        mAdapter.setKeyColor(Color.parseColor("#FFE02020"));
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Load more stays off while the list does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reruns the current search on every return to the screen, without a toast when the
        // keyword is empty.
        getKeyData(false);
    }


    @OnClick({R.id.tv_cancel, R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.iv_del:
                cleanAll();
                break;
        }
    }

    private void cleanAll() {
        // Setting empty text triggers the watcher, which clears mKeyWord and hides the delete icon
        // before the list is emptied.
        etSearch.setText("");
        hideSoft();
        mData.clear();
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 网络异常显示
     */
    @Override
    public void onNetError(String message) {
        PromptViewUtil.getInstance().showErrorView(rlRoot, mContext, message,
                new PromptViewUtil.OnPromptViewClickListener() {
                    @Override
                    public void onPromptViewClick() {
                        // Retry uses the current keyword and shows the toast if it is empty.
                        getKeyData();
                    }
                });
    }

    /**
     * 空数据显示
     */
    @Override
    public void onEmptyView() {
        PromptViewUtil.getInstance().showEmptyView(rlRoot, mContext, R.string.empty_str_visit_fit);
    }

    /**
     * 正常显示
     */
    @Override
    public void onContentView() {
        PromptViewUtil.getInstance().showContentView(rlRoot, refreshLayout);
    }

    /**
     * 停止刷新
     */
    @Override
    public void onFinishRefresh() {
        refreshLayout.finishRefresh();
    }

    /**
     * 停止加载
     */
    @Override
    public void onFinishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    /**
     * 刷新数据
     */
    @Override
    public void onRefreshData(List<VisitRptListEntity.ActVisitInfo.VisitRptItem> records) {
        // The presenter's first page replaces the whole list.
        mData.clear();
        mAdapter.notifyDataSetChanged();

        mData.addAll(records);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMoreData(List<VisitRptListEntity.ActVisitInfo.VisitRptItem> records) {
        mData.addAll(records);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshTitleLeftNum(int num) {

    }

    @Override
    public void onRefreshTitleRightNum(int num) {

    }

    @Override
    public void onNoMoreData(String message) {
        showToast(message);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    mPresenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull to refresh behaves like a keyboard search, including the empty-keyword toast.
        getKeyData();
    }



    /**
     * flag controls only the toast. finishRefresh still runs so that a pull-to-refresh spinner
     * stops on empty input.
     */
    private void getKeyData(boolean flag) {
        if (TextUtils.isEmpty(mKeyWord)) {
            refreshLayout.finishRefresh();
            if (flag) {
                Toast.makeText(mContext, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        mPresenter.refresh();
    }

    private void getKeyData() {
        getKeyData(true);
    }
}
