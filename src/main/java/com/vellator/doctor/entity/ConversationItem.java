/*
 * Holds one chat message that can be filled from either of two field sets: the private named
 * fields, or the public id, sendType, contentJson, sender and recordTime fields. Several getters
 * fall back lazily. When their own field is still 0 or null, they copy from the public set and
 * write the value back, so the first read changes the object. Later reads return the cached value
 * even if the public fields change. A setter call afterwards overrides the cached value.
 */
package com.vellator.doctor.entity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class ConversationItem {
    private long serviceRecordId;
    private int consultId;
    private int replyId;
    private String clientKey;
    private int classType;
    private int evaluationState;
    private int score;
    private String content;
    private String imgUrl;
    private String voiceUrl;
    private String createUser;
    private int createUserType;
    private String createTime;
    private String createUserPic;
    private String title;
    public int withdrawFlag;
    public int withdrawEditFlag;
    private ProductEntity relationObject;
    private boolean isUser = false;
    private int price;
    private String serviceState;
    private long createTimeLong;
    private ArrayList<RelationArray> relationArray;
    //消息发送失败
    private boolean isSendFail = false;

    /**
     * id is the fallback source for serviceRecordId, consultId and replyId.
     */
    public long id;

    public int sendType;//1:表示人工 2:表示机器人

    /**
     * contentType is not read by any getter here.
     */
    public int contentType;

    /**
     * contentJson is copied into content as a raw string when content is null. It is not parsed
     * here.
     */
    public String contentJson;

    public String senderHeadImg;
    public String senderName;

    /**
     * recordTime is read as epoch milliseconds by new Date(long). It feeds both createTimeLong and
     * the formatted createTime.
     */
    public long recordTime;

    /**
     * Boxed Integer fields let an absent count stay null rather than 0. The class is a non-static
     * inner class, so creating it needs an enclosing ConversationItem.
     */
    public class ContentJsonObj{
        public Integer diy;
        public Integer finished;
        public Integer message;
        public Integer perRecommend;
        public Integer phyPackage;
        public Integer quickReserver;
        public Integer staff;
        public Integer total;

        public Integer waiting;
    }

    // Falls back to id when no service record id was set
    public long getServiceRecordId() {
        // 0 counts as unset, so a stored 0 is replaced whenever id is positive.
        if(this.serviceRecordId == 0 && this.id > 0){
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

    public long getCreateTimeLong() {
        // A createTimeLong of 0 takes recordTime when that is positive.
        if(this.createTimeLong == 0 && this.recordTime > 0){
            this.createTimeLong = this.recordTime;
        }
        return createTimeLong;
    }

    public void setCreateTimeLong(long createTimeLong) {
        this.createTimeLong = createTimeLong;
    }

    public int getConsultId() {
        if(this.consultId == 0 && this.id > 0){
            // The narrowing cast keeps only the low 32 bits, so an id of 2147483648 becomes
            // consultId -2147483648.
            this.consultId = (int)this.id;
        }
        return consultId;
    }

    public void setConsultId(int consultId) {
        this.consultId = consultId;
    }

    public int getReplyId() {
        if(this.replyId == 0 && this.id > 0){
            // The same int cast applies here, so ids above Integer.MAX_VALUE wrap.
            this.replyId = (int)this.id;
        }
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public void setClientKey(String clientKey) {
        this.clientKey = clientKey;
    }

    public int getClassType() {
        // classType takes sendType when it is still 0.
        if(this.classType == 0 && this.sendType > 0){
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

    public String getContent() {
        // Only a null content triggers the fallback, so an empty content string is kept. An empty
        // contentJson is ignored.
        if(this.content == null && this.contentJson != null && this.contentJson.length() > 0){
            this.content = this.contentJson;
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

    public String getCreateUser() {
        // The same null-only rule applies: a null createUser takes a non-empty senderName.
        if(this.createUser == null && this.senderName != null && this.senderName.length() > 0){
            this.createUser = this.senderName;
        }
        return createUser;
    }

    public int getCreateUserType() {
        // Both classType and createUserType copy sendType when unset, so an object built only from
        // the public fields gives them equal values.
        if(this.createUserType == 0 && this.sendType > 0){
            this.createUserType = this.sendType;
        }
        return createUserType;
    }

    public void setCreateUserType(int createUserType) {
        this.createUserType = createUserType;
    }

    public String getCreateTime() {
        // Messages from today show only the time, older ones the full date
        if(this.createTime == null && this.recordTime > 0){
            Date d = new Date();
            // Days are compared as formatted yyyy-MM-dd strings in the default time zone, so the
            // check is a full calendar-date match despite the variable names.
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            String todayMonth = sdf1.format(d);
            String chatMonth = sdf1.format(new Date(this.recordTime));
            SimpleDateFormat sdf;
            if (todayMonth.equals(chatMonth)) {
                sdf = new SimpleDateFormat("HH:mm");
            } else {
                sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            }
            this.createTime = sdf.format(new Date(recordTime));
        }
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserPic() {
        // A null createUserPic takes senderHeadImg when that is non-empty.
        if(this.createUserPic == null && this.senderHeadImg != null && this.senderHeadImg.length() > 0){
            this.createUserPic = this.senderHeadImg;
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

    /**
     * Inner, non-static class. spec has a getter but no setter, so it is only filled by
     * reflection-based binding.
     */
    public class RelationArray {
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

    @Override
    public String toString() {
        // Prints the raw fields, not getter results, so fallbacks not yet triggered show as 0 or
        // null. withdrawEditFlag is not included.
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
