/*
 * Builds and rebinds the row views of a consultation chat list for ConversationAdapter, with one
 * getView method per message kind. Each method either reuses a convertView through its stored data
 * binding or inflates a fresh layout, then fills it from adapter.dataList at the given position.
 * Shared state ties rows together: index, voiceImg and createUserType track the single voice clip
 * MediaManager plays, so a later tap or a RecordButton stop event can halt it and reset its icon.
 * Video meeting cards keep per-row countdown Timers in adapter.timerMap and viewTimerMap. Long
 * presses route through longClick to a ConsultPopWindow whose callback confirms and sends a
 * withdraw request, and the owner must call unRegisterEvent to undo the EventBus registration made
 * in the constructor.
 */
package com.vellator.doctor.adapter.consult;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.util.KLog;
import com.base.util.NetUtils;
import com.base.util.ToastUtil;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.photo.PhotoImageViewActivity;
import com.vellator.doctor.activity.web.CommonWebActivity;
import com.vellator.doctor.adapter.RecommendMedicalRecyclerViewAdapter;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.cache.UserCache;
import com.vellator.doctor.databinding.ItemVellatorDoctorImageBinding;
import com.vellator.doctor.databinding.ItemVellatorDoctorTextBinding;
import com.vellator.doctor.databinding.ItemVellatorDoctorVoiceBinding;
import com.vellator.doctor.databinding.ItemVellatorEvaluationBinding;
import com.vellator.doctor.databinding.ItemVellatorHealthStoreBinding;
import com.vellator.doctor.databinding.ItemVellatorRevertMsgBinding;
import com.vellator.doctor.databinding.ItemVellatorSystemRemindBinding;
import com.vellator.doctor.databinding.ItemVellatorSystemReportBinding;
import com.vellator.doctor.databinding.ItemVellatorTriageResultBinding;
import com.vellator.doctor.databinding.ItemVellatorUserImageBinding;
import com.vellator.doctor.databinding.ItemVellatorUserTextBinding;
import com.vellator.doctor.databinding.ItemVellatorUserVoiceBinding;
import com.vellator.doctor.databinding.ItemMsgCustomerTransferBindingImpl;
import com.vellator.doctor.databinding.ItemMsgDoctorTransferBinding;
import com.vellator.doctor.databinding.ItemPersonalConversationApplyServiceDocumentaryBinding;
import com.vellator.doctor.databinding.ItemPersonalConversationLoreLibraryBinding;
import com.vellator.doctor.databinding.ItemPersonalConversationServiceDocumentaryResultBinding;
import com.vellator.doctor.databinding.ItemPersonalConversationVideoMeetingBinding;
import com.vellator.doctor.databinding.ItemPersonalRecommendMedicinesBinding;
import com.vellator.doctor.entity.consult.ConversationItem;
import com.vellator.doctor.util.AppUtil;
import com.vellator.doctor.util.DateUtils;
import com.vellator.doctor.util.ImgUtil;
import com.vellator.doctor.util.MediaManager;
import com.vellator.doctor.util.StringUtil;
import com.vellator.doctor.util.StringUtils;
import com.vellator.doctor.util.UIUtils;
import com.vellator.doctor.view.window.ConsultPopWindow;
import com.vellator.doctor.view.window.ListViewPicker;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 说明:聊天内容管理类
 */

public class ConversationContentManager {
    /**
     * Activity used to inflate layouts, read resources and strings, start screens, show toasts and
     * post timer ticks to the UI thread; its cache directory also holds the downloaded voice
     * files.
     */
    private Activity context;

    /**
     * Starts at the int default 0, so until a clip is tapped the first row counts as selected.
     * getViewVoice compares against it to decide whether to reset a row's icon, and the click
     * handlers compare against it to decide whether a tap switches clips or only stops the current
     * one.
     */
    private int index;// 当前选中的语音位置
    /**
     * Icon of the clip most recently started by clickVoice; the stop paths cast its drawable to
     * AnimationDrawable, stop it and swap in the static frame. It stays null until a clip is
     * played.
     */
    private ImageView voiceImg;
    /**
     * Creator type of the item last played, saved by clickVoice so the stop event can pick the
     * right-facing static icon for type 2 and the left-facing one for any other value.
     */
    private int createUserType;
    /**
     * Compared with getServiceState in getViewMeetingNum; a meeting in this state never gets a
     * countdown and shows the finished text instead.
     */
    private static final String VIDEO_FINISHED = "2";//会诊完成
    /**
     * Source of dataList, fragment, presenters, failClick and timerMap; every getView method reads
     * its item from adapter.dataList at the position it is given.
     */
    private ConversationAdapter adapter;
    /**
     * Maps each meeting card's time TextView to the Timer currently allowed to write to it. Weak
     * keys let views dropped by the list be collected along with their entry, and MyTask ignores
     * any tick whose Timer is not the one mapped here.
     */
    private final Map<TextView, Timer> viewTimerMap = new WeakHashMap<>();

    private ConsultPopWindow.PopMsgCallBack mPopCallBack ;
    /**
     * Registers with EventBus only when not already registered, since registering the same
     * subscriber twice throws. The callback built below is created once and handed to every
     * ConsultPopWindow that longClick opens.
     */
    public ConversationContentManager(final ConversationAdapter adapter, Activity context) {
        this.adapter = adapter;
        this.context = context;
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // actionRevert receives the row position that longClick passed to ConsultPopWindow, so the
        // withdraw request targets that row's item.
        mPopCallBack = new ConsultPopWindow.PopMsgCallBack() {
            @Override
            public void actionRevert(final int revertPos) {
                // Confirmation picker with a single red option at index 0; nothing is withdrawn
                // unless the user picks it, and cancelling only dismisses.
                final ListViewPicker rvpicker = new ListViewPicker(new String[]{"确定"}, new int[]{0}, new int[]{Color.parseColor("#FF0000")}, context);
                rvpicker.setCancelListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rvpicker.dismiss();
                    }
                });
                rvpicker.setOnSelectListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Index 0 is the only option. The position is first recorded on the
                        // fragment as revertPosition, then the withdraw request goes out with the
                        // item's consult and reply ids; both outcomes dismiss the picker.
                        if (i == 0) { //确定
                            ConversationItem item = adapter.getItem(revertPos);
                            adapter.fragment.revertPosition = revertPos;
                            adapter.fragment.consultWithdrawPresenter.consultWithdraw(item.getConsultId(), item.getReplyId());
                        }
                        rvpicker.dismiss();
                    }
                });
                rvpicker.setTitleVisible(true);
                rvpicker.setTitleText(context.getString(R.string.revert_msg));
                rvpicker.show();
            }
        };
    }


    /**
     * Acts only on events whose ctrl is RecordButton and whose message is event_stop: playback is
     * reset, stopped and released in that order, then the last played icon returns to its static
     * frame, chosen by the saved createUserType. The try block covers the cast to
     * AnimationDrawable, which throws when that icon already shows a static image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventReceiveMsg(NetUtils.MessageEvent event) {
        if ("RecordButton".equals(event.ctrl)) {
            if ("event_stop".equals(event.message)) {
                KLog.a("语音停止");
                MediaManager.instance().reset();
                MediaManager.instance().stop();
                MediaManager.instance().release();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (voiceImg != null) {
                            try {
                                AnimationDrawable drawable = (AnimationDrawable) voiceImg.getDrawable();
                                drawable.stop();
                                if (2 == createUserType) {
                                    voiceImg.setImageResource(R.drawable.v_anim3);
                                } else {
                                    voiceImg.setImageResource(R.drawable.v_anim3_left);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * 解绑事件
     */
    public void unRegisterEvent() {
        // Undoes the constructor's registration; until it runs, EventBus keeps a reference to this
        // object and through it to the Activity and adapter. The isRegistered check makes repeated
        // calls harmless.
        KLog.a("unRegisterEvent");
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 医生端设置时间和头像
     *
     * @param item
     * @param time
     * @param sendMessageFail
     * @param headImg
     * @param postion
     */
    private void setTimeHead1(ConversationItem item, TextView time, ImageView sendMessageFail, ImageView headImg, int postion) {
        // Header for rows sent from the doctor side. When a fail icon exists, it is shown for
        // failed sends or set INVISIBLE, which keeps its space in the layout, and it is tagged
        // with the row position for the shared adapter.failClick listener. A null fail icon is
        // accepted, as getViewDoctorTransfer passes one. An empty avatar URL falls back to
        // doctor_head.
        time.setText(item.getCreateTime());

        if (sendMessageFail != null) {
            if (item.isSendFail()) {
                sendMessageFail.setVisibility(View.VISIBLE);
            } else {
                sendMessageFail.setVisibility(View.INVISIBLE);
            }
            sendMessageFail.setOnClickListener(adapter.failClick);
            sendMessageFail.setTag(postion);
        }
        if (TextUtils.isEmpty(item.getCreateUserPic())) {
            headImg.setImageResource(R.drawable.doctor_head);
        } else {
            ImgUtil.loadHeadImage(headImg, item.getCreateUserPic());
        }

    }

    /**
     * 用户端设置时间和头像
     *
     * @param item
     * @param time
     * @param headImg
     */
    private void setTimeHead2(ConversationItem item, TextView time, ImageView headImg, int res) {
        // Same as setTimeHead1 but without a fail icon, and the caller chooses the fallback
        // avatar: user_default_icon for user rows, doctor_head for the result and library cards.
        time.setText(item.getCreateTime());

        if (TextUtils.isEmpty(item.getCreateUserPic())) {
            headImg.setImageResource(res);
        } else {
            ImgUtil.loadHeadImage(headImg, item.getCreateUserPic());
        }
    }

    /**
     * 发送文本消息
     *
     * @param postion
     * @param convertView
     * @return
     */
    View getViewTxt(int postion, View convertView) {
        // Every getView method follows this pattern: with no convertView a new layout is inflated
        // through DataBindingUtil, otherwise the binding stored on the recycled root is fetched.
        // The adapter must therefore only pass back a view inflated from the same layout, or the
        // binding type will not match.
        View view;
        ItemVellatorUserTextBinding formViewBin;
        if (convertView == null) {
            formViewBin = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_vellator_user_text, null, false);
            view = formViewBin.getRoot();
        } else {
            view = convertView;
            formViewBin = DataBindingUtil.getBinding(convertView);
        }
        final ConversationItem item = adapter.dataList.get(postion);
        formViewBin.llBg.setOnLongClickListener(v -> {
            longClick(v, postion);
            return true;
        });
        setTimeHead1(item, formViewBin.time, formViewBin.sendMessageFail, formViewBin.headImg, postion);

        // Content with no URL match is shown as plain text. Otherwise AppUtil.getPhoneString
        // builds the text, LinkMovementMethod makes its links tappable, and a transparent
        // highlight color hides the press flash; getViewTxtUser and getViewTransferMsg repeat this
        // handling.
        if (StringUtils.matchUrls(item.getContent()).isEmpty()) {
            formViewBin.textContent.setText(item.getContent());
        } else {
            formViewBin.textContent.setText(AppUtil.getPhoneString(item.getContent()));
            formViewBin.textContent.setMovementMethod(LinkMovementMethod.getInstance());
            formViewBin.textContent.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        }

        return view;
    }

    /**
     * 接收文本消息
     *
     * @param postion
     * @param convertView
     * @return
     */
    View getViewTxtUser(int postion, View convertView) {
        // Incoming text bubble with the same long press and link handling as getViewTxt, but on
        // the doctor_text layout with setTimeHead2, so there is no fail icon and the fallback
        // avatar is user_default_icon.
        View view;
        ItemVellatorDoctorTextBinding formViewBin;
        if (convertView == null) {
            formViewBin = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_vellator_doctor_text, null, false);
            view = formViewBin.getRoot();
        } else {
            view = convertView;
            formViewBin = DataBindingUtil.getBinding(convertView);
        }
        final ConversationItem item = adapter.dataList.get(postion);

        formViewBin.llBg.setOnLongClickListener(v -> {
            longClick(v, postion);
            return true;
        });
        setTimeHead2(item, formViewBin.time, formViewBin.headImg, R.drawable.user_default_icon);

        if (StringUtils.matchUrls(item.getContent()).isEmpty()) {
            formViewBin.textContent.setText(item.getContent());
        } else {
            formViewBin.textContent.setText(AppUtil.getPhoneString(item.getContent()));
            formViewBin.textContent.setMovementMethod(LinkMovementMethod.getInstance());
            formViewBin.textContent.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        }

        return view;
    }

    /**
     * 发送图片消息
     *
     * @param postion
     * @param convertView
     * @return
     */
    View getViewImg(int postion, View convertView) {
        View view;
        ItemVellatorUserImageBinding formViewBin;
        if (convertView == null) {
            formViewBin = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_vellator_user_image, null, false);
            view = formViewBin.getRoot();
        } else {
            view = convertView;
            formViewBin = DataBindingUtil.getBinding(convertView);
        }
        final ConversationItem item = adapter.dataList.get(postion);

        // A tap opens the full image through clickImg; a long press goes to longClick, which for
        // non-text items can only offer withdrawal.
        formViewBin.imgContent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.a("getViewImg图片");
                clickImg(item);
            }
        });
        formViewBin.imgContent1.setOnLongClickListener(v -> {
            longClick(v, postion);
            return true;
        });
        setTimeHead1(item, formViewBin.time, formViewBin.sendMessageFail, formViewBin.headImg, postion);

        // Layout parameters are read, adjusted and set back: a 30dp left margin, bounds capped at
        // 320dp high and 480dp wide, the image centered without scaling, and adjustViewBounds so
        // the view keeps the image's aspect ratio. The cast assumes the image sits inside a
        // LinearLayout.
        LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) formViewBin.imgContent1.getLayoutParams();
        lps.leftMargin = UIUtils.dip2px(DoctorApplication.getContext(), 30);
        formViewBin.imgContent1.setMaxHeight(UIUtils.dip2px(DoctorApplication.getContext(), 320));
        formViewBin.imgContent1.setMaxWidth(UIUtils.dip2px(DoctorApplication.getContext(), 480));
        formViewBin.imgContent1.setScaleType(ImageView.ScaleType.CENTER);
        formViewBin.imgContent1.setAdjustViewBounds(true);
        formViewBin.imgContent1.setLayoutParams(lps);
        ImgUtil.loadImageNormal(formViewBin.imgContent1, item.getImgUrl());

        return view;
    }

    /**
     * 接收图片消息
     *
     * @param postion
     * @param convertView
     * @return
     */
    View getViewImgUser(int postion, View convertView) {
        // Incoming image with the same click, long press and size caps as getViewImg, except that
        // the left margin is kept as the layout sets it and the header comes from setTimeHead2.
        View view;
        ItemVellatorDoctorImageBinding formViewBin;
        if (convertView == null) {
            formViewBin = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_vellator_doctor_image, null, false);
            view = formViewBin.getRoot();
        } else {
            view = convertView;
            formViewBin = DataBindingUtil.getBinding(convertView);
        }
        final ConversationItem item = adapter.dataList.get(postion);

        formViewBin.imgContent1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KLog.a("getViewImgUser图片");
                clickImg(item);
            }
        });
        formViewBin.imgContent1.setOnLongClickListener(v -> {
            longClick(v, postion);
            return true;
        });
        setTimeHead2(item, formViewBin.time, formViewBin.headImg, R.drawable.user_default_icon);

        LinearLayout.LayoutParams lps = (LinearLayout.LayoutParams) formViewBin.imgContent1.getLayoutParams();
        formViewBin.imgContent1.setMaxHeight(UIUtils.dip2px(DoctorApplication.getContext(), 320));
        formViewBin.imgContent1.setMaxWidth(UIUtils.dip2px(DoctorApplication.getContext(), 480));
        formViewBin.imgContent1.setScaleType(ImageView.ScaleType.CENTER);
        formViewBin.imgContent1.setAdjustViewBounds(true);
        formViewBin.imgContent1.setLayoutParams(lps);
        ImgUtil.loadImageNormal(formViewBin.imgContent1, item.getImgUrl());

        return view;
    }

    /**
     * 发送语音消息
     *
     * @param postion
     * @param convertView
     * @return
     */
    View getViewVoice(final int postion, View convertView) {
        View view;
        ItemVellatorUserVoiceBinding formViewBin;
        if (convertView == null) {
            formViewBin = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_vellator_user_voice, null, false);
            view = formViewBin.getRoot();
        } else {
            view = convertView;
            formViewBin = DataBindingUtil.getBinding(convertView);
        }
        final ConversationItem item = adapter.dataList.get(postion);

        // The icon is reset to its static frame, right-facing for creator type 2, only when
        // nothing is playing and this row is not the one held in index. Example: row 4 was tapped
        // last, so when rows rebind, row 4's view keeps its current drawable and every other voice
        // row gets the static frame.
        if (!(MediaManager.instance().isPlaying()) && index != postion) {
            if (2 == item.getCreateUserType()) {
                formViewBin.imgVoice.setImageResource(R.drawable.v_anim3);
            } else {
                formViewBin.imgVoice.setImageResource(R.drawable.v_anim3_left);
            }
        }

        formViewBin.llBg.setOnLongClickListener(v -> {
            longClick(v, postion);
            return true;
        });

        final ItemVellatorUserVoiceBinding finalFormViewBin = formViewBin;
        // Tap logic, shared with getViewVoiceUser. If nothing plays, this clip starts. If
        // something plays, the player is released and voiceImg, when set, is reset, and this clip
        // starts only when it is a different row. Example: with row 3 playing, tapping row 5 stops
        // row 3 and plays row 5; tapping row 5 again only stops it. In every case index becomes
        // this row.
        formViewBin.llBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!MediaManager.instance().isPlaying()) {
                    clickVoice(finalFormViewBin.imgVoice, item);// 执行播放动画
                } else {
                    MediaManager.instance().reset();
                    MediaManager.instance().stop();
                    MediaManager.instance().release();
                    if (voiceImg != null) {
                        AnimationDrawable drawable = (AnimationDrawable) voiceImg.getDrawable();
                        drawable.stop();
                        if (2 == item.getCreateUserType()) {
                            voiceImg.setImageResource(R.drawable.v_anim3);
                        } else {
                            voiceImg.setImageResource(R.drawable.v_anim3_left);
                        }
                    }
                    if (postion != index) {// 和前一次动画不是同一个
                        clickVoice(finalFormViewBin.imgVoice, item);// 执行播放动画
                    }
                }
                index = postion;
            }
        });
        setTimeHead1(item, formViewBin.time, formViewBin.sendMessageFail, formViewBin.headImg, postion);

        // 下载语音文件
        downloadFile(item, item.getVoiceUrl());

        return view;
    }

    /**
     * 接收语音消息
     *
     * @param postion
     * @param convertView
     * @return
     */
    View getViewVoiceUser(final int postion, View convertView) {
        // Incoming voice row with the same icon reset, tap logic and download check as
        // getViewVoice; the header comes from setTimeHead2 after the download check.
        View view;
        ItemVellatorDoctorVoiceBinding formViewBin;
        if (convertView == null) {
            formViewBin = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_vellator_doctor_voice, null, false);
            view = formViewBin.getRoot();
        } else {
            view = convertView;
            formViewBin = DataBindingUtil.getBinding(convertView);
        }
        final ConversationItem item = adapter.dataList.get(postion);

        if (!(MediaManager.instance().isPlaying()) && index != postion) {
            if (2 == item.getCreateUserType()) {
                formViewBin.imgVoice.setImageResource(R.drawable.v_anim3);
            } else {
                formViewBin.imgVoice.setImageResource(R.drawable.v_anim3_left);
            }
        }
        formViewBin.llBg.setOnLongClickListener(v -> {
            longClick(v, postion);
            return true;
        });

        final ItemVellatorDoctorVoiceBinding finalFormViewBin = formViewBin;
        formViewBin.llBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!MediaManager.instance().isPlaying()) {
                    clickVoice(finalFormViewBin.imgVoice, item);// 执行播放动画
                } else {
                    MediaManager.instance().reset();
                    MediaManager.instance().stop();
                    MediaManager.instance().release();
                    if (voiceImg != null) {
                        AnimationDrawable drawable = (AnimationDrawable) voiceImg.getDrawable();
                        drawable.stop();
                        if (2 == item.getCreateUserType()) {
                            voiceImg.setImageResource(R.drawable.v_anim3);
                        } else {
                            voiceImg.setImageResource(R.drawable.v_anim3_left);
                        }
                    }
                    if (postion != index) {
                        // 和前一次动画不是同一个
                        clickVoice(finalFormViewBin.imgVoice, item);// 执行播放动画
                    }
                }
                index = postion;
            }
        });
        // 下载语音文件
        downloadFile(item, item.getVoiceUrl());

        setTimeHead2(item, formViewBin.time, formViewBin.headImg, R.drawable.user_default_icon);
        return view;
    }

    /**
     * 撤回消息
     *
     * @param postion
     * @param convertView
     * @return
     */
    View getViewRevert(final int postion, View convertView) {
        View view;
        ItemVellatorRevertMsgBinding formViewBin;
        if (convertView == null) {
            formViewBin = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_vellator_revert_msg, null, false);
            view = formViewBin.getRoot();
        } else {
            view = convertView;
            formViewBin = DataBindingUtil.getBinding(convertView);
        }
        final ConversationItem item = adapter.dataList.get(postion);
        // Creator type 2 marks a message withdrawn by a doctor; the text then says whether the
        // current doctor withdrew it and passes the creator's name as the format argument.
        // createUserId is dereferenced directly here, so doctor items need one.
        if (item.getCreateUserType() == 2) { //撤回医生的
            boolean isMySelf = item.createUserId.equals(UserCache.getInstance().getDoctorId());
            formViewBin.tvMsg.setText(context.getString(isMySelf ? R.string.revert_msg_you : R.string.revert_msg_doc, item.getCreateUser()));
        } else {
            formViewBin.tvMsg.setText(context.getString(R.string.revert_msg_other));
        }
        // Re-edit is offered only for this doctor's own withdrawn text messages that have
        // withdrawEditFlag 1. Any other combination sets GONE, which also hides a button left
        // visible on a recycled row. Tapping it hands the original content to the fragment's
        // reEdit.
        boolean showEdit = item.withdrawEditFlag == 1   //可以编辑
                && item.getClassType() == ConversationAdapter.TEXT //文本类型的
                && item.getCreateUserType() == 2 //医生撤回的
                && item.createUserId.equals(UserCache.getInstance().getDoctorId()); //自己撤回的才能重新编辑
        formViewBin.tvReEdit.setVisibility(showEdit ? View.VISIBLE : View.GONE);

        formViewBin.time.setText(item.getCreateTime());
        formViewBin.tvReEdit.setOnClickListener(v -> {
            adapter.fragment.reEdit(item.getContent());
        });

        return view;
    }

    /**
     * 申请服务卡片
     * @param position
     * @param convertView
     * @return
     */
    View getViewApplyService(int position, View convertView) {
        View view;
        ItemPersonalConversationApplyServiceDocumentaryBinding formViewBin;
        if (convertView == null) {
            formViewBin = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_personal_conversation_apply_service_documentary, null, false);
            view = formViewBin.getRoot();
        } else {
            view = convertView;
            formViewBin = DataBindingUtil.getBinding(convertView);
        }
        // Service application card: header through setTimeHead2 with the user fallback avatar,
        // then title, description and picture from getRelationObject, which must not be null for
        // this row type.
        ConversationItem item = adapter.dataList.get(position);
        setTimeHead2(item, formViewBin.time, formViewBin.headImg, R.drawable.user_default_icon);
        formViewBin.itemName.setText(item.getRelationObject().getTitle());
        formViewBin.content.setText(item.getRelationObject().getDesc());
        ImgUtil.loadHeadImage(formViewBin.itemImg , item.getRelationObject().getPicUrl());

        return view;
    }

    /**
     * 收回随访或续方结果卡片
     * @param position
     * @param convertView
     * @return
     */
    View getViewDocumentaryResult(int position, View convertView) {
        View view;
        ItemPersonalConversationServiceDocumentaryResultBinding formViewBin;
        if (convertView == null) {
            formViewBin = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_personal_conversation_service_documentary_result, null, false);
            view = formViewBin.getRoot();
        } else {
            view = convertView;
            formViewBin = DataBindingUtil.getBinding(convertView);
        }
        // Result card with the same fields as the service application card, but the fallback
        // avatar is doctor_head.
        ConversationItem item = adapter.dataList.get(position);
        setTimeHead2(item, formViewBin.time, formViewBin.headImg, R.drawable.doctor_head);
        formViewBin.itemName.setText(item.getRelationObject().getTitle());
        formViewBin.content.setText(item.getRelationObject().getDesc());
        ImgUtil.loadHeadImage(formViewBin.itemImg , item.getRelationObject().getPicUrl());
        return view;
    }

    /**
     * 推荐医生/推荐商品
     *
     * @param postion
     * @param view
     * @param type
     * @return
     */
    View getViewHealthStore(int postion, View view, int type) {
        // Recommendation card for either a doctor or a product. Type RECOMMEND_DOCTOR sets the
        // doctor heading and hides the price; every other type gets the product heading and a
        // visible price line.
        View converView;
        ItemVellatorHealthStoreBinding formViewBin;
        if (view == null) {
            formViewBin = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_vellator_health_store, null, false);
            converView = formViewBin.getRoot();
        } else {
            converView = view;
            formViewBin = DataBindingUtil.getBinding(view);
        }
        final ConversationItem item = adapter.dataList.get(postion);

        formViewBin.time.setText(item.getCreateTime());
        formViewBin.title.setText(item.getRelationObject().getTitle());
        formViewBin.content.setText(item.getRelationObject().getDesc());
        ImgUtil.loadHeadImage(formViewBin.img, item.getRelationObject().getPicUrl());

        if (type == ConversationAdapter.RECOMMEND_DOCTOR) {
            formViewBin.titlebar.setText("推荐医生");
            formViewBin.price.setVisibility(View.GONE);
        } else {
            formViewBin.titlebar.setText("健康商品");
            formViewBin.price.setVisibility(View.VISIBLE);
        }
        // The price line is built as HTML font tags and parsed by Html.fromHtml: the price in red
        // when present, a gray plus only when both price and points exist, then the points text
        // from consult_item_point in teal. Example: price 99 with point 10 gives the price, a plus
        // and the points; points alone give only the points with no plus; neither gives empty
        // text.
        String priceTxt = "";
        //金额
        if (!TextUtils.isEmpty(item.getRelationObject().getPrice())) {
            priceTxt += "<font color='#ff0303'>￥" + item.getRelationObject().getPrice() + "</font>";
        }
        //积分
        if (!TextUtils.isEmpty(priceTxt) && !TextUtils.isEmpty(item.getRelationObject().getPoint())) {
            priceTxt += "<font color='#808080'>"+"+"+"</font>";
        }
        if (!TextUtils.isEmpty(item.getRelationObject().getPoint())) {
            priceTxt += "<font color='#30a2ad'>" + context.getString(R.string.consult_item_point , item.getRelationObject().getPoint()) + "</font>";
        }

        formViewBin.price.setText(Html.fromHtml(priceTxt));
        return converView;
    }

    /**
     * 系统提醒
     *
     * @param postion
     * @param view
     * @return
     */
    View getViewSystemMsg(int postion, View view) {
        View converView;
        ItemVellatorSystemRemindBinding formViewBin;
        if (view == null) {
            formViewBin = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_vellator_system_remind, null, false);
            converView = formViewBin.getRoot();
        } else {
            converView = view;
            formViewBin = DataBindingUtil.getBinding(view);
        }
        final ConversationItem item = adapter.dataList.get(postion);
        if (item != null) {
            if (item.getRelationObject() != null) {
                String desc = item.getRelationObject().getDesc();
                String content = item.getContent();
                if (!TextUtils.isEmpty(desc) && !TextUtils.isEmpty(content)) {
                    // When the content contains the description, that substring is restyled with
                    // text_style through a TextAppearanceSpan running from its first index to that
                    // index plus its length. Example: content "Please read notice now" with desc
                    // "notice" gives start 12 and a span from 12 to 18. Every other case,
                    // including a null relation object or empty strings, shows the content through
                    // StringUtil.toDBC.
                    if (content.contains(desc)) {
                        int start = item.getContent().indexOf(item.getRelationObject().getDesc());
                        SpannableString spannableString = new SpannableString(item.getContent());
                        spannableString.setSpan(new TextAppearanceSpan(context, R.style.text_style),
                                start,
                                item.getRelationObject().getDesc().length() + start,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        formViewBin.systemRemind.setText(spannableString, TextView.BufferType.SPANNABLE);
                    } else {
                        formViewBin.systemRemind.setText(StringUtil.toDBC(item.getContent()));
                    }
                } else {
                    formViewBin.systemRemind.setText(StringUtil.toDBC(item.getContent()));
                }
            } else {
                formViewBin.systemRemind.setText(StringUtil.toDBC(item.getContent()));
            }
            formViewBin.time.setText(item.getCreateTime());
            // The icon is shown only when both image and voice URLs equal "0", and hidden when
            // both are non-empty and not both "0". If either is empty, the visibility is left as
            // it was.
            if (!TextUtils.isEmpty(item.getImgUrl()) && !TextUtils.isEmpty(item.getVoiceUrl())) {
                if (item.getImgUrl().equals("0") && item.getVoiceUrl().equals("0")) {
                    formViewBin.icon.setVisibility(View.VISIBLE);
                    formViewBin.icon.setImageResource(R.drawable.drawable_system_remind_icon);
                } else {
                    formViewBin.icon.setVisibility(View.GONE);
                }
            }

        }

        return converView;
    }

    /**
     * 健康报告
     *
     * @param postion
     * @param view
     * @return
     */
    View getViewSystemReport(int postion, View view, int type) {
        View converView;
        ItemVellatorSystemReportBinding formViewBin;
        if (view == null) {
            formViewBin = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_vellator_system_report, null, false);
            converView = formViewBin.getRoot();
        } else {
            converView = view;
            formViewBin = DataBindingUtil.getBinding(view);
        }
        final ConversationItem item = adapter.dataList.get(postion);

        // The type label is set only for CONSULT_FOR_REFERRAL; for other types it keeps the
        // layout's text or whatever the recycled view showed. The picture is loaded with
        // im_referral_notice passed as the failure image.
        if (type == ConversationAdapter.CONSULT_FOR_REFERRAL) {
            formViewBin.typeName.setText("转诊通知");
        }
        formViewBin.time.setText(item.getCreateTime());
        formViewBin.title.setText(item.getRelationObject().getTitle());
        formViewBin.content.setText(item.getRelationObject().getDesc());
        ImgUtil.loadImageWithFail(formViewBin.img, item.getRelationObject().getPicUrl(), R.drawable.im_referral_notice);
        return converView;
    }

    View getViewLoreLibrary(int postion, View convertView) {
        View converView;
        ItemPersonalConversationLoreLibraryBinding formViewBin;
        if (convertView == null) {
            formViewBin = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_personal_conversation_lore_library, null, false);
            converView = formViewBin.getRoot();
        } else {
            converView = convertView;
            formViewBin = DataBindingUtil.getBinding(convertView);
        }
        // Knowledge card: the source line is set only when the item has a title. Without a picture
        // URL the image is hidden and the description is parsed with Html.fromHtml inside a try
        // block; with one, the image is shown and loaded and the same parse runs without a guard.
        ConversationItem item = adapter.dataList.get(postion);
        setTimeHead2(item,formViewBin.time, formViewBin.headImg, R.drawable.doctor_head);
        if (!TextUtils.isEmpty(item.getTitle())) {
            formViewBin.from.setText(item.getTitle());
        }
        if (TextUtils.isEmpty(item.getRelationObject().getPicUrl())) {
           formViewBin.itemImg.setVisibility(View.GONE);
            formViewBin.itemName.setText(item.getRelationObject().getTitle());
            try {
                formViewBin.desc.setText(Html.fromHtml(item.getRelationObject().getDesc()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            formViewBin.itemImg.setVisibility(View.VISIBLE);
            ImgUtil.loadHeadImage(formViewBin.itemImg, item.getRelationObject().getPicUrl());
            formViewBin.itemName.setText(item.getRelationObject().getTitle());
            formViewBin.desc.setText(Html.fromHtml(item.getRelationObject().getDesc()));
        }
        return converView;
    }

    View getViewRecommendMedicines(int position, View convertView) {
        View view;
        ItemPersonalRecommendMedicinesBinding formViewBin;
        if (convertView == null) {
            formViewBin = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_personal_recommend_medicines, null, false);
            view = formViewBin.getRoot();
        } else {
            view = convertView;
            formViewBin = DataBindingUtil.getBinding(convertView);
        }
        // A fresh vertical LinearLayoutManager and RecommendMedicalRecyclerViewAdapter are built
        // on each bind and refreshed with getRelationArray. Nested scrolling is turned off on the
        // inner list. A null or empty array leaves the row's views untouched, time and title
        // included.
        final ConversationItem item = adapter.dataList.get(position);
        if (item != null && item.getRelationArray() != null && item.getRelationArray().size() > 0) {
            formViewBin.time.setText(item.getCreateTime());
            formViewBin.title.setText(item.getTitle());
            LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(context);
            mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            formViewBin.recyclerView.setLayoutManager(mLinearLayoutManager);
            formViewBin.recyclerView.setNestedScrollingEnabled(false);
            RecommendMedicalRecyclerViewAdapter recyclerViewAdapter = new RecommendMedicalRecyclerViewAdapter(context);
            formViewBin.recyclerView.setAdapter(recyclerViewAdapter);
            recyclerViewAdapter.refresh(item.getRelationArray());
        }

        return view;
    }

    /**
     * 分诊结果
     * @param position
     * @param convertView
     * @return
     */
    View getViewTriageResult(int position, View convertView) {
        View view;
        ItemVellatorTriageResultBinding formViewBin;
        if (convertView == null) {
            formViewBin = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_vellator_triage_result, null, false);
            view = formViewBin.getRoot();
        } else {
            view = convertView;
            formViewBin = DataBindingUtil.getBinding(convertView);
        }
        // Triage result card: only the title and description from the relation object are shown,
        // with no time, avatar or click handling.
        final ConversationItem item = adapter.dataList.get(position);
        formViewBin.title.setText(item.getRelationObject().getTitle());
        formViewBin.content.setText(item.getRelationObject().getDesc());
        return view;
    }

    /**
     * 视频会诊
     *
     * @param postion
     * @param convertView
     * @return
     */
    View getViewMeetingNum(int postion, View convertView) {
        View converView;
        ItemPersonalConversationVideoMeetingBinding formViewBin;
        if (convertView == null) {
            formViewBin = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_personal_conversation_video_meeting, null, false);
            converView = formViewBin.getRoot();
        } else {
            converView = convertView;
            formViewBin = DataBindingUtil.getBinding(convertView);
        }
        final ConversationItem item = adapter.dataList.get(postion);
        setTimeHead1(item, formViewBin.time, formViewBin.sendMessageFail, formViewBin.headImg, postion);
        // times holds the gap between now and the creation time; as startTimer's arithmetic shows,
        // times[2] counts minutes and times[3] seconds. Whatever Timer this recycled time view
        // last had is removed and cancelled first, so an old countdown cannot overwrite the new
        // row, even when the new row is expired.
        long[] times = DateUtils.getDistanceTimes(new Date(), new Date(item.getCreateTimeLong()));
        Timer boundTimer = viewTimerMap.remove(formViewBin.time);
        if (boundTimer != null) {
            boundTimer.cancel();
        }

        formViewBin.number.setText(item.getRelationObject().getRelationId());
        // The relation id fills the number field, and getScore is formatted into the deadline
        // string.
        formViewBin.deadlineTime.setText(context.getString(R.string.deadline, item.getScore()));
        String serviceState = item.getServiceState();
        // A card is live when the first two fields are not positive, fewer than 15 minutes have
        // passed and the state is not finished; it then gets the active colors and icon plus a
        // countdown from startTimer. Example: created 3 min 20 s ago leaves 11:40. Otherwise the
        // card is greyed and reads finished for state 2 or overdue for any other state.
        // getServiceState must not return null here.
        if (times[0] <= 0 && times[1] <= 0 && 15 > times[2] && !serviceState.equals(VIDEO_FINISHED)) {
            formViewBin.titleName.setTextColor(0xff666666);
            formViewBin.ivClock.setVisibility(View.VISIBLE);
            formViewBin.time.setTextColor(0xffFF6600);
            formViewBin.time.setCompoundDrawables(null, null, null, null);

            formViewBin.itemImg.setImageResource(R.drawable.video_communicate_on);
            formViewBin.itemName.setTextColor(0xff666666);
            formViewBin.number.setTextColor(0xff333333);
            formViewBin.deadlineTime.setTextColor(0xff999999);

            startTimer(times, formViewBin.time, formViewBin.itemName, formViewBin.number, formViewBin.deadlineTime, formViewBin.desc, formViewBin.itemImg, postion, formViewBin.titleName, formViewBin.ivClock);
        } else {
            formViewBin.titleName.setTextColor(0xff999999);
            formViewBin.ivClock.setVisibility(View.GONE);
            formViewBin.time.setTextColor(0xff999999);
            formViewBin.time.setCompoundDrawables(null, null, null, null);
            if (serviceState.equals(VIDEO_FINISHED)) {
                formViewBin.time.setText(context.getString(R.string.video_finished));
            } else {
                formViewBin.time.setText(context.getString(R.string.overdue));
            }
            formViewBin.itemImg.setImageResource(R.drawable.video_communicate_off);
            formViewBin.itemName.setTextColor(0xffbbbbbb);
            formViewBin.number.setTextColor(0xff999999);
            formViewBin.deadlineTime.setTextColor(0xffbbbbbb);
        }

        return converView;
    }

    View getViewEvaluation(final int postion, View convertView) {
        View popView;
        ItemVellatorEvaluationBinding formViewBin;
        if (convertView == null) {
            formViewBin = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_vellator_evaluation, null, false);
            popView = formViewBin.getRoot();
        } else {
            popView = convertView;
            formViewBin = DataBindingUtil.getBinding(convertView);
        }
        ConversationItem item = adapter.dataList.get(postion);
        formViewBin.time.setText(item.getCreateTime());
        // Evaluation state 1 hides the rating bar; any other state shows the star row and sets the
        // rating to getScore. llStar is never hidden here, so in state 1 it keeps the visibility
        // it already had.
        if (item.getEvaluationState() == 1) {
            formViewBin.rating.setVisibility(View.GONE);
        } else {
            formViewBin.llStar.setVisibility(View.VISIBLE);
            formViewBin.rating.setVisibility(View.VISIBLE);
            formViewBin.rating.setRating(item.getScore());
        }
        return popView;
    }

    /**
     * 开始转诊提示
     * @param postion
     * @param convertView
     * @return
     */
    View getViewTransferMsg(int postion, View convertView) {
        View view;
        ItemVellatorDoctorTextBinding formViewBin;
        if (convertView == null) {
            formViewBin = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_vellator_doctor_text, null, false);
            view = formViewBin.getRoot();
        } else {
            view = convertView;
            formViewBin = DataBindingUtil.getBinding(convertView);
        }
        // Transfer notice drawn as an incoming text bubble, reusing the doctor_text layout with
        // the same long press, header and link handling as getViewTxtUser.
        final ConversationItem item = adapter.dataList.get(postion);

        formViewBin.llBg.setOnLongClickListener(v -> {
            longClick(v, postion);
            return true;
        });
        setTimeHead2(item, formViewBin.time, formViewBin.headImg, R.drawable.user_default_icon);

        if (StringUtils.matchUrls(item.getContent()).isEmpty()) {
            formViewBin.textContent.setText(item.getContent());
        } else {
            formViewBin.textContent.setText(AppUtil.getPhoneString(item.getContent()));
            formViewBin.textContent.setMovementMethod(LinkMovementMethod.getInstance());
            formViewBin.textContent.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        }

        return view;
    }

    /**
     * 聊天记录
     * @param postion
     * @param convertView
     * @return
     */
    View getViewTransferRecord(int postion, View convertView) {
        View converView;
        ItemMsgCustomerTransferBindingImpl formViewBin;
        if (convertView == null) {
            formViewBin = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_msg_customer_transfer, null, false);
            converView = formViewBin.getRoot();
        } else {
            converView = convertView;
            formViewBin = DataBindingUtil.getBinding(convertView);
        }
        // Chat-record card: the time is written directly and then again by setTimeHead2 along with
        // the avatar. Tapping the look-record link opens CommonWebActivity under a fixed heading
        // and hands it the item's content.
        final ConversationItem item = adapter.dataList.get(postion);
        formViewBin.tvItemTitle.setText(item.getTitle());
        formViewBin.time.setText(item.getCreateTime());
        setTimeHead2(item, formViewBin.time, formViewBin.headImg, R.drawable.user_default_icon);
        formViewBin.tvLookRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebActivity.action2CommonWeb(context,"聊天记录" , item.getContent() , true , false);
            }
        });
        return converView;
    }

    /**
     * 转接提示
     * @param postion
     * @param convertView
     * @return
     */
    View getViewDoctorTransfer(int postion, View convertView) {
        View converView;
        ItemMsgDoctorTransferBinding formViewBin;
        if (convertView == null) {
            formViewBin = DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.item_msg_doctor_transfer, null, false);
            converView = formViewBin.getRoot();
        } else {
            converView = convertView;
            formViewBin = DataBindingUtil.getBinding(convertView);
        }
        // Transfer prompt on the doctor side: the content becomes the title, and the header comes
        // from setTimeHead1 with no fail icon. The transfer button only shows a toast and starts
        // nothing.
        final ConversationItem item = adapter.dataList.get(postion);
        formViewBin.tvItemTitle.setText(item.getContent());
        formViewBin.time.setText(item.getCreateTime());
        setTimeHead1(item, formViewBin.time, null, formViewBin.headImg, postion);

        formViewBin.tvTransferBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showToast(context,"医生端无法点击用户转接");
            }
        });
        return converView;
    }

    /**
     * 开启定时器
     *
     * @param times
     * @param timeView
     * @param postion
     */
    private void startTimer(long times[], final TextView timeView, TextView itemNameView, TextView numberView, TextView deadlineView, TextView descView, ImageView img, int postion, final TextView title_name, ImageView iv_clock) {
        // A live meeting card gets its own Timer, kept in adapter.timerMap under the row position.
        // Any older timer for that position is cancelled first, and getViewMeetingNum cancels the
        // timer last bound to a recycled card, so no two countdowns write to the same TextView.
        Timer mTimer = (Timer) adapter.timerMap.get(postion);
        // Remaining seconds in the 15-minute (900 s) window. Example: times[2] 3 and times[3] 20
        // give 900 - 200 = 700, shown as 11:40; 605 would take the zero-padding branch and show
        // 10:05.
        long second = (900 - (60 * times[2] + times[3]));
        long m = second / 60;
        long s = second % 60;
        if (s < 10) {
            timeView.setText(m + ":0" + s);
        } else {
            timeView.setText(m + ":" + s);
        }

        try {
            if (mTimer != null) {
                mTimer.cancel();
            }
            mTimer = new Timer();
            adapter.timerMap.put(postion, mTimer);
            viewTimerMap.put(timeView, mTimer);
            // The task starts two seconds below the value just shown and ticks every 1000 ms from
            // now. The Timer is registered under both the position and the time view before it can
            // fire. Example: with 700 shown, MyTask begins at 698 and its first tick displays
            // 11:38.
            mTimer.schedule(new MyTask(second - 2, timeView, itemNameView, numberView, deadlineView, descView, img, mTimer, title_name, iv_clock), 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 下载文件
     */
    void downloadFile(ConversationItem item, String url) {
        // Keeps a local copy of a voice clip. URLs without http are skipped, the voices folder
        // under the cache directory is created when missing, and the name UserCache stored for the
        // URL is resolved either as an absolute path or relative to that folder.
        KLog.a("url=" + url);
        if (!url.contains("http")) {
            return;
        }

        // 查看缓存有没有这个文件
        String fileName = UserCache.getInstance().getVoicesFileName(url);
        File file = new File(context.getCacheDir().getAbsolutePath() + "/voices");
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no stored name, a freshly generated name is checked instead, which normally does
        // not exist yet, so that case usually ends in a download.
        if (!TextUtils.isEmpty(fileName)) {
            file = new File(fileName).isAbsolute() ? new File(fileName) : new File(file, fileName);
        } else {
            file = new File(file, getFileName());
        }

        KLog.a("file=" + file.getPath());

        // A missing file gets a new name from getFileName, and that name is stored against the
        // voice URL before the presenter download starts, so later binds and clickVoice look up
        // the same path. A stored name whose file has gone is replaced the same way. Example: the
        // first bind of a new clip stores a name and downloads it, and later binds find the file
        // and do nothing.
        if (!file.exists()) {
            KLog.a("exists");
            String name = getFileName();
            UserCache.getInstance().setVoicesFileName(item.getVoiceUrl(), name);
            adapter.conversationPresenter.downloadFile(item.getVoiceUrl(), name);
        }
    }

    private void clickImg(ConversationItem item) {
        // Opens the full-screen photo view for the item's image URL.
        PhotoImageViewActivity.action2PhotoView(context, item.getImgUrl());
    }


    private void clickVoice(final ImageView imageView, final ConversationItem item) {
        // Records the icon and creator type for the stop paths, then picks the source: the cached
        // file name for this URL, else the URL itself, and a URL containing data/data is a local
        // path that overrides both. An empty result shows a toast before any animation starts.
        // Otherwise the icon switches to the animated drawable and starts while MediaManager
        // plays; on completion the static frame returns and the animation stops.
        voiceImg = imageView;
        createUserType = item.getCreateUserType();
        String voicesFileName = UserCache.getInstance().getVoicesFileName(item.getVoiceUrl());
        if (TextUtils.isEmpty(voicesFileName)) {
            voicesFileName = item.getVoiceUrl();
        }
        //包含data/data的是本地路径, 直接播放
        if (item.getVoiceUrl().contains("data/data")) {
            voicesFileName = item.getVoiceUrl();
        }
        KLog.a("voicesFileName=" + voicesFileName);
        if (TextUtils.isEmpty(voicesFileName)) {
            ToastUtil.showToast(context, "语音消息为空~");
            return;
        }
        if (2 == item.getCreateUserType()) {
            imageView.setImageResource(R.drawable.voice_anim_right);
        } else {
            imageView.setImageResource(R.drawable.voice_anim_left);
        }
        final AnimationDrawable drawable = (AnimationDrawable) imageView.getDrawable();
        drawable.start();
        MediaManager.instance().playSound(voicesFileName, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                KLog.a("onCompletion");
                if (2 == item.getCreateUserType()) {
                    imageView.setImageResource(R.drawable.v_anim3);
                } else {
                    imageView.setImageResource(R.drawable.v_anim3_left);
                }
                drawable.stop();
            }
        });
    }

    private void clickVoice1(View view, final ConversationItem item) {
        // Variant that finds img_voice inside a whole row view and starts the animation before the
        // source is resolved. On completion it also clears voiceImg, so the stop event and tap
        // handlers no longer touch that icon.
        KLog.a("clickVoice");
        voiceImg = view.findViewById(R.id.img_voice);
        if (2 == item.getCreateUserType()) {
            voiceImg.setImageResource(R.drawable.voice_anim_right);
        } else {
            voiceImg.setImageResource(R.drawable.voice_anim_left);
        }
        final AnimationDrawable drawable = (AnimationDrawable) voiceImg.getDrawable();
        drawable.start();

        String voicesFileName = UserCache.getInstance().getVoicesFileName(item.getVoiceUrl());
        if (TextUtils.isEmpty(voicesFileName)) {
            voicesFileName = item.getVoiceUrl();
        }
        //包含data/data的是本地路径, 直接播放
        if (item.getVoiceUrl().contains("data/data")) {
            voicesFileName = item.getVoiceUrl();
        }

        MediaManager.instance().playSound(voicesFileName, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (2 == item.getCreateUserType()) {
                    voiceImg.setImageResource(R.drawable.v_anim3);
                } else {
                    voiceImg.setImageResource(R.drawable.v_anim3_left);
                }
                drawable.stop();
                voiceImg = null;
            }
        });
    }

    /**
     * 长按撤回
     *
     * @param view
     * @param position
     */
    private void longClick(View view, int position) {
        ConversationItem item = adapter.dataList.get(position);
        if (item.getConsultId() == 1111 && item.getReplyId() == 1) { //系统消息不能弹框
            return;
        }
        // Withdrawal is allowed only within two minutes, 120000 ms, of creation. Example: a
        // message sent 90 s ago passes, one sent 150 s ago does not.
        boolean isValidWithdraw = item.getCreateTimeLong() > System.currentTimeMillis() - (60 * 2 * 1000); //2分钟撤回

        // Only TEXT items supply text to copy; for any other type the empty string leaves nothing
        // to copy.
        String msgContent = (item.getClassType() == ConversationAdapter.TEXT) ? item.getContent() : ""; //文本消息的话就复制

        // Withdrawal also needs a doctor-created item (type 2) whose createUserId matches the
        // logged-in doctor; the null check comes first, so equals is never called on a null id.
        boolean withDraw = (2 == item.getCreateUserType()) && (item.createUserId != null) && (item.createUserId.equals(UserCache.getInstance().getDoctorId())); //只能撤回自己发的
        // The popup opens only when there is text to copy or a withdrawal to offer, so an image
        // from another creator type gets none. The position passed in comes back through
        // mPopCallBack.actionRevert.
        if (!TextUtils.isEmpty(msgContent) || (withDraw && isValidWithdraw)) { //不为空才弹框
            ConsultPopWindow rvpicker = new ConsultPopWindow(view.getContext(), msgContent, withDraw && isValidWithdraw, position, mPopCallBack);
            rvpicker.show(view);
        }
    }


    /**
     * Countdown for one meeting card: each run moves to the UI thread, shows second as m:ss, then
     * counts it down by one.
     */
    class MyTask extends TimerTask {
        long second;
        TextView timeView, numberView, deadlineView, descView, itemNameView;
        Timer mTimer;
        ImageView img;
        TextView title_name;
        ImageView iv_clock;

        /**
         * after is the starting number of seconds; the views and the Timer are kept so each tick
         * can check ownership and restyle the card.
         */
        public MyTask(long after, final TextView timeView, final TextView itemNameView, TextView numberView, TextView deadlineView, TextView descView, ImageView img,
                      Timer mTimer, final TextView title_name, final ImageView iv_clock) {
            super();
            this.timeView = timeView;
            this.itemNameView = itemNameView;
            this.numberView = numberView;
            this.deadlineView = deadlineView;
            this.descView = descView;
            this.img = img;
            this.title_name = title_name;
            this.iv_clock = iv_clock;

            this.second = after;
            this.mTimer = mTimer;

        }

        @Override
        public void run() {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A recycled card rebinds its time view to a new Timer, or clears the mapping,
                    // and cancels this one, but a tick already queued on the UI thread still
                    // arrives; this check keeps such a tick from writing over the new row.
                    if (viewTimerMap.get(timeView) != mTimer) {
                        return;
                    }
                    long m = second / 60;
                    long s = second % 60;

                    if (s < 10) {
                        timeView.setText(m + ":0" + s);
                    } else {
                        timeView.setText(m + ":" + s);
                    }
                    second = second - 1;

                    // Once second drops below zero the card switches to the expired colors, icon
                    // and overdue text, and the Timer is cancelled so no further ticks run.
                    // Example: the tick that shows 0:00 leaves second at -1 and expires the card
                    // in the same run.
                    if (second < 0) {
                        title_name.setTextColor(0xff999999);
                        iv_clock.setVisibility(View.GONE);
                        timeView.setTextColor(0xff999999);
                        timeView.setCompoundDrawables(null, null, null, null);
                        timeView.setText(context.getString(R.string.overdue));

                        img.setImageResource(R.drawable.video_communicate_off);
                        itemNameView.setTextColor(0xffbbbbbb);
                        numberView.setTextColor(0xff999999);
                        deadlineView.setTextColor(0xffbbbbbb);

                        if (mTimer != null) {
                            mTimer.cancel();
                        }
                    }
                }
            });

        }
    }

    /**
     * 获取文件名字
     *
     * @return
     */
    public String getFileName() {
        // Builds an absolute path under the cache's voices folder from the current time, formatted
        // to the second with dashes, followed by a random number from 0 to 9999 and .mp3. Two
        // names made in the same second differ unless the random numbers match. Because the result
        // is absolute, downloadFile's isAbsolute check uses it as it is.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        Random random = new Random();
        int rannum = random.nextInt(10000);// 获取随机数
        String fileStr = sdf.format(date) + rannum + ".mp3";
        return context.getCacheDir().getAbsolutePath() + "/voices/" + fileStr;
    }
}
