/*
 * Hosts three tabbed PhraseFragment pages over a ViewPager for choosing a common phrase.
 * action2Phrase passes groupId and phraseType as intent extras. onCreate reads them and hands
 * both, unchanged, to every fragment; the fragments differ only in the first argument to
 * newInstance. The tab layout is linked to the pager, so tab labels come from the titles given to
 * addFrag.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.R;
import com.vellator.doctor.adapter.page.ViewPagerInfoAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.fragment.PhraseFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * 功       能：常用语选择
 */

public class PhraseActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_title_left)
    TextView btn_title_left;
    @BindView(R.id.text_title_center)
    TextView text_title_center;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ViewPagerInfoAdapter viewPagerStateAdapter;
    private PhraseFragment phraseFragment0,phraseFragment1,phraseFragment2;
    private int groupId;
    /**
     * This initial value never reaches the fragments, because onCreate overwrites it and a missing
     * extra yields 0.
     */
    private int phraseType = 1;//点击跳转的类型

    public static void action2Phrase(Context context, int groupId, int phraseType) {
        Intent intent = new Intent(context, PhraseActivity.class);
        intent.putExtra("groupId", groupId);
        intent.putExtra("phraseType", phraseType);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrase);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        groupId = intent.getIntExtra("groupId", 0);
        // The default here is 0, not the field's initial 1.
        phraseType = intent.getIntExtra("phraseType", 0);
        initView();
    }

    private void initView() {
        text_title_center.setText(getString(R.string.title_phrase));
        btn_title_left.setOnClickListener(this);
        viewPagerStateAdapter=new ViewPagerInfoAdapter(getSupportFragmentManager());

        // The order of the addFrag calls sets the tab order: the fragment built with 3 is the
        // first tab and the one built with 1 is the last.
        phraseFragment0 = PhraseFragment.newInstance(3, groupId,phraseType);
        phraseFragment1 = PhraseFragment.newInstance(2, groupId,phraseType);
        phraseFragment2 = PhraseFragment.newInstance(1, groupId,phraseType);
        viewPagerStateAdapter.addFrag(phraseFragment0,"我的常用语");
        viewPagerStateAdapter.addFrag(phraseFragment1,"机构常用语");
        viewPagerStateAdapter.addFrag(phraseFragment2,"平台公共常用语");
        viewPager.setAdapter(viewPagerStateAdapter);
        // Called after setAdapter so the tabs can take their count and titles from the adapter.
        tab_layout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.btn_title_left){
            finish();
        }
    }

    @Override
    protected String getBaiduCountPageName() {
        return "常用语选择页面";
    }
}
