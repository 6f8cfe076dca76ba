/*
 * One sent reminder or piece of advice, holding its text and creation time exactly as the reply's
 * strings.
 */
package com.vellator.doctor.entity;

/**
 * 已发送的一条提醒/建议（AdviceList 的列表项）
 */
public class AdviceItem {

    private String content;
    private String createTime;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }
}
