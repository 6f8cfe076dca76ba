/*
 * Drives a consult chat screen: it queries message history, sends picture, text and video
 * messages, downloads files and polls for new messages with a Timer. Requests go out through three
 * logic objects. Results come back as BaseEvent objects to onEventMainThread, which dispatches by
 * action string to the conversation and close-button views. requestCode is written when a history
 * query is sent and read when its result arrives, so it decides whether a result goes to refresh,
 * addAll or add. Sending stops polling; a history result or a failed send restarts it.
 */
package com.vellator.doctor.presenter;

import android.text.TextUtils;

import com.base.model.Consult;
import com.base.util.JsonUtil;
import com.vellator.doctor.base.DoctorApplication;
import com.vellator.doctor.entity.BaseEvent;
import com.vellator.doctor.entity.consult.ConversationEntity;
import com.vellator.doctor.iview.IBaseView;
import com.vellator.doctor.iview.ICloseQuestionView;
import com.vellator.doctor.iview.IConversationView;
import com.vellator.doctor.logic.ConversationChatLogic;
import com.vellator.doctor.logic.ConversationHistoryLogic;
import com.vellator.doctor.logic.DownloadLogic;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 会话模块的Presenter
 */
public class ConversationPresenter {

    private IBaseView iBaseView;
    private ICloseQuestionView iCloseQuestionView;
    private IConversationView iConversationView;

    private ConversationHistoryLogic conversationHistoryLogic;
    private ConversationChatLogic conversationChatLogic;
    private DownloadLogic downloadLogic;

    /**
     * The consult whose messages are queried and sent; it is passed to every history and chat
     * request.
     */
    private Consult consult;

    private int requestCode = 0; //请求类型：0表示默认，1表示首次请求，2表示下拉刷新请求，3表示定时请求

    /**
     * Holds at most one polling Timer; it is null whenever polling is stopped.
     */
    private Timer timer;

    public ConversationPresenter(IBaseView iBaseView, IConversationView iConversationView, Consult consult, ICloseQuestionView iCloseQuestionView) {
        this.iBaseView = iBaseView;
        this.iConversationView = iConversationView;
        this.consult = consult;
        this.iCloseQuestionView = iCloseQuestionView;

        conversationHistoryLogic = new ConversationHistoryLogic();
        conversationChatLogic = new ConversationChatLogic();
        downloadLogic = new DownloadLogic();
    }

    /**
     * 查询历史会话
     *
     * @param pageSize
     * @param direction
     * @param gapTime
     * @param requestCode
     */
    public void getConversationHistory(int pageSize, int direction, long gapTime, int requestCode) {
        // Stopping the poll first keeps a timed query from overlapping this one; the timer is
        // restarted when the ConsultHistory result or error arrives.
        closeTimer();
        conversationHistoryLogic.getConversationHistory(pageSize, direction, gapTime, consult, requestCode);
        // The result handler reads this field rather than anything in the event, so the code of
        // the latest query decides how a ConsultHistory result is applied.
        this.requestCode = requestCode;
    }

    /**
     * 发送图文消息
     *
     * @param url
     * @param content
     * @param clientKey
     * @param fileType
     * @param queryTime
     * @param flag
     */
    public void onConversationChat(String url, String content, String clientKey, int fileType, long queryTime, int flag) {
        //停掉定时器
        closeTimer();
        //刷新类型为3
        requestCode = 3;
        // The chat logic receives an empty productId and productType 0 here. onSendVedio passes
        // real values through the same call.
        conversationChatLogic.onConversationChat(url, content, clientKey, fileType, queryTime, consult, "", 0, flag);
    }



    //发送视频消息
    public void onSendVedio(String url, String content, String clientKey, int fileType, long queryTime, String productId, int productType, int flag){
        //停掉定时器
        closeTimer();
        //刷新类型为3
        requestCode = 3;
        // Text, picture and video sends share one chat request; requestCode 3 makes a later
        // history result go to add with newer messages.
        conversationChatLogic.onConversationChat(url, content, clientKey, fileType, queryTime, consult, productId, productType, flag);
    }

    /**
     * 下载文件
     *
     * @param url
     * @param filePath
     */
    public void downloadFile(String url, String filePath) {
        // A successful download needs no handling in this presenter; only a download error reaches
        // the view, as a failed send.
        downloadLogic.download(url, filePath);
    }

    public void onEventMainThread(BaseEvent baseEvent) {
        // Each error branch below is checked on its own, and an action not listed is ignored.
        if (!TextUtils.isEmpty(baseEvent.getError())) {
            // A failed history query still restarts polling, so the next timed query runs after
            // the timer delay.
            if (baseEvent.getAction().equals("ConsultHistory")) {
                startTimer();
            }
            if (baseEvent.getAction().equals("ConsultHistory")) {
                iConversationView.sendMessageFail();
            }
            if (baseEvent.getAction().equals("ConsultChat")) {
                // Type 6 chat errors return without restarting the timer or reporting a failed
                // send; other types restart polling and mark the send failed.
                if (baseEvent.getType() == 6) {
                    return;
                }
                startTimer();
                iConversationView.sendMessageFail();
            }
            if (baseEvent.getAction().equals("download")) {
                iConversationView.sendMessageFail();

            }
            return;
        }

        switch (baseEvent.getAction()) {
            case "ConsultChat":
                // A successful type 6 chat event only resumes polling and parses no response.
                if (baseEvent.getType() == 6) {
                    startTimer();
                    return;
                }

                ConversationEntity consultEntity = JsonUtil.parseData(baseEvent.getResponse(), ConversationEntity.class);
                // The refresh indicator is ended before validation, so it stops even when the
                // response is rejected.
                iConversationView.completeRefresh();
                if (consultEntity == null || consultEntity.getData() == null
                        || consultEntity.getData().getConsult() == null) {
                    iConversationView.sendMessageFail();
                    return;
                }

                // A nonzero retcode other than 1000 returns silently; the send is neither
                // confirmed nor marked failed, and polling is not restarted.
                if (consultEntity.getRetcode() != 0) {
                    if (consultEntity.getRetcode() == 1000) {
                        DoctorApplication.userCache.setLogin(false);
                        DoctorApplication.userCache.setToken("");
                        iBaseView.go2Login();
                    }
                    return;
                }
                iConversationView.sendMessageSuccess();

                // States 1 and 2 show the close button; any other state hides it.
                if (consultEntity.getData().getState() == 1
                    || consultEntity.getData().getState() == 2) {
                    iCloseQuestionView.showCloseButton();

                } else {
                    iCloseQuestionView.hideCloseButton();
                }
                // A maxTime of 0 is not stored, so the next poll keeps the previous bound.
                if (consultEntity.getData().getMaxTime() != 0) {
                    DoctorApplication.userCache.setConsultChatMaxTime(consultEntity.getData().getMaxTime());
                }

                // The first returned message goes to replaceLocalItem before the full list is
                // added below.
                if (consultEntity.getData().getConsult().size() > 0) {
                    iConversationView.replaceLocalItem(consultEntity.getData().getConsult().get(0));
                }

                // Type 13 adds the messages with add, while every other type uses addLast; both
                // then scroll to the bottom.
                if (baseEvent.getType() == 13) {
                    iConversationView.add(consultEntity.getData().getConsult());
                    iConversationView.scrollToBottom();
                    return;
                }

                iConversationView.addLast(consultEntity.getData().getConsult());
                iConversationView.scrollToBottom();
                break;
            case "phrase":
                // Only type 2 phrase events update the view, passing the raw response string.
                if (baseEvent.getType() == 2) {
                    iConversationView.updatePhrase(baseEvent.getResponse());
                }
                break;
            case "ConsultHistory":
                // Polling is restarted before parsing, so it resumes even when the response is
                // unparseable, rejected or has no messages.
                startTimer();
                ConversationEntity conversationEntity = JsonUtil.parseData(baseEvent.getResponse(), ConversationEntity.class);
                iConversationView.completeRefresh();
                if (conversationEntity == null) {
                    return;
                }
                if (conversationEntity.getRetcode() != 0) {
                    if (conversationEntity.getRetcode() == 1000) {
                        DoctorApplication.userCache.setLogin(false);
                        DoctorApplication.userCache.setToken("");
                        iBaseView.go2Login();
                    }
                    return;
                }
                if (conversationEntity.getData() == null || conversationEntity.getData().getConsult() == null) {
                    return;
                }

                // A first load (1) stores both minTime and maxTime and refreshes the whole list. A
                // pull-down (2) stores only minTime and uses addAll. A timed or post-send query
                // (3) stores only maxTime and uses add, so the next poll asks from that maxTime.
                // With requestCode 0, no messages are added, but the close button and title still
                // update.
                if (requestCode == 1) {
                    if (conversationEntity.getData().getMinTime() != 0) {
                        DoctorApplication.userCache.setConsultChatMinTime(conversationEntity.getData().getMinTime());
                    }
                    if (conversationEntity.getData().getMaxTime() != 0) {
                        DoctorApplication.userCache.setConsultChatMaxTime(conversationEntity.getData().getMaxTime());
                    }
                    iConversationView.setIsFirstRequest(false);
                    iConversationView.refresh(conversationEntity.getData());
                    iConversationView.scrollToBottom();

                } else if (requestCode == 2) {
                    if (conversationEntity.getData().getMinTime() != 0) {
                        DoctorApplication.userCache.setConsultChatMinTime(conversationEntity.getData().getMinTime());
                    }
                    iConversationView.addAll(conversationEntity.getData().getConsult());

                } else if (requestCode == 3) {
                    if (conversationEntity.getData().getMaxTime() != 0) {
                        DoctorApplication.userCache.setConsultChatMaxTime(conversationEntity.getData().getMaxTime());
                    }
                    iConversationView.add(conversationEntity.getData().getConsult());
                }
                if (conversationEntity.getData().getState() == 1
                        || conversationEntity.getData().getState() == 2) {
                    iCloseQuestionView.showCloseButton();

                } else {
                    iCloseQuestionView.hideCloseButton();
                }
                // The title is set on every successful history result, whatever the requestCode.
                iConversationView.setTitle(conversationEntity.getData().userName, conversationEntity.getData().entName);

                break;
            default:
                break;
        }
    }

    /**
     * Runs the poll on a background Timer thread, first after 5000 ms and then every 10000 ms. The
     * task calls getConversationHistory, whose closeTimer cancels this timer on its first run.
     * Each poll is therefore a single query, and the next one starts only when its ConsultHistory
     * event calls startTimer again.
     */
    public void startTimer() {

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // The cached maxTime is read when the task runs, so each poll starts from the
                // latest bound stored by chat and history results.
                getConversationHistory(20, 2, DoctorApplication.userCache.getConsultChatMaxTime(), 3);
            }
        };
        if (timer != null) {
            closeTimer();
        }
        timer = new Timer();
        timer.schedule(timerTask, 5000, 10000);
    }

    /**
     * Does nothing when no timer exists. After cancel the field is nulled, so startTimer builds a
     * new Timer, since a cancelled Timer cannot schedule again.
     */
    public void closeTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
