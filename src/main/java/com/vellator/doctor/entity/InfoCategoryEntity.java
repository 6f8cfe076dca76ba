/*
 * Holds the category list from the reply as id and name pairs. They are reachable only through
 * getters, because the fields have no setters.
 */
package com.vellator.doctor.entity;

import java.util.ArrayList;

/**
 * 资讯分类（Categorylist），整条应答以 JSON 缓存在 AppCache
 */
public class InfoCategoryEntity extends BaseEntity {

    private ArrayList<InfoCategory> data;

    public ArrayList<InfoCategory> getData() {
        return data;
    }

    public static class InfoCategory {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
