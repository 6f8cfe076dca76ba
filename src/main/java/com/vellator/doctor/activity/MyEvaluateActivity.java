/*
 * Shows a paged list of evaluations with pull-to-refresh and load-more. The refresh layout drives
 * paging: onRefresh resets pageNo to 1 and onLoadMore advances it, then each asks
 * MyEvaluatePresenter for pageSize items. The presenter answers through the IMyEvaluate callbacks
 * onEvaluationListSuccess or onEvaluationListFail. pageNo, recordCount and the accumulated
 * evaluationList together decide whether a page replaces or extends the list, and whether more
 * pages remain. EventBus events are passed to the presenter between register in onCreate and
 * unregister in onDestroy.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.util.KLog;
import com.vellator.doctor.R;
import com.vellator.doctor.adapter.MyEvaluateAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.evaluate.EvaluationListEntity;
import com.vellator.doctor.iview.IMyEvaluate;
import com.vellator.doctor.presenter.MyEvaluatePresenter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文 件 描 述：我的评价
 */

public class MyEvaluateActivity extends BaseActivity implements View.OnClickListener, IMyEvaluate, OnRefreshLoadMoreListener {
    private MyEvaluateActivity context;
    private TextView textTitleCenter, btnTitleLeft;
    private RecyclerView rvEvulate;
    private MyEvaluateAdapter myEvaluateAdapter;
    private SmartRefreshLayout srl;
    private MyEvaluatePresenter presenter;
    /**
     * Items loaded so far. It is null before the first successful load and after an empty first
     * page, and onLoadMore treats null as nothing more to load.
     */
    private List<EvaluationListEntity.EvaluationList.Evaluation> evaluationList;
    /**
     * One-based index of the page last requested; onLoadMore raises it before requesting and
     * onEvaluationListFail rolls it back.
     */
    int pageNo=1;
    int pageSize=10;
    /**
     * Total reported by the latest response; load-more stops once evaluationList holds this many
     * items.
     */
    private int recordCount;
    private int pageCount;
    private LinearLayout llnoevaluate,llcontent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_evaluate);
        EventBus.getDefault().register(this);
        context = this;
        presenter = new MyEvaluatePresenter(this, this, this);
        initView();
        // Set in onCreate so the listener is already in place when onResume starts the first
        // automatic refresh.
        srl.setOnRefreshLoadMoreListener(this);
        initAdapter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground triggers a refresh after a 500 ms delay, so the list
        // reloads from page 1 through onRefresh.
        srl.autoRefresh(500);
    }

    private void initAdapter() {
        myEvaluateAdapter = new MyEvaluateAdapter(MyEvaluateActivity.this);
        rvEvulate.setLayoutManager(new LinearLayoutManager(this));
        rvEvulate.setAdapter(myEvaluateAdapter);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // Logs the event as JSON before the presenter handles it.
        KLog.a(new Gson().toJson(event));
        presenter.onEventMainThread(event);
    }


    private void initView() {
        srl = findViewById(R.id.srl_refresh);
        textTitleCenter = findViewById(R.id.text_title_center);
        btnTitleLeft = findViewById(R.id.btn_title_left);
        rvEvulate = findViewById(R.id.rv_evulate);
        llnoevaluate = findViewById(R.id.ll_no_evaluate);
        llcontent = findViewById(R.id.ll_content);

        textTitleCenter.setText("我的评价");
        btnTitleLeft.setOnClickListener(this);
    }

    public static void action2MyEvaluate(Context context) {
        Intent intent=new Intent(context,MyEvaluateActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_title_left) {
            finish();
        }
    }


    @Override
    public void onEvaluationListSuccess(EvaluationListEntity.EvaluationList result) {
        // Page 1 replaces the list, or switches to the empty-state layout when it has no items;
        // later pages extend it. With pageSize 10 and recordCount 23, pages 1 to 3 bring the list
        // to 10, 20 and 23 items, and the next load-more sees 23 equal to recordCount and stops.
        KLog.a("date——"+new Gson().toJson(result));
        recordCount = result.getRecordCount();
        pageCount = result.getPageCount();
        if (pageNo==1) {
            if (result.getItems().size()>0){
                evaluationList = result.getItems();
                myEvaluateAdapter.refresh(evaluationList);
                llnoevaluate.setVisibility(View.GONE);
                llcontent.setVisibility(View.VISIBLE);
            }else {
                evaluationList = null;
                llnoevaluate.setVisibility(View.VISIBLE);
                llcontent.setVisibility(View.GONE);
            }
            // Ends the indicator started by the refresh gesture or autoRefresh.
            srl.finishRefresh();
        }else {
            evaluationList.addAll(result.getItems());
            myEvaluateAdapter.add(evaluationList);
            // Ends the load-more indicator started by onLoadMore.
            srl.finishLoadMore();
        }

        myEvaluateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onEvaluationListFail() {
        // Undoes only the increment made by onLoadMore; after a failed refresh pageNo is already 1
        // and stays there.
        if (pageNo > 1) {
            pageNo--;
        }
    }

    @Override
    protected String getBaiduCountPageName() {
        return "我的评价";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before the check below, so the new value is the page requested from the
        // presenter.
        pageNo++;
        // With no list yet, or with every record already loaded, no request is sent and the
        // indicator closes after 300 ms.
        if (evaluationList == null || evaluationList.size()==recordCount){
            showToast("没有更多数据了");
            refreshLayout.finishLoadMore(300);
        }else {
            presenter.getEvaluationList(pageSize,pageNo);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Back at page 1, onEvaluationListSuccess takes its replace branch instead of appending.
        pageNo=1;
        presenter.getEvaluationList(pageSize,pageNo);
    }
}
