/*
 * NewsInfoList reply; the entries sit one level down, in data.records.
 */
package com.vellator.doctor.entity;

import java.util.List;

/**
 * 资讯列表（NewsInfoList）
 */
public class CiNewsEntity extends BaseEntity {

    public CiNewsList data;

    public static class CiNewsList {
        public List<CiNewsData> records;
    }
}
