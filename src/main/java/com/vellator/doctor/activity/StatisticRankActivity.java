/*
 * Shows one of two 30-day leaderboards, chosen by the integer type extra: 2 selects the doctor
 * rating board and any other value selects the work-group reply share board. onCreate fills the
 * header and list from the RankInfo passed in the Intent, then asks StatisticInfoListPresenter for
 * page 1. Replies come back through responseStatisticSuccess or responseStatisticFail, which
 * replace or append rows depending on isRequestMore. pageNo, pageCount and isRequestMore are
 * shared by the footer button, the event handler and these callbacks, and endRequest resets the
 * footer text and the flag after each reply.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.StatisticInfoAdapter;
import com.vellator.doctor.base.BaseFragmentActivity;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.OperateFinishEvent;
import com.vellator.doctor.entity.StatisticInfoListEntity;
import com.vellator.doctor.iview.IStatisticInfoList;
import com.vellator.doctor.presenter.StatisticInfoListPresenter;
import com.vellator.doctor.util.StringUtil;
import com.githang.statusbar.StatusBarCompat;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 好评率及咨询回复占比排行榜界面
 */
public class StatisticRankActivity extends BaseFragmentActivity implements View.OnClickListener,IStatisticInfoList {

    @BindView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @BindView(R.id.text_title_center)
    TextView textTitleCenter;
    @BindView(R.id.lv_content_rank)
    ListView lv_content;
    @BindView(R.id.iv_header_img)
    ImageView iv_header_img;
    @BindView(R.id.tv_champion_title)
    TextView tv_champion_title;
    @BindView(R.id.tv_champion_docName)
    TextView tv_champion_docName;
    @BindView(R.id.tv_rank_days_tips)
    TextView tv_rank_days_tips;
    @BindView(R.id.tv_chenghao)
    TextView tv_chenghao;
    @BindView(R.id.tv_none_title)
    TextView tv_none_title;
    @BindView(R.id.tv_none_wait)
    TextView tv_none_wait;
    private StatisticInfoAdapter statisticInfoAdapter;
    private Context context;
    private StatisticInfoListPresenter statisticInfoListPresenter;
    private View tail;
    /**
     * Champion label for the header. Once non-null it is never recomputed, so later pages cannot
     * change it.
     */
    private String championName = null;
    private Button tailMoreBtn = null;
    /**
     * 1-based page last requested. The footer button raises it, and a failed load-more lowers it
     * again.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * Page limit used before the first reply arrives. Each successful reply overwrites it with the
     * server's pageCount.
     */
    private int pageCount = 5;
    private int type;
    /**
     * True while a load-more request is outstanding, so its reply is appended rather than
     * replacing the list.
     */
    private boolean isRequestMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistic_rank);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // Status bar tinting only runs above API level 19.
        if (Build.VERSION.SDK_INT > 19) {
            StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white), true);
        }
        context = this;
        // Starts empty; rows come from the Intent's RankInfo or from the first server reply.
        statisticInfoAdapter = new StatisticInfoAdapter(context, new ArrayList<StatisticInfoListEntity.StatisticInfoListData.RankInfo.Record>());
        lv_content.setAdapter(statisticInfoAdapter);
        tail = View.inflate(context, R.layout.view_statistic_rank_footer, null);
        tail.setVisibility(View.VISIBLE);
        tail.setOnClickListener(this);
        tailMoreBtn = (Button)tail.findViewById(R.id.btn_st_rank_more);
        tailMoreBtn.setOnClickListener(this);
        // The footer holds the load-more button, whose text also serves as the loading and
        // end-of-list indicator.
        lv_content.addFooterView(tail);
        btnTitleLeft.setOnClickListener(this);
        statisticInfoListPresenter = new StatisticInfoListPresenter(context,this,this);
        Intent intent = getIntent();
        // A missing type extra defaults to 2, the rating board.
        type = intent.getIntExtra("type", 2);
        championName = intent.getStringExtra("championName");
        StatisticInfoListEntity.StatisticInfoListData.RankInfo rankInfo = null;
        if(intent.getSerializableExtra("rankInfo")!=null){
            rankInfo = (StatisticInfoListEntity.StatisticInfoListData.RankInfo)intent.getSerializableExtra("rankInfo");
        }
        textTitleCenter.setText(type == 2 ? "医生好评率排行榜" : "工作组咨询回复占比排行榜");
        tv_rank_days_tips.setText(type == 2 ? "榜单仅统计最近 30天 的用户评价数据" : "榜单仅统计最近 30天 的医生工作组回复数据");
        isRequestMore=false;
        updateHeader(rankInfo);
        // Rows passed in are shown at once so the list is not blank while page 1 loads; the
        // boolean tells the adapter whether this is the rating board.
        if(rankInfo!=null&&rankInfo.records!=null&&rankInfo.records.size()>0) {
            statisticInfoAdapter.refresh(rankInfo.records, type == 2 ? true : false);
        }
        statisticInfoListPresenter.requestStatisticInfoList(pageNo,pageSize,type);
    }

    @Override
    protected String getBaiduCountPageName() {
        return type == 2 ? "好评率排行页面" : "咨询回复占比排行页面";
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEventMainThread(BaseEvent event) {
        // A no_token event closes the screen without passing the event on to the presenter.
        if(event.getAction().equals("no_token")){

            finish();
            return;
        }
        if(event.getAction().equals("consult_foreground")){//进入前台
            // Reloads from page 1 as a replacement, not an append, so paging restarts from the
            // first page.
            pageNo=1;
            isRequestMore=false;
            statisticInfoListPresenter.requestStatisticInfoList(pageNo,pageSize,type);
            return;
        }
        // Every other action is handed to the presenter.
        statisticInfoListPresenter.onEventMainThread(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * rankInfo travels as a Serializable extra and may be null, in which case the placeholder
     * header shows until a reply brings records.
     */
    public static void action2statisticRankActivity(Context context,int type,String championName, StatisticInfoListEntity.StatisticInfoListData.RankInfo rankInfo) {
        Intent intent = new Intent(context, StatisticRankActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("championName",championName);
        intent.putExtra("rankInfo", rankInfo);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_title_left:
                // Clears the adapter's rows before closing.
                statisticInfoAdapter.clearData();
                finish();
                break;
            case R.id.btn_st_rank_more:
                tailMoreBtn = (Button)v;
                // Example: with pageCount 5 and pageNo 4, a tap raises pageNo to 5 and requests
                // that page. At pageNo 5, the tap only shows a toast.
                if(pageNo<pageCount){
                    tailMoreBtn.setText("加载中...");
                    pageNo+=1;
                    isRequestMore=true;
                    statisticInfoListPresenter.requestStatisticInfoList(pageNo,pageSize,type);
                }else{
                    showToast("全在这了，没有更多了~");
                }
                break;
        }
    }

    /**
     * Switches the header to the placeholder state for the board kind, hiding the champion name,
     * title and 称号 views.
     */
    private void showNoneHeader(boolean isGood){
        if(isGood) {
            iv_header_img.setImageResource(R.drawable.statistic_rank_good);
            tv_none_title.setText("“最满意医生”称号虚位以待");
        }else{
            iv_header_img.setImageResource(R.drawable.statistic_rank_reply);
            tv_none_title.setText("“最勤快医生”称号虚位以待");
        }
        tv_champion_docName.setVisibility(View.GONE);
        tv_champion_title.setVisibility(View.GONE);
        tv_none_title.setVisibility(View.VISIBLE);
        tv_none_wait.setVisibility(View.VISIBLE);
        tv_chenghao.setVisibility(View.GONE);

    }

    /**
     * 更新冠军信息
     */
    private void updateHeader(StatisticInfoListEntity.StatisticInfoListData.RankInfo rankInfo){
        boolean isGood = type==2?true:false;
        if(rankInfo==null||rankInfo.records == null||rankInfo.records.size()==0){
            showNoneHeader(isGood);
            return;
        }
        // Derives the champion only if none came from the Intent. The first record wins when it
        // has rankIndex 1 and dataStatus 1, showing 我 if belongTo is 1 and its name otherwise. If
        // it fails that test, the second record is tried under the same test, without the belongTo
        // case. No other records are checked.
        if(championName==null) {
            StatisticInfoListEntity.StatisticInfoListData.RankInfo.Record championRecord = rankInfo.records.get(0);
            StatisticInfoListEntity.StatisticInfoListData.RankInfo.Record secondRecord = null;
            if(rankInfo.records.size()>1){
                secondRecord = rankInfo.records.get(1);
            }
            if (championRecord.rankIndex == 1&&championRecord.dataStatus==1) {
                if (championRecord.belongTo == 1) {
                    championName = "我";
                } else {
                    championName = championRecord.name;
                }
            }else if(secondRecord!=null&&secondRecord.rankIndex == 1&&secondRecord.dataStatus==1){
                championName = secondRecord.name;
            }
        }
        // If StringUtil.isEmpty reports championName empty, including when no record qualified
        // above, the placeholder header is shown instead.
        if(StringUtil.isEmpty(championName, true)){
            showNoneHeader(isGood);
            return;
        }
        if(isGood) {
            iv_header_img.setImageResource(R.drawable.statistic_rank_good_champion);
            tv_champion_title.setText("最满意医生");
        }else{
            iv_header_img.setImageResource(R.drawable.statistic_rank_reply_champion);
            tv_champion_title.setText("最勤快医生组");
        }
        tv_champion_docName.setText(championName+"获得");
        tv_champion_title.setVisibility(View.VISIBLE);
        tv_champion_docName.setVisibility(View.VISIBLE);
        tv_none_title.setVisibility(View.GONE);
        tv_none_wait.setVisibility(View.GONE);
        tv_chenghao.setVisibility(View.VISIBLE);
    }

    @Override
    public void responseStatisticSuccess(StatisticInfoListEntity statisticInfoListEntity,int rankType) {
        // The statistics tab asks for both boards with the same command; the other board's reply is not this list.
        if (rankType != type) {
            return;
        }
        // A null entity or data, or a null or empty rankInfo list, counts as no data. The footer
        // says so, and the load-more flag is cleared here rather than through endRequest.
        if(statisticInfoListEntity==null||statisticInfoListEntity.data==null
                ||statisticInfoListEntity.data.rankInfo==null||statisticInfoListEntity.data.rankInfo.size()==0){
            showEmpty();
            tailMoreBtn.setText("暂无数据");
            isRequestMore=false;
            return;
        }
        // Only the first RankInfo of the reply is used.
        StatisticInfoListEntity.StatisticInfoListData.RankInfo rankInfo = statisticInfoListEntity.data.rankInfo.get(0);
        pageCount = rankInfo.pageCount;
        if(isRequestMore){
            statisticInfoAdapter.add(rankInfo.records);
        }else{
            statisticInfoAdapter.refresh(rankInfo.records,rankType == 2?true:false);
        }
        // The header is refreshed on each page, but a champion already found stays as it is.
        updateHeader(rankInfo);
        endRequest();
    }

    @Override
    public void responseStatisticFail(int code) {
        // A failed load-more returns pageNo to the last page that arrived, so the next tap asks
        // for the same page again.
        if(isRequestMore){
            pageNo-=1;
        }
        endRequest();
    }

    private void endRequest(){
        // Example: after page 5 of 5 arrives, the footer shows the end-of-list text; after page 2
        // of 5, it offers more again.
        if(pageNo>=pageCount){//加载完了
            tailMoreBtn.setText("我是有底线的");
        }else {
            tailMoreBtn.setText("加载更多");
        }
        isRequestMore=false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(OperateFinishEvent event) {
    }
}
