/*
 * Reply of Categorylist; each entry pairs a numeric category id with its display name.
 */
package com.vellator.doctor.entity;

import java.util.ArrayList;

/**
 * 资讯分类（Categorylist），retcode 17 表示没有分类
 */
public class CategorylistEntity extends BaseEntity {

    public ArrayList<CategorylistData> data;

    public static class CategorylistData {
        public int id;
        public String name;
    }
}
