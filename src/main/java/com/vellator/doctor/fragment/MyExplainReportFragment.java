/*
 * Lists the user's finished or unfinished interpretation reports, chosen by a flag fixed at
 * creation. The presenter is built in onCreate; it fetches the list and reports back through
 * successful or failed, driven by the EventBus events this fragment forwards to it. The unfinished
 * list loads as soon as its view is built, while the finished list loads only when requestData is
 * called from outside. Tapping a row opens that report's detail screen.
 */
package com.vellator.doctor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.activity.explain.ExplainReportDetailActivity;
import com.vellator.doctor.adapter.explainReport.MyExplainReportAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.base.BaseRecyclerViewAdapter;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.explainReport.MyExplainReportEntity;
import com.vellator.doctor.iview.explainReport.IMyExplainReportListView;
import com.vellator.doctor.presenter.explainReport.MyExplainReportPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的解读报告
 */
public class MyExplainReportFragment extends BaseFragment implements
        BaseRecyclerViewAdapter.OnItemClickListener,IMyExplainReportListView{

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.hint)
    TextView mHint;
    private MyExplainReportAdapter mAdapter;
    private MyExplainReportPresenter mPresenter;
    /**
     * Fixed at creation from the arguments; it selects the requested state, the adapter's mode,
     * the empty hint and the detail screen's mode.
     */
    private boolean isFinished;
    private static final String ARG_PARAM1="param1";

    public static MyExplainReportFragment newInstance(boolean finished) {
        MyExplainReportFragment fragment = new MyExplainReportFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, finished);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            isFinished=getArguments().getBoolean(ARG_PARAM1);
        }
        // Created in onCreate, before any view exists; the null check in requestData covers calls
        // made before this point.
        mPresenter=new MyExplainReportPresenter(this,this,getActivity());
    }

    /**
     * Every registered instance gets every BaseEvent and passes it to its own presenter, but a
     * myRptRead reply only when it answers this list's state (1 finished, 2 unfinished).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        if ("myRptRead".equals(event.getAction()) && event.getType() != (isFinished ? 1 : 2)) {
            return;
        }
        mPresenter.onEventMainThread(event);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_my_explain_report,container,false);
        ButterKnife.bind(this,view);
        // Registered with the view and unregistered in onDestroyView, so replies only arrive while
        // the list exists.
        EventBus.getDefault().register(this);
        // Pull-to-refresh and automatic load-more are both turned off, so the list changes only
        // through requestData.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mAdapter=new MyExplainReportAdapter(getActivity(),isFinished);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Only the unfinished list requests at once; the finished one waits for an outside call to
        // requestData.
        if(!isFinished){
            requestData();
        }
        return view;
    }
    /**
     * Public so a host can start or repeat the load; the state it passes is the one the event
     * filter expects for this instance.
     */
    public void requestData() {
        if(mPresenter!=null){
            if(isFinished){
                mPresenter.getMyExplainReport(1);//已完成
            }else{
                mPresenter.getMyExplainReport(2);//未完成
            }
        }
    }
    @Override
    public void onItemClick(View view, int position) {
        // Sends the finished flag and the tapped report's id, name, hmoName and rptTime to the
        // detail screen.
        ExplainReportDetailActivity.action2ExplainReportDetailActivity(getActivity(),isFinished,mAdapter.getItem(position).id,mAdapter.getItem(position).name,
                mAdapter.getItem(position).hmoName,mAdapter.getItem(position).rptTime);
    }


    @Override
    public void successful(MyExplainReportEntity entity) {
        // A null or empty list hides the list and shows the hint panel, with a message that
        // matches this state.
        if(entity.data==null||entity.data.size()==0){
            layout.setVisibility(View.VISIBLE);
            mSmartRefreshLayout.setVisibility(View.INVISIBLE);
            if(isFinished){
                mHint.setText("您暂时没有已完成的解读报告哦~");
            }else{
                mHint.setText("您暂时没有未完成的解读报告哦~");
            }
            return;
        }
        // With data, the hint panel is hidden and the adapter's contents are replaced by the new
        // list.
        layout.setVisibility(View.INVISIBLE);
        mSmartRefreshLayout.setVisibility(View.VISIBLE);
        mAdapter.refresh(entity.data);
    }

    @Override
    public void failed(String message) {
        // A failure only shows the message; whichever list or hint was visible before stays as it
        // was.
        showToast(message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
