/*
 * Holds the total count, the current page number, the page count and this page's records for one
 * category.
 */
package com.vellator.doctor.entity.followup;

import java.util.List;

/**
 * 一个随访分类（待随访 / 计划随访 / 已随访）的统计和当前页记录
 */
public class FollowUpInfo {
    public int totalCount;
    public int pageNo;
    public int pageCount;
    public List<FollowUpRecord> records;
}
