/*
 * Backs the consultation chat ListView with a list of ConversationItem objects, and hands the
 * building of each row to a ConversationContentManager. Each item's class type, its creator type
 * and its withdraw flag decide which row layout it gets. Messages created locally carry consultId
 * 1111 and replyId 1 until replyItem copies in the server's ids and times. The list can be
 * appended to, prepended to, reloaded or have its last entry swapped. A click listener resends
 * failed messages through the presenter, and stopAllTimer cancels every Timer held in timerMap.
 */
package com.vellator.doctor.adapter.consult;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.base.model.Consult;
import com.vellator.doctor.R;
import com.vellator.doctor.activity.web.ConsultWebActivity;
import com.vellator.doctor.entity.consult.ConversationItem;
import com.vellator.doctor.fragment.ConsultFragment;
import com.vellator.doctor.presenter.ConversationPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class ConversationAdapter extends BaseAdapter {
	public ConsultFragment fragment;
	/**
	 * Returned for any withdrawn item before its class type is looked at, so a withdrawn message
	 * always uses the revert layout.
	 */
	private static final int TYPE_REVERT = 99;

	//文字
	public static final int TEXT = 1;
	//图片
	public static final int IMAGE = 2;
	//语音
	public static final int VOICE = 3;
	//系统消息
	public static final int SYSTEM_MSG = 5;
	//健康商城
	public static final int PRODUCTION = 6;
	//自测报告
	public static final int REPORT = 7;
	//主动评估
	public static final int EVALUATION = 9;
	//申请随访
	public static final int APPLY_SERVICE_DOCUMENTARY = 12;
	//随访结果
	public static final int SERVICE_DOCUMENTARY_RESULT = 13;
	//视频呼叫
	public static final int VIDEO_MEETING_NUM = 14;
	//用户文字
	public static final int TEXT_USER = 51;
	//用户图片
	public static final int IMAGE_USER = 17;
	//用户语音
	public static final int VOICE_USER = 18;
	//推荐药品
	private static final int RECOMMEND_MEDICINES = 19;
	//推荐医生
	public static final int RECOMMEND_DOCTOR = 20;

	//专家咨询 1
	public static final int CONSULT_FOR_PHONE = 21;
	//分诊结果
	private static final int CONSULT_FOR_TRIAGE = 22;
	//转诊咨询 2
	public static final int CONSULT_FOR_REFERRAL = 23;

	//用户资料
	public static final int LORE_LIBRARY = 16;

	//客服转交信息
	private static final int CUSTOMER_TRANSFER_SYSTEM_MSG = 60;
	//客服转接他人记录
	private static final int CUSTOMER_TRANSFER = 61;
	//医生转接他人记录
	private static final int DOCTOR_TRANSFER = 63;

	public ArrayList<ConversationItem> dataList = new ArrayList<>();
	private Activity context;
	public ConversationPresenter conversationPresenter;
	/**
	 * Raw map whose values stopAllTimer casts to Timer, so every value put here must be a Timer or
	 * null.
	 */
	public HashMap timerMap = new HashMap();
	public SendFailClickListener failClick;
	public  ConversationContentManager contentManager;
	private String userDetailUrl;
	public ConversationAdapter(Activity context,ConversationPresenter conversationPresenter,ConsultFragment fragment,String userDetailUrl) {
		this.context = context;
		this.conversationPresenter = conversationPresenter;
		this.fragment = fragment;
		this.userDetailUrl = userDetailUrl;
		contentManager = new ConversationContentManager(this,context);
		failClick = new SendFailClickListener();
	}

	/**
	 * The bottom is reached only when the old size equals the last visible position minus one. For
	 * example, with 10 items before and 3 added, the list jumps to the end only if
	 * getLastVisiblePosition returns 11.
	 */
	public void add(ArrayList<ConversationItem> tmp,ListView listView) {
		dataList.addAll(tmp);
		notifyDataSetChanged();
		int lastVisiblePos = listView.getLastVisiblePosition();
		if (dataList.size() - tmp.size() == lastVisiblePos - 1) {
			listView.setSelection(dataList.size());
		}
	}

	/**
	 * Needs dataList and tmp to be non-empty, otherwise remove(-1) or get(0) throws. The last row
	 * is swapped for tmp's first item and any further items in tmp are ignored.
	 */
	public void addLast(ArrayList<ConversationItem> tmp) {
		dataList.remove(dataList.size() - 1);
		dataList.add(tmp.get(0));
		notifyDataSetChanged();
	}

	/**
	 * Unlike add, this always scrolls to the end, whatever the current scroll position.
	 */
	public void add1(CopyOnWriteArrayList<ConversationItem> tmp,ListView listView) {
		dataList.addAll(tmp);
		notifyDataSetChanged();
		listView.setSelection(dataList.size());
	}

	/**
	 * The parameter shadows the field. Items go in at index 0 in their given order, ahead of the
	 * existing rows.
	 */
	public void addTop(ArrayList<ConversationItem> dataList) {
		this.dataList.addAll(0,dataList);
		notifyDataSetChanged();
	}

	/**
	 * Replaces the whole content with the given items. The parameter shadows the field, and
	 * this.dataList is the adapter's own list.
	 */
	public void refresh(ArrayList<ConversationItem> dataList) {
		if (this.dataList.size() > 0) {
			this.dataList.clear();
		}
		this.dataList.addAll(dataList);
		notifyDataSetChanged();
	}

	/**
	 * 用服务器返回的数据填充本地对应的文字、图片或语音消息的id和时间
	 * @param item 要替换的item
	 */

	public void replaceItem(ConversationItem item) {
		int classType = item.getClassType();
		// Only text, image and voice messages are created locally as placeholders, so other server
		// items are ignored.
		if(classType != TEXT && classType != IMAGE && classType != VOICE)
		    return;
		for (ConversationItem temp : dataList) {
			// 1111 with replyId 1 marks a local item that has not yet been matched with server
			// data. Once fillNetData runs, the item carries the server's ids instead.
			if (temp.getConsultId() == 1111 && temp.getReplyId() == 1) {
				if (temp.getClassType() == classType) {
					switch (temp.getClassType()) {
					case TEXT:
						if (temp.getContent().equals(item.getContent())) {
							//文字消息通过内容判断(如果有一个相同则替换)
							fillNetData(item,temp);
							return;
						}
						break;
					case IMAGE:
					case VOICE:
						// Images and voices are not compared by content, so the first unfilled item of
						// the same type takes this server data.
						fillNetData(item, temp);
						return;
					}
				}
			}
		}
	}

	/**
	 * Copies only identity, time and creator fields. Local content, image and voice paths stay as
	 * they were on the local item.
	 */
	private void fillNetData(ConversationItem item,ConversationItem temp){
		temp.setConsultId(item.getConsultId());
		temp.setReplyId(item.getReplyId());
		temp.setCreateTimeLong(item.getCreateTimeLong());
		temp.setCreateTime(item.getCreateTime());

		temp.createUserId = item.createUserId;
		notifyDataSetChanged();
	}

	/**
	 * Only an index at or past the end is ignored. After the flags are set, getItemViewType
	 * returns TYPE_REVERT for this row.
	 */
	public void setRevertDataAt(int index){
		if(index>=dataList.size())
			return;
		ConversationItem temp = dataList.get(index);
		temp.withdrawEditFlag = 1;
		temp.withdrawFlag = 1;
		dataList.set(index,temp);
		notifyDataSetChanged();
	}

	@Override
	//这里设置type的值 就决定了getview里相同的函数
	public int getItemViewType(int position) {
		// Stays 0 for a class type with no case here, and getView's default branch then shows such
		// a row with the system-message layout.
		int type=0;
		ConversationItem item = getItem(position);
		if(item.withdrawFlag == 1){
			return TYPE_REVERT;
		}
		int classType = item.getClassType();

		switch (classType)
		{
		case TEXT:
			// Creator type 2 keeps the base type, and any other creator type gets the user
			// variant. For example, class 1 with creator 3 gives 51.
			if (2 == item.getCreateUserType())
				type = TEXT;
			else
				type = TEXT_USER;
			break;
		case IMAGE:
			if (2 == item.getCreateUserType())
				type = IMAGE;
			else
				type = IMAGE_USER;
			break;
		case VOICE:
			if (2 == item.getCreateUserType())
				type = VOICE;
			else
				type = VOICE_USER;
			break;
		case SYSTEM_MSG:
			//假如为系统消息
			type = SYSTEM_MSG;
			break;
		case PRODUCTION:
			type = PRODUCTION;
			break;
		case REPORT:
			type = REPORT;
			break;
		case EVALUATION:
			type = EVALUATION;
			break;
		case APPLY_SERVICE_DOCUMENTARY:
			type = APPLY_SERVICE_DOCUMENTARY;
			break;
		case SERVICE_DOCUMENTARY_RESULT:
			type = SERVICE_DOCUMENTARY_RESULT;
			break;
		case VIDEO_MEETING_NUM:
			type = VIDEO_MEETING_NUM;
			break;

		case CONSULT_FOR_REFERRAL:
			//转诊咨询
			type = CONSULT_FOR_REFERRAL;
			break;

		case CONSULT_FOR_TRIAGE:
			//分诊结果
			type = CONSULT_FOR_TRIAGE;
			break;

		case CONSULT_FOR_PHONE:
			//专家咨询 电话
			type = CONSULT_FOR_PHONE;
			break;

		case RECOMMEND_MEDICINES:
			//推荐药品
			type = RECOMMEND_MEDICINES;
			break;

		case RECOMMEND_DOCTOR:
			//推荐医生
			type = RECOMMEND_DOCTOR;
			break;

		case LORE_LIBRARY:
			type = LORE_LIBRARY;
			break;
		case CUSTOMER_TRANSFER_SYSTEM_MSG:
			//客服转交信息
			type = CUSTOMER_TRANSFER_SYSTEM_MSG;
			break;
		case CUSTOMER_TRANSFER:
			//客服转接他人记录
			type = CUSTOMER_TRANSFER;
			break;
		case DOCTOR_TRANSFER:
			//医生转接他人记录
			type = DOCTOR_TRANSFER;
			break;
		}
		return type;

	}

	@Override
	public int getCount () {
		return dataList == null ? 0 : dataList.size();
	}

    @Override
	public ConversationItem getItem (int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId (int position) {
		return position;
	}

	//这个函数的作用主要是设置多种view type
	@Override
	public int getViewTypeCount () {
		// ListView accepts view types only from 0 to this count minus one, so 100 covers the
		// largest value in use, 99.
		return 100;
	}

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup) 取决与type获取view
     */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		int type = getItemViewType(position);
		final ConversationItem item = getItem(position);
        //显示患者信息的话 放入不同布局中 统一操作
        if(type == TEXT_USER  || type == IMAGE_USER || type == VOICE_USER || type == APPLY_SERVICE_DOCUMENTARY
			|| type == SERVICE_DOCUMENTARY_RESULT){
			item.setUser(true);
        }

		switch (type)
		{
		case TEXT:
			vi = contentManager.getViewTxt(position,vi);
			break;

		case TEXT_USER:
			vi = contentManager.getViewTxtUser(position,vi);
			break;

		case IMAGE:
			vi = contentManager.getViewImg(position,vi);
			break;

		case IMAGE_USER:
			vi = contentManager.getViewImgUser(position,vi);
			break;

		case VOICE:
			vi = contentManager.getViewVoice(position,vi);
			break;

		case VOICE_USER:
			vi = contentManager.getViewVoiceUser(position,vi);
			break;
		case SYSTEM_MSG: {
			vi = contentManager.getViewSystemMsg(position,vi);
			break;
		}
		case PRODUCTION:
		case RECOMMEND_DOCTOR:
			vi = contentManager.getViewHealthStore(position,vi,type);
			break;

		case REPORT:
		case CONSULT_FOR_REFERRAL:
			vi=  contentManager.getViewSystemReport(position,vi,type);
			break;

		case EVALUATION:
			vi = contentManager.getViewEvaluation(position,vi);
			break;

		case CONSULT_FOR_PHONE:
		case APPLY_SERVICE_DOCUMENTARY:
			vi = contentManager.getViewApplyService(position,vi);
			break;

        case SERVICE_DOCUMENTARY_RESULT:
			vi = contentManager.getViewDocumentaryResult(position,vi);
			break;

		case VIDEO_MEETING_NUM:
			vi = contentManager.getViewMeetingNum(position,vi);
			break;

			// 分诊结果
		case CONSULT_FOR_TRIAGE:
			vi = contentManager.getViewTriageResult(position,vi);
			break;

			//推荐药品
		case RECOMMEND_MEDICINES:
			vi = contentManager.getViewRecommendMedicines(position,vi);
			break;

		case LORE_LIBRARY:
			vi = contentManager.getViewLoreLibrary(position,vi);
			break;
		case CUSTOMER_TRANSFER_SYSTEM_MSG:
			vi = contentManager.getViewTransferMsg(position,vi);
			break;

		case CUSTOMER_TRANSFER:
			vi = contentManager.getViewTransferRecord(position,vi);
			break;

		case TYPE_REVERT:
			vi = contentManager.getViewRevert(position,vi);
			break;
		case DOCTOR_TRANSFER:
			vi = contentManager.getViewDoctorTransfer(position,vi);
			break;
		default:
			// 未知类型按系统消息显示
			vi = contentManager.getViewSystemMsg(position,vi);
			break;
		}
		// Rows whose layout has no head_img get no listener. Because rows are recycled, the
		// listener is set again on each bind so it captures the current item.
		ImageView headImg = (ImageView)vi.findViewById(R.id.head_img);
		if (headImg != null) {
			headImg.setOnClickListener(v -> {
                if(item.isUser()) {
					// Only userDetailUrl comes from the adapter. The other Consult fields get
					// fixed values, and nothing from the clicked item is passed on.
					Consult consult = new Consult();
					consult.userInfoLink = userDetailUrl;
					consult.consultId = 0;
					consult.serviceRecordId = 0L;
					consult.personId = null;
					consult.groupId = 0;
					consult.vip = true;
					consult.groupType = 1;
					ConsultWebActivity.action2ConsultWebActivity(context,true,consult);
                }

			});
		}
		return vi;
	}

	/**
	 * 停止全部定时器
	 */
    public void stopAllTimer() {
        // Cancels each Timer but leaves the entries in timerMap.
        Iterator  iterator = timerMap.keySet().iterator();
        while(iterator.hasNext()){
             Timer timer =(Timer) timerMap.get(iterator.next());
             if(timer != null){
            	 timer.cancel();
             }
        }
    }
    
    /**
     * Each view it is attached to must carry its row position as a tag whose text parses as an
     * int, otherwise parseInt throws. The retry view is hidden and the item's fail flag is cleared
     * before the message is sent again.
     */
    class SendFailClickListener implements View.OnClickListener {

    	@Override
    	public void onClick(View v) {
    		int position = Integer.parseInt(v.getTag().toString());//图片发送失败图
    		fragment.setSendFail(v, dataList.get(position));
			v.setVisibility( View.INVISIBLE);
			dataList.get(position).setSendFail(false);

			switch (dataList.get(position).getClassType()){
				case TEXT:
					// Each resend gets a fresh random UUID, so it is not tied to the id of the
					// failed attempt.
					conversationPresenter.onConversationChat("", dataList.get(position).getContent(), UUID.randomUUID().toString(), 0, 0L,5);
					break;
				case IMAGE:
					// The first seven characters of imgUrl are dropped before sending, so the
					// stored URL must be at least seven characters long or substring throws.
					conversationPresenter.onConversationChat(dataList.get(position).getImgUrl().substring(7),"", UUID.randomUUID().toString(), 1,0L, 5);
					break;
				case VOICE:
					conversationPresenter.onConversationChat(dataList.get(position).getVoiceUrl(), "", UUID.randomUUID().toString(), 2, 0L,5);
					break;
				// Resends a video-call message with empty fields, carrying nothing over from the
				// failed item.
				case VIDEO_MEETING_NUM:
					conversationPresenter.onSendVedio("","",UUID.randomUUID().toString(),0,0L,"",3,5);
					break;
			}
        }
    }
	/**
	 * A single-item form of addLast. On an empty list, remove(-1) throws before the add, so the
	 * item is not inserted and the exception is only printed.
	 */
	public void replace( ConversationItem item){
		try{
			dataList.remove(dataList.size() - 1);
			dataList.add(item);
			notifyDataSetChanged();
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}

}
