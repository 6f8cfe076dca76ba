/*
 * Shows one phrase under a title and, on confirmation, posts it over EventBus and closes.
 * action2PhraseDetail stores title, message and phraseType as extras, and onCreate reads them
 * back. Confirming posts a BaseEvent with action "phrase", type phraseType and response message to
 * subscribers that handle that action.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.BaseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 功       能：常用语详细页面
 */

public class PhraseDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @BindView(R.id.text_title_center)
    TextView textTitleCenter;
    @BindView(R.id.btn_ok)
    TextView btn_ok;
    @BindView(R.id.tv_phrase)
    TextView tvPhrase;
    private String message;
    private String title;
    private int phraseType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrase_detail);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        message = intent.getStringExtra("message");
        title = intent.getStringExtra("title");
        // Defaults to 1 when the caller supplied no type.
        phraseType = intent.getIntExtra("phraseType",1);
        initView();
    }

    private void initView() {
        textTitleCenter.setText(title);
        tvPhrase.setText(message);
        btnTitleLeft.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }

    public static void action2PhraseDetail(Context context, String title, String message,int phraseType) {
        Intent intent = new Intent(context, PhraseDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        intent.putExtra("phraseType", phraseType);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_ok:
                // The event carries the phrase text as its response and the caller's phraseType as
                // its type, so a subscriber can tell which flow the phrase was picked for.
                BaseEvent baseEvent = new BaseEvent();
                baseEvent.setAction("phrase");
                baseEvent.setType(phraseType);
                baseEvent.setResponse(message);
                EventBus.getDefault().post(baseEvent);
                // Finishing after the post returns to the previous screen with the phrase already
                // sent.
                finish();
                break;
        }

    }

    @Override
    protected String getBaiduCountPageName() {
        return "常用语详细页面";
    }
}
