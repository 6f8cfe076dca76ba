/*
 * Lists the phrases and sub-tags under one tag and lets the user drill into a tag or open a
 * phrase. onCreate reads title, tagId, groupId, type and phraseType from the intent and asks
 * PhrasePresenter for data with request code 6. The presenter answers through IPhraseView
 * callbacks, and each one acts only when what is 6. Clicking an item of type 1 opens another
 * PhraseListActivity for that tag with the same groupId, type and phraseType; type 2 opens
 * PhraseDetailActivity with the phrase text. EventBus events reach the presenter between register
 * in onCreate and unregister in onDestroy.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.PhraseListAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.base.OnPromptViewClickListener;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.PhraseTag;
import com.vellator.doctor.iview.IPhraseView;
import com.vellator.doctor.presenter.PhrasePresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功       能：常用语列表
 */

public class PhraseListActivity extends BaseActivity implements IPhraseView, OnPromptViewClickListener, AdapterView.OnItemClickListener {
    @BindView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @BindView(R.id.btn_title_right)
    TextView btnTitleRight;
    @BindView(R.id.btn_title_right2)
    TextView btnTitleRight2;
    @BindView(R.id.text_title_center)
    TextView textTitleCenter;
    @BindView(R.id.phrase_list)
    PullToRefreshListView phraseList;
    private ListView mListView;
    private PhraseListAdapter phraseItemAdapter;
    private PhrasePresenter presenter;
    private Context context;
    private int groupId;
    private String tagId;
    /**
     * Sent to the presenter and passed unchanged to nested lists.
     */
    private int type;//获取常用语列表类型
    private String title;
    /**
     * Passed on to nested lists and PhraseDetailActivity, where it becomes the type of the posted
     * phrase event.
     */
    private int phraseType;//点击跳转类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrase_list);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        context = this;
        presenter = new PhrasePresenter(this, this, this);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        tagId = intent.getStringExtra("tagId");
        groupId = intent.getIntExtra("groupId",0);
        type = intent.getIntExtra("type",1);
        phraseType = intent.getIntExtra("phraseType",1);
        textTitleCenter.setText(title);

        initView();
        getPhrase();
    }

    void getPhrase() {
        // The last argument, 6, is the request code that updatePhrases, onGetPhraseError and
        // onPhraseNoData check before acting.
        presenter.getPhrase(groupId, type, tagId,6);
        showLoading(getString(R.string.please_wait), false);
    }

    private void initView() {

        phraseItemAdapter = new PhraseListAdapter(context);
        mListView = phraseList.getRefreshableView();
        mListView.setAdapter(phraseItemAdapter);
        registerForContextMenu(mListView);

        // Pull-to-refresh is disabled, so the labels set below only configure the loading layout
        // and are not shown by a pull gesture.
        phraseList.setMode(PullToRefreshBase.Mode.DISABLED);
        phraseList.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.app_name));
        phraseList.getLoadingLayoutProxy(false, true).setRefreshingLabel(
                getString(R.string.poll_refresh_down_refreshing));
        phraseList.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.poll_refresh_down_release));
        phraseList.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("");
        // BaseActivity's promptView serves as the empty view, so the prompts from showPromptView
        // appear whenever the list has no rows.
        phraseList.setEmptyView(promptView);
        setOnPromptViewClickListener(this);
        phraseList.setOnItemClickListener(this);

        btnTitleLeft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        presenter.onEventMainThread(event);
    }

    @Override
    public void onPromptViewClick(View v) {
    }

    public static void action2PhraseList(Context context, String title, String tagId, int groupId,int type,int phraseType) {
        Intent intent = new Intent(context, PhraseListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("tagId", tagId);
        intent.putExtra("groupId", groupId);
        intent.putExtra("phraseType", phraseType);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    @Override
    public void updateTag(int i, int groupId, ArrayList<PhraseTag> tagArr) {

    }


    @Override
    public void updatePhrases(int groupId, int what, ArrayList<PhraseTag> phraseArr) {
        // Responses to other request codes are ignored. An empty result shows the no-data prompt;
        // otherwise the adapter is refreshed with the new items.
        if (what == 6) {
            if (phraseArr.size() == 0) {
                showPromptView(false, context.getString(R.string.no_data), PROMPT_TYPE_NODATA);
            }else {
                phraseItemAdapter.refresh(phraseArr);
            }
        }

    }


    @Override
    public void onGetPhraseError(int gorup, int what) {
        if (what == 6) {
            // A failed request shows the network error prompt in place of the list.
            showPromptView(false, context.getString(R.string.net_error), PROMPT_TYPE_ERROR);
        }
    }

    @Override
    public void onPhraseNoData(int group, int what) {
        if (what == 6) {
            showPromptView(false, context.getString(R.string.no_data), PROMPT_TYPE_NODATA);
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position counts one row ahead of the adapter, so position 1 maps to adapter
        // item 0.
        PhraseTag phraseTag = phraseItemAdapter.getItem(position - 1);
        // Type 2 items are phrases and open the detail page; type 1 items are tags and open a
        // nested list; any other type does nothing.
        if (phraseTag.getType()==2){
            PhraseDetailActivity.action2PhraseDetail(context,title,phraseTag.getPhrase(),phraseType);
        }else if (phraseTag.getType()==1) {
            // Starts a new instance of this activity, so each tag level stacks another screen that
            // finishes on its own back button.
            action2PhraseList(context,phraseTag.getTagName(),phraseTag.getTagId(),groupId,type,phraseType);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getBaiduCountPageName() {
        return "常用语列表页面";
    }
}
