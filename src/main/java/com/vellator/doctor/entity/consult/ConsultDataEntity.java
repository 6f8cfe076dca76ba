/*
 * Holds one page of the consultation list: consultations grouped into ConsultGroupEntity sections,
 * plus the total page count used for paging.
 */
package com.vellator.doctor.entity.consult;

import java.util.ArrayList;

/**
 * 咨询列表（ConsultList）的 data：分组及总页数
 */
public class ConsultDataEntity {

    private int pageCount;
    private ArrayList<ConsultGroupEntity> groupAry;

    public int getPageCount() {
        return pageCount;
    }

    public ArrayList<ConsultGroupEntity> getGroupAry() {
        return groupAry;
    }
}
