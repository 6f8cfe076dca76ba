/*
 * Shows a library entry in a web page and lets the user send it from a confirm button.
 * action2DictWebActivity packs the entry and its context into intent extras, and onCreate reads
 * them before the base class builds the page. A tap on btn_ok takes one of two paths. On the local
 * path, the item is posted on the event bus and the screen closes at once. Otherwise the item goes
 * to SendConversationPresenter, and the screen waits for sendConversationSuccess or
 * sendConversationFail. Events reaching the activity are forwarded to that presenter.
 */
package com.vellator.doctor.activity.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.base.model.Consult;
import com.vellator.doctor.R;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.LibraryEntity;
import com.vellator.doctor.iview.IConversationSelectView;
import com.vellator.doctor.presenter.SendConversationPresenter;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 查看知识库详情
 */
public class LibraryWebActivity extends GeneralWebActivity implements IConversationSelectView {
    /**
     * Launch arguments travel as Intent extras and are read in onCreate, so each instance keeps
     * its own, also when the system recreates it.
     */
    private String mTitle, mUrl, mSrcName;
    private String mLibraryId;
    private LibraryEntity.LibraryItem mLibraryItem;
    private boolean mNeedLocalDisplay;
    private Consult consultData;
    private SendConversationPresenter sendConversationPresenter;

    /**
     * The only way in that puts the extras read by getTheTitle, getTheUrl and onClick.
     */
    public static void action2DictWebActivity(Context context, String url, String title, Consult consult, String libraryId,
                                              boolean needLocalDisplay, LibraryEntity.LibraryItem libraryItem, String srcName) {
        Intent intent = new Intent(context, LibraryWebActivity.class);
        intent.putExtra("needLocalDisplay", needLocalDisplay);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("consult", consult);
        intent.putExtra("libraryId", libraryId);
        intent.putExtra("libraryItem", libraryItem);
        intent.putExtra("srcName", srcName);
        context.startActivity(intent);
    }

    /**
     * Bound by LibraryWebActivity_ViewBinding from the activity_library_web layout, which
     * therefore must contain this id as well as all the base web-screen ids.
     */
    @BindView(R.id.btn_ok)
    Button btn_ok;

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_library_web;
    }

    /**
     * Called from onCreate after super.onCreate, because webView and btn_ok must already be bound.
     * Registering this activity as the listener routes taps on btn_ok to onClick below.
     */
    protected void initBtns() {
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        btn_ok.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which loads getTheUrl.
        mNeedLocalDisplay = getIntent().getBooleanExtra("needLocalDisplay", false);
        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
        consultData = (Consult) getIntent().getSerializableExtra("consult");
        mLibraryId = getIntent().getStringExtra("libraryId");
        mLibraryItem = (LibraryEntity.LibraryItem) getIntent().getSerializableExtra("libraryItem");
        mSrcName = getIntent().getStringExtra("srcName");
        super.onCreate(savedInstanceState);
        initBtns();
        sendConversationPresenter = new SendConversationPresenter(this, this, this);
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        // The base class handles the event first, then the presenter gets the same event, so
        // presenter results can come back through the IConversationSelectView callbacks.
        sendConversationPresenter.onEventMainThread(event);
    }

    @Override
    public void sendConversationFail(String data) {
        // Hides the loading shown in onClick and shows the message, but keeps the screen open so
        // the user can press the button again.
        dismissLoading();
        showToast(data);
    }

    @Override
    public String getTheTitle() {
        return mTitle;
    }

    @Override
    public String getTheUrl() {
        return mUrl;
    }

    @Override
    public boolean getTheTitleFromHtml() {
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_ok:
                // The loading indicator stays up until a branch dismisses it. The local branch
                // dismisses it right away; the presenter branch dismisses it in
                // sendConversationSuccess or sendConversationFail.
                showLoading(getString(R.string.please_wait),false);
                if (mNeedLocalDisplay) {
                    BaseEvent baseEvent = new BaseEvent();
                    // The item is this screen's copy from the extras; the event hands it on.
                    mLibraryItem.child_name = mSrcName;
                    baseEvent.setAction("send_local_library");
                    baseEvent.setObject(mLibraryItem);
                    EventBus.getDefault().post(baseEvent);
                    dismissLoading();
                    finish();
                } else {
                    //发送消息到IM中
                    sendConversationPresenter.onConversationChat("", "",
                            UUID.randomUUID().toString(), 0, 0, consultData, mLibraryId, 4, 6);
                }
                break;
            default:
                // Any other view, such as the title bar buttons, falls through to the base
                // activity's handling.
                super.onClick(v);
                break;
        }
    }

    @Override
    public void sendConversationSuccess() {
        // Announces the sent conversation to other screens through the event bus before closing,
        // so listeners receive it even though this activity finishes.
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.setAction("send_conversation_success");
        EventBus.getDefault().post(baseEvent);
        dismissLoading();
        finish();
    }

    @Override
    public boolean canBack() {
        // Together with getRightBtnBack returning 0 and showRightBtn returning false, this
        // configures the base title bar for this screen.
        return false;
    }

    @Override
    public boolean getShowTitleBar() {
        return true;
    }

    @Override
    protected String getBaiduCountPageName() {
        return "知识库详情页面";
    }

    @Override
    public int getRightBtnBack() {
        return 0;
    }

    @Override
    public boolean showRightBtn() {
        return false;
    }
}
