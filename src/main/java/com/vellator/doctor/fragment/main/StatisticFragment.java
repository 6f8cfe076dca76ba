/*
 * Fills a main-screen tab with two short leaderboards and opens the full board on tap.
 * onCreateView binds the views, draws both boards empty and starts a chain. loadData asks for the
 * good-rating board, and next() asks for the reply board only once the first answer or failure has
 * come in. waitingType names the board expected, and both callbacks drop anything else. Answers
 * reach the fragment through StatisticInfoListPresenter, which it feeds from its own EventBus
 * subscription. showBoard caches each board so openRank can hand it to StatisticRankActivity
 * without a new request.
 */
package com.vellator.doctor.fragment.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellator.doctor.Constants;
import com.vellator.doctor.R;
import com.vellator.doctor.UrlParameters;
import com.vellator.doctor.activity.StatisticRankActivity;
import com.vellator.doctor.adapter.StatisticInfoAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.StatisticInfoListEntity;
import com.vellator.doctor.iview.IStatisticInfoList;
import com.vellator.doctor.presenter.StatisticInfoListPresenter;
import com.vellator.doctor.view.NoSlideListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页第四个页签"统计"：医生好评率排行榜（type 2）和工作组咨询回复占比排行榜（type 3）各显示冠军和
 * 前几名，点击进入完整榜单 StatisticRankActivity。
 * The two boards are asked for one after the other, because one logic object carries the type of
 * a single request at a time.
 */
public class StatisticFragment extends BaseFragment implements IStatisticInfoList {

    /**
     * These are the rankType values sent with each request and compared against waitingType;
     * next() uses 0 as the idle marker, so neither type may be 0.
     */
    private static final int TYPE_GOOD = 2;
    private static final int TYPE_REPLY = 3;
    /**
     * Each board asks for page 1 with this many records; only TOP_COUNT are drawn here, but the
     * whole list goes on to the rank screen through openRank.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * 页签上每个榜单显示的名次数
     */
    private static final int TOP_COUNT = 3;

    /**
     * These are set by StatisticFragment_ViewBinding when ButterKnife.bind runs in onCreateView,
     * so they are null before that call.
     */
    @BindView(R.id.iv_good_header)
    ImageView ivGoodHeader;
    @BindView(R.id.tv_good_champion)
    TextView tvGoodChampion;
    @BindView(R.id.lv_good_rank)
    NoSlideListView lvGoodRank;
    @BindView(R.id.iv_reply_header)
    ImageView ivReplyHeader;
    @BindView(R.id.tv_reply_champion)
    TextView tvReplyChampion;
    @BindView(R.id.lv_reply_rank)
    NoSlideListView lvReplyRank;

    private StatisticInfoListPresenter statisticInfoListPresenter;
    private StatisticInfoAdapter goodAdapter;
    private StatisticInfoAdapter replyAdapter;

    /**
     * These hold the last board drawn and its champion, and stay null until an answer with records
     * arrives; a failed request leaves the previous values in place.
     */
    private StatisticInfoListEntity.StatisticInfoListData.RankInfo goodRankInfo;
    private StatisticInfoListEntity.StatisticInfoListData.RankInfo replyRankInfo;
    private String goodChampionName;
    private String replyChampionName;

    /**
     * The board this tab is waiting for, or 0. Replies to the rank screen's own requests (same
     * command, other pages) arrive here too and are left alone.
     */
    private int waitingType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_statistic, container, false);
        ButterKnife.bind(this, view);
        // Registered before the first request, so the presenter's answer, which comes in as an
        // EventBus event, is not missed.
        EventBus.getDefault().register(this);
        // Adapters start empty; showBoard later hands each one a new list of at most TOP_COUNT
        // records.
        goodAdapter = new StatisticInfoAdapter(context, new ArrayList<StatisticInfoListEntity.StatisticInfoListData.RankInfo.Record>());
        lvGoodRank.setAdapter(goodAdapter);
        replyAdapter = new StatisticInfoAdapter(context, new ArrayList<StatisticInfoListEntity.StatisticInfoListData.RankInfo.Record>());
        lvReplyRank.setAdapter(replyAdapter);
        // The rows take the taps inside a board, so they open the full board too.
        lvGoodRank.setOnItemClickListener((parent, v, position, id) -> openRank(TYPE_GOOD));
        lvReplyRank.setOnItemClickListener((parent, v, position, id) -> openRank(TYPE_REPLY));
        // The presenter's results come back to this fragment through responseStatisticSuccess and
        // responseStatisticFail.
        statisticInfoListPresenter = new StatisticInfoListPresenter(context, this, this);
        // Drawing both boards with null first shows the default header images and waiting texts
        // until the answers arrive.
        showBoard(TYPE_GOOD, null);
        showBoard(TYPE_REPLY, null);
        loadData();
        return view;
    }

    /**
     * 先取好评率榜，回复后再取回复占比榜
     */
    private void loadData() {
        // Set before the request so that its answer is accepted. A foreground event calls this
        // again and restarts even a chain still waiting for the reply board: waitingType goes back
        // to 2, and the late type 3 answer is then dropped.
        waitingType = TYPE_GOOD;
        statisticInfoListPresenter.requestStatisticInfoList(1, PAGE_SIZE, TYPE_GOOD);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        // Every foreground event reloads both boards from the start.
        if (Constants.ACTION_ON_STATISTIC_FOREGROUND.equals(event.getAction())) {
            loadData();
            return;
        }
        // The presenter's error branch takes any failed command. This tab lives as long as the
        // main screen, so only its own command is passed on.
        if (UrlParameters.STATISTIC_INFO_LIST_CMD.equals(event.getAction())) {
            statisticInfoListPresenter.onEventMainThread(event);
        }
    }

    @Override
    public void responseStatisticSuccess(StatisticInfoListEntity statisticInfoListEntity, int rankType) {
        // For example, right after loadData waitingType is 2, so an answer for type 3 returns here
        // without touching either board.
        if (rankType != waitingType) {
            return;
        }
        StatisticInfoListEntity.StatisticInfoListData.RankInfo rankInfo = null;
        // Only the first rankInfo entry is used, as on the rank screen.
        if (statisticInfoListEntity.data != null && statisticInfoListEntity.data.rankInfo != null
                && statisticInfoListEntity.data.rankInfo.size() > 0) {
            // An answer with no data or an empty rankInfo list still reaches showBoard as null,
            // which resets that board to its waiting text.
            rankInfo = statisticInfoListEntity.data.rankInfo.get(0);
        }
        showBoard(rankType, rankInfo);
        // Called after drawing, so the reply request follows a handled good-rating answer.
        next(rankType);
    }

    @Override
    public void responseStatisticFail(int rankType) {
        if (rankType != waitingType) {
            return;
        }
        // A failed board keeps what it showed; the other board is still asked for.
        next(rankType);
    }

    /**
     * Advances the chain one step. After the good board it sends the reply request; after any
     * other type it sets 0, so later answers are ignored until loadData runs again.
     */
    private void next(int rankType) {
        if (rankType == TYPE_GOOD) {
            waitingType = TYPE_REPLY;
            statisticInfoListPresenter.requestStatisticInfoList(1, PAGE_SIZE, TYPE_REPLY);
        } else {
            waitingType = 0;
        }
    }

    /**
     * Fills one board: header image and champion line, and the first TOP_COUNT records. A null
     * rankInfo shows the board with no champion and no rows.
     */
    private void showBoard(int type, StatisticInfoListEntity.StatisticInfoListData.RankInfo rankInfo) {
        boolean isGood = type == TYPE_GOOD;
        String championName = getChampionName(rankInfo);
        ArrayList<StatisticInfoListEntity.StatisticInfoListData.RankInfo.Record> top = new ArrayList<>();
        if (rankInfo != null && rankInfo.records != null) {
            // Copies at most TOP_COUNT records in order: 5 records give the first 3, 2 records
            // give both, and null or empty records give an empty list.
            for (int i = 0; i < rankInfo.records.size() && i < TOP_COUNT; i++) {
                top.add(rankInfo.records.get(i));
            }
        }
        if (isGood) {
            // Cached for openRank together with the full record list, so the rank screen can show
            // every record already fetched.
            goodRankInfo = rankInfo;
            goodChampionName = championName;
            if (championName == null) {
                ivGoodHeader.setImageResource(R.drawable.statistic_rank_good);
                tvGoodChampion.setText("“最满意医生”称号虚位以待");
            } else {
                ivGoodHeader.setImageResource(R.drawable.statistic_rank_good_champion);
                tvGoodChampion.setText(championName + "获得“最满意医生”称号");
            }
            goodAdapter.refresh(top, true);
        } else {
            replyRankInfo = rankInfo;
            replyChampionName = championName;
            if (championName == null) {
                ivReplyHeader.setImageResource(R.drawable.statistic_rank_reply);
                tvReplyChampion.setText("“最勤快医生”称号虚位以待");
            } else {
                ivReplyHeader.setImageResource(R.drawable.statistic_rank_reply_champion);
                tvReplyChampion.setText(championName + "获得“最勤快医生组”称号");
            }
            replyAdapter.refresh(top, false);
        }
    }

    /**
     * The champion is the first of the first two records with rankIndex 1 and dataStatus 1, the
     * same rule as the rank screen; the doctor's own first place reads "我". null when there is
     * none.
     */
    private String getChampionName(StatisticInfoListEntity.StatisticInfoListData.RankInfo rankInfo) {
        // Worked case: for records [{rankIndex 1, dataStatus 0}, {rankIndex 1, dataStatus 1, name
        // N}] the first is skipped and N is returned. With a single failing record, or a failing
        // second one, the result is null.
        if (rankInfo == null || rankInfo.records == null || rankInfo.records.size() == 0) {
            return null;
        }
        StatisticInfoListEntity.StatisticInfoListData.RankInfo.Record championRecord = rankInfo.records.get(0);
        if (championRecord.rankIndex == 1 && championRecord.dataStatus == 1) {
            return championRecord.belongTo == 1 ? "我" : championRecord.name;
        }
        if (rankInfo.records.size() > 1) {
            StatisticInfoListEntity.StatisticInfoListData.RankInfo.Record secondRecord = rankInfo.records.get(1);
            if (secondRecord.rankIndex == 1 && secondRecord.dataStatus == 1) {
                return secondRecord.name;
            }
        }
        return null;
    }

    /**
     * Opens the full board with what this tab already has, so it shows at once.
     */
    @OnClick({R.id.ll_good_rank, R.id.ll_reply_rank})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_good_rank:
                openRank(TYPE_GOOD);
                break;
            case R.id.ll_reply_rank:
                openRank(TYPE_REPLY);
                break;
        }
    }

    private void openRank(int type) {
        if (type == TYPE_GOOD) {
            // Passes the cached values, which are null before the first answer, so the rank screen
            // opens with whatever this tab last drew.
            StatisticRankActivity.action2statisticRankActivity(context, TYPE_GOOD, goodChampionName, goodRankInfo);
        } else {
            StatisticRankActivity.action2statisticRankActivity(context, TYPE_REPLY, replyChampionName, replyRankInfo);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This matches the register in onCreateView. EventBus rejects registering a subscriber
        // that is already registered, so the two calls must stay paired when the view is
        // recreated.
        EventBus.getDefault().unregister(this);
    }
}
