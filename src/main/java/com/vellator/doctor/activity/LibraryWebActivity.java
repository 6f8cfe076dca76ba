/*
 * Shows a library entry in the web page inherited from GeneralWebActivity and lets the doctor send
 * it on with the OK button. The launcher packs the URL, title, consult, library id, item and
 * source name into the intent, and onCreate copies them into fields before the base set-up runs.
 * On click the code either posts the item straight to EventBus and closes, or asks
 * SendConversationPresenter to send it. In the second case the page closes only when the presenter
 * calls back sendConversationSuccess.
 */
package com.vellator.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.vellator.doctor.R;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.Consult;
import com.vellator.doctor.entity.LibraryEntity;
import com.vellator.doctor.iview.IConversationSelectView;
import com.vellator.doctor.presenter.SendConversationPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.UUID;

/**
 * The launch arguments travel in the intent, and each instance reads its own in onCreate.
 */
public class LibraryWebActivity extends GeneralWebActivity implements IConversationSelectView{
    /**
     * Chooses the branch in onClick: true posts mLibraryItem locally, false sends through the
     * presenter with consultData and mLibraryId.
     */
    private boolean mNeedLocalDisplay = false;
    private String mUrl = null;
    private String mTitle;
    private Consult consultData;
    private String mLibraryId;
    private LibraryEntity.LibraryItem mLibraryItem;
    private String mSrcName;

    /**
     * Puts all arguments in the intent before starting the page. When needLocalDisplay is true,
     * libraryItem must not be null, because the send button writes to it.
     */
    public static void action2DictWebActivity(Context context, String url,String title, Consult consult, String libraryId, boolean needLocalDisplay, LibraryEntity.LibraryItem libraryItem, String srcName){
        Intent intent = new Intent(context,LibraryWebActivity.class);
        intent.putExtra("needLocalDisplay", needLocalDisplay);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("consult", consult);
        intent.putExtra("libraryId", libraryId);
        intent.putExtra("libraryItem", libraryItem);
        intent.putExtra("srcName", srcName);
        context.startActivity(intent);
    }
    @BindView(R.id.btn_ok)
    Button btn_ok;

    /**
     * Created at the end of onCreate and handed this activity as its view, so its results come
     * back through sendConversationFail and sendConversationSuccess.
     */
    private SendConversationPresenter sendConversationPresenter;


    @Override
    protected String getBaiduCountPageName() {
        return "知识库详情页面";
    }

    @Override
    protected int getActivityLayout() {
        return R.layout.activity_library_web;
    }

    protected void initBtns() {
        // Makes the web view render in software rather than with hardware acceleration.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        btn_ok.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so getTheUrl and getTheTitle already return
        // them if the base set-up asks for them.
        mNeedLocalDisplay = getIntent().getBooleanExtra("needLocalDisplay", false);
        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
        consultData = (Consult) getIntent().getSerializableExtra("consult");
        mLibraryId = getIntent().getStringExtra("libraryId");
        mLibraryItem = (LibraryEntity.LibraryItem) getIntent().getSerializableExtra("libraryItem");
        mSrcName = getIntent().getStringExtra("srcName");
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, which comes before any use of btn_ok and webView.
        initBtns();
        sendConversationPresenter = new SendConversationPresenter(this,this, this);
    }

    @Override
    public void onEventMainThread(BaseEvent bean) {
        super.onEventMainThread(bean);
        // Each event goes to the base handling first and then to the presenter, so the presenter
        // sees every event this page receives.
        sendConversationPresenter.onEventMainThread(bean);
    }

    @Override
    public boolean getShowTitleBar() {
        return true;
    }

    @Override
    public String getTheTitle() {
        return mTitle;
    }

    @Override
    public boolean getTheTitleFromHtml() {
        return true;
    }

    @Override
    public boolean canBack() {
        return false;
    }

    @Override
    public boolean showRightBtn() {
        return false;
    }

    @Override
    public int getRightBtnBack() {
        return 0;
    }

    @Override
    public String getTheUrl() {
        return mUrl;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_ok://发送给患者
                // The loading view stays up until dismissLoading runs, either in the local branch
                // below or in one of the presenter callbacks.
                showLoading(getString(R.string.please_wait),false);
                if(mNeedLocalDisplay){
                    BaseEvent baseEvent = new BaseEvent();
                    // Writes the source name into the item before it is posted, so the receiver
                    // gets it together with the item.
                    mLibraryItem.child_name = mSrcName;
                    baseEvent.setAction("send_local_library");
                    baseEvent.setObject(mLibraryItem);
                    EventBus.getDefault().post(baseEvent);
                    dismissLoading();
                    finish();
                } else {
                    // Each click creates a new random UUID, so two sends of the same entry carry
                    // different ids.
                    sendConversationPresenter.onConversationChat("","", UUID.randomUUID().toString(),0,0L, consultData, mLibraryId, 4, 6);
                }
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void sendConversationFail(String msg) {
        // Only the loading view is removed, so the page stays open and the doctor can press the
        // button again.
        dismissLoading();
        showToast(msg);
    }

    @Override
    public void sendConversationSuccess() {
        BaseEvent baseEvent = new BaseEvent();
        // Posted before finish so that listeners know a send finished; the local branch posts
        // "send_local_library" instead.
        baseEvent.setAction("send_conversation_success");
        EventBus.getDefault().post(baseEvent);
        dismissLoading();
        finish();
    }
}
