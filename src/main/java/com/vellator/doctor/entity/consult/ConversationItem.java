/*
 * Holds one conversation message whose data can arrive under two sets of names: the consult fields
 * at the top and the pass-through message fields below the marker comment. Several getters bridge
 * the two. When their own field is still 0, null or empty, they copy the matching pass-through
 * value (id, sendType, recordTime, senderName, senderHeadImg or contentJson) into it and return
 * it. The first call that finds a value therefore fixes it for later calls. Setters only store
 * what they are given.
 */
package com.vellator.doctor.entity.consult;

import android.text.TextUtils;

import com.vellator.doctor.entity.product.ProductEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ConversationItem {

    private long serviceRecordId;//服务id
    private int consultId;//1645,
    private int replyId;//一条咨询对应一条回复id
    private String clientKey;
    private int classType;//0,
    private int evaluationState;//0,
    private int score;//0,
    private String content;//
    private String imgUrl;//
    private String voiceUrl;//
    private String createUser;
    private int createUserType;//1,
    private String createTime;//"11-25 18:53",
    private String createUserPic;
    private String title;//""

    //退款按钮
    public int withdrawFlag;
    public int withdrawEditFlag;
    public String createUserId;

    private ProductEntity relationObject;
    private ArrayList<RelationArray> relationArray;
    private boolean isUser = false;
    private int price;//商品或者服务价格
    private String serviceState;//0申请退款中 1服务中 2已完成 3不再咨询 4 会话关闭 5待处理 
    private long createTimeLong;
    private boolean isSendFail;//消息发送失败

    //下面的字段是透传消息过来的
    public long id;
    /**
     * Fallback for both classType and createUserType whenever those are 0.
     */
    public int sendType;
    public int contentType;
    public String contentJson;
    public String senderHeadImg;
    public String senderName;
    /**
     * Source for getCreateTimeLong and getCreateTime when their own fields are unset.
     */
    public long recordTime;     // 消息发送时间(聊天界面展示)，服务端时间 (单位毫秒)

    public ConversationItem() {

    }

    /**
     * Counts are boxed Integers, so an absent value stays null instead of 0; unboxing a null one
     * throws NullPointerException.
     */
    public class ContentJsonObj {
        /**
         * perRecommend : 9
         * quickReserver : 2
         * diy : 0
         * phyPackage : 0
         * finished : 1
         * message : 0
         * waiting : 3
         * total : 3
         * staff : 0
         */

        public Integer perRecommend;
        public Integer quickReserver;
        public Integer diy;
        public Integer phyPackage;
        public Integer finished;
        public Integer message;
        public Integer waiting;
        public Integer total;
        public Integer staff;
    }

    /**
     * Copies id only while serviceRecordId is 0 and id is positive, and stores the copy. Example:
     * id 6179 gives 6179 now and on later calls even if id changes; setting 0 again lets the
     * fallback run once more.
     */
    public long getServiceRecordId() {
        if (this.serviceRecordId == 0 && this.id > 0) {
            this.serviceRecordId = this.id;
        }

        return serviceRecordId;
    }

    public void setServiceRecordId(long serviceRecordId) {
        this.serviceRecordId = serviceRecordId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArrayList<RelationArray> getRelationArray() {
        return relationArray;
    }

    public class RelationArray {
        public RelationArray() {

        }

        private String name;
        private String number;
        private String spec;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getSpec() {
            return spec;
        }
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public boolean isUser() {
        return isUser;
    }

    public void setUser(boolean user) {
        isUser = user;
    }

    /**
     * Copies recordTime, in milliseconds, when createTimeLong is 0 and recordTime is positive; the
     * copy is kept for later calls.
     */
    public long getCreateTimeLong() {
        if (this.createTimeLong == 0 && this.recordTime > 0) {
            this.createTimeLong = this.recordTime;
        }

        return createTimeLong;
    }

    public void setCreateTimeLong(long createTimeLong) {
        this.createTimeLong = createTimeLong;
    }

    /**
     * Narrows the long id with an int cast, so an id above Integer.MAX_VALUE wraps to a different,
     * possibly negative, number. The result is cached like the service record id.
     */
    public int getConsultId() {
        if (this.consultId == 0 && this.id > 0) {
            this.consultId = (int) this.id;
        }

        return consultId;
    }

    public void setConsultId(int consultId) {
        this.consultId = consultId;
    }

    /**
     * Same fallback and int narrowing as getConsultId, so for a pass-through message whose
     * consultId and replyId both start at 0, both end up equal to id.
     */
    public int getReplyId() {
        if (this.replyId == 0 && this.id > 0) {
            this.replyId = (int) this.id;
        }

        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    /**
     * sendType replaces classType only when classType is 0. A class type of 0 is therefore treated
     * as unset and is replaced whenever sendType is positive.
     */
    public int getClassType() {
        if (this.classType == 0 && this.sendType > 0) {
            this.classType = this.sendType;
        }

        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    public int getEvaluationState() {
        return evaluationState;
    }

    public void setEvaluationState(int evaluationState) {
        this.evaluationState = evaluationState;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either is replaced by a non-empty
     * contentJson. The raw JSON string itself becomes the content and is kept.
     */
    public String getContent() {
        if (TextUtils.isEmpty(content)) {
            if (!TextUtils.isEmpty(contentJson) && contentJson.length() > 0) {
                content = contentJson;
            }
        }
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    /**
     * Unlike getContent, only a null createUser triggers the senderName fallback; an empty string
     * is returned as it is.
     */
    public String getCreateUser() {
        if (createUser == null) {
            if (senderName != null && senderName.length() > 0) {
                createUser = senderName;
            }
        }
        return createUser;
    }

    /**
     * Uses the same rule as getClassType, so for pass-through messages both report sendType.
     */
    public int getCreateUserType() {
        if (this.createUserType == 0 && this.sendType > 0) {
            this.createUserType = this.sendType;
        }

        return createUserType;
    }

    public void setCreateUserType(int createUserType) {
        this.createUserType = createUserType;
    }

    /**
     * Builds a display string from recordTime only when none was set. Both now and recordTime are
     * formatted as yyyy-MM-dd in the default time zone to test whether the message is from today.
     * Example: a message from today at 09:05 becomes "09:05", and one from an earlier day gets the
     * full date and time. The string is cached, so one built today still shows only the time after
     * midnight.
     */
    public String getCreateTime() {
        if (createTime == null && this.recordTime > 0) {
            Date today = new Date();
            // 时间格式
            SimpleDateFormat timeformat = new SimpleDateFormat("yyyy-MM-dd");
            String todayTime = timeformat.format(today);
            String loopTime = timeformat.format(new Date(this.recordTime));
            if (todayTime.equals(loopTime)) {
                timeformat = new SimpleDateFormat("HH:mm");
            } else {
                timeformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            }
            createTime = timeformat.format(new Date(this.recordTime));
        }

        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * Same null-only fallback as getCreateUser, taking senderHeadImg when it is non-empty.
     */
    public String getCreateUserPic() {
        if (createUserPic == null) {  //服务端接口就没有发回这个参数，设置为null
            if (senderHeadImg != null && senderHeadImg.length() > 0) {
                createUserPic = senderHeadImg;
            }
        }
        return createUserPic;
    }

    public void setCreateUserPic(String createUserPic) {
        this.createUserPic = createUserPic;
    }

    public ProductEntity getRelationObject() {
        return relationObject;
    }

    public void setRelationObject(ProductEntity relationObject) {
        this.relationObject = relationObject;
    }

    public boolean isSendFail() {
        return isSendFail;
    }

    public void setSendFail(boolean sendFail) {
        isSendFail = sendFail;
    }

    public String getServiceState() {
        return serviceState;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }

    // cmds	        string   （此条会话的状态，当consultList为24时生效）
    // classType    int         分类类型（当consultList为24时生效）  cmds值为：1关闭服务  2医生主动终止问诊，等于serviceState=3  3提示补充问诊信息  4关闭超时未支付的订单
    // evaluationState  int 评价状态  0未评价，1已评价

    // 服务状态，0申请退款中 1服务中 2已完成 3不再咨询 4 会话关闭 5待处理 6系统消息
    // 互动内容类型 contentType,0 普通文字，1 附件文本，2 附件文本+图片，3 语音消息  4 医生模板信息 7：系统文字消息（assistant这个字段固定为“预约回呼助手”）

    @Override
    public String toString() {
        // Reads the fields rather than the getters, so lazily filled values such as consultId or
        // createTime print as 0 or null until the matching getter has run.
        return "ConversationItem{" +
                "serviceRecordId=" + serviceRecordId +
                ", consultId=" + consultId +
                ", replyId=" + replyId +
                ", clientKey='" + clientKey + '\'' +
                ", classType=" + classType +
                ", evaluationState=" + evaluationState +
                ", score=" + score +
                ", content='" + content + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", voiceUrl='" + voiceUrl + '\'' +
                ", createUser='" + createUser + '\'' +
                ", createUserType=" + createUserType +
                ", createTime='" + createTime + '\'' +
                ", createUserPic='" + createUserPic + '\'' +
                ", title='" + title + '\'' +
                ", withdrawFlag=" + withdrawFlag +
                ", relationObject=" + relationObject +
                ", isUser=" + isUser +
                ", price=" + price +
                ", serviceState='" + serviceState + '\'' +
                ", createTimeLong=" + createTimeLong +
                ", isSendFail=" + isSendFail +
                ", id=" + id +
                ", sendType=" + sendType +
                ", contentType=" + contentType +
                ", contentJson=" + contentJson +
                ", senderHeadImg=" + senderHeadImg +
                ", senderName=" + senderName +
                ", recordTime=" + recordTime +
                '}';
    }
}
