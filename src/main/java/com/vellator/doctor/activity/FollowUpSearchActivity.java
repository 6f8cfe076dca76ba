/*
 * Searches follow-up records by keyword and shows the matches in a pull-to-refresh list whose rows
 * highlight the typed keyword. Typing only updates the keyword and the highlight; a search runs
 * when the keyboard action fires, when the list is pulled down or when the error view's retry is
 * tapped, and each of these goes through getKeyData, which hands the key to FollowUpListPresenter
 * and asks it to refresh. The presenter answers through the IFollowUpListView callbacks, which
 * replace or extend mData and switch between content, empty and error views. Tapping a row opens
 * the detail screen for finished records or FollowUpExecuteActivity otherwise, and a successful
 * execution refreshes the results on return.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.base.util.DensityUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.adapter.FollowUpAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.followup.FollowUpInfo;
import com.vellator.doctor.entity.followup.FollowUpRecord;
import com.vellator.doctor.iview.IFollowUpListView;
import com.vellator.doctor.presenter.FollowUpListPresenter;
import com.vellator.doctor.util.PromptViewUtil;
import com.vellator.doctor.view.CommonItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FollowUpSearchActivity extends BaseActivity implements IFollowUpListView, OnRefreshLoadMoreListener {

    /**
     * Fixed status value the presenter is built with; unlike the list screen's pages 2 to 4,
     * searches here always use 1.
     */
    private static final int mStatus = 1;

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.feedback_lv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_root)
    ViewGroup rlRoot;

    private FollowUpListPresenter mPresenter;
    private Context mContext;
    private List<FollowUpRecord> mData;
    private FollowUpAdapter mAdapter;
    /**
     * Current text of the search box, updated on every edit; getKeyData refuses to search while it
     * is null or empty.
     */
    private String mKeyWord;

    public static void action2(Context context) {
        context.startActivity(new Intent(context, FollowUpSearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_follow_up_search);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // 按可用宽度计算提示文字大小，使提示文字占满一行
        String hit = getString(R.string.hint_search_follow_up);
        int iconSize = DensityUtil.dip2px(this, 115.0F);
        // 屏幕宽度
        int screenWidth = DensityUtil.getScreenWidth(this);
        // 密度
        float density = getResources().getDisplayMetrics().density;
        // Pixels per character are computed with integer division and then turned into dp for
        // AbsoluteSizeSpan with dip set to true. On a 1080 px screen at density 3, if dip2px gives
        // 345 px and the hint has 15 characters, (1080 - 345) / 15 = 49 px, and 49 / 3 cast to int
        // gives 16 dp.
        int textSize = (int) ((screenWidth - iconSize)/ hit.length() / density);
        SpannableString ss = new SpannableString(hit);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(textSize, true);
        ss.setSpan(span, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etSearch.setHint(ss);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Every editor action, whatever its actionId, runs the search and hides the keyboard;
        // returning false leaves the event unconsumed.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 4.输入法搜索响应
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
                // 1.获取输入内容
                mKeyWord = s.toString();
                // The clear icon is shown only while there is text.
                ivDel.setVisibility(TextUtils.isEmpty(mKeyWord) ? View.GONE : View.VISIBLE);
                // 2.检测输入内容
                if (TextUtils.isEmpty(mKeyWord)) {
                    // An empty box leaves the adapter's highlight keyword as it was and does not
                    // clear the results; clearing them is done by cleanAll.
                    return ;
                }
                // 3.设置关键词
                mAdapter.setKeyWords(mKeyWord);
            }
        });

        mData = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new CommonItemDecoration(mContext));
        // The adapter is built over mData; the presenter callbacks below change mData and then
        // notify the adapter.
        mAdapter = new FollowUpAdapter(mContext, mData);
        mAdapter.setOnItemClick(new FollowUpAdapter.OnItemClick() {
            @Override
            public void onItemClick(int position, FollowUpRecord record) {
                // 4已随访  其他执行随访
                if(record.recordStatus == 4){
                    FollowUpDetailActivity.action2(mContext, record);
                } else {
                    // Started from this activity for a result, so a successful save returns
                    // RESULT_OK to onActivityResult below.
                    FollowUpExecuteActivity.action2(FollowUpSearchActivity.this, record);
                }
            }
        });
        mAdapter.setKeyColor(Color.parseColor("#FFE02020"));
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false); // 内容不满一页时不允许加载更多

        mPresenter = new FollowUpListPresenter(this, this, mStatus);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that ends with RESULT_OK, such as a follow-up saved in
        // FollowUpExecuteActivity, refreshes with the key the presenter already holds rather than
        // the box's current text.
        if (RESULT_OK == resultCode){
            mPresenter.refresh(); // 刷新列表
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        mPresenter.onEventMainThread(event);
    }

    @OnClick({R.id.tv_cancel, R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel: // 取消
                finish();
                break;
            case R.id.iv_del: // 清空
                cleanAll();
                break;
        }
    }

    /**
     * Clears the shown list, but the presenter still holds the last query key until the next
     * search.
     */
    private void cleanAll() {
        mKeyWord = "";
        etSearch.setText("");
        hideSoft();
        mData.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNetError(String msg) {
        // Retry reruns getKeyData, so it uses the current box text, and if the box is empty it
        // shows a toast instead of searching.
        PromptViewUtil.getInstance().showErrorView(rlRoot, mContext, msg, new PromptViewUtil.OnPromptViewClickListener() {
            @Override
            public void onPromptViewClick() {
                getKeyData();
            }
        });
    }

    @Override
    public void onEmptyView() {
        PromptViewUtil.getInstance().showEmptyView(rlRoot, mContext, R.string.empty_str_follow_up_fit);
    }

    /**
     * Tab counts have no place on this screen, so this callback does nothing.
     */
    @Override
    public void onRefreshTitleNum(List<FollowUpInfo> infos) {

    }

    @Override
    public void onContentView() {
        PromptViewUtil.getInstance().showContentView(rlRoot, refreshLayout);
    }

    @Override
    public void onFinishRefresh() {
        refreshLayout.finishRefresh();
    }

    @Override
    public void onFinishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefreshData(List<FollowUpRecord> data) {
        // A refresh replaces the whole list: the old rows are removed and the adapter notified
        // before the new page is added.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreData(List<FollowUpRecord> data) {
        // Pages from loadMore are appended after the rows already shown.
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNoMoreData(String msg) {
        showToast(msg);
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Loading more does not reread the box; it continues the presenter's stored query.
        mPresenter.loadMore();

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh goes through the same keyword check as the keyboard search.
        getKeyData();
    }

    private void getKeyData() {
        if(TextUtils.isEmpty(mKeyWord)){
            // No request is made on this path, so no presenter callback will stop the spinner; the
            // spinner started by a pull is stopped here directly.
            refreshLayout.finishRefresh();
            Toast.makeText(mContext, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The presenter keeps the searched key, so loading more pages the results shown.
        mPresenter.setQueryKey(mKeyWord);
        mPresenter.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the presenter receives no events after the
        // screen is gone.
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected String getBaiduCountPageName() {
        return "搜索随访任务";
    }
}
