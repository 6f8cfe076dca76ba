/*
 * Searches evaluation records by keyword and pages the results into a RecyclerView inside a
 * pull-to-refresh layout. Typed text is copied into the adapter and into InspectedEvaListPresenter
 * as its query. A search key, a pull-down or an error retry calls getKeyData, which asks the
 * presenter to refresh only when a keyword is present. The presenter answers through the
 * IInspectedEvaListView callbacks, which replace or append rows, stop the refresh indicators and
 * switch between content, empty and error views over the root layout, while load-more goes
 * straight to the presenter.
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
import com.vellator.doctor.adapter.InspectedEvaAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.Inspect.InspectedEvaRecords;
import com.vellator.doctor.iview.IInspectedEvaListView;
import com.vellator.doctor.presenter.InspectedEvaListPresenter;
import com.vellator.doctor.util.PromptViewUtil;
import com.vellator.doctor.view.CommonItemDecoration;
import com.githang.statusbar.StatusBarCompat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class InspectedEvaSearchActivity extends BaseActivity implements OnRefreshLoadMoreListener, IInspectedEvaListView {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_del)
    ImageView ivDel;
    @BindView(R.id.feedback_lv)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    private Context mContext;
    private InspectedEvaListPresenter mPresenter;
    private InspectedEvaAdapter mAdapter;
    /**
     * The same list instance is given to the adapter, so it is only changed in place and never
     * reassigned.
     */
    private ArrayList<InspectedEvaRecords> mData;
    private String mKeyWord;
    private static final int mStatus = 1;

    public static void action2(Context context) {
        Intent in = new Intent(context, InspectedEvaSearchActivity.class);
        context.startActivity(in);
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        // Bus events are handled by the presenter rather than by the activity.
        mPresenter.onEventMainThread(bean);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "检后评估搜索";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(R.layout.activity_inspected_eva_search);
        ButterKnife.bind(this);
        registerEventBus();

        if (Build.VERSION.SDK_INT > 19) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        }

        initView();
    }

    private void initView() {
        etSearch.setHint(getString(R.string.hint_search_inspect_eva));
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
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
                // The delete icon shows only while there is text. Empty text stops here, so the
                // adapter and presenter keep the previous keyword, but getKeyData refuses to
                // search while mKeyWord is empty.
                mKeyWord = s.toString();
                ivDel.setVisibility(TextUtils.isEmpty(mKeyWord) ? View.GONE : View.VISIBLE);

                if (TextUtils.isEmpty(mKeyWord)) {
                    return;
                }
                mAdapter.setKeyWords(mKeyWord);
                mPresenter.setQueryKey(mKeyWord);
            }
        });
        mData = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new CommonItemDecoration(mContext));
        mAdapter = new InspectedEvaAdapter(mContext, mData);
        mAdapter.setKeyColor(Color.parseColor("#FFE02020"));
        recyclerView.setAdapter(mAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more is not triggered while the results are too few to fill the list.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        // Created last, once the adapter and list exist, with the fixed status 1.
        mPresenter = new InspectedEvaListPresenter(this, this, mStatus);
    }

    @OnClick({R.id.iv_del, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_del: //删除按钮
                cleanAll();
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    private void cleanAll() {
        // Setting empty text fires afterTextChanged, which empties mKeyWord and hides the delete
        // icon before the rows are cleared.
        etSearch.setText("");
        hideSoft();
        mData.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNetError(String errorMsg) {
        PromptViewUtil.getInstance().showErrorView(rlRoot, mContext, errorMsg, new PromptViewUtil.OnPromptViewClickListener() {
            @Override
            public void onPromptViewClick() {
                // The error view's retry repeats the search for the current keyword.
                getKeyData();
            }
        });
    }

    @Override
    public void onEmptyView() {
        PromptViewUtil.getInstance().showEmptyView(rlRoot, mContext, R.string.empty_str_inspect_eva_fit);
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
    public void onRefreshData(List<InspectedEvaRecords> list) {
        // Replaces every row with the presenter's list; the entries are copied into mData, the
        // list the adapter holds.
        mData.clear();
        mAdapter.notifyDataSetChanged();
        mData.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreData(List<InspectedEvaRecords> list) {
        // Appends the next page after the existing rows.
        mData.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Tab counts and the input URL have no use on this screen, so these callbacks are left empty.
     */
    @Override
    public void onRefreshTitleNum(int type1, int type2, int type3) {

    }

    @Override
    public void onNoMoreData(String msg) {
        showToast(msg);
    }

    @Override
    public void setInputEvaluationUrl(String url) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getKeyData();
    }

    private void getKeyData() {
        // With no keyword, the refresh indicator is stopped at once and a toast asks for input, so
        // a pull-down on an empty field ends immediately.
        if (TextUtils.isEmpty(mKeyWord)) {
            refreshLayout.finishRefresh();
            Toast.makeText(mContext, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }

        mPresenter.refresh();
    }
}
