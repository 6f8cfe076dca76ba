/*
 * Lets the user toggle a set of archive tags in a grid and posts the result on the EventBus.
 * action2ChooseTag stores the tag list, parent id and title in static fields and also puts them in
 * the intent, the list as a JSON string. onCreate reads saved state or those extras only when the
 * static list is null. Grid taps flip each item's checked flag in place. The save button
 * serialises the whole list, posts it as a "choose_tag" event whose type is the parent id, and
 * closes the screen.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellator.doctor.BR;
import com.vellator.doctor.R;
import com.vellator.doctor.adapter.CommonAdapter;
import com.vellator.doctor.base.BaseActivity;
import com.vellator.doctor.entity.ArchiveTagEntity;
import com.vellator.doctor.entity.BaseEvent;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ChooseTagActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    private Context context;
    @BindView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @BindView(R.id.btn_title_right)
    TextView btnTitleRight;
    @BindView(R.id.text_title_center)
    TextView textTitleCenter;
    @BindView(R.id.tag_grid)
    GridView tagGrid;
    @BindView(R.id.btn_title_right2)
    TextView btnTitleRight2;

    /**
     * These statics must be set through action2ChooseTag before the activity starts; the intent
     * also carries them as extras so they can be restored if the process is recreated.
     */
    private static String mTitle;// 顶部名称
    private static String mPid;
    private static ArrayList<ArchiveTagEntity.ArchiveTagData> mDatas;
    private CommonAdapter tagAdapter;
    private static final String EXTRA_DATAS = "datas";
    private static final String EXTRA_PID = "pid";
    private static final String EXTRA_TITLE = "title";

    public static void action2ChooseTag(Context context,
                                        ArrayList<ArchiveTagEntity.ArchiveTagData> datas, String pid, String title) {
        // The caller's list is kept by reference, so the checked-flag toggles made here also
        // change the caller's objects; only the intent extra is a separate JSON copy.
        mDatas = datas;
        mPid = pid;
        mTitle = title;
        Intent intent = new Intent(context, ChooseTagActivity.class);
        ArchiveTagEntity tag = new ArchiveTagEntity();
        tag.data = datas;
        intent.putExtra(EXTRA_DATAS, new Gson().toJson(tag));
        intent.putExtra(EXTRA_PID, pid);
        intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    private static void restoreState(Bundle source) {
        // Gson returns null for a null string, and the null check then leaves mDatas as an empty
        // list rather than null, so the adapter and onItemClick always have a list.
        ArchiveTagEntity tag = new Gson().fromJson(source.getString(EXTRA_DATAS), ArchiveTagEntity.class);
        mDatas = new ArrayList<ArchiveTagEntity.ArchiveTagData>();
        if (tag != null && tag.data != null) {
            mDatas.addAll(tag.data);
        }
        mPid = source.getString(EXTRA_PID);
        mTitle = source.getString(EXTRA_TITLE);
    }

    /**
     * Saves the current list with its checked flags, so restored state keeps the toggles made
     * before recreation, which the original intent extras do not have.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ArchiveTagEntity tag = new ArchiveTagEntity();
        tag.data = mDatas;
        outState.putString(EXTRA_DATAS, new Gson().toJson(tag));
        outState.putString(EXTRA_PID, mPid);
        outState.putString(EXTRA_TITLE, mTitle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_tag);
        ButterKnife.bind(this);
        context = this;
        // Statics live as long as the process, so the extras are read only after the process was
        // recreated and mDatas is null. Saved state is preferred over the intent because it
        // carries the latest checked flags.
        if (mDatas == null) {
            Bundle source = savedInstanceState != null ? savedInstanceState : getIntent().getExtras();
            if (source != null) {
                restoreState(source);
            }
        }
        initView();

    }

    @Override
    protected String getBaiduCountPageName() {
        return "问题归档";
    }

    void initView() {
        btnTitleLeft.setOnClickListener(this);
        btnTitleRight.setOnClickListener(this);
        btnTitleRight.setBackgroundResource(R.drawable.archive_save);
        // mTitle is formatted into the archive_title string resource to build the header.
        textTitleCenter.setText(getString(R.string.archive_title, mTitle));

        tagAdapter = new CommonAdapter<>(context,
                mDatas, R.layout.item_choose_tag, BR.tag);
        tagGrid.setAdapter(tagAdapter);
        tagGrid.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                finish();
                break;
            case R.id.btn_title_right:
                // The whole list is sent, checked and unchecked items alike, so the selection is
                // carried by each item's checked flag.
                ArchiveTagEntity tag = new ArchiveTagEntity();
                tag.data = mDatas;
                Gson gson = new Gson();
                String res = gson.toJson(tag);
                BaseEvent baseEvent = new BaseEvent();
                baseEvent.setAction("choose_tag");
                // mPid must be a decimal integer string; a null or non-numeric id makes parseInt
                // throw NumberFormatException before anything is posted.
                baseEvent.setType(Integer.parseInt(mPid));
                baseEvent.setResponse(res);
                EventBus.getDefault().post(baseEvent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes mDatas directly because the adapter was built on the same list. The
        // flag is flipped in place, and notifyDataSetChanged redraws the grid.
        ArchiveTagEntity.ArchiveTagData data = mDatas.get(position);
        data.checked = !data.checked;
        tagAdapter.notifyDataSetChanged();
    }
}
