/*
 * One consultation row, read-only after parsing. It holds the patient, the content, the times, a
 * date label used for section titles, and int codes for following, gender, consultation type and
 * unread count.
 */
package com.vellator.doctor.entity.consult;

/**
 * 咨询列表中的一条咨询
 */
public class ConsultEntity {

    /**
     * consultId is numeric, while patientId is a String, so the two cannot be swapped or compared
     * directly.
     */
    private int consultId;
    private String patientId;
    /**
     * serviceRecordId is a long, not an int like consultId; keep it a long wherever it is passed
     * on, or large ids will be truncated.
     */
    private long serviceRecordId;
    private String name;
    private String imageUrl;
    private String content;
    private String createTime;
    private String dateText;        //日期，用于分段标题
    private int favoriteFlag;       //1 关注（VIP）
    private int age;
    private int gender;             //1 男
    private int consultType;        //1 图片 2 语音 3 视频
    private String itemName;        //咨询项目名称
    private int pendingNum;         //未读数

    public int getConsultId() {
        return consultId;
    }

    public String getPatientId() {
        return patientId;
    }

    public long getServiceRecordId() {
        return serviceRecordId;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDateText() {
        return dateText;
    }

    public int getFavoriteFlag() {
        return favoriteFlag;
    }

    public int getAge() {
        return age;
    }

    public int getGender() {
        return gender;
    }

    public int getConsultType() {
        return consultType;
    }

    public String getItemName() {
        return itemName;
    }

    public int getPendingNum() {
        return pendingNum;
    }
}
