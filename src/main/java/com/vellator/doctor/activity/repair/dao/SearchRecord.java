/*
 * Holds one search-history row: an id, the searched name and a type string. The two-argument
 * constructor leaves id at Java's default of 0, and setId can fill it in afterwards.
 */
package com.vellator.doctor.activity.repair.dao;

/**
 * 商品搜索历史的一条记录（searchRecord 表的一行）
 */
public class SearchRecord {
    private int id;
    private String name;    //搜索的名称
    private String type;    //类型

    public SearchRecord(int id, String name, String type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public SearchRecord(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
