/*
 * Carries one conversation page: the message list, the unConsult and unService counters, a state
 * value, a minTime and maxTime pair, and the user and enterprise names shown on the chat screen.
 * Every field except userName and entName is private behind a plain getter and setter with no
 * checks. consult therefore stays null until it is set.
 */
package com.vellator.doctor.entity.consult;

import java.util.ArrayList;

/**
 * "data": {
 * "consult": [
 * {
 * "consultId": "6179",
 * "classType": 1,
 * "price": "0",
 * "title": "",
 * "evaluationState": 0,
 * "isUser": "",
 * "score": 0,
 * "serviceState": "1",
 * "createTime": "05-18 18:39",
 * "cmds": "",
 * "content": "",
 * "imgUrl": "",
 * "voiceUrl": "",
 * "videoName": "",
 * "replyId": "10121",
 * "senderId": "1622",
 * "sendType": 2,
 * "withdrawFlag": 0,
 * "relationObject": {},
 * "relationArray": [],
 * "contentType": 0,
 * "contentJson": []
 * }
 * ],
 * "consultId": 0,
 * "unService": 0,
 * "unConsult": 0,
 * "userName": ""
 * }
 */

public class ConversationData {

    /**
     * consult : [{"consultId":"6179","classType":1,"price":"0","title":"",
     * "evaluationState":0,"isUser":"","score":0,"serviceState":"1",
     * "createTime":"05-18 18:39","cmds":"","content":"","imgUrl":"",
     * "voiceUrl":"","videoName":"","replyId":"10121","senderId":"1622",
     * "sendType":1,"withdrawFlag":0,
     * "relationObject":{},"relationArray":[],"contentType":0,
     * "contentJson":[]}]
     */

    private int state;
    private int unConsult;
    private int unService;
    /**
     * Entries are ConversationItem objects; read them through the item getters, which fill unset
     * fields from the pass-through message data.
     */
    private ArrayList<ConversationItem> consult;

    private long minTime;
    private long maxTime;

    /**
     * Public fields, read and written directly rather than through accessors like the rest.
     */
    public String userName;
    public String entName;   // 客户端VIP聊天界面，用该属性取代userName字段展示

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getUnConsult() {
        return unConsult;
    }

    public void setUnConsult(int unConsult) {
        this.unConsult = unConsult;
    }

    public int getUnService() {
        return unService;
    }

    public void setUnService(int unService) {
        this.unService = unService;
    }

    public ArrayList<ConversationItem> getConsult() {
        return consult;
    }

    public void setConsult(ArrayList<ConversationItem> consult) {
        this.consult = consult;
    }

    public long getMinTime() {
        return minTime;
    }

    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }

    public long getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

}
