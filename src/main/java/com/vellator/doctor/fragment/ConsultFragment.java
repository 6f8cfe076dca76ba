/*
 * Runs the chat screen for one consultation: a pull-to-refresh list of conversation items held by
 * ConversationAdapter, plus a text, voice, photo and video-request input bar. Each send first
 * inserts a local placeholder item through setData, then hands the content to
 * ConversationPresenter, which reports back through the view callbacks (refresh, add, addLast,
 * sendMessageSuccess, sendMessageFail). Camera and gallery photos pass through a media scan, a
 * handler message and Luban compression before upload. Gallery picks wait in pictureList and go up
 * one at a time, each send result starting the next. EventBus actions from the bottom panel start
 * photo and video sends, and the close-question button queries the service state before opening
 * the archive screen.
 */
package com.vellator.doctor.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.model.Consult;
import com.base.util.KLog;
import com.base.util.ToastUtil;
import com.vellator.doctor.Constants;
import com.vellator.doctor.DoctorFileProvider;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.ArchiveActivity;
import com.vellator.doctor.activity.ConsultForPhoneApplyActivity;
import com.vellator.doctor.activity.MeetingActivity;
import com.vellator.doctor.activity.ServiceActivity;
import com.vellator.doctor.activity.doctor.DoctotGroupReferralDetailActivity;
import com.vellator.doctor.activity.photo.ChooseImageActivity;
import com.vellator.doctor.activity.web.CommonWebActivity;
import com.vellator.doctor.adapter.FragmentPageAdapter;
import com.vellator.doctor.adapter.consult.ConversationAdapter;
import com.vellator.doctor.base.BaseFragment;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.PictureReportImageItem;
import com.vellator.doctor.entity.consult.ConsultServiceStateQueryEntity;
import com.vellator.doctor.entity.consult.ConversationData;
import com.vellator.doctor.entity.consult.ConversationItem;
import com.vellator.doctor.entity.product.ProductEntity;
import com.vellator.doctor.iview.ICloseQuestionView;
import com.vellator.doctor.iview.IConsultServiceStateQueryView;
import com.vellator.doctor.iview.IConversationView;
import com.vellator.doctor.presenter.ConsultServiceStateQueryPresenter;
import com.vellator.doctor.presenter.ConsultWithdrawPresenter;
import com.vellator.doctor.presenter.ConversationPresenter;
import com.vellator.doctor.util.AppUtil;
import com.vellator.doctor.util.DialogUtils;
import com.vellator.doctor.util.FileUtils;
import com.vellator.doctor.util.MediaManager;
import com.vellator.doctor.view.RecordButton;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Serves as the view for three presenters: history and sending, service-state query, and withdraw.
 * onCreateView must build them before initView, because the adapter receives historyPresenter.
 */
public class ConsultFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener, View.OnClickListener,
        AdapterView.OnItemClickListener, RecordButton.AudioFinishListener, IConversationView, ICloseQuestionView,IConsultServiceStateQueryView {

    /**
     * Each bound view is null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.et_sendmessage)
    EditText etSendMessage;
    @BindView(R.id.btn_more)
    Button btnMore;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_set_mode_keyboard)
    Button btnSetModeKeyboard;
    @BindView(R.id.recordButton)
    RecordButton recordButton;
    @BindView(R.id.btn_set_mode_voice)
    Button btnSetModeVoice;
    @BindView(R.id.vp_more)
    ViewPager vpMore;
    @BindView(R.id.lv_record)
    com.handmark.pulltorefresh.library.PullToRefreshListView lvRecord;
    @BindView(R.id.tv_close_question)
    TextView tvCloseQuestion;

    /**
     * Loads history, sends messages and runs a polling timer. The timer is closed on pause, on
     * refresh and on each send. It restarts on resume, or once the photo queue is empty after a
     * send result.
     */
    private ConversationPresenter historyPresenter;
    private ListView listView;
    /**
     * Stays true until the presenter calls setIsFirstRequest. While true, a pull loads from time 0
     * and onResume does not resume polling. Once false, a pull asks relative to the cached minimum
     * time.
     */
    private boolean isFirstRequest = true;
    private ConversationAdapter conversationAdapter;
    /**
     * Set through setSendFail together with failImg. The next list that arrives via addAll, add or
     * addLast clears both and resets the item's fail flag.
     */
    private ConversationItem mConversationItem;
    /**
     * The most recent placeholder built by setData. sendMessageFail marks it failed and redraws
     * it.
     */
    private ConversationItem mTempConversationItem;
    private boolean isMoreVisible = false;
    public static final int SELECT_PIC_BY_TACK_PHOTO = 1;
    public static final int SELECT_PIC_BY_PICK_PHOTO = 2;

    public static final int AGREE_VIDEO_REFER = 3;      // 同意视频转诊 请求码

    private ServiceActivity context;
    private Consult consultData;
    private String picPath = null;
    /**
     * Nothing in this class assigns it; revertSuccess reads it to pick the adapter row to mark as
     * withdrawn.
     */
    public int revertPosition;
    /**
     * FIFO queue of gallery picks. upload9Picture removes the head each time it runs.
     */
    private ArrayList<PictureReportImageItem> pictureList = new ArrayList<>();
    /**
     * setMoreOnclick also accepts 0, which forces the panel and keyboard closed and then leaves
     * the state at 1.
     */
    private int moreStatus = 1;//更多面板状态 1隐藏 2显示
    /**
     * The failure icon of an item whose resend is pending. It is hidden and set to null as soon as
     * a fresh list arrives.
     */
    private View failImg;
    /**
     * Cleared in onStop so that the next onResume fetches the newest messages once and sets it
     * back to true.
     */
    private boolean isCurrentFragment = true;
    public ConsultWithdrawPresenter consultWithdrawPresenter;

    /**
     * Request code for the all-files-access settings screen. Its result rechecks the grant before
     * the camera permission step.
     */
    private final int REQUEST_CODE = 12389;

    /**
     * Matches the literal 3333 that startPhotoZoom passes to startActivityForResult.
     */
    private final int PHOTO_REQUEST_CUT = 3333;

    /**
     * Set by takePhoto before any permission prompt. The camera writes into it, and
     * onActivityResult reads it back.
     */
    private File takePhotoFile;

    private ConsultServiceStateQueryPresenter consultServiceStateQueryPresenter;

    /**
     * Brings the media-scan result back to the looper of the thread that created the fragment. The
     * scan callback posts message 100 whose obj is {type, path}, for example {"2",
     * ".../IMG_x.jpg"}.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                String[] result = (String[]) msg.obj;
                // The type travels as a string; "2" marks a camera photo.
                int type = Integer.parseInt(result[0]);
                String url = result[1];

                KLog.a("path=" + url);

                // 调用具体上传方法
                uploadImg(url, type);
            }
        }
    };


    /**
     * Stores the consult as a Serializable argument so it survives fragment recreation; onCreate
     * reads it back.
     */
    public static ConsultFragment newInstance(Consult consult) {
        ConsultFragment fragment = new ConsultFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("consult", consult);
        fragment.setArguments(bundle);
        return fragment;
    }

    public ConsultFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments consultData stays null; newInstance is the path here that supplies it.
        if (getArguments() != null) {
            consultData = (Consult) getArguments().getSerializable("consult");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling while hidden; onResume decides whether to restart it or fetch at once.
        historyPresenter.closeTimer();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: bind the views, register for events, create the presenters, then initView
        // (which reads consultData.userInfoLink), then schedule the first load.
        View view = inflater.inflate(R.layout.fragment_consult, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        context = (ServiceActivity) getActivity();

        consultServiceStateQueryPresenter=new ConsultServiceStateQueryPresenter(this,this);
        historyPresenter = new ConversationPresenter(this, this, consultData,this);
        consultWithdrawPresenter = new ConsultWithdrawPresenter(this, this);
        initView();
        initData();
        return view;
    }

    void initData(){
        // Waits 500 ms, then sets the list refreshing on the main thread. That refresh state
        // reaches onRefresh, which issues the first history load with time 0.
        Observable.timer(500, TimeUnit.MILLISECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        Logger.e("error");
                    }

                    @Override
                    public void onNext(Long aLong) {
                        lvRecord.setRefreshing();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        isMoreVisible = false;

        // Only after the first load: a pending push flag triggers an immediate fetch from the
        // cached max time and clears the flag; otherwise polling resumes.
        if (!isFirstRequest) {
            if (AppUtil.isPush) {
                AppUtil.isPush = false;
                historyPresenter.getConversationHistory(20, 2, DoctorApplication.userCache.getConsultChatMaxTime(), 3);
            } else {
                historyPresenter.startTimer();
            }
        }

        // 从其他页面返回时拉取最新消息
        if(!isCurrentFragment) {
            historyPresenter.getConversationHistory(20, 2, DoctorApplication.userCache.getConsultChatMaxTime(), 3);
            isCurrentFragment=true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isMoreVisible = false;
        // Pausing and releasing the shared player stops any voice message that is still playing
        // when the screen leaves view.
        MediaManager.instance().pause();
        MediaManager.instance().release();
        isCurrentFragment=false;
    }

    @Override
    public void onDestroy() {
        // Unregisters the adapter's content manager before the fragment itself is torn down.
        conversationAdapter.contentManager.unRegisterEvent();
        super.onDestroy();
    }

    private void initView() {

        // A one-page pager showing ServiceItemOneFragment for this consult. The child fragment
        // manager ties that page's lifecycle to this fragment.
        List<Fragment> datas = new ArrayList<>();
        datas.add(ServiceItemOneFragment.newInstance(consultData));
        FragmentManager fm = getChildFragmentManager();
        FragmentPageAdapter adapter = new FragmentPageAdapter(datas, fm);
        vpMore.setAdapter(adapter);

        btnMore.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        btnSetModeKeyboard.setOnClickListener(this);
        btnSetModeVoice.setOnClickListener(this);
        etSendMessage.setOnClickListener(this);
        etSendMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the input sets the state to 2, so setMoreOnclick hides the panel, shows
                // the keyboard and leaves the state at 1.
                isMoreVisible = false;
                if (hasFocus) {
                    moreStatus = 2;
                    setMoreOnclick();
                }
            }
        });
        recordButton.setAudioFinishListener(this);
        etSendMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing "a" hides the more button and shows send; deleting back to empty swaps
                // them again. showKeyboardMode applies the same rule.
                if (!TextUtils.isEmpty(s)) {
                    btnMore.setVisibility(View.GONE);
                    btnSend.setVisibility(View.VISIBLE);
                } else {
                    btnMore.setVisibility(View.VISIBLE);
                    btnSend.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The adapter and item-click listener go on the inner ListView, not on the pull-to-refresh
        // wrapper.
        listView = lvRecord.getRefreshableView();
        conversationAdapter = new ConversationAdapter(context, historyPresenter, this,consultData.userInfoLink);
        listView.setAdapter(conversationAdapter);
        // 响应下拉刷新事件
        lvRecord.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        lvRecord.setBackgroundColor(0);
        lvRecord.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.poll_refresh_down_loadmore));
        lvRecord.getLoadingLayoutProxy(false, true)
                .setRefreshingLabel(getString(R.string.poll_refresh_down_refreshing));
        lvRecord.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.poll_refresh_down_release));
        lvRecord.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("");
        lvRecord.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        tvCloseQuestion.setOnClickListener(this);
    }

    /**
     * Switches to text mode, appends content after whatever is already typed, and puts the cursor
     * at the end.
     */
    public void reEdit(String content) {
        showKeyboardMode();
        etSendMessage.setText(TextUtils.concat(etSendMessage.getText(), content));
        etSendMessage.setSelection(etSendMessage.getText().length());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the adapter's timers and undoes the EventBus registration made in onCreateView.
        conversationAdapter.stopAllTimer();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Panel actions are handled here; every other action goes to all
     * three presenters. If that action is action_close_question (posted by
     * onCloseQuestionSuccess), the host activity is then finished.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {

        if (event.getAction().equals("pick_photo")) {
            pickPhoto();
        } else if (event.getAction().equals("take_photo")) {
            takePhoto();
        } else if (event.getAction().equals("send_vedio")) {
            sendVideo();
        } else if (event.getAction().equals("hide_bottom")) {
            hideBottom();
            scrollToBottom();
        } else if (event.getAction().equals("send_conversation_success")) {
            hideBottom();
            scrollToBottom();
        } else if (event.getAction().equals("consult_for_phone_request_success")) {
            hideBottom();
            scrollToBottom();
            // Adds a local status line for the phone request without sending anything through the
            // presenter.
            setData("拨号呼叫中，请稍等...", "0", "0", 5);
        } else {
            historyPresenter.onEventMainThread(event);
            consultServiceStateQueryPresenter.onEventMainThread(event);
            consultWithdrawPresenter.onEventMainThread(event);
            if(event.getAction().equals("action_close_question")){
                getActivity().finish();
            }
        }
    }


    /**
     * Asks for confirmation first. On confirm it collapses the panel with state 0 and sends a
     * video request keyed by a fresh UUID. Cancel only dismisses the dialog.
     */
    void sendVideo() {
        DialogUtils.getInstance().showDialog(context, context.getString(R.string.dialog_title),
                context.getString(R.string.commit_right_now), context.getString(R.string.comfirm), context.getString(R.string.cancel),
                new DialogUtils.DialogOKInterface() {
                    @Override
                    public void onDialogListener(AlertDialog dialog) {
                        dialog.dismiss();
                        isMoreVisible = false;
                        moreStatus = 0;
                        setMoreOnclick();
                        historyPresenter.onSendVedio("", "", UUID.randomUUID().toString(),
                                0, 0L, "", 3, 13);
                    }

                    @Override
                    public void onDialogCancelListener(AlertDialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 表情按键
     */
    private void setMoreOnclick() {
        // A three-state toggle for the bottom panel. 0 hides everything and ends at 1. 1 hides the
        // keyboard, shows the panel 200 ms later and ends at 2. 2 hides the panel, shows the
        // keyboard and ends at 1. The delay shows the panel after the keyboard's hide request
        // rather than in the same frame.
        switch (moreStatus) {
            //隐藏状态
            case 0:
                vpMore.setVisibility(View.GONE);
                hideSoftInputFromWindow(etSendMessage);
                moreStatus = 1;
                break;
            case 1:
                hideSoftInputFromWindow(etSendMessage);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        vpMore.setVisibility(View.VISIBLE);
                    }
                }, 200);
                moreStatus = 2;
                break;
            //显示状态
            case 2:
                vpMore.setVisibility(View.GONE);
                showSoftInputFromWindow(etSendMessage);
                moreStatus = 1;
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_sendmessage:
                vpMore.setVisibility(View.GONE);
                isMoreVisible = false;
                break;
            // Shows a progress dialog, then prefers the consultId of the last loaded item. For
            // example, if the last item has id 42, the query uses 42; with an empty list the id
            // already stored stays. The answer arrives in onConsultServiceStateQuerySuccess.
            case R.id.tv_close_question:
                DialogUtils.getInstance().showProgressDialog(context,context.getString(R.string.please_wait) , false);
                //获取getConsultId
                KLog.e("getConsultId=" + consultData.consultId);
                int getConsultId =-1;
                if(conversationAdapter.dataList != null && conversationAdapter.dataList.size() > 0) {
                    getConsultId = conversationAdapter.dataList.get(conversationAdapter.dataList.size()-1).getConsultId();
                    KLog.e("dataList-getConsultId=" + getConsultId);
                }
                consultData.consultId  = getConsultId == -1 ? consultData.consultId : getConsultId;

                consultServiceStateQueryPresenter.consultServiceStateQuery(consultData.consultId,consultData.groupId,consultData.personId);
                break;
            // If voice mode is active, text mode is restored first without the keyboard, then the
            // panel state advances.
            case R.id.btn_more:
                if (recordButton.getVisibility() == View.VISIBLE) {
                    etSendMessage.setVisibility(View.VISIBLE);
                    btnSetModeKeyboard.setVisibility(View.GONE);
                    btnSetModeVoice.setVisibility(View.VISIBLE);
                    recordButton.setVisibility(View.GONE);
                }
                setMoreOnclick();
                isMoreVisible = !isMoreVisible;
                break;
            // The placeholder appears before the network call. Clearing the text makes the watcher
            // swap the send button back to more. Polling stops until the send result reaches
            // upload9Picture.
            case R.id.btn_send:
                String msg = etSendMessage.getText().toString();
                setData(msg, null, null, 1);
                etSendMessage.setText("");
                historyPresenter.closeTimer();
                historyPresenter.onConversationChat("", msg, randomNum(), 1, DoctorApplication.userCache.getConsultChatMaxTime(), 5);
                break;
            case R.id.btn_set_mode_keyboard:
                showKeyboardMode();
                break;
            case R.id.btn_set_mode_voice:
                // Entering voice mode needs RECORD_AUDIO. On grant, the input and the voice button
                // (view) are hidden and the record button shown, and state 0 collapses the panel.
                // On denial only a toast appears.
                TedPermission.with(context).setPermissionListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        etSendMessage.setVisibility(View.GONE);
                        view.setVisibility(View.GONE);
                        btnSetModeKeyboard.setVisibility(View.VISIBLE);
                        btnSend.setVisibility(View.GONE);
                        btnMore.setVisibility(View.VISIBLE);
                        recordButton.setVisibility(View.VISIBLE);
                        moreStatus = 0;
                        setMoreOnclick();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
                    }
                }).setDeniedMessage(getString(R.string.permission_tips))
                        .setGotoSettingButtonText(R.string.setting)
                        .setDeniedCloseButtonText(R.string.close)
                        .setPermissions(Manifest.permission.RECORD_AUDIO).check();
                break;
        }
    }

    /**
     * Restores text mode and shows either more or send depending on whether text is already typed,
     * then raises the keyboard.
     */
    private void showKeyboardMode() {
        etSendMessage.setVisibility(View.VISIBLE);
        btnSetModeKeyboard.setVisibility(View.GONE);
        btnSetModeVoice.setVisibility(View.VISIBLE);
        etSendMessage.requestFocus();
        recordButton.setVisibility(View.GONE);
        if (TextUtils.isEmpty(etSendMessage.getText())) {
            btnMore.setVisibility(View.VISIBLE);
            btnSend.setVisibility(View.GONE);
        } else {
            btnMore.setVisibility(View.GONE);
            btnSend.setVisibility(View.VISIBLE);
        }
        showSoftInputFromWindow(etSendMessage);
    }

    /**
     * 下拉刷新刷新
     *
     * @param refreshView
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        KLog.a("onRefresh");
        historyPresenter.closeTimer();

        if (isFirstRequest) {
            historyPresenter.getConversationHistory(20, 1, 0, 1);
        } else {
            historyPresenter.getConversationHistory(20, 1, DoctorApplication.userCache.getConsultChatMinTime(), 2);
        }
    }


    @Override
    public void onScroll(int firstVisibleItem, int visibleItemCount) {

    }

    @Override
    public void completeRefresh() {
        lvRecord.onRefreshComplete();
    }

    @Override
    public void hideBottom() {
        vpMore.setVisibility(View.GONE);
    }

    @Override
    public void refresh(ConversationData data) {
        KLog.a("refresh");
        consultData.userName = data.userName;
        ArrayList<ConversationItem> list = data.getConsult();
        if(list.size()>0){
            consultData.consultId = list.get(list.size()-1).getConsultId();
            KLog.e("getConsultId=" + consultData.consultId);
        }
        conversationAdapter.refresh(list);
    }

    @Override
    public void addAll(ArrayList<ConversationItem> list) {
        KLog.a("addAll");
        if (failImg != null) {
            failImg.setVisibility(View.INVISIBLE);
            failImg = null;
            mConversationItem.setSendFail(false);
        }
        conversationAdapter.addTop(list);
        listView.setSelection(list.size() - 1);
    }

    @Override
    public void add(ArrayList<ConversationItem> list) {
        KLog.a("add");
        if(list.size()>0){
        consultData.consultId = list.get(list.size()-1).getConsultId();
            KLog.e("getConsultId=" + consultData.consultId);
        }
        if (failImg != null) {
            failImg.setVisibility(View.INVISIBLE);
            failImg = null;
            mConversationItem.setSendFail(false);
        }
        conversationAdapter.add(list, listView);
    }

    @Override
    public void addLast(ArrayList<ConversationItem> list) {
        KLog.a("addLast");
        if(list.size()>0){
            consultData.consultId = list.get(list.size()-1).getConsultId();
            KLog.e("getConsultId=" + consultData.consultId);
        }
        if (failImg != null) {
            failImg.setVisibility(View.INVISIBLE);
            failImg = null;
            mConversationItem.setSendFail(false);
        }
        if (list == null || (!list.isEmpty() && list.get(0).getClassType() != 2))
            conversationAdapter.addLast(list);
    }

    @Override
    public void scrollToBottom() {
        KLog.a("scrollToBottom");
        listView.setSelection(conversationAdapter.getCount() - 1);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                listView.smoothScrollToPosition(conversationAdapter.getCount());
            }
        }, 500);
    }

    @Override
    public void setIsFirstRequest(boolean isFirstRequest) {
        this.isFirstRequest = isFirstRequest;
    }

    @Override
    public void sendMessageFail() {
        KLog.a("sendMessageFail");
        Toast.makeText(getContext(), getString(R.string.client_inter_error), Toast.LENGTH_SHORT).show();
        if (mTempConversationItem != null) {//聊天发送图片文字语音的发送失败
            mTempConversationItem.setSendFail(true);
            conversationAdapter.replace(mTempConversationItem);
        }
        //继续处理待上传的图片
        upload9Picture();
    }

    /**
     * Records the failed view and item so the next list that arrives can hide the icon and reset
     * the item's flag.
     */
    public void setSendFail(View failImg, ConversationItem mConversationItem) {
        KLog.a("setSendFail");
        this.failImg = failImg;
        this.mConversationItem = mConversationItem;
    }

    @Override
    public void sendMessageSuccess() {
        upload9Picture();
    }

    @Override
    public void updatePhrase(String currentMessage) {
        etSendMessage.setText(currentMessage);
    }

    /**
     * 聊天消息撤回成功
     */
    @Override
    public void revertSuccess() {
        conversationAdapter.setRevertDataAt(revertPosition);
    }

    @Override
    public void setTitle(String title, String userName) {
        context.setTitle(title, userName);
    }

    @Override
    public void replaceLocalItem(ConversationItem temp) {
        conversationAdapter.replaceItem(temp);
    }

    @Override
    public void showErrorMsg(String error) {
        ToastUtil.showToast(getContext().getApplicationContext(), error);
    }

    /**
     * 初始化数据
     *
     * @param msg           消息
     * @param voicePath     语音路径
     * @param imgUrl        图片路径
     * @param classType     消息类型
     */
    private void setData(String msg, String voicePath, String imgUrl, int classType) {
        KLog.a("voicePath=" + voicePath);
        CopyOnWriteArrayList<ConversationItem> list = new CopyOnWriteArrayList<>();
        ConversationItem conversationItem = new ConversationItem();
        conversationItem.setClassType(classType);
        conversationItem.setCreateUserType(2);
        conversationItem.setReplyId(1);
        conversationItem.setClientKey(randomNum());
        conversationItem.setConsultId(1111);
        if (!TextUtils.isEmpty(msg)) {
            conversationItem.setContent(msg);
        }

        Date date = new Date();
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        conversationItem.setCreateTime(format.format(date));
        conversationItem.setCreateUserPic(DoctorApplication.userCache.getDoctorHead());
        if (!TextUtils.isEmpty(voicePath)) {
            conversationItem.setVoiceUrl(voicePath);
        }

        if (!TextUtils.isEmpty(imgUrl)) {
            conversationItem.setImgUrl(imgUrl);
        }
        list.add(conversationItem);

        if (classType == ConversationAdapter.VIDEO_MEETING_NUM) {
            conversationItem.setServiceState("4");
            conversationItem.setRelationObject(new ProductEntity());
        }
        mTempConversationItem = conversationItem;
        conversationAdapter.add1(list, listView);
    }

    /**
     * A UUID followed by a number from 0 to 999, for example "<uuid>237". It is used as a
     * per-message client key.
     */
    public String randomNum() {
        return UUID.randomUUID().toString() + new Random().nextInt(1000);
    }

    @Override
    public void onAudioFinish(float seconds, String filePath) {
        KLog.a("filePath=" + filePath);
        setData("", filePath, null, 3);
        historyPresenter.onConversationChat(filePath, "", randomNum(), 2, DoctorApplication.userCache.getConsultChatMaxTime(), 5);
        historyPresenter.closeTimer();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ConversationAdapter conversationAdapter = this.conversationAdapter;
        // Adapter positions are one less than list positions, skipping the list's header row.
        int type = conversationAdapter.getItemViewType(position - 1);
        ConversationItem itemData = conversationAdapter.getItem(position - 1);
        switch (type) {//消息卡片点击
            case ConversationAdapter.PRODUCTION://非医疗图文直接跳转H5 文档
                // Adds fromIMFlag=2 with the right separator: "page?a=1" becomes
                // "page?a=1&fromIMFlag=2", and "page" becomes "page?fromIMFlag=2".
                String url = itemData.getRelationObject().getClickUrl().contains("?") ? itemData.getRelationObject().getClickUrl() + "&fromIMFlag=2" : itemData.getRelationObject().getClickUrl() + "?fromIMFlag=2";
                CommonWebActivity.action2CommonWeb(context, "", url);
                break;
            case ConversationAdapter.REPORT://非医疗图文直接跳转H5
                String url2 = itemData.getRelationObject().getClickUrl().contains("?") ? itemData.getRelationObject().getClickUrl() + "&fromIMFlag=2" : itemData.getRelationObject().getClickUrl() + "?fromIMFlag=2";
                CommonWebActivity.action2CommonWeb(context, "", url2);
                break;
            case ConversationAdapter.APPLY_SERVICE_DOCUMENTARY://系统卡片消息
                // Click operation "2" opens the meeting screen for a result; an OK result reloads
                // history from time 0. Any other value opens the click URL.
                if("2".equals(itemData.getRelationObject().getClickOperate()) ){//为2时跳转在线会议
                    MeetingActivity.action2MeetingForResult(context, itemData.getConsultId(),itemData.getReplyId(),itemData.getCreateTime(),itemData.getContent(),this,AGREE_VIDEO_REFER,true);
                }else {
                    CommonWebActivity.action2CommonWeb(context, "", itemData.getRelationObject().getClickUrl());
                }
                break;
            case ConversationAdapter.SERVICE_DOCUMENTARY_RESULT:
                // URLs starting with "locationFunction" are not opened.
                if (!itemData.getRelationObject().getClickUrl().startsWith("locationFunction")) {
                    CommonWebActivity.action2CommonWeb(context, "", itemData.getRelationObject().getClickUrl());
                }
                break;
            case ConversationAdapter.VIDEO_MEETING_NUM://同意视频转诊
                MeetingActivity.action2MeetingForResult(context, itemData.getConsultId(),itemData.getReplyId(),itemData.getCreateTime(),itemData.getContent(),this,AGREE_VIDEO_REFER,false);
                break;
            case ConversationAdapter.LORE_LIBRARY:
                CommonWebActivity.action2CommonWeb(context, "", itemData.getRelationObject().getClickUrl());
                break;
            case ConversationAdapter.RECOMMEND_DOCTOR:
                CommonWebActivity.action2CommonWeb(context, "", itemData.getRelationObject().getClickUrl(), true);
                break;
            case ConversationAdapter.CONSULT_FOR_PHONE://发送预约
                ConsultForPhoneApplyActivity.action2ConsultForPhoneApplyActivity(context,String.valueOf(itemData.getConsultId()),itemData.getRelationObject().getRelationId());
                break;
            case ConversationAdapter.CONSULT_FOR_REFERRAL://诊疗申请转诊
                DoctotGroupReferralDetailActivity.action2ReferralDetailActivity(context,itemData.getRelationObject().getRelationId());
                break;
       }
    }

    /**
     * Opens the image chooser with size 9. Its picks come back under SELECT_PIC_BY_PICK_PHOTO with
     * result code 100.
     */
    public void pickPhoto() {
        Intent intent = new Intent(context, ChooseImageActivity.class);
        intent.putExtra("size", 9);
        startActivityForResult(intent, SELECT_PIC_BY_PICK_PHOTO);
    }

    /**
     * Ensures the image directory exists and picks a timestamped target file. The permission chain
     * then ends in writeFile, which launches the camera.
     */
    public void takePhoto() {
        KLog.a("takePhoto");
        File path = new File(Constants.FILE_PATH + "image");
        if (!path.exists()) {
            path.mkdirs();
        }
        takePhotoFile = new File(path, getPhotoFileName());

        requestPermission();
    }

    /**
     * 请求存储权限
     */
    private void requestPermission() {
        // API 30 and above needs all-files access; without it the settings screen opens and its
        // REQUEST_CODE result rechecks. API 23 to 29 asks for runtime permissions. Older versions
        // launch the camera directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {//Android 11以上
           if (Environment.isExternalStorageManager()) {
               checkCameraAndWriteFile();
            } else {
            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            startActivityForResult(intent, REQUEST_CODE);
            }
        } else {
            if (android.os.Build.VERSION.SDK_INT >= 23) {
                getPermission();
            } else {
                writeFile();
            }
        }
    }

    /**
     * 手机摄像头权限
     */
    private void getPermission() {
        // Requests camera and storage permissions only when external storage is mounted; otherwise
        // it shows a toast and stops.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            TedPermission.with(context).setPermissionListener(new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    KLog.a("onPermissionGranted");
                    writeFile();
                }

                @Override
                public void onPermissionDenied(List<String> deniedPermissions) {
                    Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
                }
            }).setDeniedMessage(context.getString(R.string.permission_tips)).setGotoSettingButtonText(R.string.setting)
                    .setDeniedCloseButtonText(R.string.close)
                    .setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).check();
        } else {
            Toast.makeText(context, R.string.memory_card_not_exist, Toast.LENGTH_LONG).show();
        }
    }

    private void checkCameraAndWriteFile() {
        TedPermission.with(context).setPermissionListener(new PermissionListener() {
            @Override
            public void onPermissionGranted() {
                writeFile();
            }

            @Override
            public void onPermissionDenied(List<String> deniedPermissions) {
                Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
            }
        }).setDeniedMessage(context.getString(R.string.permission_tips)).setGotoSettingButtonText(R.string.setting)
                .setDeniedCloseButtonText(R.string.close)
                .setPermissions(Manifest.permission.CAMERA).check();
    }

    /**
     * 写文件
     */
    private void writeFile() {
        Uri uriForFile = null;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uriForFile = DoctorFileProvider.getUriForFile(context, context.getPackageName()+".doctor.fileprovider", takePhotoFile);
        } else {
            uriForFile = Uri.fromFile(takePhotoFile);
        }
        KLog.a("uriForFile=" + uriForFile);
        // 更改系统默认存储路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
    }

    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        // Produces names such as IMG_yyyyMMdd_HHmmss.jpg; the quotes keep IMG literal instead of
        // treating it as a pattern letter.
        SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        return dateFormat.format(date) + ".jpg";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case AGREE_VIDEO_REFER:
                // -1 is Activity.RESULT_OK.
                if (resultCode == -1) {
                    historyPresenter.getConversationHistory(20, 1, 0, 1);
                }
                break;
            case SELECT_PIC_BY_TACK_PHOTO:
                // Decoding the file confirms the camera actually wrote an image; after a cancel
                // the file is missing, decode returns null and nothing is sent.
                Bitmap bitmap = BitmapFactory.decodeFile(takePhotoFile.getPath());
                if (bitmap != null) {
                    updateGallery(takePhotoFile.toString(), 2);
                }
                break;
            case REQUEST_CODE:
                KLog.a("11权限");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//Android 11以上
                    // Back from the settings screen, the camera permission is asked only if
                    // all-files access was really granted.
                    if (Environment.isExternalStorageManager()) {
                        checkCameraAndWriteFile();
                    } else {
                        ToastUtil.showToast(context, "存储权限获取失败");
                    }
                }
                break;

            case SELECT_PIC_BY_PICK_PHOTO: //相册取图
                // The chooser reports picks with result code 100 under the "items" extra; any
                // other code, or a null or empty list, sends nothing.
                if (resultCode != 100)
                    break;
                if (data == null)
                    break;
                ArrayList<PictureReportImageItem> imgItem = (ArrayList<PictureReportImageItem>) data.getExtras().getSerializable("items");
                if(imgItem ==null || imgItem.size() == 0)
                    return;
                // Picks are appended to any still queued, then upload9Picture starts the chain.
                pictureList.addAll(imgItem);
                upload9Picture();
                break;

            case PHOTO_REQUEST_CUT: {
                if (data != null) {
                    // Uses the file that startPhotoZoom chose as the crop output.
                    picPath = tempFileCrop.getPath();
                    setData(null, null, "file://" + picPath, 2);
                    historyPresenter.onConversationChat(picPath, "", randomNum(), 1, DoctorApplication.userCache.getConsultChatMaxTime(), 5);
                    hideBottom();
                }
                break;
            }
        }
    }

    /**
     * 通知系统媒体扫描文件夹，只扫描指定文件
     */
    private void updateGallery(String filename, int type) {//filename是我们的文件全名
        MediaScannerConnection.scanFile(context, new String[]{filename}, null, new
                MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {

                        Message msg = handler.obtainMessage(100);
                        msg.obj = new String[]{String.valueOf(type), filename};
                        handler.sendMessage(msg);
                    }
                });
    }

    /**
     * Compresses with Luban into the app cache directory. Files under 100 KB are left as they are,
     * and the filter also skips empty paths and GIFs.
     */
    private void uploadImg(String filename, int type) {
        Luban.with(context).load(filename).ignoreBy(100).setTargetDir(FileUtils.getCachePath(context)).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
                KLog.a("onStart=" + type);
            }

            @Override
            public void onSuccess(File file) {

                final String path = file.getPath();
                KLog.e("压缩成功，开始上传" + path);
                // Both branches do the same work. The placeholder is built on the UI thread, while
                // the send is issued straight from the compression callback.
                if (type == 2) {
                    KLog.a("相机");
                    picPath = path;
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setData(null, null, "file://" + picPath, 2);
                            hideBottom();
                        }
                    });
                    historyPresenter.onConversationChat(picPath, "", randomNum(), 1, DoctorApplication.userCache.getConsultChatMaxTime(), 5);
                } else {
                    //压缩成功，发送信息
                    KLog.a("相册");
                    picPath = path;
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setData(null, null, "file://" + picPath, 2);
                            hideBottom();
                        }
                    });
                    historyPresenter.onConversationChat(picPath, "", randomNum(), 1, DoctorApplication.userCache.getConsultChatMaxTime(), 5);
                }
            }

            @Override
            public void onError(Throwable e) {
                // 当压缩过程出现问题时调用
                KLog.a("e=" + e.toString());
                e.printStackTrace();
            }
        }).launch();
    }

    /**
     * 裁剪功能
     */
    private File tempFileCrop;

    private void startPhotoZoom(Uri uri) {
        // Crops to a 1:1 square of 300 by 300 into a file named "2" + timestamp; request code 3333
        // brings the result to PHOTO_REQUEST_CUT.
        tempFileCrop = new File(Constants.FILE_PATH, "2" + getPhotoFileName());

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("output", Uri.fromFile(tempFileCrop));
        intent.putExtra("return-data", false);
        startActivityForResult(intent, 3333);
    }

    /**
     * 上传9张图片
     */
    private void upload9Picture() {
        // When the queue is empty, polling restarts; this is where it resumes after a send result.
        if (pictureList == null || pictureList.size() == 0) {
            historyPresenter.startTimer();
            return;
        }
        // Pops the head and uploads it as a gallery image (type 1). With three picks, the first
        // goes now and each send result starts the next, until the empty queue restarts polling.
        String url = pictureList.get(0).getPath();
        if (pictureList != null && pictureList.size() > 0) {
            pictureList.remove(0);
        }
        if (!TextUtils.isEmpty(url)) {
            picPath = url;
            uploadImg(picPath, 1);
        }
    }

    /**关闭提问成功后通知关闭页面*/
    @Override
    public void onCloseQuestionSuccess() {
        KLog.e("onCloseQuestionSuccess");
        BaseEvent baseEvent=new BaseEvent();
        baseEvent.setAction("action_close_question");
        EventBus.getDefault().post(baseEvent);
    }

    /**显示关闭提问按钮*/
    @Override
    public void showCloseButton() {
        tvCloseQuestion.setVisibility(View.VISIBLE);
    }

    /**隐藏关闭提问按钮*/
    @Override
    public void hideCloseButton() {
        tvCloseQuestion.setVisibility(View.GONE);
    }

    @Override
    public void onConsultServiceStateQuerySuccess(ConsultServiceStateQueryEntity consultServiceStateQueryEntity) {
        // Service state 1 shows a warning; confirming opens the archive screen and cancel only
        // dismisses. Null data or any other state opens the archive screen directly.
        if(consultServiceStateQueryEntity.getData() !=null && consultServiceStateQueryEntity.getData().getServiceState() == 1){
            //服务进行中，先提示
            DialogUtils.getInstance().showDialogtextAliLeft(context, getString(R.string.dialog_title),
                    getString(R.string.warn_close), getString(R.string.close_force), getString(R.string.cancel),
                    new DialogUtils.DialogOKInterface() {
                        @Override
                        public void onDialogListener(AlertDialog dialog) {
                            dialog.dismiss();
                            //跳转
                            ArchiveActivity.action2Archive(context, consultData);
                        }


                        @Override
                        public void onDialogCancelListener(AlertDialog dialog) {
                            dialog.dismiss();
                        }
                    });
        }else {
            //直接跳转
            ArchiveActivity.action2Archive(context, consultData);
        }
    }


}
