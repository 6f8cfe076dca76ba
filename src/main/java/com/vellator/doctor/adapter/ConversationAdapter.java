/*
 * Feeds a chat ListView with conversation messages. Each ConversationItem gets a view type from
 * its class type, its creator and its withdrawal flag, and getView hands the row to the matching
 * ConversationContentManager builder. The mutators below change dataList, and each one that makes
 * a change calls notifyDataSetChanged so the list redraws. A retry on a failed send goes through
 * one shared click listener, which reads the row position from the view's tag and resends through
 * the presenter. stopAllTimer cancels whatever Timer values timerMap holds.
 */
package com.vellator.doctor.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.vellator.doctor.R;
import com.vellator.doctor.activity.ConsultWebActivity;
import com.vellator.doctor.entity.Consult;
import com.vellator.doctor.entity.ConversationItem;
import com.vellator.doctor.fragment.ConsultFragment;
import com.vellator.doctor.presenter.ConversationPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationAdapter extends BaseAdapter {


    /**
     * Class-type codes as read from ConversationItem; the _USER values and TYPE_REVERT come only
     * from getItemViewType, which returns them as view types.
     */
    public static final int TEXT = 1;
    public static final int IMAGE = 2;
    public static final int VOICE = 3;
    public static final int SYSTEM_MSG = 5;// 平台通知
    public static final int PRODUCTION = 6;// 商品
    public static final int REPORT = 7;// 报告
    public static final int EVALUATION = 9;// 评论

    public static final int APPLY_SERVICE_DOCUMENTARY = 12;// 申请医嘱
    public static final int SERVICE_DOCUMENTARY_RESULT = 13;// 医嘱结果
    public static final int VIDEO_MEETING_NUM = 14;// 医生呼叫会议室号码
    public static final int LORE_LIBRARY = 16;// 知识库回复

    public static final int IMAGE_USER = 17;
    public static final int VOICE_USER = 18;
    private static final int RECOMMEND_MEDICINES = 19;// 推荐药品
    public static final int RECOMMEND_DOCTOR = 20;// 推荐医生
    public static final int CONSULT_FOR_PHONE = 21;// 电话咨询
    private static final int CONSULT_FOR_TRIAGE = 22;// 图文分诊咨询
    public static final int CONSULT_FOR_REFERRAL = 23;// 会诊
    public static final int TEXT_USER = 51;


    private static final int TYPE_REVERT = 99;// 撤回

    /**
     * A withdrawn item gets TYPE_REVERT whatever its class, text, image and voice split by
     * creator, and the other listed class types map to themselves. For example classType 2 with
     * createUserType 1 gives IMAGE_USER (17), while any unlisted class type gives 0, which getView
     * draws as a plain View.
     */
    public int getItemViewType(int position) {
        ConversationItem item = getItem(position);
        // Comparing through String.valueOf matches a withdrawFlag of 1, the value setRevertDataAt
        // writes.
        if (TextUtils.equals("1", String.valueOf(item.withdrawFlag))) // 撤回
            return TYPE_REVERT;
        else {
            int temp;
            switch (item.getClassType()) {
                case ConversationAdapter.TEXT:
                    // 2 医生
                    if (2 == item.getCreateUserType()) {
                        temp = ConversationAdapter.TEXT;
                    } else {
                        temp = ConversationAdapter.TEXT_USER;
                    }
                    break;
                case ConversationAdapter.IMAGE:
                    // 2 医生
                    if (2 == item.getCreateUserType()) {
                        temp = ConversationAdapter.IMAGE;
                    } else {
                        temp = ConversationAdapter.IMAGE_USER;
                    }
                    break;
                case ConversationAdapter.VOICE:
                    // 2 医生
                    if (2 == item.getCreateUserType()) {
                        temp = ConversationAdapter.VOICE;
                    } else {
                        temp = ConversationAdapter.VOICE_USER;
                    }
                    break;
                case SYSTEM_MSG:// 平台通知
                    temp = ConversationAdapter.SYSTEM_MSG;
                    break;
                case PRODUCTION: // 商品
                    temp = ConversationAdapter.PRODUCTION;
                    break;
                case VIDEO_MEETING_NUM:// 医生呼叫会议室号码
                    temp = ConversationAdapter.VIDEO_MEETING_NUM;
                    break;
                case LORE_LIBRARY: //知识库回复
                    // 16 equals LORE_LIBRARY, so this case maps to itself like the others.
                    temp = 16;
                    break;
                case SERVICE_DOCUMENTARY_RESULT:
                    temp = SERVICE_DOCUMENTARY_RESULT;
                    break;
                case APPLY_SERVICE_DOCUMENTARY:
                    temp = APPLY_SERVICE_DOCUMENTARY;
                    break;
                case EVALUATION://评论
                    temp = EVALUATION;
                    break;
                case REPORT:// 报告
                    temp = REPORT;
                    break;
                case RECOMMEND_DOCTOR://推荐医生
                    temp = RECOMMEND_DOCTOR;
                    break;
                case CONSULT_FOR_PHONE://电话咨询
                    temp = CONSULT_FOR_PHONE;
                    break;
                case CONSULT_FOR_TRIAGE://图文分诊入会诊
                    temp = CONSULT_FOR_TRIAGE;
                    break;
                case CONSULT_FOR_REFERRAL://会诊转诊入会诊
                    temp = CONSULT_FOR_REFERRAL;
                    break;
                case RECOMMEND_MEDICINES://推荐药品
                    temp = RECOMMEND_MEDICINES;
                    break;
                default:
                    temp = 0;
                    break;
            }
            return temp;
        }
    }

    /**
     * ListView needs every view type to lie between 0 and this count minus one; the largest type
     * returned is TYPE_REVERT, 99, so 100 is the smallest count that fits.
     */
    @Override
    public int getViewTypeCount() {
        return 100;
    }

    /**
     * Also used to build a blank View for unknown types and to start ConsultWebActivity from
     * head-image clicks.
     */
    private Activity context;
    public ArrayList<ConversationItem> dataList = new ArrayList<>();
    public ConversationPresenter conversationPresenter;
    /**
     * One instance serves every row; it finds its item through the clicked view's tag, which must
     * hold the row position.
     */
    public SendFailClickListener failClick;
    private String userDetailUrl;// 用户详细页面链接
    public ConsultFragment fragment;
    /**
     * Raw map whose values stopAllTimer casts to Timer, so a value of any other class would throw
     * ClassCastException there.
     */
    public HashMap timerMap = new HashMap<>();//存放启动过的定时器的hash表

    /**
     * contentManager is built here with this adapter, so it exists before the first getView call.
     */
    public ConversationAdapter(Activity context, ConversationPresenter conversationPresenter, ConsultFragment fragment, String userDetailUrl) {
        this.context = context;
        this.conversationPresenter = conversationPresenter;
        this.fragment = fragment;
        this.userDetailUrl = userDetailUrl;
        contentManager = new ConversationContentManager(this, context);
        failClick = new SendFailClickListener();
    }

    // 重发点击
    class SendFailClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag's toString must parse as an int index into dataList, otherwise parseInt
            // throws NumberFormatException.
            int position = Integer.parseInt(v.getTag().toString());
            fragment.setSendFail(v, dataList.get(position));
            // Hides the clicked retry view and clears the item's failed flag before the resend is
            // issued.
            v.setVisibility(View.INVISIBLE);
            dataList.get(position).setSendFail(false);
            // Each resend carries a fresh random UUID. The image case drops the first seven
            // characters of the stored URL, and class types other than these four are not resent.
            switch (dataList.get(position).getClassType()) {
                case ConversationAdapter.TEXT:
                    conversationPresenter.onConversationChat("", dataList.get(position).getContent(), UUID.randomUUID().toString(), 0, 0, 5);
                    break;
                case ConversationAdapter.IMAGE:
                    conversationPresenter.onConversationChat(dataList.get(position).getImgUrl().substring(7), "", UUID.randomUUID().toString(), 1, 0, 5);
                    break;
                case ConversationAdapter.VOICE:
                    conversationPresenter.onConversationChat(dataList.get(position).getVoiceUrl(), "", UUID.randomUUID().toString(), 2, 0, 5);
                    break;
                case VIDEO_MEETING_NUM:
                    conversationPresenter.onSendVedio("", "", UUID.randomUUID().toString(), 0, 0, "", 3, 5);
                    break;
            }
        }

    }

    /**
     * Row builder created in the constructor; getView delegates every known type to it.
     */
    public ConversationContentManager contentManager;

    // 向后添加(从第一条往后面添加)
    public void add(ArrayList<ConversationItem> t, ListView listView) {
        dataList.addAll(t);
        notifyDataSetChanged();
        int position = listView.getLastVisiblePosition();
        if (dataList.size() - t.size() == position - 1) {
            listView.setSelection(dataList.size());
        }
    }

    /**
     * Swaps the last item for the first element of t and ignores the rest of t. Both lists must be
     * non-empty, or remove or get throws IndexOutOfBoundsException.
     */
    public void addLast(ArrayList<ConversationItem> t) {
        int size = dataList.size();
        dataList.remove(size - 1);
        dataList.add(t.get(0));
        notifyDataSetChanged();
    }

    /**
     * Unlike add, always jumps to the end after appending.
     */
    public void add1(CopyOnWriteArrayList<ConversationItem> t, ListView listView) {
        dataList.addAll(t);
        notifyDataSetChanged();
        listView.setSelection(dataList.size());
    }

    // 向前添加
    public void addTop(ArrayList<ConversationItem> t) {
        // Existing rows all shift down by t.size(), so positions held elsewhere, such as retry
        // tags, point at new items until the rows are rebound.
        dataList.addAll(0, t);
        notifyDataSetChanged();
    }

    // 加载最新
    public void refresh(ArrayList<ConversationItem> t) {
        if (dataList.size() > 0)
            dataList.clear();
        dataList.addAll(t);
        notifyDataSetChanged();
    }

    // 替换
    public void replaceItem(ConversationItem mConsult) {
        // Finds items that still carry consultId 1111 and replyId 1, then copies the ids, times
        // and creator from mConsult. TEXT also needs equal content. Each type takes only the first
        // such item. Other class types change nothing.
        switch (mConsult.getClassType()) {
            case TEXT:
                for (ConversationItem item : dataList) {
                    if (item.getConsultId() == 1111 && item.getReplyId() == 1 && item.getClassType() == TEXT) {
                        // A pending text item whose content differs is passed over, and the loop
                        // keeps looking.
                        if (item.getContent().equals(mConsult.getContent())) {
                            item.setConsultId(mConsult.getConsultId());
                            item.setReplyId(mConsult.getReplyId());
                            item.setCreateTimeLong(mConsult.getCreateTimeLong());
                            item.setCreateTime(mConsult.getCreateTime());
                            item.createUserId = mConsult.createUserId;
                            notifyDataSetChanged();
                            break;
                        }
                    }
                }
                break;
            case IMAGE:
                for (ConversationItem item : dataList) {
                    if (item.getConsultId() == 1111 && item.getReplyId() == 1 && item.getClassType() == IMAGE) {
                        item.setConsultId(mConsult.getConsultId());
                        item.setReplyId(mConsult.getReplyId());
                        item.setCreateTimeLong(mConsult.getCreateTimeLong());
                        item.setCreateTime(mConsult.getCreateTime());
                        item.createUserId = mConsult.createUserId;
                        notifyDataSetChanged();
                        break;
                    }
                }
                break;
            case VOICE:
                for (ConversationItem item : dataList) {
                    if (item.getConsultId() == 1111 && item.getReplyId() == 1 && item.getClassType() == VOICE) {
                        item.setConsultId(mConsult.getConsultId());
                        item.setReplyId(mConsult.getReplyId());
                        item.setCreateTimeLong(mConsult.getCreateTimeLong());
                        item.setCreateTime(mConsult.getCreateTime());
                        item.createUserId = mConsult.createUserId;
                        notifyDataSetChanged();
                        break;
                    }
                }
                break;
        }
    }

    // 最后一条替换
    public void replace(ConversationItem mConsult) {
        // On an empty list remove(-1) throws before the add, so the exception is printed, the list
        // stays empty and no redraw happens.
        try {
            dataList.remove(dataList.size() - 1);
            dataList.add(mConsult);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 撤回
    public void setRevertDataAt(int mPosition) {
        // 重新设置
        if (mPosition >= dataList.size()) return;

        // The item is changed in place; withdrawFlag 1 makes getItemViewType return TYPE_REVERT
        // for it, and set only writes the same object back.
        ConversationItem mItem = dataList.get(mPosition);
        mItem.withdrawEditFlag = 1;
        mItem.withdrawFlag = 1;
        dataList.set(mPosition, mItem);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public ConversationItem getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes whenever addTop prepends rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        int type = getItemViewType(position);

        final ConversationItem item = getItem(position);
        // Marks user-side rows, including service requests and their results, so the head-image
        // click below opens the user page; no case here sets the flag back to false.
        switch (type) {
            case TEXT_USER:
            case IMAGE_USER:
            case VOICE_USER:
            case APPLY_SERVICE_DOCUMENTARY://申请医嘱
            case SERVICE_DOCUMENTARY_RESULT:
                item.setUser(true);
                break;
        }

        // Several types share a builder: PRODUCTION and RECOMMEND_DOCTOR both use
        // getViewHealthStore, REPORT and CONSULT_FOR_REFERRAL share getViewSystemReport with the
        // type passed in, and CONSULT_FOR_PHONE reuses getViewApplyService.
        switch (type) {
            case TEXT://自己
                view = contentManager.getViewTxt(position, convertView);
                break;
            case IMAGE:
                view = contentManager.getViewImg(position, convertView);
                break;

            case VOICE:
                view = contentManager.getViewVoice(position, convertView);
                break;
            case TEXT_USER://用户
                view = contentManager.getViewTxtUser(position, convertView);
                break;
            case IMAGE_USER:
                view = contentManager.getViewImgUser(position, convertView);
                break;
            case VOICE_USER: // 语音
                view = contentManager.getViewVoiceUser(position, convertView);
                break;

            case SYSTEM_MSG: // 系统消息
                view = contentManager.getViewSystemMsg(position, convertView);
                break;
            case PRODUCTION: // 商品
                view = contentManager.getViewHealthStore(position, convertView, type);
                break;
            case VIDEO_MEETING_NUM://云助手会议室号码
                view = contentManager.getViewMeetingNum(position, convertView);
                break;
            case APPLY_SERVICE_DOCUMENTARY://申请医嘱
                view = contentManager.getViewApplyService(position, convertView);
                break;
            case LORE_LIBRARY://知识库回复
                view = contentManager.getViewLoreLibrary(position, convertView);
                break;
            case REPORT:
                view = contentManager.getViewSystemReport(position, convertView, type);
                break;
            case RECOMMEND_DOCTOR:
                view = contentManager.getViewHealthStore(position, convertView, type);
                break;
            case RECOMMEND_MEDICINES:
                view = contentManager.getViewRecommendMedicines(position, convertView);
                break;
            case CONSULT_FOR_PHONE:
                view = contentManager.getViewApplyService(position, convertView);
                break;
            case CONSULT_FOR_REFERRAL:
                view = contentManager.getViewSystemReport(position, convertView, type);
                break;
            case CONSULT_FOR_TRIAGE:
                view = contentManager.getViewTriageResult(position, convertView);
                break;
            case SERVICE_DOCUMENTARY_RESULT:
                view = contentManager.getViewDocumentaryResult(position, convertView);
                break;
            case EVALUATION:// 评价
                view = contentManager.getViewEvaluation(position, convertView);
                break;
            case TYPE_REVERT:// 撤回
                view = contentManager.getViewRevert(position, convertView);
                break;
            default:
                // Type 0 rows reuse the recycled view if there is one, otherwise an empty View
                // with no children.
                if (view == null)
                    view = new View(context);
                break;
        }

        // Any layout holding R.id.head_img gets a click listener, and layouts without it return
        // null and are skipped.
        ImageView headImg = (ImageView) view.findViewById(R.id.head_img);
        if (headImg != null) {
            headImg.setOnClickListener(view1 -> {
                // Only rows marked by the first switch react. The Consult carries the user detail
                // link plus fixed defaults: zero ids, null personId, vip true and groupType 1.
                if (item.isUser()) {
                    // 用户页面
                    Consult consult = new Consult();
                    consult.userInfoLink = userDetailUrl;
                    consult.consultId = 0;
                    consult.serviceRecordId = 0L;
                    consult.personId = null;
                    consult.groupId = 0;
                    consult.vip = true;
                    consult.groupType = 1;
                    ConsultWebActivity.action2ConsultWebActivity(context, true, consult);
                }
            });
        }
        return view;
    }

    // 停止所有在运行的时钟
    public void stopAllTimer() {
        // Cancels every non-null Timer value but leaves the entries in timerMap.
        for (Iterator i = timerMap.keySet().iterator(); i.hasNext(); ) {
            Timer t = (Timer) timerMap.get(i.next());
            if (t != null)
                t.cancel();
        }
    }
}
